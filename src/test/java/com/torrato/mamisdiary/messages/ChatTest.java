/*
 * Tests a chat opened from the private-message page of the message tab. The other member sends
 * messages through call() as that member. The chat screen is then opened from the first row of
 * that list. The tests check paging of the history, sending, the blank-input check, and the menu's
 * follow and block, all against the chat and follow rows in the store.
 */
package com.torrato.mamisdiary.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.message.ChatDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A chat from the private-message tab: history in pages, sending, and the menu's follow and block. */
public class ChatTest extends MessageSteps {

    /** The chat with the member whose message is first in the private-message tab. */
    private static ChatDetailsActivity openFirstChat() throws Exception {
        // Page 3 of the message pager is the private-message list.
        MainActivity main = tab(R.id.main_tab_message);
        ((ViewPager) main.findViewById(R.id.message_viewpager)).setCurrentItem(3);
        RecyclerView chats = main.findViewById(R.id.message_chat_recyclerview);
        waitFor(() -> chats.getAdapter().getItemCount() > 0);
        // The chat opened is with whoever sent the first listed message.
        row(chats, 0).performClick();
        return next(main, ChatDetailsActivity.class);
    }

    private static int stored(MemberModel from, MemberModel to) {
        // Counts the stored chat rows sent by from to to.
        return rows("chat", "f_id", from.member_id, "t_id", to.member_id).size();
    }

    @Test
    public void olderMessagesComeOnPullAndASentOneReachesTheOtherSide() throws Exception {
        MemberModel me = member("安安妈妈", true);
        MemberModel other = member("朵朵妈妈", false);
        // Twelve messages, two more than the first page of ten holds.
        for (int i = 1; i <= 12; i++) call(other, "MemberChat", "send_msg", "t_id", me.member_id, "t_msg", "消息" + i);
        ChatDetailsActivity chat = openFirstChat();
        assertEquals("朵朵妈妈", ((TextView) chat.findViewById(R.id.base_title)).getText().toString());
        RecyclerView history = chat.findViewById(R.id.chatdetails_recyclerview);
        waitFor(() -> history.getAdapter().getItemCount() == 10);
        // The first page holds the latest ten, 消息3 to 消息12, oldest first. texts() ends each of a
        // row's texts with a bar.
        assertTrue(texts(row(history, 0)).endsWith("|消息3|"));
        assertTrue(texts(row(history, 9)).endsWith("|消息12|"));

        laidOut(history);
        // Pulling the swipe layout down loads the older page, giving 12 items with 消息1 on top.
        drag(chat.findViewById(R.id.chatdetails_swipe_layout), 100, 600);
        waitFor(() -> history.getAdapter().getItemCount() == 12);
        assertTrue(texts(row(history, 0)).endsWith("|消息1|"));

        EditText input = chat.findViewById(R.id.chatdetails_edittext);
        input.setText("收到啦");
        chat.findViewById(R.id.chatdetails_submit).performClick();
        // After sending, the history is reloaded to the latest ten with the new message last, and
        // the input is cleared.
        waitFor(() -> stored(me, other) == 1 && history.getAdapter().getItemCount() == 10);
        assertTrue(texts(row(history, 9)).endsWith("|收到啦|"));
        assertEquals("", input.getText().toString());

        // The other member's chat list shows me as the partner, with the reply as the last
        // message.
        JsonObject theirs = call(other, "MemberChat", "chat_list", "curpage", 1).getAsJsonArray("datas").get(0).getAsJsonObject();
        assertEquals(me.member_id, theirs.get("member_id").getAsInt());
        assertEquals("收到啦", theirs.getAsJsonObject("chat_msg").get("t_msg").getAsString());
    }

    @Test
    public void anEmptyMessageStaysAndTheMenuFollowsAndBlocks() throws Exception {
        MemberModel me = member("果果妈妈", true);
        MemberModel other = member("糖糖妈妈", false);
        call(other, "MemberChat", "send_msg", "t_id", me.member_id, "t_msg", "在吗");
        ChatDetailsActivity chat = openFirstChat();
        TextView follow = chat.findViewById(R.id.t1);
        TextView block = chat.findViewById(R.id.t2);
        // The layout already says 关注: wait for the friend state itself, which the menu acts on.
        waitForReplies();
        assertEquals("关注", follow.getText().toString());

        ((EditText) chat.findViewById(R.id.chatdetails_edittext)).setText("   ");
        chat.findViewById(R.id.chatdetails_submit).performClick();
        frame();
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored(me, other));

        // The right image opens the menu whose entries are tapped below; it is reopened before
        // each entry.
        chat.findViewById(R.id.base_right_image).performClick();
        follow.performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals(1, rows("follow", "member_id", me.member_id, "follow_id", other.member_id).size());

        chat.findViewById(R.id.base_right_image).performClick();
        block.performClick();
        waitFor(() -> "取消拉黑".equals(block.getText().toString()));
        // A blocked member's send must fail. call() raises an AssertionError carrying the server's
        // refusal, and reaching the throw means the message was accepted.
        try {
            call(other, "MemberChat", "send_msg", "t_id", me.member_id, "t_msg", "还在吗");
            throw new IllegalStateException("a blocked member's message was taken");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("对方已将你拉黑"));
        }
        // Only the first message from the other member is stored.
        assertEquals(1, stored(other, me));
    }
}
