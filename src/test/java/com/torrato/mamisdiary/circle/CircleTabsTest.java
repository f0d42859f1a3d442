/*
 * Checks CircleActivity as opened from the home tab's index_tribune tile: its three tab titles,
 * the write menu, a video row, the back-to-top button and its state after recreation. Writing is
 * gated by the profile: an incomplete one gets a dialog leading to PerfectdataActivity instead of
 * the editor, while a complete one reaches CircleAddNewActivity with a type extra of PHOTO or
 * VIDEO. The last test opens the screen through an ActivityController so it can recreate it and
 * then walk every tab again.
 */
package com.torrato.mamisdiary.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ItemCirclediquBinding;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleAddNewActivity;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** The circle from the home tab's tile: three tabs, the write menu gated by a complete profile, a video post, back to top. */
public class CircleTabsTest extends CircleSteps {

    /**
     * Switches MainActivity to the home tab, clicks the circle tile and returns the CircleActivity
     * it starts.
     */
    private static CircleActivity openCircle() {
        MainActivity main = tab(R.id.main_tab_home);
        main.findViewById(R.id.index_tribune).performClick();
        return next(main, CircleActivity.class);
    }

    @Test
    public void theTileOpensThreeTabsAndTheWriteMenuAsksForAProfileFirst() throws Exception {
        // perfected false marks the profile as incomplete.
        member("没填资料的妈妈", false, 0, true);
        CircleActivity circle = openCircle();
        ViewPager pager = circle.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        String tabs = texts(circle.findViewById(R.id.topview));
        assertTrue(tabs, tabs.contains("地区圈|同龄圈|团购圈"));

        circle.findViewById(R.id.write).performClick();
        // frame() lets the menu's visibility change run before it is checked.
        frame();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.writelayout).getVisibility());
        circle.findViewById(R.id.photo).performClick();
        frame();
        assertEquals(View.GONE, circle.findViewById(R.id.writelayout).getVisibility());
        assertTrue(texts(dialog()).contains("请完善信息"));
        // No activity may start before the dialog is confirmed; confirming then starts
        // PerfectdataActivity.
        assertNull(shadowOf(circle).peekNextStartedActivity());
        dialog().findViewById(R.id.confirm).performClick();
        started(circle, PerfectdataActivity.class);

        // Back closes an open menu first, then the screen.
        circle.findViewById(R.id.write).performClick();
        frame();
        // The first back press only closes the open menu; the second finishes the screen.
        circle.onBackPressed();
        frame();
        assertEquals(View.GONE, circle.findViewById(R.id.writelayout).getVisibility());
        circle.onBackPressed();
        assertTrue(circle.isFinishing());
    }

    @Test
    public void aCompleteProfileWritesAPhotoOrAVideoPost() {
        member("资料齐全的妈妈", true, 0, true);
        CircleActivity circle = openCircle();
        circle.findViewById(R.id.write).performClick();
        circle.findViewById(R.id.photo).performClick();
        assertEquals("PHOTO", started(circle, CircleAddNewActivity.class).getStringExtra("type"));
        circle.findViewById(R.id.write).performClick();
        circle.findViewById(R.id.video).performClick();
        assertEquals("VIDEO", started(circle, CircleAddNewActivity.class).getStringExtra("type"));
    }

    @Test
    public void aVideoPostShowsItsCoverAndScrollingAwayShowsBackToTop() throws Exception {
        com.torrato.mamisdiary.model.MemberModel me = member("往下翻的妈妈", true, 31, true);
        // Genre 1 plus a trace_video path set afterwards in the store makes a video post; five
        // photo posts 1 to 5 seconds older follow, 7 items with the banner.
        int video = post(me, "视频帖", 0, 1, "");
        synchronized (server.store) {
            trace(video).addProperty("trace_video", "Upload/circle/clip.mp4");
        }
        for (int i = 1; i < 6; i++) post(me, "翻页帖" + i, i, 2, "");
        CircleActivity circle = openCircle();
        RecyclerView list = list(page(circle.findViewById(R.id.viewpager), 0));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(View.VISIBLE, ((ItemCirclediquBinding) row(list, 1)).player.getVisibility());
        // row(list, 0) brings the list to the top before the 400 px scroll that must reveal the
        // top button.
        row(list, 0);
        list.scrollBy(0, 400);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.top).getVisibility());

        circle.findViewById(R.id.top).performClick();
        row(list, 0);
        // After the button is clicked the list is back at position 0 and the button is INVISIBLE,
        // not GONE.
        assertEquals(View.INVISIBLE, circle.findViewById(R.id.top).getVisibility());
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    @Test
    public void aRecreatedCircleStillListsEachTabsOwnPosts() throws Exception {
        // The viewer, in city 32 with a 2013 baby, gets one post per tab: a same-city one, a
        // same-age one from city 33, and a sale made by setting trace_type 2.
        MemberModel me = member("转屏的妈妈", true, 32, true);
        baby(me, "转转", "2013/06/06");
        post(member("同城的妈妈", true, 32, false), "转屏前的同城帖", 0, 2, "");
        MemberModel other = member("外地的同龄妈妈", true, 33, false);
        post(other, "转屏前的同龄帖", 0, 2, "" + baby(other, "丙", "2013/01/01"));
        int sale = post(other, "转屏前的团购帖", 0, 2, "");
        synchronized (server.store) {
            trace(sale).addProperty("trace_type", 2);
        }
        MainActivity main = tab(R.id.main_tab_home);
        main.findViewById(R.id.index_tribune).performClick();
        // nextController keeps the controller, which recreate() needs below.
        ActivityController<CircleActivity> screen = nextController(main, CircleActivity.class);
        RecyclerView before = list(shownPage(screen.get(), screen.get().findViewById(R.id.viewpager), 0));
        waitFor(() -> rowTexts(before, 1).contains("转屏前的同城帖"));
        waitForReplies();

        CircleActivity circle = recreate(screen);
        ViewPager pager = circle.findViewById(R.id.viewpager);
        String[] newest = {"转屏前的同城帖", "转屏前的同龄帖", "转屏前的团购帖"};
        for (int tab = 0; tab < 3; tab++) {
            RecyclerView list = list(shownPage(circle, pager, tab));
            waitForReplies();
            // After recreation each tab must still show its own post at position 1, the first row
            // after the banner.
            assertTrue(tab + ": " + rowTexts(list, 1), rowTexts(list, 1).contains(newest[tab]));
        }
    }
}
