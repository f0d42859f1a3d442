/*
 * Seeds orders through the order model's second checkout step, then sets their state straight in
 * the server store. The tests check the orders list and an order's details against those rows. The
 * rows that order returns are the store's own objects, so the tests poll them for the changes the
 * app sends. States show as 10 待支付, 30 待收货 and 40 已完成, and cancelling sets 0.
 */
package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BuyCouponsModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.MemberOrderModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.MyOrderActivity;
import com.torrato.mamisdiary.ui.mine.OrderDetailsActivity;

import org.junit.Test;

/** My orders: the tabs by state and the row actions; an order's details with its receiver and goods. */
public class OrdersTest extends ShopSteps {

    /** An order of one book placed through checkout's second step, then moved to the given state. */
    private static JsonObject order(MemberModel m, int address, String name, int state) throws Exception {
        int book = book(m, name, 120);
        // buy_step2 places one book as "id|1" for 120. Its reply carries pay_sn, the key used to
        // find the stored order.
        BuyCouponsModel placed = (BuyCouponsModel) await(ib -> new MemberOrderModel().buy_step2(m.key, "0", book + "|1", address, 2, "alipay", "120", "", ib));
        JsonObject o = find("order", "pay_sn", placed.pay_sn);
        // The state is written under the store's lock, so the change is not interleaved with other
        // code holding that lock.
        synchronized (server.store) {
            o.addProperty("order_state", state);
        }
        return o;
    }

    private static MyOrderActivity myOrders() {
        MainActivity main = mineTab();
        click(main, R.id.center_my_order);
        MyOrderActivity orders = next(main, MyOrderActivity.class);
        // layout binds the pager's pages so the list views exist when callers look them up.
        layout(orders);
        return orders;
    }

    @Test
    public void ordersAreCancelledReceivedAndDeletedFromTheList() throws Exception {
        MemberModel m = login("订单", 0);
        int address = address(m, "赵六");
        JsonObject unpaid = order(m, address, "待付相册", 10);
        JsonObject shipped = order(m, address, "在途相册", 30);
        JsonObject done = order(m, address, "完成相册", 40);

        RecyclerView all = (RecyclerView) myOrders().findViewById(R.id.myorder_all_recyclerview);
        // The list is newest first, so the last order made is row 0 of three.
        View newest = item(all, 3, 0);
        assertEquals("已完成", text(newest, R.id.item_myorder_state));
        assertEquals("完成相册", text(newest, R.id.item_order_item_name));
        // Deleting asks for a confirm and then sets delete_state to 1 on the row. The row leaves
        // the list, which is why the next lookups expect two rows.
        newest.findViewById(R.id.item_order_item_detele).performClick();
        confirm();
        waitFor(() -> num(done, "delete_state") == 1);

        View onTheWay = item(all, 2, 0);
        assertEquals("待收货", text(onTheWay, R.id.item_myorder_state));
        onTheWay.findViewById(R.id.item_order_item_sure).performClick();
        // Confirming receipt needs no confirm dialog and moves the order from 30 to 40.
        waitFor(() -> num(shipped, "order_state") == 40);

        View toPay = item(all, 2, 1);
        assertEquals("待支付", text(toPay, R.id.item_myorder_state));
        toPay.findViewById(R.id.item_order_item_cancel).performClick();
        confirm();
        // Cancelling an unpaid order, after its confirm, sets its state to 0.
        waitFor(() -> num(unpaid, "order_state") == 0);
    }

    @Test
    public void detailsShowTheReceiverAndGoodsAndConfirmReceipt() throws Exception {
        MemberModel m = login("详情", 0);
        JsonObject shipped = order(m, address(m, "孙七"), "旅行相册", 30);

        MyOrderActivity orders = myOrders();
        // Tapping the row body, not a button, opens the details.
        item((RecyclerView) orders.findViewById(R.id.myorder_all_recyclerview), 1, 0).findViewById(R.id.item_myorder_item).performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        waitFor(() -> "孙七".equals(text(details, R.id.orderdetails_name)));
        assertEquals("待收货", text(details, R.id.orderdetails_iscomplete));
        // The address line joins area_info and the street with a space.
        assertEquals("北京 北京市 中心城区 幸福路1号", text(details, R.id.orderdetails_address));
        assertEquals("旅行相册", text(item((RecyclerView) details.findViewById(R.id.orderdetails_recyclerview), 1, 0), R.id.item_order_item_name));

        click(details, R.id.orderdetails_sure);
        // After receipt is confirmed, the state text changes and the receipt time becomes visible
        // with its label.
        waitFor(() -> "已完成".equals(text(details, R.id.orderdetails_iscomplete)));
        assertEquals(40, num(shipped, "order_state"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.orderdetails_collecttime).getVisibility());
        assertTrue(text(details, R.id.orderdetails_collecttime).startsWith("收获时间："));
    }
}
