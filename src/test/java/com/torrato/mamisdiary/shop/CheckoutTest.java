/*
 * Takes a cart line through the checkout screen. A member with an address, a book and sometimes a
 * voucher is seeded, and settleCart selects the single cart line and opens checkout. The voucher
 * is picked in MyTicketActivity, and its result is handed back by hand, since Robolectric starts
 * no activity from an intent. The first test pays part with a discount voucher and leaves the
 * order unpaid, then checks that a second checkout does not reuse the voucher. The second test
 * uses a voucher larger than the price, which settles the order at zero and opens the payment-done
 * screen.
 */
package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.CartModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.MyOrderActivity;
import com.torrato.mamisdiary.ui.mine.MyTicketActivity;
import com.torrato.mamisdiary.ui.mine.PaySuccessActivity;
import com.torrato.mamisdiary.ui.mine.PaymentActivity;
import com.torrato.mamisdiary.ui.mine.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Checkout from the cart: voucher, order and payment (unpaid), a free order, and the payment-done screen. */
public class CheckoutTest extends ShopSteps {

    /** The cart with the member's one line selected, settled into the checkout screen. */
    private static PaymentActivity settleCart(MemberModel m) throws Exception {
        MainActivity main = mineTab();
        click(main, R.id.center_my_cart);
        ShoppingCartActivity cart = next(main, ShoppingCartActivity.class);
        // The cart is expected to hold exactly one line, since the row helper is asked for a list
        // of one.
        item((RecyclerView) cart.findViewById(R.id.rlv_shopcart), 1, 0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        click(cart, R.id.tv_shopcart_submit);
        PaymentActivity pay = next(cart, PaymentActivity.class);
        // The screen counts as ready once the receiver's name is shown, so callers must first
        // create an address named 王芳.
        waitFor(() -> "王芳".equals(text(pay, R.id.payment_name)));
        return pay;
    }

    /**
     * Orders of the member are matched on buyer_id; the tests take the first order at index 0 and
     * the next at index 1.
     */
    private static List<JsonObject> orders(MemberModel m) {
        return where("order", o -> num(o, "buyer_id") == m.member_id);
    }

    @Test
    public void discountVoucherPaysPartAndTheOrderStaysUnpaid() throws Exception {
        MemberModel m = login("结算", 0);
        address(m, "王芳");
        int book = book(m, "周岁纪念册", 60);
        // Template 902, far from the ids the shared store hands out, so the order must name the template.
        int discount = voucher(m, 902, 2, "满100减20打折券", 20, 100);
        assertNotEquals(902, discount);
        await(ib -> new CartModel().cart_add(m.key, book + "", "2", ib));

        PaymentActivity pay = settleCart(m);
        // Two books at 60 give 120.0 before any voucher.
        assertEquals("120.0", text(pay, R.id.payment_money_bottom));
        click(pay, R.id.payment_useticket);
        // The checkout asked for a voucher with startActivityForResult. That same intent starts
        // the ticket screen, so it opens as the checkout asked.
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        MyTicketActivity tickets = start(MyTicketActivity.class, asked);
        layout(tickets);
        ((ViewPager) tickets.findViewById(R.id.myticket_viewpager)).setCurrentItem(1);
        layout(tickets);
        item((RecyclerView) tickets.findViewById(R.id.mine_discountedvoucher_recyclerview), 1, 0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tickets).getResultCode());
        // The chosen voucher comes back in the ticket screen's result intent, which is passed to
        // the checkout by hand.
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, shadowOf(tickets).getResultIntent());
        assertEquals("满100减20打折券", text(pay, R.id.payment_voucherdesc));

        click(pay, R.id.payment_weixin);
        // With WeChat chosen, paying does not complete here, so a toast reports it and the order
        // stays at state 10.
        click(pay, R.id.payment_settleaccounts);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject order = orders(m).get(0);
        assertEquals(10, num(order, "order_state"));
        // The voucher applies because 120 reaches its limit of 100, taking 20 off: 120 − 20 =
        // 100.0. The voucher then moves from state 1 to 2, and the cart line is gone once the
        // order exists.
        assertEquals(100.0, order.get("order_amount").getAsDouble(), 0.001);
        assertEquals(2, num(find("voucher", "voucher_id", discount), "voucher_state"));
        assertTrue(find("cart", "goods_id", book) == null);

        // The next checkout starts without the voucher of the last one.
        await(ib -> new CartModel().cart_add(m.key, book + "", "2", ib));
        PaymentActivity again = settleCart(m);
        click(again, R.id.payment_settleaccounts);
        waitFor(() -> orders(m).size() == 2);
        // Without the voucher, the second order keeps the full 120.0.
        assertEquals(120.0, orders(m).get(1).get("order_amount").getAsDouble(), 0.001);
    }

    @Test
    public void freeOrderIsSettledAndLeadsToTheOrders() throws Exception {
        MemberModel m = login("免单", 0);
        address(m, "王芳");
        int book = book(m, "免费印品", 150);
        // The cash voucher of 200 exceeds the 150 price.
        voucher(m, 9, 0, "全额券", 200, 0);
        await(ib -> new CartModel().cart_add(m.key, book + "", "1", ib));

        PaymentActivity pay = settleCart(m);
        click(pay, R.id.payment_useticket);
        Intent asked = shadowOf(pay).getNextStartedActivityForResult().intent;
        MyTicketActivity tickets = start(MyTicketActivity.class, asked);
        layout(tickets);
        // This voucher is a cash one on page 0, so no page change is needed.
        item((RecyclerView) tickets.findViewById(R.id.mine_voucher_recyclerview), 1, 0).performClick();
        shadowOf(pay).receiveResult(asked, Activity.RESULT_OK, shadowOf(tickets).getResultIntent());
        click(pay, R.id.payment_settleaccounts);

        // A zero amount needs no payment step. The checkout finishes on its own and opens the
        // payment-done screen showing 0.0, with the order at state 20.
        waitFor(pay::isFinishing);
        PaySuccessActivity done = next(pay, PaySuccessActivity.class);
        assertEquals("0.0", text(done, R.id.pay_success_amount));
        assertEquals(20, num(orders(m).get(0), "order_state"));
        // Going on to the orders also closes the payment-done screen.
        click(done, R.id.pay_success_toorder);
        next(done, MyOrderActivity.class);
        assertTrue(done.isFinishing());
    }
}
