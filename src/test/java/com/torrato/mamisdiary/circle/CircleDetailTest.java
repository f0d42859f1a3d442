/*
 * Exercises CircleDetailActivity, the full post screen, opened either by clicking a row in the
 * area tab or through into() with a post id. Each test seeds members and posts, opens the screen,
 * drives its buttons and the shared dialog() input, then checks both the rows written in the
 * server store and what the comment list shows. Comments start at adapter position 1, and a list
 * with no comments left still holds one item. waitForReplies is called before steps that must not
 * race a pending answer.
 */
package com.torrato.mamisdiary.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ItemCirclecommentBinding;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.firstPage.CircleActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleAddNewActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.ReportActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A post read in full: comments and replies, the reader's like, favourite, follow and report, the owner's edit and delete. */
public class CircleDetailTest extends CircleSteps {

    /** The post opened from its row in the area tab. */
    private static CircleDetailActivity openFromList(String title) throws Exception {
        // Opens the circle and waits for the area tab to hold two items, the banner and one post,
        // so the caller must seed exactly one post visible in the viewer's city; it clicks that
        // post and waits for its title and any late replies.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleActivity.into(host);
        CircleActivity circle = next(host, CircleActivity.class);
        RecyclerView list = list(page(circle.findViewById(R.id.viewpager), 0));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        ((com.torrato.mamisdiary.databinding.ItemCirclediquBinding) row(list, 1)).mainlayout.performClick();
        CircleDetailActivity detail = next(circle, CircleDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(title));
        waitForReplies();
        return detail;
    }

    /**
     * Fills the dialog's content field and clicks the view with id cancel; the tests expect the
     * text to be stored as a comment after this click.
     */
    private static void say(String text) {
        View d = dialog();
        ((EditText) d.findViewById(R.id.content)).setText(text);
        d.findViewById(R.id.cancel).performClick();
    }

    /**
     * Returns the refresh view's inner RecyclerView, or null when the view with id refresh is of
     * another type.
     */
    private static RecyclerView comments(CircleDetailActivity detail) {
        return detail.findViewById(R.id.refresh) instanceof foundation.widget.refresh.RefreshRecyclerView
                ? ((foundation.widget.refresh.RefreshRecyclerView) detail.findViewById(R.id.refresh)).getRecyclerView() : null;
    }

