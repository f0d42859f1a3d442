/*
 * Covers how the product screens are reached. The first test goes from the main screen's home tile
 * to the book list, checks its two lists of five kinds, and taps the fourth picture to open
 * PhotoBookActivity with that kind's class id and name. The second test opens screens that nothing
 * in the app starts, either through their into helpers or through a plain intent, and checks that
 * each one comes up.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.photobook.BookListActivity;
import com.torrato.mamisdiary.ui.photobook.BookLookActivity;
import com.torrato.mamisdiary.ui.photobook.ClenderBookActivity;
import com.torrato.mamisdiary.ui.photobook.SampleCameraActivity;
import com.torrato.mamisdiary.ui.photobook.StickerBookActivity;
import com.torrato.mamisdiary.ui.photobook.PhotoBookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The products: the home tab's tile lists the kinds of book, and a kind opens its templates. */
public class ProductClassesTest extends BookSteps {

    @Test
    public void homeTileListsTheKindsAndAKindOpensItsTemplates() throws Exception {
        login("印品妈妈");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.index_diary).performClick();
        BookListActivity list = next(main, BookListActivity.class);

        RecyclerView titles = list.findViewById(R.id.photo_title_list);
        RecyclerView pictures = list.findViewById(R.id.photo_title_image_list);
        // Both lists hold five kinds; the titles list starts with the photo book.
        assertEquals("照片书", text(item(titles, 5, 0), R.id.book_name));
        assertEquals("日历", text(item(pictures, 5, 3), R.id.book_name));

        // The picture at position 3 is the calendar kind, which opens with tpClassId 4 and its
        // name.
        item(pictures, 5, 3).performClick();
        Intent kind = shadowOf(list).getNextStartedActivity();
        assertEquals(PhotoBookActivity.class.getName(), kind.getComponent().getClassName());
        assertEquals(4, kind.getIntExtra("tpClassId", -1));
        assertEquals("日历", kind.getStringExtra("name"));
    }

    @Test
    public void theScreensNothingStartsOpen() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // These two screens are opened through their own into helpers, and each one is checked by
        // its title text.
        ClenderBookActivity.into(host);
        assertEquals("日历书", ((TextView) next(host, ClenderBookActivity.class).findViewById(R.id.base_title)).getText().toString());
        StickerBookActivity.into(host);
        assertEquals("黏贴", ((TextView) next(host, StickerBookActivity.class).findViewById(R.id.base_title)).getText().toString());
        // These two have no helper here, so each starts from a plain intent and only has to stay
        // open.
        for (Class<? extends Activity> screen : Arrays.asList(BookLookActivity.class, SampleCameraActivity.class)) {
            assertFalse(start(screen, new Intent(host, screen)).isFinishing());
        }
    }
}
