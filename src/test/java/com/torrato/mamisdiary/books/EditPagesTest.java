/*
 * Tests editing a book's pages in BookPicEditActivity, reached through the mine tab, the works
 * list and the preview screen. links fetches a page's HTML from the server and maps each edit link
 * by type and slot. Tests pass those links to the web view's client to simulate taps, then check
 * the blocks stored in book_page. editAndCrop plays out the image-editor and crop steps shared by
 * the device-picture and album-picture paths, feeding each started screen's result back to the
 * caller.
 */
package com.torrato.mamisdiary.books;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.MyCreationActivity;
import com.torrato.mamisdiary.ui.photobook.BookPicEditActivity;
import com.torrato.mamisdiary.ui.photobook.BookPictureActivity;
import com.torrato.mamisdiary.ui.photobook.BookPreviewActivity;
import com.torrato.mamisdiary.ui.photobook.SingleChoosePhotoActivity;
import com.torrato.mamisdiary.ui.photobook.WebNoScroolViewActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;
import com.yanzhenjie.durban.DurbanActivity;
import com.yanzhenjie.durban.view.CropView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/** Editing a book's pages: the preview leads to the editor, whose page links edit text and pictures. */
public class EditPagesTest extends BookSteps {

    /** The edit links of a page the stand-in serves, by their type and slot ("text t1", "img a1"). */
    static Map<String, String> links(String pageUrl) throws Exception {
        // The "\A" delimiter makes the Scanner return the whole stream as one string.
        try (InputStream in = new URL(pageUrl).openStream()) {
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            Map<String, String> out = new java.util.HashMap<>();
            Matcher m = Pattern.compile("href='(mamisdiary://edit\\?type=(\\w+)&page_id=\\d+&flag_tpl=(\\w+)[^']*)'").matcher(html);
            while (m.find()) out.put(m.group(2) + " " + m.group(3), m.group(1));
            return out;
        }
    }

