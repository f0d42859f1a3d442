/*
 * Tests sharing from three screens, each started from a bare host activity. The share panel ends
 * with the cancelled-share toast in these runs, so the checks look at the server: a diary share
 * still leaves one share_log row and raises the trace's trace_copycount, the app share from
 * settings leaves no row, and a post deleted after it was shown gives 内容不存在 and no row.
 */
package com.torrato.mamisdiary.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.firstPage.CircleDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryDetailActivity;
import com.torrato.mamisdiary.ui.mine.MySettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Sharing a diary, a post or the app: the server's share address, the count, the share panel (which reports cancelled here). */
public class ShareTest extends CircleSteps {

    /**
     * Starts any of these screens the same way, passing the trace id as an int extra named id.
     */
    private static <T extends Activity> T open(Class<T> type, int id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new android.content.Intent(host, type).putExtra("id", id));
        return next(host, type);
    }

    @Test
    public void aDiaryIsSharedFromItsPageAndCountedAsADiary() throws Exception {
        MemberModel me = member("分享日记的妈妈", true, 81, true);
        JsonObject diary = new JsonObject();
        // trace_from 1 marks a diary; post() always writes 0, so the diary is inserted into the
        // store directly.
        diary.addProperty("trace_from", 1);
        diary.addProperty("trace_memberid", member("写日记的妈妈", true, 81, false).member_id);
        diary.addProperty("trace_title", "可以分享的日记");
        diary.addProperty("trace_addtime", System.currentTimeMillis() / 1000);
        diary.addProperty("trace_genre", 2);
        diary.addProperty("trace_privacy", 0);
        int id;
        synchronized (server.store) {
            id = server.store.insert("trace", "trace_id", diary).get("trace_id").getAsInt();
        }
        DiaryDetailActivity page = open(DiaryDetailActivity.class, id);
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("可以分享的日记"));
        page.findViewById(R.id.base_right_image).performClick();
        waitFor(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows("share_log", "member_id", me.member_id).size() == 1);
        // A diary share is logged with share_type 2, and the diary's copy count goes to 1.
        assertEquals(2, rows("share_log", "member_id", me.member_id).get(0).get("share_type").getAsInt());
        assertEquals(1, trace(id).get("trace_copycount").getAsInt());
    }

    @Test
    public void theAppIsSharedFromTheSettings() throws Exception {
        MemberModel me = member("推荐应用的妈妈", true, 82, true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MySettingActivity.into(host);
        MySettingActivity settings = next(host, MySettingActivity.class);
        settings.findViewById(R.id.setting_share).performClick();
        waitFor(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
        // The app share from settings writes no share_log row for the member.
        assertTrue(rows("share_log", "member_id", me.member_id).isEmpty());
    }

    @Test
    public void aPostRemovedMeanwhileIsNotShared() throws Exception {
        MemberModel me = member("晚了一步的妈妈", true, 83, true);
        int id = post(member("删帖的妈妈", true, 83, false), "马上就删", 0, 2, "");
        CircleDetailActivity detail = open(CircleDetailActivity.class, id);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("马上就删"));
        synchronized (server.store) {
            // The post is removed after the screen has shown it, so only the share's own server
            // call can find it gone.
            server.store.table("trace").remove(trace(id));
        }
        detail.findViewById(R.id.base_right_image).performClick();
        waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows("share_log", "member_id", me.member_id).isEmpty());
    }
}