    @Test
    public void aPostIsReadThenCommentedAndRepliedTo() throws Exception {
        MemberModel me = member("评论的妈妈", true, 61, true);
        MemberModel writer = member("发图的妈妈", true, 61, false);
        // Two image paths give the post two pictures, so imgs must hold two children; the viewer
        // is not the owner, so the owner's edit bar stays hidden.
        int id = post(writer, "两张照片", 0, 2, "", "trace/a.jpg", "trace/b.jpg");
        CircleDetailActivity detail = openFromList("两张照片");
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.imgs)).getChildCount());
        assertEquals(View.GONE, detail.findViewById(R.id.meeditlayout).getVisibility());

        detail.findViewById(R.id.comment).performClick();
        say("照片真好看");
        // Waits on the server first, then on the list; the stored comment must point at the post
        // through comment_originalid and at its writer through comment_tomemberid.
        waitFor(() -> rows("comment", "comment_memberid", me.member_id).size() == 1);
        RecyclerView comments = comments(detail);
        waitFor(() -> rowTexts(comments, 1).contains("照片真好看"));
        ItemCirclecommentBinding first = row(comments, 1);
        JsonObject head = rows("comment", "comment_memberid", me.member_id).get(0);
        assertEquals(id, head.get("comment_originalid").getAsInt());
        assertEquals(writer.member_id, head.get("comment_tomemberid").getAsInt());

        // Clicking the comment starts a reply whose comment_target_id is the first comment's id;
        // the reply shows inside that same row as "name: text".
        first.itemcomment.performClick();
        say("谢谢夸奖");
        waitFor(() -> rows("comment", "comment_target_id", head.get("comment_id").getAsInt()).size() == 1);
        waitFor(() -> rowTexts(comments, 1).contains("评论的妈妈: 谢谢夸奖"));
    }

    @Test
    public void aReaderLikesFavouritesFollowsReportsAndDeletesOwnComment() throws Exception {
        MemberModel me = member("读帖的妈妈", true, 62, true);
        MemberModel writer = member("被关注的妈妈", true, 62, false);
        post(writer, "关注我吧", 0, 2, "");
        CircleDetailActivity detail = openFromList("关注我吧");

        // Like, favourite and follow on the detail screen must each write one server row for the
        // viewer.
        detail.findViewById(R.id.zan).performClick();
        waitFor(() -> rows("like", "like_member_id", me.member_id).size() == 1);
        detail.findViewById(R.id.fav).performClick();
        waitFor(() -> rows("favorite", "member_id", me.member_id).size() == 1);
        detail.findViewById(R.id.rightfocus).performClick();
        waitFor(() -> rows("follow", "member_id", me.member_id).size() == 1);

        detail.findViewById(R.id.comment).performClick();
        say("要删掉的评论");
        RecyclerView comments = comments(detail);
        waitFor(() -> rowTexts(comments, 1).contains("要删掉的评论"));
        int commentId = rows("comment", "comment_memberid", me.member_id).get(0).get("comment_id").getAsInt();
        ItemCirclecommentBinding mine = row(comments, 1);
        // Liking a comment stores a like with item_id set to the comment id and like_type 2.
        mine.zan.performClick();
        waitFor(() -> rows("like", "item_id", commentId).size() == 1);
        waitForReplies();
        assertEquals(2, rows("like", "item_id", commentId).get(0).get("like_type").getAsInt());

        ((ItemCirclecommentBinding) row(comments, 1)).report.performClick();
        // ReportActivity gets the comment id as a String extra, hence the "" + conversion in the
        // expected value.
        assertEquals("" + commentId, started(detail, ReportActivity.class).getStringExtra("item_id"));

        ((ItemCirclecommentBinding) row(comments, 1)).delete.performClick();
        // Delete asks for confirmation in a dialog; after confirm the row leaves the server and
        // the list falls back to its single non-comment item.
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> rows("comment", "comment_memberid", me.member_id).isEmpty());
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
    }

    @Test
    public void theOwnerEditsOrDeletesThePostOpenedByItsId() throws Exception {
        MemberModel me = member("自己的帖子", true, 63, true);
        int id = post(me, "要删的帖子", 0, 2, "");
        // Opened by id through into() with the viewer as owner: the edit bar shows and the follow
        // button is hidden.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleDetailActivity.into(host, id);
        CircleDetailActivity detail = next(host, CircleDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("要删的帖子"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.meeditlayout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rightfocus).getVisibility());

        // Edit starts CircleAddNewActivity with the whole post as a Serializable extra named
        // model.
        detail.findViewById(R.id.edit).performClick();
        assertEquals(id, ((com.torrato.mamisdiary.model.SnsDiaryTraceModel) started(detail, CircleAddNewActivity.class)
                .getSerializableExtra("model")).trace_id);

        detail.findViewById(R.id.delete).performClick();
        dialog().findViewById(R.id.confirm).performClick();
        // Deleting finishes the screen, removes the post from the store and shows the 删除成功 toast.
        waitFor(() -> detail.isFinishing());
        assertNull(trace(id));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theHeaderShowsThePostAsEditedOnComingBack() throws Exception {
        MemberModel me = member("改帖的妈妈", true, 64, true);
        // A baby is attached so the editor can show its name in info before saving.
        int id = post(me, "要改的帖子", 0, 2, "" + baby(me, "改改", "2021/01/01"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleDetailActivity.into(host, id);
        // The controller is built from the intent the host started, so the test can pause and
        // resume this screen by hand around the editor's visit.
        ActivityController<CircleDetailActivity> screen = Robolectric.buildActivity(CircleDetailActivity.class, started(host, CircleDetailActivity.class)).setup();
        CircleDetailActivity detail = screen.get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("要改的帖子的内容"));
        waitForReplies();

        detail.findViewById(R.id.edit).performClick();
        // The screen is paused while the editor runs; after resume, with no other refresh
        // triggered, the edited text must be shown.
        screen.pause();
        CircleAddNewActivity editor = next(detail, CircleAddNewActivity.class);
        waitFor(() -> "改改".equals(((TextView) editor.findViewById(R.id.info)).getText().toString()));
        WritePostTest.writeText(editor, "改过的内容");
        // base_right_title saves the edit, and the editor finishing marks the save as done.
        editor.findViewById(R.id.base_right_title).performClick();
        waitFor(editor::isFinishing);
        screen.resume();
        waitForReplies();
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("改过的内容"));
    }
}
