/*
 * Tests the circle editor for photo and video posts by driving it the way a member would. The
 * editor is reached from the circle screen's write menu, and post text comes back from a separate
 * text screen as an activity result. Each test then reads the stored posts from the server's trace
 * rows and checks the toasts and the editor's finishing state. The cases covered are a published
 * photo post, the on-screen refusals, a draft kept on leaving, a video post sent with no video,
 * and the date picker's display.
 */
package com.torrato.mamisdiary.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.firstPage.CircleActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleAddNewActivity;
import com.torrato.mamisdiary.ui.firstPage.WriteActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/** Writing a photo or video post from the circle's write menu: checks on the screen, uploads, the draft offered on leaving. */
public class WritePostTest extends CircleSteps {

    /** The editor opened from the circle's write menu. */
    static CircleAddNewActivity editor(String kind) {
        // A bare host activity lets the circle screen be started as it would be from elsewhere, so
        // that the screen it starts can be picked up afterwards.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleActivity.into(host);
        CircleActivity circle = next(host, CircleActivity.class);
        circle.findViewById(R.id.write).performClick();
        // Any kind other than "PHOTO" opens the video editor.
        circle.findViewById("PHOTO".equals(kind) ? R.id.photo : R.id.video).performClick();
        return next(circle, CircleAddNewActivity.class);
    }

    /** Types the text in the post text screen the editor opens and hands it back. */
    static void writeText(CircleAddNewActivity editor, String text) {
        editor.findViewById(R.id.content).performClick();
        // The editor starts the text screen for a result, so the test builds that screen from the
        // same intent the editor sent.
        Intent open = shadowOf(editor).getNextStartedActivityForResult().intent;
        WriteActivity write = Robolectric.buildActivity(WriteActivity.class, open).setup().get();
        ((EditText) write.findViewById(R.id.content)).setText(text);
        // The right title button ends the text screen with its result; without the receiveResult
        // call below, the editor would never see the typed text.
        write.findViewById(R.id.base_right_title).performClick();
        shadowOf(editor).receiveResult(open, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());
    }

    static List<JsonObject> postsOf(MemberModel m) {
        // Posts are the trace rows whose trace_memberid is this member's id.
        return rows("trace", "trace_memberid", m.member_id);
    }

