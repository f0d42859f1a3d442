/*
 * Exercises the voucher screen. Its pages list the member's vouchers from the store, and a revival
 * voucher opens the diary editor for back-fill. The buy screen sells a revival voucher either
 * unpaid or fully paid by a cash voucher, and choice mode hands back the picked voucher's id.
 * Pages are bound by calling layout after each page change, and a pick in choice mode returns
 * through the result intent, which the tests pass back by hand. The last test steps the screen's
 * lifecycle directly so a list reply arrives after its page is gone.
 */
package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;
import com.torrato.mamisdiary.ui.mine.BuyCouponsActivity;
import com.torrato.mamisdiary.ui.mine.MyTicketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** My vouchers by tab with their pictures, the revival voucher's back-fill, buying a revival voucher, picking from a later page, and a list reply that lands after its tab is gone. */
public class VoucherTest extends ShopSteps {

    private static MyTicketActivity myTickets() {
        MainActivity main = mineTab();
        click(main, R.id.center_my_tickets);
        MyTicketActivity tickets = next(main, MyTicketActivity.class);
        // The pager's pages are laid out so their lists exist before tests look them up.
        layout(tickets);
        return tickets;
    }

    @Test
    public void revivalVoucherOpensTheDiaryBackFill() throws Exception {
        MemberModel m = login("复活", 0);
        // A type 1 voucher is a revival voucher and is listed on page 1.
        int revival = voucher(m, 3, 1, "复活券", 6, 0);
        MyTicketActivity tickets = myTickets();
        ((ViewPager) tickets.findViewById(R.id.myticket_viewpager)).setCurrentItem(1);
        layout(tickets);
        View row = item((RecyclerView) tickets.findViewById(R.id.mine_revivalvoucher_recyclerview), 1, 0);
        // The row's picture loads asynchronously, so it is awaited before tapping.
        waitFor(() -> ((ImageView) row.findViewById(R.id.item_mine_voucher_img)).getDrawable() != null);
        row.performClick();
        // Tapping a revival voucher shows the write panel rather than returning a result.
        assertEquals(View.VISIBLE, tickets.findViewById(R.id.writelayout).getVisibility());
        click(tickets, R.id.photo);
        Intent fill = shadowOf(tickets).getNextStartedActivity();
        assertEquals(DiaryAddNewActivity.class.getName(), fill.getComponent().getClassName());
        assertEquals(true, fill.getBooleanExtra("intoForRevival", false));
    }

