/*
 * Handles broadcasts from the Getui push SDK, branching on the integer "action" extra. For a
 * pass-through message (10001) it acknowledges the message to the SDK. If that message carries
 * bytes, it parses them as JSON into a Payload and shows a system notification whose sound depends
 * on the stored open state. For a client-ID message (10002) it saves the new CID through
 * DatasStore. Any other action is ignored.
 */
package com.torrato.mamisdiary.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.message.MessageFragment;

/**
 * 继承 BroadcastReceiver，接收透传消息
 */
public class GeTuiReceiver extends BroadcastReceiver {

    private final static String TAG = GeTuiReceiver.class.getSimpleName();
    public final static int ZHAIPEI_REQUEST = 100;
    public static StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle data = intent.getExtras();
        // getInt returns 0 when the key is absent, and 0 falls to the default branch, so such a
        // broadcast does nothing.
        int action = data.getInt("action");
        switch (action) {
            case 10001:
                // 获取透传数据
                byte[] payload = data.getByteArray("payload");

                String taskid = data.getString("taskid");
                String messageid = data.getString("messageid");
                // 回执透传消息
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                LogUtil.d("***", "第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    Log.d(TAG, "get not null payload");
                    // The bytes are decoded with the platform default charset before JSON parsing.
                    showNotification(new String(payload), context);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = data.getString("clientid"); // 获取cid 的数据
                Log.d(TAG, String.valueOf(cid));
                if (cid != null && !cid.isEmpty()) {
                    // The write is skipped when the stored CID already equals the new one, so
                    // repeated broadcasts with the same CID leave storage untouched; null or empty
                    // CIDs never get here.
                    if (DatasStore.getCid() == null || !DatasStore.getCid().equals(cid))
                        DatasStore.setCid(cid);
                }
                break;

            default:
                break;
        }
    }

    private void showNotification(String messageBody, Context context) {
        Gson gson = ThtGosn.genGson();
        // The message body is mapped onto Payload's public fields by the Gson that ThtGosn builds.
        Payload payload = gson.fromJson(messageBody, Payload.class);

        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 1 is fixed, so every notification shares one PendingIntent;
        // FLAG_UPDATE_CURRENT makes each new one refresh it rather than create another.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification=null;

        // Open state 1 gives a notification with the default sound and state 2 a silent one with
        // the same title, text and tap action; any other value leaves notification null.
        switch (DatasStore.getOpenState()){
            case 1:
                notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(payload.title)
                        .setContentText(payload.transmissionContent)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setContentIntent(pendingIntent)
                        .build();
                break;
            case 2:
                notification = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(payload.title)
                    .setContentText(payload.transmissionContent)
                    .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                    .setContentIntent(pendingIntent)
                    .build();
                break;
            default:
                break;
        }

        // 其它开关状态下不发通知
        if (notification == null) {
            return;
        }
        NotificationManager nManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification ID is the payload's task_id, so a later push with the same task_id
        // replaces the shown notification instead of adding a second one.
        nManger.notify(payload.task_id, notification);
    }

    Intent[] makeIntentStack(Context context) {
        // The first intent restarts MainActivity as the root of a fresh task; the second names
        // MessageFragment as its target class.
        Intent[] intents = new Intent[]{
                Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class)),
                new Intent(context, MessageFragment.class)};

        return intents;
    }
}
