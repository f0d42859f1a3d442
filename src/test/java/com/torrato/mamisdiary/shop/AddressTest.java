/*
 * Covers the shop's address book screens using the ShopSteps helpers. The first test goes from the
 * Mine tab to the book and adds an address, first with a bad phone and then a good one, with an
 * area from the picker. It then checks the stored row and the default flag. The second test opens
 * the book from checkout in choice mode and checks that the tapped address comes back as the
 * result and fills in the checkout. Activities are built by hand from the Intents the previous
 * screen started, and waits cover the server round trips.
 */
package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.AddressModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.AddressActivity;
import com.torrato.mamisdiary.ui.mine.EditAddressActivity;
import com.torrato.mamisdiary.ui.mine.PaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The address book: add through the area picker, refusals on the screen, default, and choice mode. */
public class AddressTest extends ShopSteps {

    @Test
    public void addressIsAddedThroughTheAreaPickerAndMadeDefault() throws Exception {
        MemberModel m = login("地址", 0);
        MainActivity main = mineTab();
        click(main, R.id.center_my_address);
        // The controller is kept so the book can be paused and resumed after the edit.
        ActivityController<AddressActivity> book = Robolectric.buildActivity(AddressActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ListView list = (ListView) book.get().findViewById(R.id.listview);
        // The adapter is set only once the first list reply arrives.
        waitFor(() -> list.getAdapter() != null);
        click(book.get(), R.id.footer_address_add);
        EditAddressActivity edit = next(book.get(), EditAddressActivity.class);
        // The dialog shown on opening has to close before the fields are typed into.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) edit.findViewById(R.id.m_et_name)).setText("王小丫");
        ((EditText) edit.findViewById(R.id.m_et_phone)).setText("12345");
        click(edit, R.id.m_btn_save);
        // A five-digit phone is refused with a toast, before anything is saved.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.m_et_phone)).setText("13912345678");
        ((EditText) edit.findViewById(R.id.m_et_detail_address)).setText("幸福路8号");
        click(edit, R.id.m_tv_province);
        // Submitting the picker without scrolling takes its first province, city and district.
        ShadowDialog.getLatestDialog().findViewById(R.id.pickerview_submit).performClick();
        assertEquals("北京 / 北京市 / 中心城区", text(edit, R.id.m_tv_province));
        click(edit, R.id.m_btn_save);
        waitFor(edit::isFinishing);
        List<JsonObject> stored = where("address", a -> num(a, "member_id") == m.member_id);
        assertEquals(1, stored.size());
        // The stored area joins its parts with spaces, while the screen shows them with slashes.
        assertEquals("北京 北京市 中心城区", stored.get(0).get("area_info").getAsString());

        // Pausing and resuming reloads the list, so the new address appears.
        book.pause().resume();
        // Footer rows, such as the add button, are not counted as addresses.
        waitFor(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.setdef).performClick();
        // The wait reads the stored row itself, so it sees the default flag once the server sets
        // it.
        waitFor(() -> num(stored.get(0), "is_default") == 1);
    }

    @Test
    public void choiceModeHandsTheTappedAddressBackToCheckout() throws Exception {
        MemberModel m = login("选地址", 0);
        // The first address exists before checkout opens, so checkout shows it.
        address(m, "李四");
        Intent print = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("cart_id", book(m, "宝宝相册", 50) + "|1").putExtra("ifcart", "0");
        PaymentActivity pay = start(PaymentActivity.class, print);
        waitFor(() -> "李四".equals(text(pay, R.id.payment_name)));
        // The second address is added after checkout has loaded, so it is only seen in the book.
        address(m, "张三");

        click(pay, R.id.payment_modify);
        // Checkout opens the book for a result, and that Intent puts the book in choice mode.
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        AddressActivity choose = start(AddressActivity.class, asked);
        ListView list = (ListView) choose.findViewById(R.id.listview);
        // Two addresses; the one added later is at index 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_address_item).performClick();
        assertTrue(choose.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        Intent back = shadowOf(choose).getResultIntent();
        assertEquals("张三", ((AddressModel) back.getSerializableExtra(AddressActivity.ADDRESS_MODEL)).true_name);

        // The result is fed back to checkout by hand, the way the system would return it.
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, back);
        assertEquals("张三", text(pay, R.id.payment_name));
    }
}