    @Test
    public void revivalVoucherIsBoughtUnpaidOrOutrightWithAVoucher() throws Exception {
        MemberModel m = login("买券", 0);
        // A cash voucher of 10 with no limit is more than the 6.0 price, so it can pay the whole
        // purchase.
        int gift = voucher(m, 9, 0, "10元无门槛券", 10, 0);
        MyTicketActivity tickets = myTickets();
        ((ViewPager) tickets.findViewById(R.id.myticket_viewpager)).setCurrentItem(1);
        layout(tickets);
        click(tickets, R.id.mine_revivalvoucher_img);
        BuyCouponsActivity buy = next(tickets, BuyCouponsActivity.class);
        // Price and picture load asynchronously, so both are awaited.
        waitFor(() -> "¥6.0".equals(text(buy, R.id.buy_coupons_price)) && ((ImageView) buy.findViewById(R.id.buy_coupons_img)).getDrawable() != null);

        click(buy, R.id.buy_coupons_submit);
        // Without a voucher the purchase waits on payment. Only an unpaid payment row exists, and
        // no revival voucher is issued.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", where("payment", p -> num(p, "member_id") == m.member_id).get(0).get("state").getAsString());
        assertEquals(0, where("voucher", v -> num(v, "voucher_owner_id") == m.member_id && num(v, "voucher_type") == 1).size());

        // A second buy screen is started straight from an intent rather than from the ticket
        // screen.
        BuyCouponsActivity again = start(BuyCouponsActivity.class, new Intent(RuntimeEnvironment.getApplication(), BuyCouponsActivity.class));
        waitFor(() -> "¥6.0".equals(text(again, R.id.buy_coupons_price)));
        click(again, R.id.buy_coupons_coupons);
        Intent asked = shadowOf(again).getNextStartedActivityForResult().intent;
        MyTicketActivity choose = start(MyTicketActivity.class, asked);
        layout(choose);
        item((RecyclerView) choose.findViewById(R.id.mine_voucher_recyclerview), 1, 0).performClick();
        shadowOf(again).receiveResult(asked, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        // The chosen voucher shows as -10.0 and covers 6.0 in full, so submitting completes the
        // purchase, reported as 购买成功.
        assertEquals("-10.0", text(again, R.id.buy_coupons_use));
        click(again, R.id.buy_coupons_submit);
        waitFor(() -> "购买成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cash voucher moves from state 1 to 2, and one revival voucher now belongs to the
        // member.
        assertEquals(2, num(find("voucher", "voucher_id", gift), "voucher_state"));
        assertEquals(1, where("voucher", v -> num(v, "voucher_owner_id") == m.member_id && num(v, "voucher_type") == 1).size());
    }

    @Test
    public void aVoucherOnTheSecondPageIsTheOneHandedBack() throws Exception {
        MemberModel m = login("翻页", 0);
        // The oldest voucher is made first, then eleven more, twelve in all.
        int oldest = voucher(m, 9, 0, "最早的券", 5, 0);
        for (int i = 0; i < 11; i++) voucher(m, 9, 0, "券" + i, 5, 0);
        // The ischoice extra opens the screen as a picker whose tap returns a result.
        Intent choice = new Intent(RuntimeEnvironment.getApplication(), MyTicketActivity.class).putExtra("ischoice", true);
        MyTicketActivity choose = start(MyTicketActivity.class, choice);
        layout(choose);
        RecyclerView list = (RecyclerView) choose.findViewById(R.id.mine_voucher_recyclerview);
        // The first page shows ten rows; pulling up loads the next page, bringing the list to
        // twelve.
        item(list, 10, 0);
        pullUp(choose.findViewById(R.id.mine_voucher_swipe_layout));
        // With the list newest first, the oldest voucher is the last row, index 11.
        View last = item(list, 12, 11);
        assertNotNull(last);
        last.performClick();
        // The result carries the voucher id as a string under id, so the row taken from the second
        // page maps to its own voucher.
        assertEquals(oldest + "", shadowOf(choose).getResultIntent().getStringExtra("id"));
    }

    @Test
    public void aVoucherListReplyAfterTheTabIsGoneIsLetGo() throws Exception {
        MemberModel m = login("离开", 0);
        voucher(m, 9, 0, "5元券", 5, 0);
        MainActivity main = mineTab();
        click(main, R.id.center_my_tickets);
        // The activity is built from the intent the mine tab started, under a controller, so its
        // lifecycle can be stepped by hand.
        ActivityController<MyTicketActivity> run = Robolectric.buildActivity(MyTicketActivity.class, started(main, MyTicketActivity.class)).setup();
        MyTicketActivity tickets = run.get();
        ViewPager pager = (ViewPager) tickets.findViewById(R.id.myticket_viewpager);
        layout(tickets);
        // Replies for page 0 are drained while that page is live.
        waitForReplies();
        // Jumping from page 0 to 2 without animation drops page 0, since ViewPager by default
        // keeps one page on each side. Any reply still meant for that page then has no page.
        pager.setCurrentItem(2, false);
        layout(tickets);
        waitForReplies();
        // A full stop and restart runs the activity back through its lifecycle, and pending
        // replies are drained afterwards.
        run.pause().stop().restart().start().resume();
        waitForReplies();
        pager.setCurrentItem(0, false);
        layout(tickets);
        // Back on page 0 the list is built again and shows the voucher, so the late reply did not
        // break it.
        assertNotNull(item((RecyclerView) tickets.findViewById(R.id.mine_voucher_recyclerview), 1, 0));
    }
}
