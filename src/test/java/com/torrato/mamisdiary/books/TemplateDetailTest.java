/*
 * Opens a template's detail screen for templates looked up by name in the server's book_tpl table.
 * It checks the price, banner counter and attributes, and checks that making a book is refused
 * until a paper is chosen. Choosing a paper sets the price, and make names the book in a dialog.
 * The created book row is checked, and the next screen depends on the kind: photo books go to
 * ChoosePhotoActivity with isshow 2, calendars ask for a year and open it with isshow 1, and diary
 * books go to DiaryBookActivity.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.photobook.BaseWeb2ViewActivity;
import com.torrato.mamisdiary.ui.photobook.BookTplDetialActivity;
import com.torrato.mamisdiary.ui.photobook.ChoosePhotoActivity;
import com.torrato.mamisdiary.ui.photobook.DiaryBookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** A template's detail: banner, price and attributes, specs that set the price, and making a book of it. */
public class TemplateDetailTest extends BookSteps {

    /**
     * The template's ids come from its server record, so callers only need the template name and
     * the kind number.
     */
    static BookTplDetialActivity detail(String tplName, int kind) {
        JsonObject t = find("book_tpl", "tpl_name", tplName);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookTplDetialActivity.into(host, t.get("tpl_id").getAsInt(), t.get("tpl_class_id").getAsInt(), tplName, kind, 0);
        return next(host, BookTplDetialActivity.class);
    }

    /** Names the book in the dialog the make button opens and confirms it. */
    static void make(BookTplDetialActivity d, String name) {
        // The first settle lets specs and price finish loading before make is tapped; the second
        // lets the naming dialog show.
        settle();
        d.findViewById(R.id.book_make_btn).performClick();
        settle();
        // The name field is found by type anywhere in the dialog's view tree, because no id is
        // used for it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(name);
        confirm();
    }

    /**
     * Searches depth first and returns the first match in pre-order, which is the root itself if
     * it matches; it returns null when nothing in the tree has that type.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void choosingAPaperSetsThePriceAndMakesTheBookOfTheChosenSpecs() throws Exception {
        MemberModel me = login("选纸妈妈");
        BookTplDetialActivity d = detail("温馨时光", 1);
        waitFor(() -> text(d, R.id.book_tpl_price_tv).equals("￥68.0"));
        assertEquals("1/4", text(d, R.id.banner_page));
        // The attribute list has three rows, and row 1 holds the page count.
        assertEquals("4P", text(item(d.findViewById(R.id.book_attr_list), 3, 1), R.id.book_attr_value_tv));

        // With no paper chosen, make only shows a toast and opens no naming dialog.
        d.findViewById(R.id.book_make_btn).performClick();
        assertEquals("请选择纸张类型", ShadowToast.getTextOfLatestToast());

        RecyclerView specs = d.findViewById(R.id.book_spec_list);
        // Taps the second paper (index 1) in the first spec row; the price then moves from 68.0 to
        // 88.0.
        item(item(specs, 3, 0).findViewById(R.id.paper_list), 2, 1).findViewById(R.id.paper_img).performClick();
        waitFor(() -> text(d, R.id.book_tpl_price_tv).equals("￥88.0"));
        assertEquals("8寸", text(item(specs, 3, 1), R.id.spec_value_tv));

        d.findViewById(R.id.zoom_image).performClick();
        Intent zoom = shadowOf(d).getNextStartedActivity();
        assertEquals(BaseWeb2ViewActivity.class.getName(), zoom.getComponent().getClassName());
        assertTrue(zoom.getStringExtra("mUrl").endsWith("/mobile/Book/tpl_page?tpl_id=" + find("book_tpl", "tpl_name", "温馨时光").get("tpl_id")));

        make(d, "宝宝一岁");
        waitFor(d::isFinishing);
        JsonObject book = where("book", b -> b.get("member_id").getAsInt() == me.member_id).get(0);
        assertEquals("宝宝一岁", book.get("book_name").getAsString());
        // The stored spec ids and price follow the chosen paper: the book costs 88.0, not the 68.0
        // shown at first.
        assertEquals("[102,201,301]", book.get("book_spec_ids").getAsString());
        assertEquals(88.0, book.get("book_price").getAsDouble(), 0);
        Intent fill = shadowOf(d).getNextStartedActivity();
        assertEquals(ChoosePhotoActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals(book.get("book_id").getAsInt(), fill.getIntExtra("book_id", -1));
        // A photo book goes on to filling its pictures with isshow 2.
        assertEquals(2, fill.getIntExtra("isshow", -1));
    }

    @Test
    public void aCalendarAsksForItsYearAndADiaryBookGoesToTheDiaries() throws Exception {
        MemberModel me = login("台历妈妈");
        BookTplDetialActivity calendar = detail("宝宝台历", 4);
        waitFor(() -> text(calendar, R.id.book_tpl_price_tv).equals("￥45.0"));
        RecyclerView specs = calendar.findViewById(R.id.book_spec_list);
        // The calendar takes the first paper (index 0), so make is not refused.
        item(item(specs, 3, 0).findViewById(R.id.paper_list), 2, 0).findViewById(R.id.paper_img).performClick();
        make(calendar, "2025台历");
        Dialog years = ShadowDialog.getLatestDialog();
        // Submitting the year picker without scrolling keeps the current year, which is why the
        // expected date is built from Calendar.YEAR.
        years.findViewById(R.id.pickerview_submit).performClick();
        waitFor(calendar::isFinishing);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        JsonObject book = where("book", b -> b.get("member_id").getAsInt() == me.member_id).get(0);
        // A calendar is dated January 1 of the chosen year, for example 2025-01-01.
        assertEquals(year + "-01-01", book.get("book_date").getAsString());
        // The page with sort 2 is January; its block 1 holds the month label built from the year.
        JsonObject january = where("book_page", p -> p.get("book_id").equals(book.get("book_id")) && p.get("sort").getAsInt() == 2).get(0);
        assertEquals(year + "年1月", january.getAsJsonArray("blocks").get(1).getAsJsonObject().get("content").getAsString());
        assertEquals(1, shadowOf(calendar).getNextStartedActivity().getIntExtra("isshow", -1));

        // A diary template (kind 3) goes to the diary screen with the book's name instead of the
        // photo chooser.
        BookTplDetialActivity diary = detail("宝宝日记书", 3);
        waitFor(() -> text(diary, R.id.book_tpl_price_tv).equals("￥58.0"));
        item(item(diary.findViewById(R.id.book_spec_list), 3, 0).findViewById(R.id.paper_list), 2, 0).findViewById(R.id.paper_img).performClick();
        make(diary, "成长日记");
        waitFor(diary::isFinishing);
        Intent diaries = shadowOf(diary).getNextStartedActivity();
        assertEquals(DiaryBookActivity.class.getName(), diaries.getComponent().getClassName());
        assertEquals("成长日记", diaries.getStringExtra("bookName"));
    }
}
