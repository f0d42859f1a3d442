/*
 * Drives the photo-choosing screen from start to finish: it seeds a logged-in member, a photo book
 * and four device pictures, opens ChoosePhotoActivity from a bare host, picks pictures into slots,
 * empties one, confirms, and checks the server's files and the preview that is started. The
 * helpers cells and pick find the first day's picture grid inside the track view, then wait for a
 * tapped picture's flight to end before the test goes on. Picks must therefore run in order, with
 * filled counting up from 1, so each pick watches the slot it just filled.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.photobook.BookPreviewActivity;
import com.torrato.mamisdiary.ui.photobook.ChoosePhotoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Filling a photo book: the device's pictures fly into the template's slots and are uploaded for their slots. */
public class FillPhotoBookTest extends BookSteps {

    /**
     * Reaches the grid through the track view: its first child is the list of days, and the view
     * tagged "recycler" in that list's row 0 is the first day's picture grid. Row 0 must already
     * be laid out, or findViewByPosition returns null.
     */
    static RecyclerView cells(ChoosePhotoActivity a) {
        ViewGroup track = a.findViewById(R.id.trackphoto);
        RecyclerView days = (RecyclerView) track.getChildAt(0);
        return days.getLayoutManager().findViewByPosition(0).findViewWithTag("recycler");
    }

    /** Taps the picture at position of the shown day and lets it land in its slot. */
    static void pick(ChoosePhotoActivity a, int position, int filled) throws Exception {
        // Lays out first so that the grid's cells exist before one is tapped by position.
        layout(a);
        cells(a).getLayoutManager().findViewByPosition(position).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            layout(a);
            // Slot filled - 1 of the 6 is the one this pick should land in; for example, the third
            // pick (filled 3) watches slot 2.
            View slot = item(a.findViewById(R.id.recycler), 6, filled - 1);
            // Both parts are needed: the slot's image becomes visible, and the animation overlay
            // has gone, so the next tap does not land while a picture is still flying.
            return slot.findViewById(R.id.image).getVisibility() == View.VISIBLE && a.findViewById(R.id.animlayout).getVisibility() == View.GONE;
        });
    }

    @Test
    public void pickedPicturesAreUploadedForTheirSlotsPastAnEmptiedOne() throws Exception {
        MemberModel me = login("填书妈妈");
        BookModel book = book(me, "温馨时光", "一家三口");
        long now = System.currentTimeMillis();
        // The pictures are one second apart with the newest first, so the grid is expected to list
        // a, b, c and then tiny at position 3.
        picture("family", "a.jpg", 800, 600, now);
        picture("family", "b.jpg", 800, 600, now - 1000);
        picture("family", "c.jpg", 800, 600, now - 2000);
        // At 200x150 this picture is the one marked as unfit for print, and tapping it only shows
        // a toast.
        picture("family", "tiny.jpg", 200, 150, now - 3000);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChoosePhotoActivity.into(host, book.book_url, book.book_id, book.tpl_id, book.tpl_class_id, 2);
        ChoosePhotoActivity choose = next(host, ChoosePhotoActivity.class);

        RecyclerView slots = choose.findViewById(R.id.recycler);
        // The slots and the directory list fill in after loading, so the test waits for 6 slots
        // and 2 directories before reading the label.
        waitFor(() -> slots.getAdapter().getItemCount() == 6 && choose.<RecyclerView>findViewById(R.id.dir).getAdapter().getItemCount() == 2);
        assertEquals("完成(0/6)", ((TextView) choose.findViewById(R.id.complete)).getText().toString());
        layout(choose);
        assertEquals(4, cells(choose).getAdapter().getItemCount());
        View tiny = cells(choose).getLayoutManager().findViewByPosition(3);
        assertEquals(View.VISIBLE, tiny.findViewById(R.id.nohave).getVisibility());
        tiny.performClick();
        assertEquals("该照片清晰度不符合出版条件", ShadowToast.getTextOfLatestToast());

        // Three picks fill slots 0, 1 and 2 with a, b and c.
        pick(choose, 0, 1);
        pick(choose, 1, 2);
        pick(choose, 2, 3);
        // Two taps on slot 1 take its picture out again, so the label then reads 2 of 6 filled.
        item(slots, 6, 1).performClick();
        item(slots, 6, 1).performClick();
        assertEquals("完成(2/6)", ((TextView) choose.findViewById(R.id.complete)).getText().toString());

        choose.findViewById(R.id.complete).performClick();
        settle();
        // Tapping complete opens a confirm dialog, and the upload only starts once it is
        // confirmed.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(choose::isFinishing);

        // Expected upload names follow book/<book_id>/<page_id>_a<n>.jpg. Slot 0 is the first
        // place of page block 0, and slots 1 and 2 are the first and second places of block 1;
        // with book 7 and page 30, the third picture is book/7/30_a2.jpg.
        List<JsonObject> blocks = where("book_page", p -> p.get("book_id").getAsInt() == book.book_id);
        String first = "book/" + book.book_id + "/" + blocks.get(0).get("page_id").getAsInt() + "_a1.jpg";
        String skipped = "book/" + book.book_id + "/" + blocks.get(1).get("page_id").getAsInt() + "_a1.jpg";
        String third = "book/" + book.book_id + "/" + blocks.get(1).get("page_id").getAsInt() + "_a2.jpg";
        assertTrue(server.hasFile(first));
        // The emptied slot uploads nothing, while the slot after it still keeps its own name.
        assertFalse(server.hasFile(skipped));
        assertTrue(server.hasFile(third));
        Intent preview = shadowOf(choose).getNextStartedActivity();
        assertEquals(BookPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(book.book_url, preview.getStringExtra("url"));
    }
}
