/*
 * Tests making a diary book: diaries are inserted into the server's trace table for a baby, a book
 * is made from the diary template, and DiaryBookActivity is started as the book screens start it.
 * The chooser shows a pager tab per baby. Each diary in a tab starts ticked, and the title-bar
 * button counts the ticked ones. Confirming writes one block list per page into the book_page
 * rows, then starts BookPreviewActivity on the book's URL. The second test checks that a recreated
 * chooser reloads its list and still submits only the ticked diary.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.photobook.BookPreviewActivity;
import com.torrato.mamisdiary.ui.photobook.DiaryBookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** A diary book: a tab per baby lists its diaries, all chosen at first; the chosen ones become the book's pages. */
public class DiaryBookTest extends BookSteps {

    static void diary(MemberModel owner, int baby, String title, int daysAgo, String... images) {
        JsonObject t = new JsonObject();
        t.addProperty("trace_from", 1);
        t.addProperty("trace_memberid", owner.member_id);
        t.addProperty("trace_title", title);
        t.addProperty("trace_content", title + "的内容");
        // The add time is in seconds, set daysAgo whole days back, so larger values sort as older
        // diaries.
        t.addProperty("trace_addtime", System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        t.addProperty("trace_genre", 2);
        // The baby id is stored as a string, even though baby() returns an int.
        t.addProperty("trace_babyid", String.valueOf(baby));
        JsonArray list = new JsonArray();
        // Images are relative file paths. The book block for a picture holds the server's
        // "/files/" URL for that path.
        for (String i : images) list.add(i);
        t.add("image_list", list);
        insert("trace", "trace_id", t);
    }

    @Test
    public void theChosenDiariesOfABabyBecomeTheBooksPages() throws Exception {
        MemberModel me = login("写日记的妈妈");
        int lele = baby(me, "乐乐", "2022/03/01");
        baby(me, "安安", "2022/03/01");
        diary(me, lele, "第一次走路", 3, "diary/walk.jpg");
        diary(me, lele, "第一次说话", 2);
        diary(me, lele, "打疫苗", 1);
        BookModel book = book(me, "宝宝日记书", "乐乐成长记");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiaryBookActivity.into(host, book.book_url, book.book_id, book.book_name);
        DiaryBookActivity choose = next(host, DiaryBookActivity.class);

        ViewPager pager = choose.findViewById(R.id.baby_diary_viewpager);
        // The pager's adapter is set only after the babies have loaded.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals("乐乐的日记", pager.getAdapter().getPageTitle(0));
        // Lets the first page's fragment create its view before getItem(0).getView() is read.
        settle();
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.baby_diary_list);
        TextView ok = choose.findViewById(R.id.base_right_title);
        // All three diaries of the first baby start ticked, so the button shows 3.
        waitFor(() -> ok.getText().toString().equals("确定(3)"));
        // The list is newest first: "打疫苗", from one day ago, is row 0.
        assertEquals("打疫苗", text(item(list, 3, 0), R.id.diary_title));
        item(list, 3, 0).findViewById(R.id.baby_diary_cb).performClick();
        assertEquals("确定(2)", ok.getText().toString());
        // Rebinding the rows checks that the tick state survives outside the checkbox view itself.
        list.getAdapter().notifyDataSetChanged();
        layout(choose);
        CheckBox unticked = item(list, 3, 0).findViewById(R.id.baby_diary_cb);
        assertEquals(false, unticked.isChecked());
        // Two more clicks tick the diary and untick it again, so two diaries stay chosen.
        unticked.performClick();
        assertEquals("确定(3)", ok.getText().toString());
        unticked.performClick();
        assertEquals("确定(2)", ok.getText().toString());

        ok.performClick();
        // Accepts the confirmation dialog that the button opens.
        confirm();
        waitFor(choose::isFinishing);
        Intent preview = shadowOf(choose).getNextStartedActivity();
        assertEquals(BookPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(book.book_url, preview.getStringExtra("url"));
        List<JsonObject> pages = where("book_page", p -> p.get("book_id").getAsInt() == book.book_id);
        // Two ticked diaries give three stored pages. The page at index 1 holds the oldest ticked
        // diary: its text block comes first and its picture URL second.
        assertEquals(3, pages.size());
        JsonArray walk = pages.get(1).getAsJsonArray("blocks");
        assertEquals(true, walk.get(0).getAsJsonObject().get("content").getAsString().contains("第一次走路"));
        assertEquals(server.base() + "/files/diary/walk.jpg", walk.get(1).getAsJsonObject().get("content").getAsString());
        // The book takes the name of the baby whose diaries were chosen.
        assertEquals("乐乐", find("book", "book_id", book.book_id).get("baby_name").getAsString());
    }

    @Test
    public void aRecreatedChooserStillListsTheBabysDiariesAndAddsTheTickedOne() throws Exception {
        MemberModel me = login("转屏选日记的妈妈");
        int guoguo = baby(me, "果果", "2022/05/01");
        diary(me, guoguo, "学会翻身", 2);
        diary(me, guoguo, "长出门牙", 1);
        BookModel book = book(me, "宝宝日记书", "果果成长记");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiaryBookActivity.into(host, book.book_url, book.book_id, book.book_name);
        // The controller is kept so that the screen can be recreated once its list has loaded.
        ActivityController<DiaryBookActivity> screen = nextController(host, DiaryBookActivity.class);
        waitFor(() -> text(screen.get(), R.id.base_right_title).equals("确定(2)"));

        // The recreated instance must load the baby's diaries again, so the count is awaited anew.
        DiaryBookActivity choose = recreate(screen);
        ViewPager pager = choose.findViewById(R.id.baby_diary_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // After recreation, the test reads the fragment actually shown at page 0 rather than one
        // built by the adapter.
        RecyclerView list = shownPage(choose, pager, 0).getView().findViewById(R.id.baby_diary_list);
        TextView ok = choose.findViewById(R.id.base_right_title);
        waitFor(() -> ok.getText().toString().equals("确定(2)"));
        assertEquals("长出门牙", text(item(list, 2, 0), R.id.diary_title));
        // Unticks "长出门牙", the newer diary, leaving only "学会翻身".
        item(list, 2, 0).findViewById(R.id.baby_diary_cb).performClick();
        assertEquals("确定(1)", ok.getText().toString());

        ok.performClick();
        confirm();
        waitFor(choose::isFinishing);
        List<JsonObject> pages = where("book_page", p -> p.get("book_id").getAsInt() == book.book_id);
        // One ticked diary gives two pages, and the page at index 1 holds its text.
        assertEquals(2, pages.size());
        assertEquals(true, pages.get(1).getAsJsonArray("blocks").get(0).getAsJsonObject().get("content").getAsString().contains("学会翻身"));
        assertEquals("果果", find("book", "book_id", book.book_id).get("baby_name").getAsString());
    }
}
