package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Steps the shop tests share: a logged-in member with goods, screens started as the app starts them, rows, dialogs. */
abstract class ShopSteps extends AppTest {

    /** A member on the stand-in with the given points, logged in on the device. */
    static MemberModel login(String nick, int points) {
        MemberModel m = new MemberModel();
        synchronized (server.store) {
            JsonObject row = new JsonObject();
            row.addProperty("member_name", "shop" + System.nanoTime());
            row.addProperty("member_nick", nick);
            row.addProperty("member_points", points);
            row.addProperty("is_perfected", 1);
            m.member_id = server.store.insert("member", "member_id", row).get("member_id").getAsInt();
            m.key = "shop-key-" + m.member_id;
            server.store.keys.put(m.key, m.member_id);
        }
        m.member_nick = nick;
        m.is_perfected = 1;
        DatasStore.setCurMember(m);
        return m;
    }

    /** A book the member made (the book area's table): the goods of the shop. */
    static int book(MemberModel m, String name, double price) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", m.member_id);
        b.addProperty("book_name", name);
        b.addProperty("book_price", price);
        return insert("book", "book_id", b);
    }

    /** An address of the member in 北京 / 北京市 / 中心城区. */
    static int address(MemberModel m, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("member_id", m.member_id);
        a.addProperty("true_name", name);
        a.addProperty("mob_phone", "13800138000");
        a.addProperty("address", "幸福路1号");
        a.addProperty("area_info", "北京 北京市 中心城区");
        a.addProperty("city_id", 2);
        a.addProperty("is_default", 0);
        return insert("address", "address_id", a);
    }

    /** An unused voucher of the member: type 0 cash, 1 revival, 2 discount. */
    static int voucher(MemberModel m, int templateId, int type, String title, double price, double limit) {
        JsonObject v = new JsonObject();
        v.addProperty("voucher_t_id", templateId);
        v.addProperty("voucher_title", title);
        v.addProperty("voucher_price", price);
        v.addProperty("voucher_limit", limit);
        v.addProperty("voucher_state", 1);
        v.addProperty("voucher_type", type);
        v.addProperty("voucher_owner_id", m.member_id);
        v.addProperty("voucher_end_date", System.currentTimeMillis() / 1000 + 86400);
        return insert("voucher", "voucher_id", v);
    }

    static int insert(String table, String idField, JsonObject row) {
        synchronized (server.store) {
            return server.store.insert(table, idField, row).get(idField).getAsInt();
        }
    }

    static JsonObject find(String table, String field, Object value) {
        synchronized (server.store) {
            return server.store.find(table, field, value);
        }
    }

    static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        synchronized (server.store) {
            return server.store.where(table, test);
        }
    }

    static int num(JsonObject row, String field) {
        return row.get(field).getAsInt();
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

    /** The app's start with the mine tab shown. */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        settle();
        return main;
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

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /** Lays the screen out (pagers add their pages) and runs what is due. */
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

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Presses the positive button of the alert shown last. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
}
