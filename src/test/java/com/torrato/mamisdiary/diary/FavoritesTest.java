package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.mine.FavoritesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import foundation.widget.ImagePagerActivity;
import foundation.widget.refresh.RefreshRecyclerView;

/**
 * My favourites: a favourite diary is listed, its pictures open at the tapped one (the diary-book
 * image first, as the row shows it), and a long press removes it.
 */
public class FavoritesTest extends DiaryAppTest {

    @Test
    public void aFavouriteDiaryOpensItsPicturesAndIsRemoved() throws Exception {
        MemberModel author = member("被收藏的作者", true, false);
        JsonObject diary = diary(author, "被收藏的日记", 0, 0, 2, "Upload/fav/cover.jpg", "Upload/fav/p1.jpg", "Upload/fav/p2.jpg");
        MemberModel me = member("收藏日记的妈妈", true, true);
        JsonObject fav = new JsonObject();
        fav.addProperty("fav_id", diary.get("trace_id").getAsInt());
        fav.addProperty("member_id", me.member_id);
        fav.addProperty("fav_type", 1);
        fav.addProperty("fav_time", System.currentTimeMillis() / 1000);
        synchronized (server.store) {
            server.store.table("favorite").add(fav);
        }
        Activity mineTab = Robolectric.buildActivity(Activity.class).setup().get();
        FavoritesActivity.into(mineTab);
        FavoritesActivity favorites = screen(mineTab, FavoritesActivity.class);
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            for (android.view.View v : all(favorites.getWindow().getDecorView(), R.id.refresh)) {
                RecyclerView rows = ((RefreshRecyclerView) v).getRecyclerView();
                if (texts(rows).contains("被收藏的日记")) list[0] = rows;
            }
            return list[0] != null;
        });

        ViewGroup cells = (ViewGroup) all(list[0], R.id.imgcell).get(0);
        cells.getChildAt(1).performClick();
        Intent pager = started(favorites, ImagePagerActivity.class);
        assertEquals(1, pager.getIntExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, -1));
        assertTrue(pager.getStringArrayListExtra(ImagePagerActivity.EXTRA_IMAGE_URLS).get(1).endsWith("/Upload/fav/p1.jpg"));

        all(list[0], R.id.mainlayout).get(0).performLongClick();
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> rows("favorite", "member_id", me.member_id).isEmpty());
        waitFor(() -> !texts(list[0]).contains("被收藏的日记"));
    }
}
