package com.torrato.mamisdiary.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.Holder;
import foundation.widget.convenientbanner.OnItemClickListener;
import foundation.widget.tabpagerindictor.TabPageIndicator;

/**
 * The banner turns its pages by itself and reports clicks by data position; the tab indicator
 * switches the pager's page and follows it.
 */
public class PagerWidgetsTest extends AppTest {

    static class TextHolder implements Holder<String> {
        TextView text;

        @Override
        public View createView(Context context) {
            text = new TextView(context);
            return text;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            text.setText(data);
        }
    }

    @Test
    public void bannerTurnsToTheNextPageAndReportsTheClickedPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConvenientBanner<String> banner = new ConvenientBanner<>(activity, null);
        final List<Integer> clicked = new ArrayList<>();
        banner.setPages(new CBViewHolderCreator<TextHolder>() {
            @Override
            public TextHolder createHolder() {
                return new TextHolder();
            }
        }, Arrays.asList("one", "two", "three")).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clicked.add(position);
            }
        });
        activity.setContentView(banner);
        ShadowLooper.idleMainLooper();
        assertFalse(banner.isRun());

        banner.startTurning(3000);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, banner.getCurrentItem());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(2, banner.getCurrentItem());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(0, banner.getCurrentItem());

        ViewPager pager = (ViewPager) banner.getChildAt(0);
        View shown = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if ("one".contentEquals(((TextView) pager.getChildAt(i)).getText())) {
                shown = pager.getChildAt(i);
            }
        }
        shown.performClick();
        assertEquals(Arrays.asList(0), clicked);
    }

    @Test
    public void tabClickShowsItsPageAndThePagerSelectsItsTab() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] titles = {"地区圈", "同龄圈", "团购圈"};
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabPageIndicator indicator = new TabPageIndicator(activity, null);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(indicator, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 400));
        activity.setContentView(root);
        indicator.setViewPager(pager);
        indicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        ShadowLooper.idleMainLooper();

        ViewGroup tabs = (ViewGroup) indicator.getChildAt(0);
        assertEquals("团购圈", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }
}
