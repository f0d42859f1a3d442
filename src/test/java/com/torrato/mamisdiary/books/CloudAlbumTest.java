/*
 * Tests the cloud album screens against pictures inserted into the server's picture table.
 * uploaded stores a picture row with an upload time some whole days in the past. The test first
 * browses the albums from the mine tab, then reaches the same screens in choice mode from
 * BookPictureActivity's picker dialog. In choice mode, a ticked picture's full URL comes back in
 * the "cloudimage" extra of the intent that starts BookPictureActivity.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.AlbumListActivity;
import com.torrato.mamisdiary.ui.mine.CloudAlbumActivity;
import com.torrato.mamisdiary.ui.photobook.BookPictureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The cloud album: the member's diary and post pictures by album and day; in choice mode they go to the picture screen. */
public class CloudAlbumTest extends BookSteps {

    /** A picture the member uploaded with a diary (type 1) or a post (type 0), daysAgo days ago. */
    static void uploaded(MemberModel m, String file, int type, int daysAgo) {
        // Both the name and the cover are set to the same relative path under the server's files.
        JsonObject p = new JsonObject();
        p.addProperty("ap_name", file);
        p.addProperty("ap_cover", file);
        p.addProperty("member_id", m.member_id);
        // upload_time is in seconds. For example, daysAgo = 2 subtracts 172800 seconds, putting
        // the picture two days back.
        p.addProperty("upload_time", System.currentTimeMillis() / 1000 - daysAgo * 86400L);
        p.addProperty("ap_type", type);
        synchronized (server.store) {
            server.store.insert("picture", "ap_id", p);
        }
    }

    @Test
    public void albumsListTheirPicturesByDayAndChosenOnesGoToThePictureScreen() throws Exception {
        MemberModel me = login("云相册妈妈");
        // Three diary pictures across two days and one post picture give two albums, and the diary
        // album counts 3.
        uploaded(me, "diary/old.jpg", 1, 2);
        uploaded(me, "diary/a.jpg", 1, 0);
        uploaded(me, "diary/b.jpg", 1, 0);
        uploaded(me, "circle/c.jpg", 0, 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_mine).performClick();
        settle();
        main.findViewById(R.id.myOnlineAlum).performClick();
        CloudAlbumActivity albums = next(main, CloudAlbumActivity.class);
        RecyclerView list = albums.findViewById(R.id.my_album_list);
        assertEquals("共有照片3张", text(item(list, 2, 0), R.id.album_content_tv));
        assertEquals("圈子相册", text(item(list, 2, 1), R.id.album_name_tv));

        // Tapping the first row, the diary album, opens its per-day list.
        item(list, 2, 0).performClick();
        AlbumListActivity diary = next(albums, AlbumListActivity.class);
        RecyclerView days = diary.findViewById(R.id.album_list);
        // The first day group is today's, holding a.jpg and b.jpg. old.jpg falls into the second
        // group.
        View today = item(days, 2, 0);
        assertEquals(2, ((RecyclerView) today.findViewById(R.id.images)).getAdapter().getItemCount());
        // Outside choice mode, the selection marks stay hidden.
        assertEquals(View.GONE, item((RecyclerView) today.findViewById(R.id.images), 2, 0).findViewById(R.id.select_iv).getVisibility());

        // Storage permissions are granted so BookPictureActivity can offer its picture sources
        // without asking first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BookPictureActivity.into(host, false, 1);
        BookPictureActivity from = next(host, BookPictureActivity.class);
        from.findViewById(R.id.base_right_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cloud_album).performClick();
        CloudAlbumActivity choose = next(from, CloudAlbumActivity.class);
        item(choose.findViewById(R.id.my_album_list), 2, 0).performClick();
        AlbumListActivity pick = next(choose, AlbumListActivity.class);
        RecyclerView pics = (RecyclerView) item(pick.findViewById(R.id.album_list), 2, 0).findViewById(R.id.images);
        // Ticks the second picture of today's group, which the returned list shows is a.jpg.
        item(pics, 2, 1).findViewById(R.id.select_iv).performClick();
        pick.findViewById(R.id.base_right_title).performClick();

        // The album screen's confirm starts the picture screen with the chosen URLs rather than
        // returning a result.
        Intent back = shadowOf(pick).getNextStartedActivity();
        assertEquals(Arrays.asList(server.base() + "/files/diary/a.jpg"), back.getStringArrayListExtra("cloudimage"));
        // Starting the picture screen with that intent shows the cloud section with the one chosen
        // picture.
        BookPictureActivity pictures = start(BookPictureActivity.class, back);
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.cloud_album).getVisibility());
        assertEquals(1, pictures.<RecyclerView>findViewById(R.id.cloud_album_list).getAdapter().getItemCount());
    }
}