    @Test
    public void aPhotoPostIsUploadedAndPublished() throws Exception {
        MemberModel me = member("发帖的妈妈", true, 51, true);
        int baby = baby(me, "小宝", "2019/06/01");
        CircleAddNewActivity editor = editor("PHOTO");
        // The editor fills the baby field by itself once its baby list loads, so the test waits
        // for the only baby's name before going on.
        waitFor(() -> "小宝".equals(((TextView) editor.findViewById(R.id.info)).getText().toString()));
        ((EditText) editor.findViewById(R.id.title)).setText("公园一日");
        writeText(editor, "今天带宝宝去了公园");
        assertEquals("今天带宝宝去了公园", ((TextView) editor.findViewById(R.id.content)).getText().toString());

        RecyclerView photos = editor.findViewById(R.id.recyclerview);
        // Laying the list out first gives it a child to click, the tile that opens the photo
        // source dialog.
        frame();
        photos.getChildAt(0).performClick();
        ((android.view.ViewGroup) ((RecyclerView) dialog().findViewById(R.id.recycler)).getChildAt(0)).performClick();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // A real 40x30 PNG on disk gives the upload an actual file to send.
        File picture = new File(editor.getCacheDir(), "park.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, chosen));
        frame();
        // With one picture picked, the adapter count is 2.
        assertEquals(2, photos.getAdapter().getItemCount());

        editor.findViewById(R.id.base_right_title).performClick();
        waitFor(() -> editor.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject post = postsOf(me).get(0);
        assertEquals("公园一日", post.get("trace_title").getAsString());
        assertEquals("今天带宝宝去了公园", post.get("trace_content").getAsString());
        // Genre 2 marks a photo post; a video post is 1 and a draft is 3.
        assertEquals(2, post.get("trace_genre").getAsInt());
        assertEquals(String.valueOf(baby), post.get("trace_babyid").getAsString());
        String url = post.getAsJsonArray("image_list").get(0).getAsString();
        // The stored image URL is cut after "/files/", and the remaining path must exist on the
        // server, which shows the picture was really uploaded.
        assertTrue(url, server.hasFile(url.substring(url.indexOf("/files/") + "/files/".length())));
    }

    @Test
    public void aPostWithoutTitleTextOrBabyIsRefusedOnTheScreen() throws Exception {
        MemberModel me = member("漏填的妈妈", true, 52, true);
        CircleAddNewActivity editor = editor("PHOTO");
        // The checks run in a fixed order (title, then text, then baby), so each press of the
        // button shows only the first thing still missing.
        editor.findViewById(R.id.base_right_title).performClick();
        assertEquals("标题", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.title)).setText("只有标题");
        editor.findViewById(R.id.base_right_title).performClick();
        assertEquals("写点什么", ShadowToast.getTextOfLatestToast());
        writeText(editor, "也有内容");
        editor.findViewById(R.id.base_right_title).performClick();
        // No baby was created for this member, so the third check fails even with both title and
        // text filled in.
        assertEquals("请选择宝宝", ShadowToast.getTextOfLatestToast());
        // The pause and the extra frame give any upload that might have started time to land
        // before the test asserts that nothing was stored.
        Thread.sleep(300);
        frame();
        assertTrue(postsOf(me).isEmpty());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void leavingAPhotoPostKeepsItAsADraft() throws Exception {
        MemberModel me = member("存草稿的妈妈", true, 53, true);
        CircleAddNewActivity editor = editor("PHOTO");
        ((EditText) editor.findViewById(R.id.title)).setText("没写完的帖子");
        // Leaving with a title typed offers a draft instead of dropping the post; confirming
        // stores it with genre 3.
        editor.onBackPressed();
        assertTrue(texts(dialog()).contains("是否保存到草稿箱?"));
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> editor.isFinishing());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, postsOf(me).get(0).get("trace_genre").getAsInt());
    }

    @Test
    public void aVideoPostWithNoVideoIsSentWithoutOne() throws Exception {
        MemberModel me = member("发视频的妈妈", true, 54, true);
        baby(me, "视频宝", "2020/02/02");
        CircleAddNewActivity editor = editor("VIDEO");
        waitFor(() -> "视频宝".equals(((TextView) editor.findViewById(R.id.info)).getText().toString()));
        ((EditText) editor.findViewById(R.id.title)).setText("还没拍视频");
        writeText(editor, "先发文字");
        editor.findViewById(R.id.base_right_title).performClick();
        waitFor(() -> editor.isFinishing());
        JsonObject post = postsOf(me).get(0);
        assertEquals(1, post.get("trace_genre").getAsInt());
        // With no video chosen, the post still goes out as a video post (genre 1), and its video
        // field is an empty string.
        assertEquals("", post.get("trace_video").getAsString());
    }

    @Test
    public void theChosenDateIsShownAsThatDay() {
        member("选日子的妈妈", true, 55, true);
        CircleAddNewActivity editor = editor("PHOTO");
        // The wheels are zero-based from their start: year 2020 - 1900 = 120 selects 2020, month 4
        // shows 05, and day 9 shows 10, which gives 2020年05月10日.
        editor.onClick(editor.findViewById(R.id.timepicker));
        ((NumberPicker) dialog().findViewById(R.id.pickerview_wheel1)).setValue(2020 - 1900);
        ((NumberPicker) dialog().findViewById(R.id.pickerview_wheel2)).setValue(4);
        ((NumberPicker) dialog().findViewById(R.id.pickerview_wheel3)).setValue(9);
        dialog().findViewById(R.id.pickerview_submit).performClick();
        assertEquals("2020年05月10日", ((TextView) editor.findViewById(R.id.time)).getText().toString());
    }
}
