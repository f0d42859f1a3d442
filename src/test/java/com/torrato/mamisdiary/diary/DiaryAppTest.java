package com.torrato.mamisdiary.diary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.accounts.AccountTest;
import com.torrato.mamisdiary.model.MemberModel;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import foundation.widget.refresh.RefreshRecyclerView;

/**
 * Members, babies and diaries stored on the server stand-in for the diary tests, and a look at what
 * a screen shows. The screen is tall, so that a diary's page shows its comments below the diary.
 */
@Config(qualifiers = "w400dp-h2000dp")
abstract class DiaryAppTest extends AccountTest {

    /** A member with a key on the stand-in; logged in on the device when login is true. */
    static MemberModel member(String nick, boolean perfected, boolean login) {
        JsonObject row = new JsonObject();
        row.addProperty("member_name", "139" + System.nanoTime() % 100000000);
        row.addProperty("member_nick", nick);
        row.addProperty("member_avatar", "");
        row.addProperty("index_background_img", "");
        row.addProperty("is_perfected", perfected ? 1 : 0);
        return member(row, login);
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

    /** Turns the diary into a video one (genre 1), as the stand-in stores a diary or post with a video. */
    static JsonObject video(JsonObject t) {
        synchronized (server.store) {
            t.addProperty("trace_genre", 1);
            t.addProperty("trace_video", "Upload/video/clip.mp4");
            t.addProperty("trace_video_img", "Upload/video/clip.jpg");
            t.addProperty("trace_video_time", "15");
        }
        return t;
    }

    static void follow(MemberModel who, MemberModel whom) {
        JsonObject f = new JsonObject();
        f.addProperty("member_id", who.member_id);
        f.addProperty("follow_id", whom.member_id);
        synchronized (server.store) {
            server.store.table("follow").add(f);
        }
    }

    /** The screen the activity started, created and shown. */
    static <T extends Activity> T screen(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The intent with which the activity started that screen (others it started are passed over). */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; )
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) return intent;
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** Clicks the shown text, or the nearest of its parents that listens to clicks. */
    static void click(View root, String text) {
        frame();
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The texts of every dialog that is showing. */
    static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing()) out.append(texts(d.getWindow().getDecorView()));
        return out.toString();
    }

    /** The list on the screen that shows this text. */
    static RecyclerView listShowing(Activity screen, String text) throws Exception {
        RecyclerView[] found = new RecyclerView[1];
        waitFor(() -> {
            for (View v : all(screen.getWindow().getDecorView(), R.id.refresh)) {
                RecyclerView rows = ((RefreshRecyclerView) v).getRecyclerView();
                if (texts(rows).contains(text)) found[0] = rows;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Whether the list's row that shows this text is laid out with its video's cover and play button. */
    static boolean videoShown(View list, String text) {
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            View row = ((ViewGroup) list).getChildAt(i);
            if (texts(row).contains(text)) return row.findViewById(R.id.imgone).isShown() && row.findViewById(R.id.player).isShown();
        }
        return false;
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
