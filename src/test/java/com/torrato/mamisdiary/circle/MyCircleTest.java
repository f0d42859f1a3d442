/*
 * Covers MyCircleActivity, opened from the mine tab's center_my_trace entry: three counters and
 * three pager pages for published posts, posts the member commented on, and drafts. Posts get
 * different ages so the published order is known, one comment row is inserted straight into the
 * store to make a replied post, and the checks poll counters and rows until the server answers.
 * The second test follows a draft from its page into CircleAddNewActivity and publishes it.
 */
package com.torrato.mamisdiary.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ItemCirclediquBinding;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleAddNewActivity;
import com.torrato.mamisdiary.ui.mine.MyCircleActivity;

import org.junit.Test;

/** My posts from the mine tab: the counts, the published, replied and draft tabs, deleting and finishing a draft. */
public class MyCircleTest extends CircleSteps {

    private static MyCircleActivity myPosts() {
        MainActivity main = tab(R.id.main_tab_mine);
        main.findViewById(R.id.center_my_trace).performClick();
        return next(main, MyCircleActivity.class);
    }

    @Test
    public void theCountsAndTabsShowMyPostsAndALongPressDeletesOne() throws Exception {
        MemberModel me = member("我的帖子", true, 71, true);
        // The post aged 10 seconds is newer and lists first, so the one aged 20 seconds sits at
        // position 1.
        int gone = post(me, "要删的", 20, 2, "");
        post(me, "留着的", 10, 2, "");
        post(me, "草稿一篇", 5, 3, "");
        int other = post(member("别人", true, 71, false), "别人的帖子", 0, 2, "");
        // A comment by the member on the other member's post, with target 0, makes that post the
        // one replied post.
        JsonObject c = new JsonObject();
        c.addProperty("comment_memberid", me.member_id);
        c.addProperty("comment_originalid", other);
        c.addProperty("comment_originaltype", 0);
        c.addProperty("comment_target_id", 0);
        synchronized (server.store) {
            server.store.insert("comment", "comment_id", c);
        }

        MyCircleActivity screen = myPosts();
        // fabu counts the two published posts; huifu and caogao count one replied post and one
        // draft.
        waitFor(() -> "2".equals(text(screen, R.id.fabu)));
        assertEquals("1", text(screen, R.id.huifu));
        assertEquals("1", text(screen, R.id.caogao));
        ViewPager pager = screen.findViewById(R.id.viewpager);
        RecyclerView replied = list(page(pager, 1));
        waitFor(() -> rowTexts(replied, 0).contains("别人的帖子"));
        RecyclerView drafts = list(page(pager, 2));
        waitFor(() -> rowTexts(drafts, 0).contains("草稿一篇"));

        RecyclerView published = list(page(pager, 0));
        waitFor(() -> rowTexts(published, 1).contains("要删的"));
        ((ItemCirclediquBinding) row(published, 1)).getRoot().performLongClick();
        assertTrue(texts(dialog()).contains("是否要删除帖子?"));
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> trace(gone) == null);
        // After the long-press delete is confirmed, the post leaves the store and only 留着的
        // remains, at position 0.
        waitFor(() -> published.getAdapter().getItemCount() == 1);
        assertTrue(rowTexts(published, 0).contains("留着的"));
    }

    @Test
    public void aDraftOpensInTheEditorAndIsPublishedWithItsPicture() throws Exception {
        MemberModel me = member("发草稿的妈妈", true, 72, true);
        int baby = baby(me, "草稿宝", "2017/07/07");
        // The draft carries a baby and an image path already under the member's upload folder.
        int id = post(me, "周末草稿", 0, 3, "" + baby, "Upload/shop/trace/image/" + me.member_id + "/old.jpg");
        MyCircleActivity screen = myPosts();
        RecyclerView drafts = list(page(screen.findViewById(R.id.viewpager), 2));
        waitFor(() -> rowTexts(drafts, 0).contains("周末草稿"));
        ((ItemCirclediquBinding) row(drafts, 0)).mainlayout.performClick();
        CircleAddNewActivity editor = next(screen, CircleAddNewActivity.class);
        waitFor(() -> "周末草稿".equals(((EditText) editor.findViewById(R.id.title)).getText().toString()));
        assertEquals("草稿宝", ((TextView) editor.findViewById(R.id.info)).getText().toString());

        // Saving publishes the draft: its genre goes from 3 to 2 and its first image keeps the old
        // path.
        editor.findViewById(R.id.base_right_title).performClick();
        waitFor(() -> editor.isFinishing());
        JsonObject post = trace(id);
        assertEquals(2, post.get("trace_genre").getAsInt());
        assertEquals("Upload/shop/trace/image/" + me.member_id + "/old.jpg", post.getAsJsonArray("image_list").get(0).getAsString());
    }
}
