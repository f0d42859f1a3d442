/*
 * Drives a member's home screen through the app's own views against the test server, using the
 * MessageSteps helpers. Each test first seeds members, diaries, posts and babies with member,
 * call, post and baby, then opens MemberHomeActivity from a MainActivity tab. Replies come back
 * asynchronously, so the test waits with waitFor until the RecyclerView has the expected row count
 * before it reads rows. Row 0 is the profile header, which holds the avatar, the counts and the m2
 * and m3 tab buttons; the rows after it belong to the chosen tab. Effects on the server are
 * checked by querying stored rows with rows.
 */
package com.torrato.mamisdiary.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.login.BabyInfoActivity;
import com.torrato.mamisdiary.ui.message.ChatDetailsActivity;
import com.torrato.mamisdiary.ui.mine.MyInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A member's home: counts, follow, the diaries, posts (videos among them) and babies tabs, and the chat button. */
public class MemberHomeTest extends MessageSteps {

    @Test
    public void aFollowersHomeFromTheNoticeShowsTheirThingsAndFollowsBack() throws Exception {
        MemberModel me = member("小米妈妈", true);
        MemberModel other = member("豆豆妈妈", false);
        // The video path and its cover image give this diary a player view, which the visibility
        // check below expects.
        call(other, "Diary", "diary_add", "trace_title", "学会走路啦", "trace_type", 1, "trace_video", "Upload/walk.mp4", "trace_video_img", "Upload/walk.jpg");
        post(other, "求推荐绘本");
        baby(other, "豆豆", 0);
        // The second baby is marked secret, so it must not show on another member's babies tab.
        baby(other, "秘密宝宝", 1);
        // The other member follows me, which creates the notice row tapped below and leaves me as
        // someone who has not yet followed back.
        call(other, "MemberIndex", "change_concern_state", "is_type", 1, "friend_tomid", me.member_id);

        MainActivity main = tab(R.id.main_tab_message);
        RecyclerView notices = main.findViewById(R.id.message_notification_recyclerview);
        // At least two rows, because the follower's notice sits above the system notice.
        waitFor(() -> notices.getAdapter().getItemCount() >= 2);
        row(notices, 0).findViewById(R.id.item_notification_item2_avatar).performClick();
        MemberHomeActivity home = next(main, MemberHomeActivity.class);
        RecyclerView list = home.findViewById(R.id.recycler);
        // Two rows means the header plus the one video diary; the plain post is not listed on the
        // diaries tab.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("豆豆妈妈|"));
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("|0|好友|1|关注|0|粉丝|1|访客|"));
        assertTrue(texts(row(list, 1)).contains("学会走路啦"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.player).getVisibility());
        // Opening the home records exactly one visit, with me as the visitor.
        assertEquals(1, rows("visit", "member_id", other.member_id, "visitor_id", me.member_id).size());

        TextView focus = home.findViewById(R.id.navbar).findViewById(R.id.focus);
        assertEquals("关注", focus.getText().toString());
        // Following back is sent to the server; the label changes only once the reply arrives,
        // which is why the next step waits on it.
        focus.performClick();
        waitFor(() -> "已关注".equals(focus.getText().toString()));
        assertEquals(1, rows("follow", "member_id", me.member_id, "follow_id", other.member_id).size());

        row(list, 0).findViewById(R.id.m2).performClick();
        // The count alone cannot show that the tab changed, since both tabs hold the header plus
        // one row, so the wait also checks the row text.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && texts(row(list, 1)).contains("求推荐绘本"));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.player).getVisibility());
        row(list, 0).findViewById(R.id.m3).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2 && texts(row(list, 1)).contains("豆豆"));
        // Only the baby that is not secret is listed.
        assertFalse(texts(row(list, 1)).contains("秘密宝宝"));

        home.findViewById(R.id.qme).performClick();
        Intent chat = started(home, ChatDetailsActivity.class);
        assertEquals(other.member_id, chat.getIntExtra("id", 0));
        // The chat opens with the member's id and nickname as extras.
        assertEquals("豆豆妈妈", chat.getStringExtra("title"));
    }

    @Test
    public void ownHomeEditsTheProfileAndHidesDeletesAndAddsBabies() throws Exception {
        MemberModel me = member("乐乐妈妈", true);
        int baby = baby(me, "乐乐", 0);
        MainActivity main = tab(R.id.main_tab_mine);
        main.findViewById(R.id.go_my_center).performClick();
        MemberHomeActivity home = next(main, MemberHomeActivity.class);
        // On my own home the follow and chat buttons are hidden.
        assertEquals(View.GONE, home.findViewById(R.id.navbar).findViewById(R.id.focus).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.qme).getVisibility());
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Tapping my own avatar opens the profile editor.
        row(list, 0).findViewById(R.id.avatar).performClick();
        started(home, MyInfoActivity.class);

        row(list, 0).findViewById(R.id.m3).performClick();
        // My babies tab holds the header, my one baby and an extra row for adding a baby.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(list, 2)).contains("添加宝宝"));
        row(list, 2).findViewById(R.id.addbaby).performClick();
        started(home, BabyInfoActivity.class);

        row(list, 1).findViewById(R.id.secret).performClick();
        // The secret toggle is stored on the server as is_secret 1.
        waitFor(() -> rows("baby", "baby_id", baby, "is_secret", 1).size() == 1);
        row(list, 1).findViewById(R.id.delete).performClick();
        // Running a frame lets the confirmation dialog show before it is fetched.
        frame();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm).performClick();
        // After confirming, the baby is gone from the store and the list drops back to the header
        // plus the add row.
        waitFor(() -> rows("baby", "baby_id", baby, "member_id", me.member_id).isEmpty() && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void aHomeOfAMemberNotFoundTakesTheFollowTapAndAPull() throws Exception {
        member("找人的妈妈", true);
        MainActivity main = tab(R.id.main_tab_message);
        // 987654 belongs to no member made in this test, so the home has nobody to load.
        MemberHomeActivity.into(main, 987654);
        MemberHomeActivity home = next(main, MemberHomeActivity.class);
        waitForReplies();
        TextView focus = home.findViewById(R.id.navbar).findViewById(R.id.focus);
        focus.performClick();
        waitForReplies();
        // The follow tap leaves the label unchanged when there is no such member.
        assertEquals("关注", focus.getText().toString());

        // The screen is laid out so the refresh view has a size before it is dragged.
        layout(home);
        // Dragging down from y 100 to y 900 starts a pull to refresh.
        drag(home.findViewById(R.id.refresh), 100, 900);
        waitForReplies();
        // Even after the refresh the list shows no rows at all, not even a header.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
