package com.torrato.mamisdiary.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrato.mamisdiary.accounts.AccountTest;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.system.DatasStore;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Members, babies and diaries stored on the server stand-in for the diary tests, and a look at what
 * a screen shows. The screen is tall, so that a diary's page shows its comments below the diary.
 */
@Config(qualifiers = "w400dp-h2000dp")
abstract class DiaryAppTest extends AccountTest {

    /**
     * Like AppTest's, but lets the main looper's clock run on a frame at a time, so that data
     * bindings and layouts, which wait for the next frame, are done when the condition is asked.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            frame();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    static void frame() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** A member with a key on the stand-in; logged in on the device when login is true. */
    static MemberModel member(String nick, boolean perfected, boolean login) {
        JsonObject row = new JsonObject();
        String key;
        synchronized (server.store) {
            row.addProperty("member_name", "139" + System.nanoTime() % 100000000);
            row.addProperty("member_nick", nick);
            row.addProperty("member_avatar", "");
            row.addProperty("index_background_img", "");
            row.addProperty("is_perfected", perfected ? 1 : 0);
            server.store.insert("member", "member_id", row);
            key = "diary-key-" + row.get("member_id").getAsInt();
            server.store.keys.put(key, row.get("member_id").getAsInt());
        }
        MemberModel m = ThtGosn.genGson().fromJson(row, MemberModel.class);
        m.key = key;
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

    /** A diary written daysAgo days ago; genre 2 photos, 3 draft; images are file names. */
    static JsonObject diary(MemberModel owner, String title, int daysAgo, int secret, int genre, String cover, String... images) {
        JsonObject t = new JsonObject();
        t.addProperty("trace_from", 1);
        t.addProperty("trace_memberid", owner.member_id);
        t.addProperty("trace_title", title);
        t.addProperty("trace_content", title + "的内容");
        t.addProperty("trace_addtime", System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        t.addProperty("trace_privacy", secret);
        t.addProperty("trace_genre", genre);
        t.addProperty("trace_weatherid", 1);
        t.addProperty("trace_babyid", "");
        t.addProperty("trace_diaryimg", cover);
        t.addProperty("trace_video", "");
        t.addProperty("trace_video_img", "");
        JsonArray list = new JsonArray();
        for (String i : images) list.add(i);
        t.add("image_list", list);
        synchronized (server.store) {
            return server.store.insert("trace", "trace_id", t);
        }
    }

    static void follow(MemberModel who, MemberModel whom) {
        JsonObject f = new JsonObject();
        f.addProperty("member_id", who.member_id);
        f.addProperty("follow_id", whom.member_id);
        synchronized (server.store) {
            server.store.table("follow").add(f);
        }
    }

    /** The rows of a table on the stand-in that have the field at this value. */
    static List<JsonObject> rows(String table, String field, Object value) {
        synchronized (server.store) {
            return server.store.where(table, r -> r.has(field) && r.get(field).getAsString().equals(String.valueOf(value)));
        }
    }

    /** The screen the activity started, created and shown. */
    static <T extends Activity> T screen(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The intent with which the activity started that screen (others it started are passed over). */
    static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; )
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        throw new AssertionError("not started: " + type.getSimpleName());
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

    /** Clicks the shown text, or the nearest of its parents that listens to clicks. */
    static void click(View root, String text) {
        frame();
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The dialog shown last, as its window shows it. */
    static View dialog() {
        frame();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        return d.getWindow().getDecorView();
    }

    /** The texts of every dialog that is showing. */
    static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) out.append(texts(d.getWindow().getDecorView()));
        return out.toString();
    }

    /** The shown descendant views with this id. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id && root.isShown()) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        return out;
    }
}
