/*
 * Exercises the logged-in home screen. One test registers a member, changes the nick directly in
 * the store, then checks the nick, the advert banner and the diary tile. The other opens the
 * background chooser and picks the second offer. It then checks that the store and the chooser's
 * result intent agree, and that the home image fills in only after a pause and resume.
 */
package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.ChangeBGActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import foundation.base.activity.BaseWebViewActivity;

/**
 * The home tab after logging in: the member's nick from the stand-in, the advert banner showing its pictures and
 * opening its page, the tile to the diaries, and choosing a home background, which the home then shows.
 */
public class HomeTabTest extends DiaryAppTest {

    @Test
    public void homeShowsTheMemberAndOpensBannerPagesAndTheDiaries() throws Exception {
        MemberModel me = registerAndLogIn("abc12345");
        synchronized (server.store) {
            // The nick is changed in the stored row after logging in, so the text awaited below
            // has to come from the server's reply.
            row(me).addProperty("member_nick", "豆豆妈");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView nick = main.findViewById(R.id.index_username);
        waitFor(() -> "豆豆妈".contentEquals(nick.getText()));

        // The banner's first child is its ViewPager. The test waits until the first page's image
        // has loaded before tapping it.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.index_convenientBanner)).getChildAt(0);
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
        pages.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        // Either advert may be the first page, so the title is matched against both; on failure
        // the message shows the actual title.
        assertTrue(web.getStringExtra("title"), web.getStringExtra("title").matches("宝宝成长日记|照片书限时优惠"));

        main.findViewById(R.id.index_write_diary).performClick();
        started(main, DiaryActivity.class);
    }

    @Test
    public void choosingABackgroundSavesItAndHomeShowsIt() throws Exception {
        MemberModel me = member("换背景的妈妈", true, true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView background = home.get().findViewById(R.id.index_avatar_background);
        background.performClick();
        ChangeBGActivity change = screen(home.get(), ChangeBGActivity.class);
        RecyclerView grid = change.findViewById(R.id.index_changebg_recyclerview);
        // More than one child is needed because the second cell is the one chosen.
        waitFor(() -> grid.getChildCount() > 1);
        ImageView offered = grid.getChildAt(1).findViewById(R.id.item_changebackground_img);
        waitFor(() -> offered.getDrawable() != null);

        offered.performClick();
        // The chooser finishes itself once the choice is handled, which marks the point at which
        // the store can be read.
        waitFor(change::isFinishing);
        String saved = rows("member", "member_id", me.member_id).get(0).get("index_background_img").getAsString();
        // The second cell offers background2.jpg. Its URL is both stored in index_background_img
        // and returned under the background extra.
        assertTrue(saved, saved.endsWith("/files/index/background2.jpg"));
        assertEquals(saved, shadowOf(change).getResultIntent().getStringExtra("background"));
        // The home image stays empty until the home is paused and resumed; only then does it load
        // the saved background.
        assertNull(background.getDrawable());
        home.pause().resume();
        waitFor(() -> background.getDrawable() != null);
    }
}