    /** The page editor as the app reaches it: the mine tab, 我的作品, the book's 编辑, then the preview's 编辑. */
    static BookPicEditActivity editor() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.center_my_good).performClick();
        MyCreationActivity works = next(main, MyCreationActivity.class);
        MyWorksTest.act(works, 1, 0, R.id.dialog_creation_edit);
        // The edit action starts the preview only after a reply, so the test waits for a started
        // activity.
        waitFor(() -> shadowOf(works).peekNextStartedActivity() != null);
        BookPreviewActivity preview = next(works, BookPreviewActivity.class);
        preview.findViewById(R.id.base_right_title).performClick();
        BookPicEditActivity edit = next(preview, BookPicEditActivity.class);
        // The editor is returned once no dialog is shown, whether none was shown or the latest one
        // has closed.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return edit;
    }

    static WebView web(BookPicEditActivity edit) {
        return edit.findViewById(R.id.edit_webview);
    }

    static JsonObject page(BookModel book, int sort) {
        // The page of the book with this sort number. get(0) throws when no such page exists.
        return where("book_page", p -> p.get("book_id").getAsInt() == book.book_id && p.get("sort").getAsInt() == sort).get(0);
    }

    static JsonObject block(BookModel book, int sort, String flag) {
        // Returns the block whose flag matches, or null when the page has none.
        for (com.google.gson.JsonElement e : page(book, sort).getAsJsonArray("blocks")) {
            if (e.getAsJsonObject().get("flag").getAsString().equals(flag)) return e.getAsJsonObject();
        }
        return null;
    }

    static Intent result(String key, String path) {
        // The list holds a single path, matching the extras the picker screens return.
        return new Intent().putStringArrayListExtra(key, new ArrayList<>(Collections.singletonList(path)));
    }

    /**
     * Hands back what the editor would for the picture, crops it on the crop screen (its ✓) and
     * hands the cropped file back; returns that file once the upload has finished.
     */
    static String editAndCrop(Activity a, String path) throws Exception {
        // The image editor is started for a result first. Its result, with file_path, makes the
        // screen start the crop screen.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), edit.getComponent().getClassName());
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("file_path", path).putExtra("image_is_edit", false));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // The crop screen needs write permission to save its output.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DurbanActivity durban = start(DurbanActivity.class, crop);
        CropView view = durban.findViewById(com.yanzhenjie.durban.R.id.crop_view);
        // The bitmap must be loaded into the crop view before the ✓ is pressed.
        waitFor(() -> view.getCropImageView().getViewBitmap() != null);
        settle();
        shadowOf(durban).clickMenuItem(com.yanzhenjie.durban.R.id.menu_action_ok);
        waitFor(durban::isFinishing);
        Intent cropped = shadowOf(durban).getResultIntent();
        // Durban's own result code and intent are passed back to the screen that started it.
        shadowOf(a).receiveResult(crop, shadowOf(durban).getResultCode(), cropped);
        // The caller finishes once the cropped picture's upload has completed, so the slot can be
        // read right after.
        waitFor(a::isFinishing);
        return cropped.getStringArrayListExtra("AlbumCrop.KEY_OUTPUT_IMAGE_LIST").get(0);
    }

    @Test
    public void textIsSavedAPictureIsDeletedFromOneDialogAndFinishingShowsTheBook() throws Exception {
        MemberModel me = login("编辑妈妈");
        BookModel book = book(me, "温馨时光", "编辑中的书");
        // The cover's a1 slot gets a picture, so its link carries state=yes. That is why the link
        // is rewritten below.
        block(book, 1, "a1").addProperty("content", server.base() + "/files/cover.jpg");
        BookPicEditActivity edit = editor();
        WebViewClient client = shadowOf(web(edit)).getWebViewClient();

        edit.findViewById(R.id.turn_down).performClick();
        // turn_down loads the next page, so the URL ends with page=2.
        waitFor(() -> shadowOf(web(edit)).getLastLoadedUrl().endsWith("page=2"));
        edit.findViewById(R.id.turn_up).performClick();
        settle();

        boolean[] alerted = {false};
        // The JsResult callback flips the flag when the alert handler confirms the result, which
        // lets the page's script continue.
        shadowOf(web(edit)).getWebChromeClient().onJsAlert(web(edit), book.book_url, "已保存", new JsResult(r -> alerted[0] = true));
        assertTrue("the page's script goes on after its alert", alerted[0]);

        Map<String, String> cover = links(book.book_url);
        client.shouldOverrideUrlLoading(web(edit), cover.get("text t1"));
        settle();
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.content2)).setText("我们的第一年");
        // Pressing the view with id cancel stores the typed text, as the wait for the saved
        // content shows.
        text.findViewById(R.id.cancel).performClick();
        waitFor(() -> block(book, 1, "t1").get("content").getAsString().equals("我们的第一年"));

        int shown = ShadowDialog.getShownDialogs().size();
        client.shouldOverrideUrlLoading(web(edit), cover.get("img a1"));
        // A picture slot that holds a picture opens exactly one new dialog.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_picture).performClick();
        waitFor(() -> block(book, 1, "a1").get("content").getAsString().isEmpty());
        // Once the picture is removed, the slot's link carries state=no.
        assertTrue(links(book.book_url).get("img a1").contains("&state=no&"));

        // An empty slot's link skips the dialog and starts the picture screen for a result,
        // passing the page's id as "pageId".
        client.shouldOverrideUrlLoading(web(edit), cover.get("img a1").replace("state=yes", "state=no"));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(BookPictureActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(page(book, 1).get("page_id").getAsLong(), pick.getLongExtra("pageId", -1));

        edit.findViewById(R.id.base_right_title).performClick();
        confirm();
        // The picture screen above was started too; the book's look comes once the server answered.
        waitFor(() -> WebNoScroolViewActivity.class.getName().equals(shadowOf(edit).peekNextStartedActivity().getComponent().getClassName()));
        Intent look = started(edit, WebNoScroolViewActivity.class);
        // The book screen shows the server's book_show page for this book.
        assertEquals(server.base() + "/mobile/Book/book_show?book_id=" + book.book_id, look.getStringExtra("mUrl"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDevicePictureGoesThroughEditorAndCropIntoTheSlot() throws Exception {
        MemberModel me = login("换图妈妈");
        BookModel book = book(me, "温馨时光", "换图的书");
        // A 900 × 600 photo is not square, so the square check below proves that cropping took
        // place.
        String photo = picture("camera", "new.jpg", 900, 600, System.currentTimeMillis());
        BookPicEditActivity edit = editor();
        String link = links(book.book_url).get("img a1");
        // The WebResourceRequest overload of the client is used here, while the first test uses
        // the String one.
        shadowOf(web(edit)).getWebViewClient().shouldOverrideUrlLoading(web(edit), request(link));
        SingleChoosePhotoActivity single = next(edit, SingleChoosePhotoActivity.class);
        // The dir list reaches two entries once the device's pictures have been scanned.
        waitFor(() -> single.<RecyclerView>findViewById(R.id.dir).getAdapter().getItemCount() == 2);
        layout(single);
        // The first child of trackphoto lists the days. Each day row holds a grid tagged
        // "recycler".
        RecyclerView days = (RecyclerView) ((ViewGroup) single.findViewById(R.id.trackphoto)).getChildAt(0);
        RecyclerView cells = days.getLayoutManager().findViewByPosition(0).findViewWithTag("recycler");
        cells.getLayoutManager().findViewByPosition(0).performClick();
        Intent editor = shadowOf(single).getNextStartedActivityForResult().intent;
        assertEquals(EditImageActivity.class.getName(), editor.getComponent().getClassName());
        // Cancelling the editor leaves the chooser open.
        shadowOf(single).receiveResult(editor, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(single.isFinishing());
        // The photo stays marked: one tap unmarks it, the next opens the editor again.
        layout(single);
        cells.getLayoutManager().findViewByPosition(0).performClick();
        layout(single);
        cells.getLayoutManager().findViewByPosition(0).performClick();

        String cropped = editAndCrop(single, photo);
        String url = block(book, 1, "a1").get("content").getAsString();
        // The uploaded picture is stored under the member's own book-upload folder.
        assertTrue(url, url.startsWith(server.base() + "/files/Upload/shop/book/" + me.member_id + "/"));
        BufferedImage stored = ImageIO.read(new URL(url));
        assertEquals("cropped to the square slot", stored.getWidth(), stored.getHeight());
        // The stored file is byte-for-byte the cropped output.
        assertArrayEquals(Files.readAllBytes(new File(cropped).toPath()), new URL(url).openStream().readAllBytes());
        assertEquals(Activity.RESULT_OK, shadowOf(single).getResultCode());
    }

    @Test
    public void anAlbumPictureChosenOnThePictureScreenFillsTheSlot() throws Exception {
        MemberModel me = login("相册妈妈");
        BookModel book = book(me, "温馨时光", "相册里的书");
        String photo = picture("album", "old.jpg", 900, 600, System.currentTimeMillis());
        BookPicEditActivity edit = editor();
        // Page 2's a2 slot is empty, so its link opens the picture screen instead of a dialog.
        shadowOf(web(edit)).getWebViewClient().shouldOverrideUrlLoading(web(edit), links(book.book_url.replace("page=1", "page=2")).get("img a2"));
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The first start without permission asks for both storage permissions. The second start,
        // after granting them, is the one used.
        assertArrayEquals(storage, shadowOf(start(BookPictureActivity.class, pick)).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        BookPictureActivity pictures = start(BookPictureActivity.class, pick);

        pictures.findViewById(R.id.base_right_title).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_Album).performClick();
        Intent album = shadowOf(pictures).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        // Returns the photo as if the album screen had picked it, and it shows as the one local
        // picture.
        shadowOf(pictures).receiveResult(album, Activity.RESULT_OK, result(Album.KEY_OUTPUT_IMAGE_PATH_LIST, photo));
        RecyclerView local = pictures.findViewById(R.id.local_album_list);
        // Tapping the local picture opens the image editor, and editAndCrop continues from there.
        item(local, 1, 0).findViewById(R.id.album_image).performClick();

        editAndCrop(pictures, photo);
        assertTrue(block(book, 2, "a2").get("content").getAsString().startsWith(server.base() + "/files/Upload/shop/book/"));
    }

    static WebResourceRequest request(String url) {
        // Only getUrl varies. The other answers describe a plain main-frame GET with a user
        // gesture and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
