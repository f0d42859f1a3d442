package foundation.notification;

/**
 * Receives the notifications posted to NotificationCenter under the keys it was added for.
 */
public interface NotificationListener {

    /**
     * Returns whether the listener handled the notification.
     */
    boolean onNotification(Notification notification);

    /**
     * What NotificationCenter hands its listeners: the key it was posted under.
     */
    class Notification {
        public final String key;

        public Notification(String key) {
            this.key = key;
        }
    }
}
