package com.torrato.mamisdiary.circle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;

import org.robolectric.shadows.ShadowLooper;

import foundation.widget.refresh.RefreshRecyclerView;

/** Members, babies and posts on the server stand-in for the circle tests, and what a screen shows. */
abstract class CircleSteps extends AppTest {

    /** A member of the city with a key on the stand-in; logged in on the device when login is true. */
    static MemberModel member(String nick, boolean perfected, int city, boolean login) {
        JsonObject row = new JsonObject();
        row.addProperty("member_name", "circle" + System.nanoTime());
        row.addProperty("member_nick", nick);
        row.addProperty("member_avatar", "");
        row.addProperty("member_cityid", city);
        row.addProperty("is_perfected", perfected ? 1 : 0);
        return member(row, login);
    }

    /** A post of the owner written secondsAgo ago in the owner's city; genre 2 photos, 3 draft; babies as "1,2". */
    static int post(MemberModel owner, String title, int secondsAgo, int genre, String babies, String... images) {
        JsonObject t = new JsonObject();
        t.addProperty("trace_from", 0);
        t.addProperty("trace_memberid", owner.member_id);
        t.addProperty("trace_title", title);
        t.addProperty("trace_content", title + "的内容");
        t.addProperty("trace_addtime", System.currentTimeMillis() / 1000 - secondsAgo);
        t.addProperty("trace_genre", genre);
        t.addProperty("trace_type", 0);
        t.addProperty("trace_privacy", 0);
        t.addProperty("trace_cityid", owner.member_cityid);
        t.addProperty("trace_babyid", babies);
        t.addProperty("trace_video", "");
        t.addProperty("trace_video_img", "");
        JsonArray list = new JsonArray();
        for (String i : images) list.add(i);
        t.add("image_list", list);
        return insert("trace", "trace_id", t);
    }

    static JsonObject trace(int id) {
        return find("trace", "trace_id", id);
    }

    /** The list of a list fragment's page. */
    static RecyclerView list(Fragment page) {
        ShadowLooper.idleMainLooper();
        return ((RefreshRecyclerView) page.getView().findViewById(R.id.refresh)).getRecyclerView();
    }

    /** The page of the pager's adapter, turned to. */
    static Fragment page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** The binding of the list's row at the adapter position, scrolled into view. */
    @SuppressWarnings("unchecked")
    static <B extends android.databinding.ViewDataBinding> B row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 20 && holder == null; i++) {
            list.scrollToPosition(position);
            frame();
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) throw new AssertionError("row " + position + " not shown");
        return ((ObjectViewHolder<B>) holder).getBinding();
    }

    /** The texts of the list's row at the adapter position, "" while it isn't shown. */
    static String rowTexts(RecyclerView list, int position) {
        if (list.getAdapter().getItemCount() <= position) return "";
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : texts(holder.itemView);
    }
}
