/*
 * Checks the app's start: MainActivity shows four tabs and, with no member logged in, the mine
 * tab's avatar opens LoginActivity. The first test also renders the first screen to a PNG file.
 * The second test recreates the start and counts FirstPageFragment instances. NATIVE graphics mode
 * lets shoot draw real pixels into its bitmap.
 */
package com.torrato.mamisdiary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioGroup;

import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.FirstPageFragment;
import com.torrato.mamisdiary.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher shows its four tabs, and a logged-out tap on the mine tab's avatar
 * opens LoginActivity. Also writes a picture of the first screen (-Dshot=path, default
 * target/start.png): this is the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTest {

    @Test
    public void launcherShowsTabsAndMineSendsToLogin() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getChildCount());
        // waitFor runs one frame before checking its condition, so a condition that is always true
        // makes this run exactly one frame before the picture is taken.
        waitFor(() -> true);
        // The "shot" system property names the file; if it is not set, the picture goes to
        // target/start.png.
        shoot(main.getWindow().getDecorView(), new File(System.getProperty("shot", "target/start.png")));

        // Checks the radio button directly, then waits frames until the mine fragment's view
        // holding the avatar is attached.
        tabs.check(R.id.main_tab_mine);
        waitFor(() -> main.findViewById(R.id.center_my_avater) != null);
        main.findViewById(R.id.center_my_avater).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRecreatedStartShowsOneHomeTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the first start's requests be answered and handled before recreating, and again
        // afterwards, so fragments added while handling replies are counted too.
        waitForReplies();
        controller.recreate();
        waitForReplies();
        int homes = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof FirstPageFragment) homes++;
        }
        // The recreated screen gets its home fragment back from the fragment manager, so exactly
        // one means it was not added a second time.
        assertEquals(1, homes);
    }

    private static void shoot(View view, File file) throws Exception {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a bare relative name such as start.png a parent directory to
        // create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
