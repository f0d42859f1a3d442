/*
 * Tests the diary feeds with diaries, follows and likes placed in server.store. The friends' feed
 * must leave out a followed member's secret diary and record a like on a row. My diaries must show
 * published and draft counts and switch a row to secret from its long-press menu. The discover tab
 * must list a diary with many likes and lay out its video cover and play button. listShowing waits
 * until some list on the screen shows the given text.
 */
package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryListActivity;
import com.torrato.mamisdiary.ui.mine.MyDiaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Diary feeds: the friends' feed with its secret diaries left out and a like from a row, my
 * diaries with their counts and the privacy switch, and the discover tab's popular diaries.
 */
public class DiaryFeedTest extends DiaryAppTest {

    @Test
    public void friendsFeedLeavesOutSecretDiariesAndARowIsLiked() throws Exception {
        MemberModel friend = member("朋友妈妈", true, false);
        MemberModel me = member("看朋友日记的妈妈", true, true);
        // Only diaries of followed members reach the friends' feed, so the follow must be stored
        // before the feed opens.
        follow(me, friend);
        JsonObject open = diary(friend, "朋友公开的日记", 0, 0, 2, "");
        // Privacy 1 marks the diary secret, so it must not appear in a friend's feed.
        diary(friend, "朋友私密的日记", 0, 1, 2, "");
        DiaryActivity hub = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        hub.findViewById(R.id.type2).performClick();
        DiaryListActivity feed = screen(hub, DiaryListActivity.class);
        RecyclerView rows = listShowing(feed, "朋友公开的日记");
        assertFalse(texts(rows).contains("朋友私密的日记"));

        // The first like button belongs to the public diary, because the secret one is not listed.
        all(rows, R.id.zan).get(0).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one like is stored for the diary, and it carries this member's id.
        assertEquals(1, rows("like", "item_id", open.get("trace_id").getAsInt()).size());
        assertEquals(me.member_id, rows("like", "item_id", open.get("trace_id").getAsInt()).get(0).get("like_member_id").getAsInt());
    }

    @Test
    public void myDiariesCountPublishedAndDraftsAndARowTurnsSecret() throws Exception {
        MemberModel me = member("数日记的妈妈", true, true);
        JsonObject first = diary(me, "我的第一篇", 1, 0, 2, "");
        diary(me, "我的私密篇", 0, 1, 2, "");
        diary(me, "我的草稿", 0, 0, 3, "");
        DiaryActivity hub = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        hub.findViewById(R.id.diary).performClick();
        MyDiaryActivity mine = screen(hub, MyDiaryActivity.class);
        TextView published = mine.findViewById(R.id.fabu);
        TextView drafts = mine.findViewById(R.id.caogao);
        // Published counts the public and the secret diary (2), and drafts counts the genre 3
        // diary (1); the draft itself is kept out of the list.
        waitFor(() -> "2".contentEquals(published.getText()) && "1".contentEquals(drafts.getText()));
        RecyclerView rows = listShowing(mine, "我的第一篇");
        assertTrue(texts(rows).contains("我的私密篇"));
        assertFalse(texts(rows).contains("我的草稿"));

        // The first diary is the list's second child, which the next line checks before the long
        // press.
        android.view.View row = rows.getChildAt(1);
        assertTrue(texts(row).contains("我的第一篇"));
        row.performLongClick();
        click(dialog(), "转为私密/公开发布");
        // The menu entry toggles privacy, so the public first diary becomes secret (1).
        waitFor(() -> first.get("trace_privacy").getAsInt() == 1);
    }

    @Test
    public void discoverTabShowsPopularDiaries() throws Exception {
        MemberModel popular = member("人气妈妈", true, false);
        // Turning the diary into a video diary (genre 1) is what the row's cover and play button
        // depend on.
        JsonObject t = video(diary(popular, "最受欢迎的日记", 0, 0, 2, ""));
        for (int i = 0; i < 5; i++) {
            JsonObject like = new JsonObject();
            // Five likes from distinct member ids (1000 to 1004) with like type 1, which refers to
            // a diary, make this the popular one.
            like.addProperty("like_member_id", 1000 + i);
            like.addProperty("like_type", 1);
            like.addProperty("item_id", t.get("trace_id").getAsInt());
            synchronized (server.store) {
                server.store.insert("like", "like_id", like);
            }
        }
        member("逛发现的妈妈", true, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_found).performClick();
        RecyclerView rows = listShowing(main, "最受欢迎的日记");
        // The row must be laid out with both its cover image and its play button shown.
        assertTrue(videoShown(rows, "最受欢迎的日记"));
    }
}
