package com.torrato.mamisdiary.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import foundation.widget.refresh.RefreshRecyclerView;

/** Members, babies and posts on the server stand-in for the circle tests, and what a screen shows. */
abstract class CircleSteps extends AppTest {

    /** ButterKnife lets a bound click through only after a posted runnable ran: each test starts with clicks let through. */
    @Before
    public void letBoundClicksThrough() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** A member of the city with a key on the stand-in; logged in on the device when login is true. */
    static MemberModel member(String nick, boolean perfected, int city, boolean login) {
        JsonObject row = new JsonObject();
        synchronized (server.store) {
            row.addProperty("member_name", "circle" + System.nanoTime());
            row.addProperty("member_nick", nick);
            row.addProperty("member_avatar", "");
            row.addProperty("member_cityid", city);
            row.addProperty("is_perfected", perfected ? 1 : 0);
            server.store.insert("member", "member_id", row);
            server.store.keys.put("circle-key-" + row.get("member_id").getAsInt(), row.get("member_id").getAsInt());
        }
        MemberModel m = ThtGosn.genGson().fromJson(row, MemberModel.class);
        m.key = "circle-key-" + m.member_id;
        if (login) DatasStore.setCurMember(m);
        return m;
    }

    static int baby(MemberModel mother, String name, String birthday) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", mother.member_id);
        b.addProperty("baby_name", name);
        b.addProperty("baby_birthday", birthday);
        b.addProperty("is_secret", 0);
        synchronized (server.store) {
            return server.store.insert("baby", "baby_id", b).get("baby_id").getAsInt();
        }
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
        synchronized (server.store) {
            return server.store.insert("trace", "trace_id", t).get("trace_id").getAsInt();
        }
    }

    static List<JsonObject> rows(String table, String field, Object value) {
        synchronized (server.store) {
            return server.store.where(table, r -> r.has(field) && r.get(field).getAsString().equals(String.valueOf(value)));
        }
    }

    static JsonObject trace(int id) {
        List<JsonObject> found = rows("trace", "trace_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The tab host started as the launcher starts it, on the tab with this id. */
    static MainActivity tab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tabId).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The screen the activity started last, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("not started: " + type.getSimpleName() + " but " + intent);
        return intent;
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

    /** Every text the view shows, its children's too. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Lets a frame pass, so pending data bindings are drawn. */
    static void frame() {
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The dialog shown last, as its window shows it. */
    static View dialog() {
        frame();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        return d.getWindow().getDecorView();
    }
}
