/*
 * Shared through defaultCenter; add, remove and the copying step of a post hold the instance lock,
 * while listeners are called outside it.
 */
package foundation.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App-wide notices between screens: a post under a key reaches, on the posting thread, every
 * listener added for that key and no other.
 */
public class NotificationCenter {

    public static final NotificationCenter defaultCenter = new NotificationCenter();

    private final HashMap<String, List<NotificationListener>> listeners = new HashMap<>();

    public synchronized void addListener(String key, NotificationListener listener) {
        List<NotificationListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            // Per-key lists are made on first add and stay in the map after their last remove.
            listeners.put(key, list);
        }
        // A listener added twice for one key stays once, so it gets one call per post.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String key, NotificationListener listener) {
        List<NotificationListener> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void postNotification(String key) {
        List<NotificationListener> list;
        synchronized (this) {
            // The copy lets a listener add or remove itself during delivery; an unknown key gives
            // an empty list and nothing is called.
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<NotificationListener>();
        }
        NotificationListener.Notification notification = new NotificationListener.Notification(key);
        for (NotificationListener listener : list) {
            listener.onNotification(notification);
        }
    }
}
