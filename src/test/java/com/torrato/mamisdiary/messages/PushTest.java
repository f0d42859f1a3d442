/*
 * Sends the broadcast the app's push receiver listens for and checks the notification that
 * results. push builds an Intent with action 10001, a JSON payload held as bytes and task and
 * message ids, sends it to the app's package, then runs a frame so the receiver runs. notices
 * reads the posted notifications through Robolectric's shadow of NotificationManager. Between
 * pushes the test changes the saved open state with DatasStore to check a ringing notice, a silent
 * one and none at all.
 */
package com.torrato.mamisdiary.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.nio.charset.StandardCharsets;

/** Push: a pass-through message becomes a notification. */
public class PushTest extends MessageSteps {

    /**
     * The broadcast action every push is sent with.
     */
    private static final String ACTION = "com.igexin.sdk.action.mamisdiary";

    private static ShadowNotificationManager notices(Application app) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** What the push service sends for a message, as the README's example sends it. */
    private static void push(Application app, int task, String title, String text) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(ACTION).setPackage(app.getPackageName());
        intent.putExtra("action", 10001);
        // The notification is looked up under this same task number afterwards.
        intent.putExtra("payload", ("{\"task_id\":" + task + ",\"type\":1,\"message_id\":1,\"title\":\"" + title
                + "\",\"transmissionContent\":\"" + text + "\"}").getBytes(StandardCharsets.UTF_8));
        intent.putExtra("taskid", "t" + task);
        intent.putExtra("messageid", "m" + task);
        app.sendBroadcast(intent);
        frame();
    }

    @Test
    public void aMessageRingsOrComesSilentlyByTheSettingAndNotAtAllWhenOff() {
        Application app = RuntimeEnvironment.getApplication();
        push(app, 7, "新消息", "豆豆妈妈关注了你");
        Notification ringing = notices(app).getNotification(7);
        assertEquals("新消息", ringing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("豆豆妈妈关注了你", ringing.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((ringing.defaults & Notification.DEFAULT_SOUND) != 0);
        Intent opens = shadowOf(ringing.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        // The flags are checked through a mask, so other flags on the Intent do not matter.
        int flags = Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        assertEquals(flags, opens.getFlags() & flags);

        // With open state 2 the notice still appears, but without the default sound.
        DatasStore.saveOpenState(2);
        push(app, 8, "评论", "有人评论了你的日记");
        assertEquals(0, notices(app).getNotification(8).defaults & Notification.DEFAULT_SOUND);

        // With open state 0 nothing is posted, so only the notices for tasks 7 and 8 remain.
        DatasStore.saveOpenState(0);
        push(app, 9, "点赞", "有人赞了你");
        assertEquals(2, notices(app).size());
    }
}
