package com.torrato.mamisdiary.messages;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.model.MemberModel;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;

/** Members and their doings on the server stand-in for the message tests, and what a screen shows. */
abstract class MessageSteps extends AppTest {

    /** A member with a key on the stand-in; logged in on the device when login is true. */
    static MemberModel member(String nick, boolean login) {
        JsonObject row = new JsonObject();
        row.addProperty("member_name", "137" + System.nanoTime() % 100000000);
        row.addProperty("member_nick", nick);
        row.addProperty("member_avatar", "");
        row.addProperty("member_introinfo", "一起长大");
        row.addProperty("index_background_img", "");
        row.addProperty("is_perfected", 1);
        return member(row, login);
    }

    /** The member calls the stand-in as the app would: params as name, value, ...; the reply envelope. */
    static JsonObject call(MemberModel as, String act, String op, Object... params) throws Exception {
        StringBuilder form = new StringBuilder("key=" + as.key);
        for (int i = 0; i < params.length; i += 2)
            form.append('&').append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/mobile/" + act + "/" + op).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            JsonObject reply = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            if (reply.get("state").getAsInt() != 1) throw new AssertionError(op + ": " + reply);
            return reply;
        }
    }

    /** A published diary of the owner, written through the stand-in. */
    static int diary(MemberModel owner, String title) throws Exception {
        call(owner, "Diary", "diary_add", "trace_title", title, "trace_type", 2);
        return where("trace", t -> t.get("trace_memberid").getAsInt() == owner.member_id
                && t.get("trace_title").getAsString().equals(title)).get(0).get("trace_id").getAsInt();
    }

    /** A published video post of the owner, stored as the circle area stores it. */
    static void post(MemberModel owner, String title) {
        JsonObject t = new JsonObject();
        t.addProperty("trace_from", 0);
        t.addProperty("trace_memberid", owner.member_id);
        t.addProperty("trace_title", title);
        t.addProperty("trace_addtime", System.currentTimeMillis() / 1000);
        t.addProperty("trace_genre", 1);
        t.addProperty("trace_video", "Upload/video/clip.mp4");
        t.addProperty("trace_privacy", 0);
        insert("trace", "trace_id", t);
    }

    static int baby(MemberModel mother, String name, int secret) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", mother.member_id);
        b.addProperty("baby_name", name);
        b.addProperty("baby_birthday", "2020/03/04");
        b.addProperty("is_secret", secret);
        return insert("baby", "baby_id", b);
    }

    static List<JsonObject> rows(String table, String a, int va, String b, int vb) {
        return where(table, r -> r.has(a) && r.get(a).getAsInt() == va && r.has(b) && r.get(b).getAsInt() == vb);
    }

    /** The list laid out at phone size, so its rows are there to look at. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** The view of the list's row at the adapter position. */
    static View row(RecyclerView list, int position) {
        frame();
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("row " + position + " not shown");
        return holder.itemView;
    }

    /** Drags a finger from fromY to toY on the view and lifts it. */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        frame();
    }
}
