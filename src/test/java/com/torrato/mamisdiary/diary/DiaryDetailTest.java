/*
 * Tests the diary page's comment features against rows placed directly in server.store. read opens
 * the page for a stored diary and waits for its title, and comments returns the page's list.
 * comment inserts a top-level comment, or a reply when a head comment is given. The tests post a
 * comment from the page's dialog, open a comment's thread to reply and like, and submit a report
 * that must carry a reason. Store writes are done under the store's lock because the server uses
 * the same store.
 */
package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.firstPage.CommentActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import foundation.widget.refresh.RefreshRecyclerView;

/**
 * Reading a diary: commenting on it, a comment's thread (the comment above its replies) with a reply
 * and a like, and reporting a comment.
 */
public class DiaryDetailTest extends DiaryAppTest {

    private static DiaryDetailActivity read(JsonObject diary) throws Exception {
        SnsDiaryTraceModel model = new SnsDiaryTraceModel();
        // Only the id is set on the model; the page loads everything else about the diary from the
        // server.
        model.trace_id = diary.get("trace_id").getAsInt();
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        DiaryDetailActivity.into(feed, model);
        DiaryDetailActivity page = screen(feed, DiaryDetailActivity.class);
        // Waiting for the title makes sure the diary has loaded before any test clicks on the
        // page.
        waitFor(() -> texts(page.getWindow().getDecorView()).contains(diary.get("trace_title").getAsString()));
        return page;
    }

    private static RecyclerView comments(Activity page) {
        return ((RefreshRecyclerView) page.findViewById(R.id.refresh)).getRecyclerView();
    }

    /** A comment stored on the stand-in; a reply when head is given. */
    private static JsonObject comment(MemberModel writer, JsonObject diary, JsonObject head, String text) {
        JsonObject c = new JsonObject();
        c.addProperty("comment_memberid", writer.member_id);
        c.addProperty("comment_membername", writer.member_nick);
        c.addProperty("comment_originalid", diary.get("trace_id").getAsInt());
        c.addProperty("comment_originaltype", 1);
        c.addProperty("comment_content", text);
        c.addProperty("comment_addtime", System.currentTimeMillis() / 1000);
        // A reply points both ids at its head comment; a top-level comment uses 0 for both.
        c.addProperty("comment_target_id", head == null ? 0 : head.get("comment_id").getAsInt());
        c.addProperty("comment_second_id", head == null ? 0 : head.get("comment_id").getAsInt());
        synchronized (server.store) {
            return server.store.insert("comment", "comment_id", c);
        }
    }

    @Test
    public void aCommentIsPostedAndListedUnderTheDiary() throws Exception {
        MemberModel author = member("写日记的作者", true, false);
        JsonObject diary = diary(author, "可以评论的日记", 0, 0, 2, "");
        MemberModel me = member("来评论的妈妈", true, true);
        DiaryDetailActivity page = read(diary);

        page.findViewById(R.id.comment).performClick();
        ((EditText) dialog().findViewById(R.id.content)).setText("宝宝好可爱");
        // The dialog's cancel button is what sends the comment here, and the text must then show
        // up in the page's list.
        dialog().findViewById(R.id.cancel).performClick();
        waitFor(() -> texts(comments(page)).contains("宝宝好可爱"));
        JsonObject c = rows("comment", "comment_content", "宝宝好可爱").get(0);
        assertEquals(me.member_id, c.get("comment_memberid").getAsInt());
        // The server fills in the diary author as the comment's target member, though the test
        // only sent the content.
        assertEquals(author.member_id, c.get("comment_tomemberid").getAsInt());
        assertEquals(1, c.get("comment_originaltype").getAsInt());
    }

    @Test
    public void aThreadTakesARepliesAndTellsWhetherTheRowWasLiked() throws Exception {
        MemberModel author = member("有讨论的作者", true, false);
        JsonObject diary = diary(author, "有讨论的日记", 0, 0, 2, "");
        MemberModel me = member("参与讨论的妈妈", true, true);
        JsonObject head = comment(author, diary, null, "欢迎大家留言");
        comment(author, diary, head, "第一条回复");
        JsonObject headLike = new JsonObject();
        headLike.addProperty("like_member_id", me.member_id);
        // Like type 3 refers to a comment, here the head comment, so the head is already liked by
        // this member when the page opens.
        headLike.addProperty("like_type", 3);
        headLike.addProperty("item_id", head.get("comment_id").getAsInt());
        synchronized (server.store) {
            server.store.insert("like", "like_id", headLike);
        }
        DiaryDetailActivity page = read(diary);
        RecyclerView list = comments(page);
        waitFor(() -> texts(list).contains("欢迎大家留言"));
        // The page lists the diary first and its comments below, so the last laid-out row is the
        // only top-level comment.
        View headRow = list.getChildAt(list.getChildCount() - 1);
        headRow.performClick();
        CommentActivity thread = screen(page, CommentActivity.class);
        RecyclerView replies = comments(thread);
        waitFor(() -> texts(replies).contains("第一条回复"));
        String top = texts(item(replies, 2, 0));
        // The row texts appear joined with '|', so the head row must show its text and end with
        // the count of one reply.
        assertTrue(top, top.contains("|欢迎大家留言|") && top.endsWith("|共1条评论|"));

        ((EditText) thread.findViewById(R.id.content)).setText("我也来回复");
        thread.findViewById(R.id.send).performClick();
        waitFor(() -> texts(replies).contains("我也来回复"));
        // The new reply targets the head comment, and the head row's count then rises to two.
        assertEquals(head.get("comment_id").getAsInt(), rows("comment", "comment_content", "我也来回复").get(0).get("comment_target_id").getAsInt());
        assertTrue(texts(item(replies, 3, 0)).endsWith("|共2条评论|"));

        // The views are collected depth-first in layout order, so index 1 is the second shown like
        // button.
        all(replies, R.id.zan).get(1).performClick();
        // The wait accepts any toast about liking, and the assert then requires the success
        // message rather than any other reply.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("点赞"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReportNeedsAReasonAndIsStoredWithIt() throws Exception {
        MemberModel author = member("被举报的作者", true, false);
        JsonObject diary = diary(author, "被举报的日记", 0, 0, 2, "");
        JsonObject c = comment(author, diary, null, "不当言论");
        member("举报的妈妈", true, true);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The report screen is started directly for the comment's id.
        ReportActivity.into(page, c.get("comment_id").getAsInt(), 2);
        ReportActivity report = screen(page, ReportActivity.class);
        RecyclerView reasons = report.findViewById(R.id.recyclerview);
        waitFor(() -> texts(reasons).contains("广告骚扰"));

        ((EditText) report.findViewById(R.id.content)).setText("评论里有广告");
        report.findViewById(R.id.sumbit).performClick();
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast());
        // Without a reason the screen refuses on its own, and no complaint row exists for the
        // comment.
        assertTrue(rows("complain", "item_id", c.get("comment_id").getAsInt()).isEmpty());

        click(reasons, "广告骚扰");
        report.findViewById(R.id.sumbit).performClick();
        waitFor(report::isFinishing);
        JsonObject stored = rows("complain", "item_id", c.get("comment_id").getAsInt()).get(0);
        // The chosen reason's id and the typed text are stored with the complaint.
        assertEquals("2", stored.get("reasons_id").getAsString());
        assertEquals("评论里有广告", stored.get("content").getAsString());
    }
}
