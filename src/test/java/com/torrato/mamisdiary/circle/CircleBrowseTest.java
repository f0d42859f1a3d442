/*
 * Drives the circle's list screens under Robolectric. Each test seeds members, babies and posts
 * into the server store through the inherited helpers, opens a screen, turns its pager to a tab,
 * then polls with waitFor until the adapter holds the expected items. Rows are read back through
 * their data-binding objects from row(), while post titles come from the adapter's data, so checks
 * on order and filtering do not depend on what is scrolled into view. An action clicked on a row
 * is checked both on the bound trace model and in the rows the server recorded, and waitForReplies
 * is called before a later request so an earlier answer cannot overwrite it.
 */
package com.torrato.mamisdiary.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ItemCircleDiquheadBinding;
import com.torrato.mamisdiary.databinding.ItemCirclediquBinding;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleDetailActivity;
import com.torrato.mamisdiary.ui.firstPage.CircleTonglingFragment;
import com.torrato.mamisdiary.ui.photobook.BookTplDetialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import foundation.widget.refresh.RefreshRecyclerView;

/** The post lists of the circle tabs, the per-baby tabs and the discover tab, and the actions on a row. */
public class CircleBrowseTest extends CircleSteps {

    /**
     * Launches CircleActivity through its own into() starter from a bare host activity, then
     * returns the instance that next() builds from the intent the host started; neither the home
     * tab nor its tile is involved.
     */
    private static CircleActivity circle() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CircleActivity.into(host);
        return next(host, CircleActivity.class);
    }

    /** The titles of the list's posts (the banner row shows as "banner"). */
    @SuppressWarnings("unchecked")
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows off screen count too; a null
        // entry is the banner header, which makes index 0 "banner" and keeps each title's index
        // equal to its adapter position.
        for (Object t : ((RefreshRecyclerView.ListAdapter<Object>) list.getAdapter()).getData())
            out.add(t == null ? "banner" : ((SnsDiaryTraceModel) t).trace_title);
        return out;
    }

    /**
     * Scrolls the last row into view with row(), then drags upward on the list's parent: a down at
     * y 300, five moves 20 ms apart at y 250, 200, 150, 100 and 50, and an up at y 50 at 120 ms,
     * 250 px in all.
     */
    private static void pullUp(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        // The gesture goes to the frame that wraps the list, not to the RecyclerView itself.
        View frame = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 5; i++)
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, 300 - 50 * i, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 50, 0));
    }

    @Test
    public void theAreaTabShowsTheBannerThenPagesOfTheViewersCity() throws Exception {
        // The viewer and the neighbour share city 41 and the third member is in city 42, so only
        // the neighbour's posts belong on this tab.
        member("看地区圈的妈妈", true, 41, true);
        MemberModel neighbour = member("同城妈妈", true, 41, false);
        // Twelve genre-2 posts aged i seconds, so 同城帖0 is the newest and 同城帖11 the oldest; a
        // genre-3 draft and another city's post are stored beside them.
        for (int i = 0; i < 12; i++) post(neighbour, "同城帖" + i, i, 2, "");
        post(neighbour, "同城草稿", 0, 3, "");
        post(member("外地妈妈", true, 42, false), "外地帖", 0, 2, "");

        RecyclerView list = list(page(circle().findViewById(R.id.viewpager), 0));
        // 11 items are the banner plus a first page of 10 posts; after the pull-up, 13 are the
        // banner plus all 12 city posts.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        ItemCircleDiquheadBinding head = row(list, 0);
        assertTrue(head.banner.isRun());
        assertEquals("同城帖0", titles(list).get(1));
        ItemCirclediquBinding first = row(list, 1);
        assertTrue(texts(first.getRoot()), texts(first.getRoot()).contains("同城妈妈|"));

        // The tab asks for page 1 twice on start; a late first reply would replace page 2.
        waitForReplies();
        pullUp(list);
        // The second page appends the two oldest posts, so 同城帖11 ends up at index 12.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("同城帖11", titles(list).get(12));
        // Neither the other city's post nor the draft may show on either page.
        assertFalse(titles(list).contains("外地帖"));
        assertFalse(titles(list).contains("同城草稿"));
    }

    @Test
    public void aRowIsLikedFavouritedFollowedAndShared() throws Exception {
        // Viewer and writer share city 43, so the writer's single post is row 1 below the banner.
        MemberModel me = member("点赞的妈妈", true, 43, true);
        MemberModel writer = member("被点赞的妈妈", true, 43, false);
        int id = post(writer, "值得一赞", 0, 2, "");
        RecyclerView list = list(page(circle().findViewById(R.id.viewpager), 0));
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        row(list, 1).getRoot().findViewById(R.id.zan).performClick();
        // row() is called again on each poll rather than keeping one binding, so the check reads
        // whichever holder shows position 1 at that moment.
        waitFor(() -> ((ItemCirclediquBinding) row(list, 1)).getTrace().is_like == 1);
        // The like is checked on the server, one like row for the viewer, and on screen through
        // the bound trace's like count.
        assertEquals(1, rows("like", "like_member_id", me.member_id).size());
        assertEquals(1, ((ItemCirclediquBinding) row(list, 1)).getTrace().trace_likecount);

        ((ItemCirclediquBinding) row(list, 1)).fav.performClick();
        // Favourite toggles: the first click must create the server row and set is_favorite to 1,
        // and the second click must remove the row again.
        waitFor(() -> rows("favorite", "member_id", me.member_id).size() == 1);
        waitFor(() -> ((ItemCirclediquBinding) row(list, 1)).getTrace().is_favorite == 1);
        ((ItemCirclediquBinding) row(list, 1)).fav.performClick();
        waitFor(() -> rows("favorite", "member_id", me.member_id).isEmpty());
        // Pending replies are left to finish before the follow click.
        waitForReplies();

        ((ItemCirclediquBinding) row(list, 1)).focus.performClick();
        waitFor(() -> rows("follow", "member_id", me.member_id).size() == 1);
        waitForReplies();
        // The follow row stores the writer's member id as follow_id, not the post id.
        assertEquals(writer.member_id, rows("follow", "member_id", me.member_id).get(0).get("follow_id").getAsInt());

        ((ItemCirclediquBinding) row(list, 1)).share.performClick();
        // The share panel ends with the cancelled-share toast, yet one share_log row for this post
        // and a copy count of 1 are still expected.
        waitFor(() -> "取消分享".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows("share_log", "member_id", me.member_id).size() == 1);
        assertEquals(id, rows("share_log", "member_id", me.member_id).get(0).get("item_id").getAsInt());
        assertEquals(1, trace(id).get("trace_copycount").getAsInt());
    }

    @Test
    public void theSameAgeTabsListPostsOfBabiesBornInTheChosenBabysYear() throws Exception {
        // The viewer's babies are born in 2016 and 2018; each of the other member's posts carries
        // one baby of one of those years.
        MemberModel me = member("两个宝宝的妈妈", true, 44, true);
        baby(me, "大宝", "2016/03/01");
        baby(me, "二宝", "2018/05/05");
        MemberModel other = member("同龄妈妈", true, 45, false);
        // baby() returns an int id, and the "" + turns it into the comma-list string that post()
        // stores as trace_babyid.
        post(other, "一六年的宝宝", 0, 2, "" + baby(other, "甲", "2016/09/09"));
        post(other, "一八年的宝宝", 0, 2, "" + baby(other, "乙", "2018/01/02"));

        // Page 1 of the circle pager is the same-age tab; it starts on the first baby, so only the
        // 2016 post may be listed.
        android.support.v4.app.Fragment sameAge = page(circle().findViewById(R.id.viewpager), 1);
        RecyclerView list = list(sameAge);
        waitFor(() -> titles(list).contains("一六年的宝宝"));
        assertFalse(titles(list).contains("一八年的宝宝"));
        // The picker names the babies in order; its first child is a RadioGroup whose child 1 is
        // the second baby.
        ViewGroup picker = sameAge.getView().findViewById(R.id.tonglinlayout);
        assertTrue(texts(picker), texts(picker).contains("大宝|二宝|"));
        waitForReplies();
        ((RadioGroup) picker.getChildAt(0)).getChildAt(1).performClick();
        // After the second baby is chosen the list swaps to the 2018 post and drops the 2016 one.
        waitFor(() -> titles(list).contains("一八年的宝宝"));
        assertFalse(titles(list).contains("一六年的宝宝"));

        // The per-baby tabs: each lists the posts of its own baby's year.
        MainActivity main = tab(R.id.main_tab_home);
        // The fragment is added by hand to the home tab's container with commitNow, so its view
        // exists when the pager is read just below.
        CircleTonglingFragment tongling = new CircleTonglingFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, tongling).commitNow();
        ViewPager pager = tongling.getView().findViewById(R.id.viewpager);
        // The pager gets one page per baby, two here, and each page title names its baby.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(texts(tongling.getView()).contains("大宝同龄日记|二宝同龄日记|"));
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView second = list(page(pager, 1));
        // The second page lists only posts from the second baby's year.
        waitFor(() -> titles(second).contains("一八年的宝宝"));
        assertFalse(titles(second).contains("一六年的宝宝"));
    }

    @Test
    public void theGroupBuyTabOpensItsPostsAsSales() throws Exception {
        // No posts are seeded here, so the sale post the tab shows comes from the server's own
        // data.
        member("看团购的妈妈", true, 46, true);
        CircleActivity circle = circle();
        RecyclerView list = list(page(circle.findViewById(R.id.viewpager), 2));
        waitFor(() -> titles(list).contains("照片书团购：三人成团享五折"));
        ItemCirclediquBinding sale = row(list, 1);
        // A sale row hides its right-hand block.
        assertEquals(View.GONE, sale.right.getVisibility());
        sale.mainlayout.performClick();
        CircleDetailActivity detail = next(circle, CircleDetailActivity.class);
        // Clicking the sale opens the detail screen, which shows 官方团购 and hides its follow button.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("官方团购"));
        assertEquals(View.GONE, detail.findViewById(R.id.rightfocus).getVisibility());
    }

    @Test
    public void theDiscoverTabsAfterwordsOpenTheirTemplate() throws Exception {
        MemberModel me = member("写后记的妈妈", true, 47, true);
        // The post becomes an afterword by editing its stored JSON under the store's lock,
        // pointing it at the first book template's id and name.
        int id = post(me, "出书后记", 0, 2, "");
        int tpl;
        String name;
        synchronized (server.store) {
            com.google.gson.JsonObject t = server.store.table("book_tpl").get(0);
            tpl = t.get("tpl_id").getAsInt();
            name = t.get("tpl_name").getAsString();
            trace(id).addProperty("is_afterword", 1);
            trace(id).addProperty("trace_tplid", tpl);
            trace(id).addProperty("trace_tplname", name);
        }
        // The discover tab of MainActivity; page 1 of its pager is the list that shows afterwords.
        MainActivity main = tab(R.id.main_tab_found);
        ViewPager pager = main.findViewById(R.id.viewpager);
        RecyclerView list = list(page(pager, 1));
        waitFor(() -> titles(list).contains("出书后记"));
        // titles() keeps the banner slot, so the title's index is also the row's adapter position.
        ItemCirclediquBinding afterword = row(list, titles(list).indexOf("出书后记"));
        assertEquals(View.VISIBLE, afterword.muban.getVisibility());
        assertEquals(name, afterword.mubanname.getText().toString());
        afterword.muban.performClick();
        // The template badge must start BookTplDetialActivity with tplId set to the template; -1
        // would mean the extra is absent.
        assertEquals(tpl, started(main, BookTplDetialActivity.class).getIntExtra("tplId", -1));
    }
}
