/*
 * Tests the diary editor under Robolectric. Each test seeds a member, babies, diaries or a
 * voucher, then reaches the editor in one of three ways: from the hub through writePhotoDiary(),
 * from a diary's page through editFromItsPage(), or straight from an intent. It fills in the title
 * and content and taps the right title to save. After waiting for the editor to finish, it checks
 * the rows or stored JsonObjects in the test server's store. The weather test reads each panel
 * row's icon through its data binding.
 */
package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ItemWeatherBinding;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.firstPage.DiaryActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing a diary: publishing one from the hub, saving a draft on leaving, editing one that has
 * pictures, filling in a missed day with a revival voucher, and the weather panel marking the
 * chosen weather.
 */
public class WriteDiaryTest extends DiaryAppTest {

    /**
     * Goes hub, write, photo, then waits for the default weather 晴 to appear. That text shows the
     * editor's first replies are in before a test starts typing.
     */
    private static DiaryAddNewActivity writePhotoDiary() throws Exception {
        DiaryActivity hub = Robolectric.buildActivity(DiaryActivity.class).setup().get();
        hub.findViewById(R.id.write).performClick();
        hub.findViewById(R.id.photo).performClick();
        DiaryAddNewActivity write = screen(hub, DiaryAddNewActivity.class);
        TextView weather = write.findViewById(R.id.tianqi);
        waitFor(() -> "晴".contentEquals(weather.getText()));
        return write;
    }

    @Test
    public void aPhotoDiaryIsPublishedWithItsWeatherAndBaby() throws Exception {
        MemberModel me = member("写日记的妈妈", true, true);
        int dou = baby(me, "豆豆", "2019/05/01");
        DiaryAddNewActivity write = writePhotoDiary();
        TextView baby = write.findViewById(R.id.info);
        // The member's only baby is chosen by default, and the published diary must carry its id.
        waitFor(() -> "豆豆".contentEquals(baby.getText()));
        ((EditText) write.findViewById(R.id.title)).setText("豆豆学会翻身");
        ((TextView) write.findViewById(R.id.content)).setText("今天豆豆会翻身了");

        write.findViewById(R.id.base_right_title).performClick();
        // The editor finishes only after the save went through, so the trace row can be read right
        // after.
        waitFor(write::isFinishing);
        JsonObject t = rows("trace", "trace_title", "豆豆学会翻身").get(0);
        assertEquals(me.member_id, t.get("trace_memberid").getAsInt());
        assertEquals("今天豆豆会翻身了", t.get("trace_content").getAsString());
        // A published diary is stored with trace_genre 2, while the draft test below expects 3.
        assertEquals(2, t.get("trace_genre").getAsInt());
        // Weather id 1 is the default 晴 that writePhotoDiary waited for.
        assertEquals(1, t.get("trace_weatherid").getAsInt());
        // trace_babyid is held as a string, so the int id is compared as its text.
        assertEquals(String.valueOf(dou), t.get("trace_babyid").getAsString());
    }

    @Test
    public void leavingANewPhotoDiarySavesItAsADraft() throws Exception {
        MemberModel me = member("存草稿的妈妈", true, true);
        DiaryAddNewActivity write = writePhotoDiary();
        ((EditText) write.findViewById(R.id.title)).setText("还没写完");
        // Leaving a new diary that has a title asks whether to keep it as a draft; confirming
        // saves it with genre 3 instead of 2.
        write.onBackPressed();
        assertTrue(texts(dialog()).contains("是否保存到草稿箱?"));
        dialog().findViewById(R.id.confirm).performClick();
        waitFor(write::isFinishing);
        JsonObject t = rows("trace", "trace_title", "还没写完").get(0);
        assertEquals(me.member_id, t.get("trace_memberid").getAsInt());
        assertEquals(3, t.get("trace_genre").getAsInt());
    }

    @Test
    public void editingADiaryFromItsPageKeepsItsPicturesAndBaby() throws Exception {
        MemberModel me = member("改日记的妈妈", true, true);
        baby(me, "米粒", "2020/01/01");
        int rice = baby(me, "米饭", "2021/01/01");
        JsonObject t = diary(me, "原来的标题", 0, 0, 2, "", "Upload/shop/diary/image/9/a.jpg");
        // The diary names the second baby, so the editor must show 米饭 rather than the first baby.
        // The assertions below read t itself after saving, so t is the row the server updates.
        t.addProperty("trace_babyid", "" + rice);

        DiaryAddNewActivity edit = editFromItsPage(t);
        TextView baby = edit.findViewById(R.id.info);
        assertEquals("米饭", baby.getText().toString());
        ((EditText) edit.findViewById(R.id.title)).setText("改过的标题");
        edit.findViewById(R.id.base_right_title).performClick();
        waitFor(edit::isFinishing);
        assertEquals("改过的标题", t.get("trace_title").getAsString());
        assertEquals(String.valueOf(rice), t.get("trace_babyid").getAsString());
        // A title-only edit keeps the existing picture path unchanged in image_list.
        assertEquals("[\"Upload/shop/diary/image/9/a.jpg\"]", t.get("image_list").toString());
    }

