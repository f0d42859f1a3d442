/*
 * Checks the favourites screen against rows written straight into the test server's store.
 * favourite() adds a favorite row keyed by the trace id. The screen is opened through
 * FavoritesActivity.into from a bare host activity. The tests then read the list, tap picture
 * cells, remove a favourite by long press and confirmation, and check both the store and the
 * redrawn rows.
 */
package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.mine.FavoritesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import foundation.widget.ImagePagerActivity;

/**
 * My favourites: a favourite diary is listed, its pictures open at the tapped one (the diary-book
 * image first, as the row shows it), and a long press removes it; video diaries and posts show
 * their covers.
 */
public class FavoritesTest extends DiaryAppTest {

    @Test
    public void aFavouriteDiaryOpensItsPicturesAndIsRemoved() throws Exception {
        MemberModel author = member("被收藏的作者", true, false);
        // The pager below receives these three paths with the cover first, so p1 sits at index 1
        // and p2 at index 2.
        JsonObject diary = diary(author, "被收藏的日记", 0, 0, 2, "Upload/fav/cover.jpg", "Upload/fav/p1.jpg", "Upload/fav/p2.jpg");
        MemberModel me = member("收藏日记的妈妈", true, true);
        favourite(me, diary, 1, 0);
        favourite(me, video(diary(author, "被收藏的视频日记", 0, 0, 2, "")), 1, 60);
        JsonObject post = video(diary(author, "被收藏的视频帖子", 0, 0, 2, ""));
        // Rows in the store are only changed under its lock, as every other store write in these
        // tests is.
        synchronized (server.store) {
            // Marked with trace_from 0 and favourited with type 0, this video is expected on the
            // pager's second page rather than in the diary list.
            post.addProperty("trace_from", 0);
        }
        favourite(me, post, 0, 0);
        Activity mineTab = Robolectric.buildActivity(Activity.class).setup().get();
        FavoritesActivity.into(mineTab);
        FavoritesActivity favorites = screen(mineTab, FavoritesActivity.class);
        RecyclerView list = listShowing(favorites, "被收藏的日记");
        assertTrue(videoShown(list, "被收藏的视频日记"));

        ViewGroup cells = (ViewGroup) all(list, R.id.imgcell).get(0);
        // Tapping the second cell of the first row must open the pager at index 1, which holds p1
        // because the cover comes first.
        cells.getChildAt(1).performClick();
        Intent pager = started(favorites, ImagePagerActivity.class);
        assertEquals(1, pager.getIntExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, -1));
        assertTrue(pager.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(1).endsWith("/Upload/fav/p1.jpg"));

        // Row 0 is the picture diary. Confirming the dialog must delete its favorite row, which is
        // looked up by fav_id, the diary's trace id.
        all(list, R.id.mainlayout).get(0).performLongClick();
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> rows("favorite", "fav_id", diary.get("trace_id").getAsInt()).isEmpty());
        waitFor(() -> !texts(list).contains("被收藏的日记"));

        ((ViewPager) favorites.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(videoShown(listShowing(favorites, "被收藏的视频帖子"), "被收藏的视频帖子"));
    }

    @Test
    public void aRowLeftAfterARemovalShowsNoPicturesOfTheRemovedDiary() throws Exception {
        MemberModel author = member("两篇日记的作者", true, false);
        JsonObject withPictures = diary(author, "有照片的日记", 0, 0, 2, "Upload/fav/a.jpg", "Upload/fav/a1.jpg");
        MemberModel me = member("删收藏的妈妈", true, true);
        favourite(me, withPictures, 1, 0);
        // Favourited 60 seconds earlier, this diary comes second, so the long press on row 0 below
        // removes the picture diary.
        favourite(me, diary(author, "没照片的日记", 0, 0, 2, ""), 1, 60);
        Activity mineTab = Robolectric.buildActivity(Activity.class).setup().get();
        FavoritesActivity.into(mineTab);
        FavoritesActivity favorites = screen(mineTab, FavoritesActivity.class);
        RecyclerView list = listShowing(favorites, "没照片的日记");

        all(list, R.id.mainlayout).get(0).performLongClick();
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> !texts(list).contains("有照片的日记"));
        // A new layout pass rebinds the remaining row, so any picture cells kept from the removed
        // diary would show up here.
        layout(favorites);
        assertEquals(1, all(list, R.id.imgcell).size());
        // The remaining diary has no pictures, so its single cell must be empty rather than still
        // holding the removed diary's images.
        assertEquals(0, ((ViewGroup) all(list, R.id.imgcell).get(0)).getChildCount());
    }

    /** The trace among the member's favourites (type 1 diaries, 0 posts), made secondsAgo ago. */
    private static void favourite(MemberModel me, JsonObject trace, int type, int secondsAgo) {
        JsonObject fav = new JsonObject();
        fav.addProperty("fav_id", trace.get("trace_id").getAsInt());
        fav.addProperty("member_id", me.member_id);
        fav.addProperty("fav_type", type);
        // fav_time is in epoch seconds, so the millisecond clock is divided first and secondsAgo
        // subtracted after; for example, 1700000000123 ms with 60 gives 1699999940.
        fav.addProperty("fav_time", System.currentTimeMillis() / 1000 - secondsAgo);
        synchronized (server.store) {
            server.store.table("favorite").add(fav);
        }
    }
}
