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
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleAddNewActivity;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;

import org.junit.Test;

/** The circle from the home tab's tile: three tabs, the write menu gated by a complete profile, a video post, back to top. */
public class CircleTabsTest extends CircleSteps {

    private static CircleActivity openCircle() {
        MainActivity main = tab(R.id.main_tab_home);
        main.findViewById(R.id.index_tribune).performClick();
        return next(main, CircleActivity.class);
    }

    @Test
    public void theTileOpensThreeTabsAndTheWriteMenuAsksForAProfileFirst() throws Exception {
        member("没填资料的妈妈", false, 0, true);
        CircleActivity circle = openCircle();
        ViewPager pager = circle.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        String tabs = texts(circle.findViewById(R.id.topview));
        assertTrue(tabs, tabs.contains("地区圈|同龄圈|团购圈"));

        circle.findViewById(R.id.write).performClick();
        frame();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.writelayout).getVisibility());
        circle.findViewById(R.id.photo).performClick();
        frame();
        assertEquals(View.GONE, circle.findViewById(R.id.writelayout).getVisibility());
        assertTrue(texts(dialog()).contains("请完善信息"));
        assertNull(shadowOf(circle).peekNextStartedActivity());
        dialog().findViewById(R.id.confirm).performClick();
        started(circle, PerfectdataActivity.class);

        // Back closes an open menu first, then the screen.
        circle.findViewById(R.id.write).performClick();
        frame();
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
        int video = post(me, "视频帖", 0, 1, "");
        synchronized (server.store) {
            trace(video).addProperty("trace_video", "Upload/circle/clip.mp4");
        }
        for (int i = 1; i < 6; i++) post(me, "翻页帖" + i, i, 2, "");
        CircleActivity circle = openCircle();
        RecyclerView list = list(page(circle.findViewById(R.id.viewpager), 0));
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals(View.VISIBLE, ((ItemCirclediquBinding) row(list, 1)).player.getVisibility());
        row(list, 0);
        list.scrollBy(0, 400);
        assertEquals(View.VISIBLE, circle.findViewById(R.id.top).getVisibility());

        circle.findViewById(R.id.top).performClick();
        row(list, 0);
        assertEquals(View.INVISIBLE, circle.findViewById(R.id.top).getVisibility());
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
    }
}
