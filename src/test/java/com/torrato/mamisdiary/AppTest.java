package com.torrato.mamisdiary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.adapter.ThtGosn;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;

/**
 * Base of the app's tests: Robolectric is the host, and the server stand-in runs in-process on a
 * free port that the "mamisdiary.host" setting points the app at. The stand-in (and Gson, which its
 * rows are made of) is loaded outside Robolectric's sandboxes, so every sandbox meets the same one;
 * tests of every area share its store, so a test looks at the rows it made, not at totals.
 * Below: the steps the areas' tests share (members on the stand-in, screens started as the app
 * starts them, taps, waits, what a screen shows).
 */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("stubserver.").doNotAcquirePackage("com.google.gson.").build();
        }
    }

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.shared();
    }

    /**
     * ButterKnife takes one click at a time and lets the next through from a posted task; a test
     * that ended before that task ran would leave every later bound click ignored.
     */
    @Before
    public void letBoundClicksThrough() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The replies to this test's requests land on the main looper before Robolectric clears it,
     * so none is handed to the next test's screens.
     */
    @After
    public void letRepliesLand() throws Exception {
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(HttpUtils.class, "EXECUTOR");
        long end = System.currentTimeMillis() + 10000;
        while (requests.getCompletedTaskCount() != requests.getTaskCount() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper a frame at a time until the condition holds (the app's requests answer on
     * other threads; data bindings and layouts wait for the next frame).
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

    /** Lets a frame pass, so pending data bindings are drawn. */
    protected static void frame() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** Lays the screen out (pagers add their pages) and runs what is due. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Waits until every request the app has sent is answered and its reply handled, including the
     * requests that a handled reply sends in turn. The executor counts a task that a worker is just
     * taking up nowhere for a moment, so the counts must hold still over two looks.
     */
    protected static void waitForReplies() throws Exception {
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(HttpUtils.class, "EXECUTOR");
        long sent = -1;
        while (true) {
            waitFor(() -> requests.getCompletedTaskCount() == requests.getTaskCount());
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            if (requests.getTaskCount() == sent && requests.getCompletedTaskCount() == sent) return;
            sent = requests.getTaskCount();
        }
    }

    /** A member stored on the stand-in with these fields and a key; logged in on the device when login is true. */
    protected static MemberModel member(JsonObject row, boolean login) {
        int id;
        synchronized (server.store) {
            id = server.store.insert("member", "member_id", row).get("member_id").getAsInt();
            server.store.keys.put("test-key-" + id, id);
        }
        MemberModel m = ThtGosn.genGson().fromJson(row, MemberModel.class);
        m.key = "test-key-" + id;
        if (login) DatasStore.setCurMember(m);
        return m;
    }

    protected static int baby(MemberModel mother, String name, String birthday) {
        JsonObject b = new JsonObject();
        b.addProperty("member_id", mother.member_id);
        b.addProperty("baby_name", name);
        b.addProperty("baby_birthday", birthday);
        b.addProperty("is_secret", 0);
        return insert("baby", "baby_id", b);
    }

    /** The rows of a table on the stand-in that have the field at this value. */
    protected static List<JsonObject> rows(String table, String field, Object value) {
        return where(table, r -> r.has(field) && r.get(field).getAsString().equals(String.valueOf(value)));
    }

    protected static int insert(String table, String idField, JsonObject row) {
        synchronized (server.store) {
            return server.store.insert(table, idField, row).get(idField).getAsInt();
        }
    }

    protected static List<JsonObject> where(String table, Predicate<JsonObject> test) {
        synchronized (server.store) {
            return server.store.where(table, test);
        }
    }

    protected static JsonObject find(String table, String field, Object value) {
        synchronized (server.store) {
            return server.store.find(table, field, value);
        }
    }

    /** Calls a model and waits for its answer: what it handed back, or the failed ResultsModel. */
    protected static Object await(Consumer<BaseModel.BaseModelIB> call) throws Exception {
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

    /** The tab host started as the launcher starts it, on the tab with this id. */
    protected static MainActivity tab(int tabId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tabId);
        return main;
    }

    /** The app's start with the mine tab chosen. */
    protected static MainActivity mineTab() {
        return tab(R.id.main_tab_mine);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** The screen the activity started last, checked to be of that class, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /** The screen the activity started last, shown as next() shows it, with the controller that can recreate it. */
    protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type, started(from, type)).setup();
        settle();
        return screen;
    }

    /** The screen recreated as the system recreates it (turned, or back after its process died), and shown. */
    protected static <T extends Activity> T recreate(ActivityController<T> screen) {
        screen.recreate();
        settle();
        return screen.get();
    }

    /**
     * The page the pager shows at index, turned to: the fragment its adapter put there, or on a
     * recreated screen the one the fragment manager restored (the new adapter's getItem is then never shown).
     */
    protected static Fragment shownPage(FragmentActivity a, ViewPager pager, int index) {
        pager.setCurrentItem(index);
        settle();
        Fragment page = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
        if (page == null || page.getView() == null) throw new AssertionError("page " + index + " not shown");
        return page;
    }

    /** The intent with which the activity started its last screen, checked to be of that class. */
    protected static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("not started: " + type.getSimpleName());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A tap; the looper then runs, as between two taps, so ButterKnife takes the next one. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Every text the view shows, its children's too. */
    protected static String texts(View view) {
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

    /** The shown view that shows this text. */
    protected static View find(View view, String text) {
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
    protected static View dialog() {
        frame();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        return d.getWindow().getDecorView();
    }

    /** Presses a button of the alert shown last. */
    protected static void press(int which) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof android.app.AlertDialog) {
            ((android.app.AlertDialog) d).getButton(which).performClick();
        } else {
            ((android.support.v7.app.AlertDialog) d).getButton(which).performClick();
        }
        settle();
    }

    /** Presses the positive button of the alert shown last. */
    protected static void confirm() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle();
    }

    /** Waits for the list to hold count rows and returns the row at position, laid out. */
    protected static View item(RecyclerView list, int count, int position) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * A finger pulling the view up from its bottom (loads the next page), once page 1 has come and its
     * list is scrolled to the last row, as a person does (rows grow when their pictures come).
     */
    protected static void pullUp(View view) throws Exception {
        waitForReplies();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child instanceof RecyclerView) ((RecyclerView) child).scrollToPosition(((RecyclerView) child).getAdapter().getItemCount() - 1);
        }
        settle();
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 600 - i * 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
