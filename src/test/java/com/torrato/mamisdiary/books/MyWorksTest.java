/*
 * Seeds three books for one member and turns the last one into a published free book. It then
 * opens My works through the main screen's mine tab and checks a row's name, kind and specs. The
 * act helper taps a row and, if given an action id, taps that button in the action sheet. The
 * unfit books get refusal dialogs; the photo book goes through add to cart, edit, print and
 * delete, each checked against the server tables or the started intent.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.MyCreationActivity;
import com.torrato.mamisdiary.ui.mine.PaymentActivity;
import com.torrato.mamisdiary.ui.photobook.BookPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** My works: the member's books with their kind and specs; the action sheet, and the books it is refused for. */
public class MyWorksTest extends BookSteps {

    /**
     * Reads the framework's standard message view, so it only works for dialogs that use
     * android.R.id.message.
     */
    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the row and, when the action sheet opens, the action in it. */
    static void act(MyCreationActivity works, int count, int row, int action) throws Exception {
        RecyclerView list = works.findViewById(R.id.mycreation_recyclerview);
        // The tap goes to the inner item view, which is where the click is handled, not to the row
        // root.
        item(list, count, row).findViewById(R.id.item_mycreation_item).performClick();
        settle();
        // An action of 0 means tap only; it is used for books that get a refusal dialog instead of
        // the action sheet.
        if (action != 0) ShadowDialog.getLatestDialog().findViewById(action).performClick();
    }

    @Test
    public void theSheetAddsToTheCartEditsPrintsAndDeletesAndUnfitBooksAreRefused() throws Exception {
        MemberModel me = login("作品妈妈");
        BookModel photo = book(me, "温馨时光", "全家福");
        book(me, "朋友圈微信书", "朋友圈");
        BookModel free = book(me, "宝宝日记书", "免费日记书");
        // With book_type 2 and is_published 1, the free diary book counts as an already published
        // free product and is refused.
        find("book", "book_id", free.book_id).addProperty("book_type", 2);
        find("book", "book_id", free.book_id).addProperty("is_published", 1);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        settle();
        main.findViewById(R.id.center_my_good).performClick();
        MyCreationActivity works = next(main, MyCreationActivity.class);
        RecyclerView list = works.findViewById(R.id.mycreation_recyclerview);
        // The list puts the last-made book first: row 0 is the free book, row 1 the moments book
        // and row 2 the photo book.
        View row = item(list, 3, 2);
        assertEquals("全家福", text(row, R.id.item_mycreation_name));
        assertEquals("照片书", text(row, R.id.item_mycreation_book));
        assertEquals("纸张: 铜版纸", text(row, R.id.item_mycreation_size));
        assertEquals("装订: 平装", text(row, R.id.item_mycreation_type));
        assertEquals(View.VISIBLE, item(list, 3, 0).findViewById(R.id.item_mycreation_publish).getVisibility());

        act(works, 3, 0, 0);
        assertEquals("您已经出版过该免费印品", message(ShadowDialog.getLatestDialog()));
        act(works, 3, 1, 0);
        assertEquals("还未填充完成，请联系小编或客服查看进度情况", message(ShadowDialog.getLatestDialog()));

        act(works, 3, 2, R.id.dialog_creation_gouwuche);
        // Adding to the cart goes through the server, so the test waits for a cart line whose
        // goods_id is the photo book.
        waitFor(() -> !where("cart", l -> l.get("goods_id").getAsInt() == photo.book_id).isEmpty());
        act(works, 3, 2, R.id.dialog_creation_edit);
        waitFor(() -> shadowOf(works).peekNextStartedActivity() != null);
        Intent edit = shadowOf(works).getNextStartedActivity();
        assertEquals(BookPreviewActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photo.book_url, edit.getStringExtra("url"));
        act(works, 3, 2, R.id.dialog_creation_yinshua);
        Intent print = shadowOf(works).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), print.getComponent().getClassName());
        // The print cart id is the book id followed by "|1"; for book 12 it is "12|1".
        assertEquals(photo.book_id + "|1", print.getStringExtra("cart_id"));

        act(works, 3, 2, R.id.dialog_creation_delete);
        // Deleting removes the row (3 to 2), the server's book record and the cart line added
        // above.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(null, find("book", "book_id", photo.book_id));
        assertEquals(0, where("cart", l -> l.get("goods_id").getAsInt() == photo.book_id).size());
    }
}
