/*
 * Checks that actions by another member reach the four pages of the messages tab: notices, likes,
 * comments and private messages. Each test seeds those actions with call, acting as the other
 * member, then opens the tab. It switches ViewPager pages with setCurrentItem and waits for each
 * page's RecyclerView before reading rows through row and texts. A tap on a row is checked by the
 * Intent it starts and that Intent's extras. Two tests cover a page whose view is dropped while
 * its reply is still pending, and the last checks where the two pager tabs keep their page
 * fragments.
 */
package com.torrato.mamisdiary.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.SnsCommentModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleFragment;
import com.torrato.mamisdiary.ui.firstPage.CommentActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryFragment;
import com.torrato.mamisdiary.ui.found.FoundFragment;
import com.torrato.mamisdiary.ui.message.ChatDetailsActivity;
import com.torrato.mamisdiary.ui.message.LikeFragment;
import com.torrato.mamisdiary.ui.message.MessageFragment;
import com.torrato.mamisdiary.ui.message.NotificationFragment;

import org.junit.Test;

/** The messages tab: what others did to the member shows under notices, likes, comments and private messages. */
public class MessageTabTest extends MessageSteps {

    @Test
    public void aFollowALikeACommentAndAMessageReachTheirTabs() throws Exception {
        MemberModel me = member("小雨妈妈", true);
        MemberModel other = member("豆豆妈妈", false);
        // The diary is mine, so the other member's like and comment land in my messages.
        int diary = diary(me, "第一次翻身");
        call(other, "MemberIndex", "change_concern_state", "is_type", 1, "friend_tomid", me.member_id);
        // Type 1 with a diary id likes the diary; the next test likes a comment with type 3 and a
        // comment id.
        call(other, "Circle", "post_like", "item_id", diary, "type", 1, "oper", 1);
        call(other, "Circle", "post_comment", "trace_id", diary, "type", 1, "content", "好可爱");
        call(other, "MemberChat", "send_msg", "t_id", me.member_id, "t_msg", "你好呀");

        MainActivity main = tab(R.id.main_tab_message);
        ViewPager pager = main.findViewById(R.id.message_viewpager);
        // texts joins the visible texts of a view with a trailing bar, so the four page titles
        // read in order.
        assertEquals("通知|点赞|评论|私信|", texts(main.findViewById(R.id.message_topview)));

        // Notices: the follower's row above the system's; following back from the row.
        RecyclerView notices = main.findViewById(R.id.message_notification_recyclerview);
        waitFor(() -> notices.getAdapter().getItemCount() >= 2);
        View follower = row(notices, 0);
        // The row shows the follower's nickname, what they did and a follow button that has not
        // been used yet.
        assertEquals("豆豆妈妈|关注了你|关注|", texts(follower));
        // The row text is passed as the failure message, so a mismatch shows what the row held.
        assertTrue(texts(row(notices, 1)), texts(row(notices, 1)).startsWith("系统通知|官方|"));
        follower.findViewById(R.id.item_notification_item2_attention).performClick();
        // After the follow back, the same row ends with the followed label.
        waitFor(() -> texts(row(notices, 0)).endsWith("|已关注|"));
        assertFalse(rows("follow", "member_id", me.member_id, "follow_id", other.member_id).isEmpty());

        // Likes: who liked it, and the liked diary opens from the row.
        pager.setCurrentItem(1);
        RecyclerView likes = main.findViewById(R.id.message_like_recyclerview);
        waitFor(() -> likes.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(likes, 0)), texts(row(likes, 0)).startsWith("豆豆妈妈|"));
        assertTrue(texts(row(likes, 0)).endsWith("|第一次翻身|"));
        row(likes, 0).findViewById(R.id.item_message_like_hyperlink).performClick();
        Intent opened = started(main, DiaryDetailActivity.class);
        // The like row passes the whole diary model as a Serializable extra, while the comment row
        // below passes only the diary id.
        assertEquals(diary, ((SnsDiaryTraceModel) opened.getSerializableExtra("model")).trace_id);

