package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/** Steps the book tests share: a logged-in member, screens started as the app starts them, rows, dialogs. */
abstract class BookSteps extends AppTest {

    /** A member on the stand-in, logged in on the device. */
    static MemberModel login(String nick) {
        MemberModel m = new MemberModel();
        synchronized (server.store) {
            JsonObject row = new JsonObject();
            row.addProperty("member_name", "book" + System.nanoTime());
            row.addProperty("member_nick", nick);
            row.addProperty("is_perfected", 1);
            m.member_id = server.store.insert("member", "member_id", row).get("member_id").getAsInt();
            m.key = "book-key-" + m.member_id;
            server.store.keys.put(m.key, m.member_id);
        }
        m.member_nick = nick;
        m.is_perfected = 1;
        DatasStore.setCurMember(m);
        return m;
    }

    /** Calls a model and waits for its answer: what it handed back, or the failed ResultsModel. */
    static Object await(Consumer<BaseModel.BaseModelIB> call) throws Exception {
        final Object[] out = new Object[1];
        call.accept(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                out[0] = o == null ? "" : o;
            }

            @Override
            public void failed(ResultsModel rm) {
                out[0] = rm;
            }
        });
        waitFor(() -> out[0] != null);
        return out[0];
    }

    /** A book the member made of the template, as the template's make button makes it. */
    static BookModel book(MemberModel m, String tplName, String name) throws Exception {
        int tpl = find("book_tpl", "tpl_name", tplName).get("tpl_id").getAsInt();
        return (BookModel) await(ib -> new BookModel().add_book2(m.key, tpl, "", "", 0, name, ib));
    }

    /** A picture of w x h pixels on the device, in the Pictures folder's sub-folder dir. */
    static String picture(String dir, String name, int w, int h, long time) throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dir);
        folder.mkdirs();
        File file = new File(folder, name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", file);
        file.setLastModified(time);
        return file.getAbsolutePath();
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        synchronized (server.store) {
            return server.store.where(table, test);
        }
    }

    static JsonObject find(String table, String field, Object value) {
        synchronized (server.store) {
            return server.store.find(table, field, value);
        }
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Starts the screen that from asked for last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle();
    }

    /** Waits for the list to hold count rows and returns the row at position, laid out. */
    static View item(RecyclerView list, int count, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Presses a button of the alert shown last. */
    static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        }
        settle();
    }

    /** A finger pulling the view up from its bottom (loads the next page). */
    static void pullUp(View view) {
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 600 - i * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
