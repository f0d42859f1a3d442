/*
 * Tests the member's profile screens by driving real activities under Robolectric and checking the
 * JSON rows in server.store. Each test registers and logs in a member, taps and types through the
 * inherited helpers, and waits for asynchronous replies with waitFor or waitForReplies before
 * asserting on toasts, started activities or stored rows. chooseSex and chooseArea wrap the sex
 * and area dialogs that the profile, baby and my-info screens share. Direct writes to server.store
 * are made while holding its monitor, so they do not interleave with other code that locks the
 * store.
 */
package com.torrato.mamisdiary.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.lidroid.xutils.HttpUtils;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.login.BabyInfoActivity;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;
import com.torrato.mamisdiary.ui.mine.MyInfoActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ThreadPoolExecutor;

public class ProfileTest extends AccountTest {

    /** Picks a sex in the sex dialog the tapped row opened. */
    private static void chooseSex(int option) {
        // The latest shown dialog is the one the preceding row tap opened, and option is the id of
        // a view inside it.
        tap(ShadowDialog.getLatestDialog().findViewById(option));
    }

    /** Opens the area picker (again, until the areas have arrived), turns it to province p, city c and confirms. */
    private static void chooseArea(Activity screen, int row, int p, int c) throws Exception {
        // waitFor keeps calling this lambda until it returns true. A first wheel whose maximum is
        // still below p means the province list has not loaded yet, so the dialog is dismissed and
        // the row is tapped again. For example, p = 2 needs a maximum of at least 2.
        waitFor(() -> {
            click(screen, row);
            if (((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_wheel1)).getMaxValue() >= p) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        // Once waitFor returns, the latest dialog is the one whose first wheel passed the check,
        // so the wheels are set on that dialog.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        ((NumberPicker) d.findViewById(R.id.pickerview_wheel1)).setValue(p);
        ((NumberPicker) d.findViewById(R.id.pickerview_wheel2)).setValue(c);
        // Submitting writes the chosen area into the screen's address text. Wheel values 2 and 1
        // give "广东 深圳市", as the first test asserts.
        d.findViewById(R.id.pickerview_submit).performClick();
    }

    private static JsonObject baby(MemberModel m) {
        // Returns the member's baby row, or null once none is stored, which the delete check
        // relies on.
        return server.store.find("baby", "member_id", m.member_id);
    }

    @Test
    public void completingTheProfileAfterRegisteringSavesItAndOpensTheTabs() throws Exception {
        MemberModel m = registerAndLogIn("pass01");
        JsonObject b = new JsonObject();
        b.addProperty("member_id", m.member_id);
        b.addProperty("baby_name", "豆豆");
        b.addProperty("baby_sex", 1);
        b.addProperty("baby_birthday", "2020/01/05");
        b.addProperty("is_secret", 0);
        // The baby is stored before the screen starts, so the screen's first list request already
        // returns it.
        synchronized (server.store) {
            server.store.insert("baby", "baby_id", b);
        }
        // The "register" extra selects the post-registration flow, which ends by starting
        // MainActivity on save, as asserted below.
        PerfectdataActivity perfect = Robolectric.buildActivity(PerfectdataActivity.class,
                new Intent().putExtra("register", true)).setup().get();
        // Lets the screen's start-up requests answer before any typing, so late replies cannot
        // overwrite the typed fields.
        waitForReplies();
        type(perfect, R.id.perfect_data_nicename, "豆豆妈");
        click(perfect, R.id.perfect_data_sex);
        chooseSex(R.id.dialog_choosesex_women);
        // The baby list must show the inserted baby before saving goes ahead.
        waitFor(() -> ((RecyclerView) perfect.findViewById(R.id.perfect_data_babyrecy)).getAdapter().getItemCount() == 1);
        chooseArea(perfect, R.id.perfect_data_address, 2, 1);
        assertEquals("广东 深圳市", text(perfect, R.id.perfect_data_address_tv));
        click(perfect, R.id.headimglayout);
        pickPhoto(perfect);

        // base_right_title is the title-bar action that saves the profile.
        click(perfect, R.id.base_right_title);
        waitFor(() -> shadowOf(perfect).peekNextStartedActivity() != null);
        started(perfect, MainActivity.class);
        JsonObject row = row(m);
        assertEquals("豆豆妈", row.get("member_nick").getAsString());
        // The women option is stored as sex 2. The man option is stored as 1, as editingMyInfo
        // asserts.
        assertEquals(2, row.get("member_sex").getAsInt());
        assertEquals("广东 深圳市", row.get("member_areainfo").getAsString());
        assertEquals(1, row.get("is_perfected").getAsInt());
        String avatar = row.get("member_avatar").getAsString();
        // The avatar must be a URL under base + "/files/". The text after base plus the 7
        // characters of "/files/" is the stored file name that hasFile looks up.
        assertTrue(avatar, avatar.startsWith(server.base() + "/files/") && server.hasFile(avatar.substring(server.base().length() + 7)));
    }

    @Test
    public void aBabyIsAddedEditedAndDeleted() throws Exception {
        MemberModel m = registerAndLogIn("pass01");
        // The controller is kept so the screen can be paused and resumed after the baby is added.
        ActivityController<PerfectdataActivity> perfectRun = Robolectric.buildActivity(PerfectdataActivity.class).setup();
        PerfectdataActivity perfect = perfectRun.get();
        click(perfect, R.id.perfect_data_addbaby);
        BabyInfoActivity add = next(perfect, BabyInfoActivity.class);
        click(add, R.id.headimglayout);
        pickPhoto(add);
        type(add, R.id.baby_info_name, "豆豆");
        click(add, R.id.baby_info_sex);
        chooseSex(R.id.dialog_choosesex_man);
        click(add, R.id.baby_info_brithday);
        // The date picker appears as a fragment tagged "Datepickerdialog", which only shows up
        // after the click is handled.
        waitFor(() -> add.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) add.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The month is zero-based, so (2020, 0, 5) is 5 January and shows as "2020-01-05".
        picker.onDayOfMonthSelected(2020, 0, 5);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals("2020-01-05", text(add, R.id.baby_info_brithday_tv));
        click(add, R.id.baby_info_submit);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        // The screen shows dashes, while the stored birthday uses slashes.
        assertEquals("2020/01/05", baby(m).get("baby_birthday").getAsString());
        assertTrue(baby(m).get("baby_avatar_img").getAsString().startsWith(server.base() + "/files/"));

        // The screen is cycled through pause and resume, then the test waits for the list to show
        // the newly added baby.
        perfectRun.pause().resume();
        RecyclerView babies = perfect.findViewById(R.id.perfect_data_babyrecy);
        waitFor(() -> babies.getChildCount() == 1);
        babies.getChildAt(0).findViewById(R.id.item_baby_edit).performClick();
        BabyInfoActivity edit = next(perfect, BabyInfoActivity.class);
        // The edit screen shows the birthday in the stored slash form, not the dash form used when
        // adding.
        assertEquals("2020/01/05", text(edit, R.id.baby_info_brithday_tv));
        type(edit, R.id.baby_info_name, "小豆");
        click(edit, R.id.baby_info_submit);
        waitFor(edit::isFinishing);
        assertEquals("小豆", baby(m).get("baby_name").getAsString());
        // Changing only the name leaves the stored birthday as it was.
        assertEquals("2020/01/05", baby(m).get("baby_birthday").getAsString());

        babies.getChildAt(0).findViewById(R.id.item_baby_delete).performClick();
        waitFor(() -> babies.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", toast());
        // Deleting removes the row from the server, so baby(m) returns null.
        assertEquals(null, baby(m));
    }

    @Test
    public void twoQuickBabyDeletesRemoveTheTappedBabies() throws Exception {
        MemberModel m = registerAndLogIn("pass01");
        baby(m, "大宝", "2019/01/05");
        baby(m, "二宝", "2020/01/05");
        baby(m, "三宝", "2021/01/05");
        PerfectdataActivity perfect = Robolectric.buildActivity(PerfectdataActivity.class).setup().get();
        RecyclerView babies = perfect.findViewById(R.id.perfect_data_babyrecy);
        // Rows 0 and 1 of the three-baby list are captured before any delete, so the second tap
        // hits the view that was the second row when first shown.
        View first = item(babies, 3, 0), second = item(babies, 3, 1);
        waitForReplies();
        // HttpUtils runs its requests on this static pool. Its completed-task count rises when a
        // request has been answered.
        ThreadPoolExecutor requests = ReflectionHelpers.getStaticField(HttpUtils.class, "EXECUTOR");
        // This baseline lets the loop below detect the moment the first delete's request
        // completes, waiting at most 1000 × 10 ms.
        long answered = requests.getCompletedTaskCount();
        first.findViewById(R.id.item_baby_delete).performClick();
        // The first delete is answered, its reply not yet handled, when the second row is tapped.
        for (int i = 0; i < 1000 && requests.getCompletedTaskCount() == answered; i++) Thread.sleep(10);
        // The second tap lands while the first reply may still be pending, so the adapter
        // positions can still include the first baby.
        second.findViewById(R.id.item_baby_delete).performClick();
        waitForReplies();
        // Only the third baby remains, which shows that each delete removed the baby whose row was
        // tapped.
        assertEquals("三宝", text(item(babies, 1, 0), R.id.item_baby_name));
    }

    @Test
    public void editingMyInfoShowsAndSavesTheProfile() throws Exception {
        MemberModel m = registerAndLogIn("pass01");
        // These changes edit the stored row object itself, under the store's monitor.
        synchronized (server.store) {
            row(m).addProperty("member_nick", "豆豆妈");
            row(m).addProperty("member_introinfo", "爱记录");
        }
        MainActivity main = mineTab();
        clickInMine(main, R.id.center_my_avater);
        MyInfoActivity info = next(main, MyInfoActivity.class);
        // The name field fills only after the profile reply arrives, so the introduction is
        // checked after that.
        waitFor(() -> "豆豆妈".equals(text(info, R.id.userinfo_name)));
        assertEquals("爱记录", text(info, R.id.userinfo_introduction));
        type(info, R.id.userinfo_name, "豆豆爸");
        click(info, R.id.userinfo_ll_sex);
        chooseSex(R.id.dialog_choosesex_man);
        // Province 3 and city 0 give "浙江 杭州市", as asserted below.
        chooseArea(info, R.id.userinfo_ll_address, 3, 0);
        click(info, R.id.base_right_title);
        waitFor(info::isFinishing);
        JsonObject row = row(m);
        assertEquals("豆豆爸", row.get("member_nick").getAsString());
        assertEquals(1, row.get("member_sex").getAsInt());
        assertEquals("浙江 杭州市", row.get("member_areainfo").getAsString());
        // Saving also marks the device's current member as perfected.
        assertEquals(1, DatasStore.getCurMember().is_perfected);
        // The ids from the first save are kept to check that a later save of just the name leaves
        // them unchanged.
        int province = row.get("member_provinceid").getAsInt(), city = row.get("member_cityid").getAsInt();

        clickInMine(main, R.id.center_my_avater);
        MyInfoActivity again = next(main, MyInfoActivity.class);
        waitFor(() -> "豆豆爸".equals(text(again, R.id.userinfo_name)));
        type(again, R.id.userinfo_name, "豆豆");
        click(again, R.id.base_right_title);
        waitFor(again::isFinishing);
        // row is the object fetched after the first save and is not fetched again. These checks
        // therefore see the second save only if the store updates that row in place.
        assertEquals("豆豆", row.get("member_nick").getAsString());
        assertEquals(1, row.get("member_sex").getAsInt());
        // The second save changed only the name, so sex, province id, city id and area text must
        // stay as the first save set them.
        assertEquals(province, row.get("member_provinceid").getAsInt());
        assertEquals(city, row.get("member_cityid").getAsInt());
        assertEquals("浙江 杭州市", row.get("member_areainfo").getAsString());
    }
}