        // Comments: the comment under the diary's title; the row opens the diary.
        pager.setCurrentItem(2);
        RecyclerView comments = main.findViewById(R.id.message_comment_recyclerview);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(comments, 0)), texts(row(comments, 0)).endsWith("|好可爱|第一次翻身|"));
        row(comments, 0).performClick();
        // The comment row opens the diary by its id.
        assertEquals(diary, started(main, DiaryDetailActivity.class).getIntExtra("id", 0));

        // Private messages: one row per member with the last message; it opens the chat.
        pager.setCurrentItem(3);
        RecyclerView chats = main.findViewById(R.id.message_chat_recyclerview);
        // One row for the member who wrote, however many messages they sent.
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        // The row starts with the sender's nickname, followed by their last message.
        assertTrue(texts(row(chats, 0)), texts(row(chats, 0)).startsWith("豆豆妈妈|你好呀|"));
        row(chats, 0).performClick();
        Intent chat = started(main, ChatDetailsActivity.class);
        assertEquals(other.member_id, chat.getIntExtra("id", 0));
        assertEquals("豆豆妈妈", chat.getStringExtra("title"));
    }

    @Test
    public void aLikeAndAReplyOnMyCommentShowTheCommentAndOpenItsThread() throws Exception {
        MemberModel me = member("晨晨妈妈", true);
        MemberModel other = member("乐乐妈妈", false);
        int diary = diary(other, "去公园");
        call(me, "Circle", "post_comment", "trace_id", diary, "type", 1, "content", "真好玩");
        // The comment's id is read from the store, because the reply of post_comment is not used.
        int comment = rows("comment", "comment_memberid", me.member_id, "comment_originalid", diary).get(0).get("comment_id").getAsInt();
        // Type 3 likes my comment rather than the diary.
        call(other, "Circle", "post_like", "item_id", comment, "type", 3, "oper", 1);
        // Passing comment_id makes this comment a reply to mine.
        call(other, "Circle", "post_comment", "trace_id", diary, "type", 1, "comment_id", comment, "content", "下次一起");

        MainActivity main = tab(R.id.main_tab_message);
        // The notices page answers first: turning two pages on drops its view.
        waitForReplies();
        ViewPager pager = main.findViewById(R.id.message_viewpager);
        pager.setCurrentItem(1);
        RecyclerView likes = main.findViewById(R.id.message_like_recyclerview);
        waitFor(() -> likes.getAdapter().getItemCount() == 1);
        // The like row ends with my comment's text and then the diary title.
        assertTrue(texts(row(likes, 0)), texts(row(likes, 0)).endsWith("|真好玩|去公园|"));

        pager.setCurrentItem(2);
        RecyclerView comments = main.findViewById(R.id.message_comment_recyclerview);
        waitFor(() -> comments.getAdapter().getItemCount() == 1);
        // The reply row ends with the reply's text and then the text of the comment it answers.
        assertTrue(texts(row(comments, 0)), texts(row(comments, 0)).endsWith("|下次一起|真好玩|"));
        row(comments, 0).performClick();
        Intent thread = started(main, CommentActivity.class);
        assertEquals(diary, thread.getIntExtra("traceid", 0));
        // A reply opens the comment thread with the diary id and the comment model, not the diary
        // itself.
        assertEquals(comment, ((SnsCommentModel) thread.getSerializableExtra("comment")).comment_id);
    }

    @Test
    public void aChatListReplyAfterItsPageWasLeftIsShownOnReturn() throws Exception {
        MemberModel me = member("走开的妈妈", true);
        MemberModel other = member("留言的妈妈", false);
        call(other, "MemberChat", "send_msg", "t_id", me.member_id, "t_msg", "在吗");
        MainActivity main = tab(R.id.main_tab_message);
        waitForReplies();
        ViewPager pager = main.findViewById(R.id.message_viewpager);
        // Off to the private messages and straight back: their page's view goes before its reply comes.
        pager.setCurrentItem(3);
        pager.setCurrentItem(0);
        // The chat reply comes back while the page's view is gone.
        waitForReplies();
        pager.setCurrentItem(3);
        RecyclerView chats = main.findViewById(R.id.message_chat_recyclerview);
        waitFor(() -> chats.getAdapter().getItemCount() == 1);
        // The message still shows once the page is visited again, so the reply that arrived while
        // the view was gone reached the list.
        assertTrue(texts(row(chats, 0)), texts(row(chats, 0)).startsWith("留言的妈妈|在吗|"));
    }

    @Test
    public void theFoundAndMessageTabsKeepTheirPagesToThemselves() {
        member("翻页的妈妈", true);
        MainActivity main = tab(R.id.main_tab_found);
        // The found tab opens first and the message tab is tapped next, so both pager hosts exist
        // at once.
        main.findViewById(R.id.main_tab_message).performClick();
        frame();
        int pagers = 0;
        for (Fragment t : main.getSupportFragmentManager().getFragments()) {
            // Page fragments must not be listed among the activity's own fragments.
            assertFalse(t.getClass().getName(), t instanceof NotificationFragment || t instanceof LikeFragment
                    || t instanceof DiaryFragment || t instanceof CircleFragment);
            if (t instanceof FoundFragment || t instanceof MessageFragment) {
                // Each pager host keeps exactly two page fragments in its child manager.
                assertEquals(2, t.getChildFragmentManager().getFragments().size());
                pagers++;
            }
        }
        // Both pager hosts were found.
        assertEquals(2, pagers);
    }
}
