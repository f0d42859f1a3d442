package com.torrato.mamisdiary.accounts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.login.LoginActivity;
import com.torrato.mamisdiary.ui.mine.MineFragment;
import com.torrato.mamisdiary.ui.mine.crop.CropImageActivity;
import com.yanzhenjie.album.AlbumActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the tests that need a member: registers one on the server stand-in and logs it in
 * through the real LoginActivity (registerAndLogIn), plus the taps and picks the account screens
 * take. Other areas' tests may extend it instead of AppTest.
 */
public abstract class AccountTest extends AppTest {
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 10000000));

    /** A mobile number no member has yet. */
    protected static String newPhone() {
        return "139" + String.format("%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** The identify code the stand-in issued to this phone ("register" or "forget"), as its SMS would tell. */
    protected static String codeFor(String phone, String purpose) {
        for (JsonObject c : server.store.table("identify_code")) {
            if (c.get("username").getAsString().equals(phone) && c.get("purpose").getAsString().equals(purpose)) {
                return c.get("code").getAsString();
            }
        }
        return null;
    }

    /** Registers a member on the stand-in the way the app does: a code for the phone, then the form. */
    protected static void registerMember(String phone, String password) throws Exception {
        post("Login/registidentifycode", "username=" + phone);
        post("Login/register", "username=" + phone + "&password=" + password + "&password_confirm=" + password
                + "&identify_code=" + codeFor(phone, "register"));
    }

    /** LoginActivity as a logged-out user reaches it: the mine tab's avatar. */
    protected static LoginActivity openLogIn() {
        MainActivity main = mineTab();
        clickInMine(main, R.id.center_my_avater);
        return next(main, LoginActivity.class);
    }

    /** Opens LoginActivity, types phone and password and taps log-in. */
    protected static LoginActivity typeLogIn(String phone, String password) {
        LoginActivity login = openLogIn();
        type(login, R.id.login_phonenum, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.login_login);
        return login;
    }

    /** A new member, registered on the stand-in and logged in through LoginActivity. */
    protected static MemberModel registerAndLogIn(String password) throws Exception {
        String phone = newPhone();
        registerMember(phone, password);
        LoginActivity login = typeLogIn(phone, password);
        waitFor(() -> DatasStore.isLogin() && phone.equals(DatasStore.getCurMember().member_name));
        started(login, MainActivity.class);
        return DatasStore.getCurMember();
    }

    /** Taps a view of the mine tab (which has its own title bar). */
    protected static void clickInMine(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) f.getView().findViewById(id).performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    /** The member's row on the stand-in. */
    protected static JsonObject row(MemberModel m) {
        return find("member", "member_id", m.member_id);
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger down and up on the view (the sex dialogs act on touch, not on click). */
    protected static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Clicks the row or view showing this text in the dialog on top. */
    protected static void chooseInDialog(String label) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        waitFor(() -> find(d.getWindow().getDecorView(), label) != null);
        View v = find(d.getWindow().getDecorView(), label);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * After a tap on an avatar: chooses the album in the picture dialog, picks a photo the device
     * holds, and confirms the crop, handing each result back to the screen.
     */
    protected static void pickPhoto(Activity screen) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(pictures, "photo.jpg"))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        chooseInDialog("相册");
        ShadowActivity s = shadowOf(screen);
        Intent pick = s.getNextStartedActivity();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, pick).setup().get();
        ((GridView) album.findViewById(R.id.album_grid)).performItemClick(null, 0, 0);
        s.receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        Intent crop = s.getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        cropper.findViewById(R.id.crop_done).performClick();
        s.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/mobile/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().close();
    }
}