    @Test
    public void twoQuickTapsOnAPicturesDeleteRemoveOnlyThatPicture() throws Exception {
        MemberModel me = member("删照片的妈妈", true, true);
        baby(me, "豆包", "2021/01/01");
        JsonObject t = diary(me, "两张照片的日记", 0, 0, 2, "", "Upload/shop/diary/image/9/a.jpg", "Upload/shop/diary/image/9/b.jpg");
        DiaryAddNewActivity edit = editFromItsPage(t);

        RecyclerView photos = edit.findViewById(R.id.recyclerview);
        // The list holds 3 items before the delete and 2 after. The second tap on the same view
        // must not remove b.jpg as well.
        View delete = item(photos, 3, 0).findViewById(R.id.delete);
        delete.performClick();
        delete.performClick();
        assertEquals(2, photos.getAdapter().getItemCount());
        assertEquals(View.GONE, item(photos, 2, 1).findViewById(R.id.delete).getVisibility());
        edit.findViewById(R.id.base_right_title).performClick();
        waitFor(edit::isFinishing);
        // Only the untouched picture reaches the saved list.
        assertEquals("[\"Upload/shop/diary/image/9/b.jpg\"]", t.get("image_list").toString());
    }

    /** Opens the diary's page, then its editor from there, once the editor's replies are in. */
    private DiaryAddNewActivity editFromItsPage(JsonObject t) throws Exception {
        // Only trace_id is filled in; the page fetches the rest, which the wait for the title
        // below relies on.
        SnsDiaryTraceModel model = new SnsDiaryTraceModel();
        model.trace_id = t.get("trace_id").getAsInt();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiaryDetailActivity.into(host, model);
        DiaryDetailActivity page = screen(host, DiaryDetailActivity.class);
        String title = t.get("trace_title").getAsString();
        // The title text appearing shows the page's reply has arrived before its edit button is
        // used.
        waitFor(() -> texts(page.getWindow().getDecorView()).contains(title));
        page.findViewById(R.id.edit).performClick();
        DiaryAddNewActivity edit = screen(page, DiaryAddNewActivity.class);
        // Lets the editor's own requests finish, so the baby and pictures are shown when the
        // caller reads them.
        waitForReplies();
        return edit;
    }

    @Test
    public void aRevivalVoucherFillsInADiaryOnce() throws Exception {
        MemberModel me = member("补签的妈妈", true, true);
        baby(me, "果果", "2021/03/01");
        JsonObject voucher = new JsonObject();
        voucher.addProperty("voucher_owner_id", me.member_id);
        // State 1 is the unused voucher; the first fill-in must move it to 2. insert assigns
        // voucher_id, which is read back below.
        voucher.addProperty("voucher_state", 1);
        synchronized (server.store) {
            server.store.insert("voucher", "voucher_id", voucher);
        }
        Activity tickets = Robolectric.buildActivity(Activity.class).setup().get();
        // Two rounds with the same voucher: the first must fill in a diary, the second must be
        // refused.
        for (int time = 1; time <= 2; time++) {
            DiaryAddNewActivity.intoForRevival(tickets, DiaryAddNewActivity.DiaryType.PHOTO, voucher.get("voucher_id").getAsInt());
            DiaryAddNewActivity fill = screen(tickets, DiaryAddNewActivity.class);
            // Each revival editor opens with a dialog about the fill-in date, and the fields are
            // checked only after it shows.
            waitFor(() -> dialogTexts().contains("补签日期默认是今天"));
            TextView baby = fill.findViewById(R.id.info);
            waitFor(() -> "果果".contentEquals(baby.getText()) && "晴".contentEquals(((TextView) fill.findViewById(R.id.tianqi)).getText()));
            ((EditText) fill.findViewById(R.id.title)).setText("补上的日记" + time);
            ((TextView) fill.findViewById(R.id.content)).setText("那天我们去了公园");
            fill.findViewById(R.id.base_right_title).performClick();
            if (time == 1) {
                waitFor(fill::isFinishing);
                // The voucher object is the store's row, so the new state is read straight from
                // it.
                assertEquals(2, voucher.get("voucher_state").getAsInt());
                assertEquals(1, rows("trace", "trace_title", "补上的日记1").size());
            } else {
                // The second save is refused with a toast and writes no trace.
                waitFor(() -> "补签券不可用".equals(ShadowToast.getTextOfLatestToast()));
                assertTrue(rows("trace", "trace_title", "补上的日记2").isEmpty());
            }
        }
    }

    @Test
    public void theWeatherPanelShowsTheChosenWeatherSelected() throws Exception {
        member("选天气的妈妈", true, true);
        // Built straight from an intent carrying the PHOTO type's name, bypassing the hub.
        Intent intent = new Intent().putExtra("type", DiaryAddNewActivity.DiaryType.PHOTO.name());
        DiaryAddNewActivity write = Robolectric.buildActivity(DiaryAddNewActivity.class, intent).setup().get();
        TextView weather = write.findViewById(R.id.tianqi);
        waitFor(() -> "晴".contentEquals(weather.getText()));
        write.findViewById(R.id.tianqipicker).performClick();
        // Lets the panel open and lay out before its rows are read.
        frame();
        RecyclerView panel = write.findViewById(R.id.weatherrecycler);
        // Row 0 holds the current weather and shows the _selected icon; row 1 shows its plain
        // icon.
        assertTrue(surl(panel, 0).endsWith("/weather/1_selected.png"));
        assertTrue(surl(panel, 1).endsWith("/weather/2.png"));

        // Picking row 1 changes the weather to 多云. Tapping the picker again and running a frame
        // rebinds the rows, so the selected icon moves from row 0 to row 1.
        panel.getChildAt(1).performClick();
        write.findViewById(R.id.tianqipicker).performClick();
        frame();
        assertEquals("多云", weather.getText().toString());
        assertTrue(surl(panel, 0).endsWith("/weather/1.png"));
        assertTrue(surl(panel, 1).endsWith("/weather/2_selected.png"));
    }

    private static String surl(RecyclerView panel, int row) {
        // The icon URL is read from the row's data binding rather than from an image view.
        ItemWeatherBinding item = DataBindingUtil.getBinding(panel.getChildAt(row));
        return item.getSurl();
    }
}
