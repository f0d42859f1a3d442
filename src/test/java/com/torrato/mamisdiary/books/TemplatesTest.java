/*
 * Opens a kind's template screen through the kind helper, which starts PhotoBookActivity from a
 * bare host. Kind 1 has two sub-classes shown as ViewPager tabs: the first tab lists ten
 * templates, and a pull-up loads an eleventh. Tapping a template opens the detail with its name,
 * id and type 1. Kind 3 has no sub-classes, so it shows one list in a fragment container and hides
 * the pager. The last test recreates the screen and checks that both tabs still list their
 * templates and that opening one still passes type 1.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.photobook.BookTplDetialActivity;
import com.torrato.mamisdiary.ui.photobook.PhotoBookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The templates of a kind: a tab per sub-class, or one list; pages of templates; a template opens its detail. */
public class TemplatesTest extends BookSteps {

    static PhotoBookActivity kind(int id, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBookActivity.into(host, id, name);
        return next(host, PhotoBookActivity.class);
    }

    @Test
    public void subClassTabsPageTheirTemplatesAndTheTappedOneOpens() throws Exception {
        login("翻页妈妈");
        PhotoBookActivity photo = kind(1, "照片书");
        ViewPager pager = photo.findViewById(R.id.viewpager);
        // The pager gets its adapter only after the sub-classes load, so the test waits before
        // counting tabs.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("成长纪念册", pager.getAdapter().getPageTitle(1));
        // Settling lets the tab fragments create their views before getView is read.
        settle();

        View tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = tab.findViewById(R.id.photo_book_list);
        assertEquals("温馨时光", text(item(list, 10, 0), R.id.book_tpl_name));
        // A pull-up loads the next page, taking the list from 10 to 11 rows, and the new row is
        // the last template.
        pullUp(tab.findViewById(R.id.swipe_layout));
        View last = item(list, 11, 10);
        assertEquals("萌宝日常", text(last, R.id.book_tpl_name));

        last.performClick();
        Intent detail = shadowOf(photo).getNextStartedActivity();
        assertEquals(BookTplDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("萌宝日常", detail.getStringExtra("name"));
        assertEquals(find("book_tpl", "tpl_name", "萌宝日常").get("tpl_id").getAsInt(), detail.getIntExtra("tplId", -1));
        assertEquals(1, detail.getIntExtra("type", -1));
    }

    @Test
    public void aKindWithoutSubClassesShowsOneList() throws Exception {
        login("日记妈妈");
        PhotoBookActivity diary = kind(3, "日记书");
        // Without sub-classes the single list sits in fragment_container, and that container only
        // becomes visible once loading is done.
        waitFor(() -> diary.findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, diary.findViewById(R.id.viewpagerLL).getVisibility());
        settle();
        RecyclerView list = diary.findViewById(R.id.photo_book_list);
        assertEquals("宝宝日记书", text(item(list, 1, 0), R.id.book_tpl_name));
    }

    @Test
    public void aRecreatedKindStillListsEachTabsTemplates() throws Exception {
        login("转屏挑模板的妈妈");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBookActivity.into(host, 1, "照片书");
        ActivityController<PhotoBookActivity> screen = nextController(host, PhotoBookActivity.class);
        ViewPager before = screen.get().findViewById(R.id.viewpager);
        waitFor(() -> before.getAdapter() != null);
        // Page 1 is shown first, so that its fragment has loaded its list before the screen is
        // recreated.
        RecyclerView growth = shownPage(screen.get(), before, 1).getView().findViewById(R.id.photo_book_list);
        assertEquals("成长足迹", text(item(growth, 1, 0), R.id.book_tpl_name));

        // After recreation the old activity's views are dead, so the pager and lists are looked up
        // again on the returned instance.
        PhotoBookActivity photo = recreate(screen);
        ViewPager pager = photo.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null);
        View row = item(shownPage(photo, pager, 1).getView().findViewById(R.id.photo_book_list), 1, 0);
        assertEquals("成长足迹", text(row, R.id.book_tpl_name));
        row.performClick();
        // Opening a template from the recreated screen still passes type 1.
        assertEquals(1, started(photo, BookTplDetialActivity.class).getIntExtra("type", -1));
        // Tab 0 must also come back with its first page of ten templates, not only the tab that
        // was showing.
        RecyclerView classic = shownPage(photo, pager, 0).getView().findViewById(R.id.photo_book_list);
        assertEquals("温馨时光", text(item(classic, 10, 0), R.id.book_tpl_name));
    }
}
