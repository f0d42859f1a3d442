/*
 * Drives the cart screen against the server store's tables. Rows are seeded through the models,
 * the screen is opened from the mine tab, and each step is checked both on screen and in the
 * store's cart rows. The first test takes one cart through a spec change, selection totals, a
 * quantity edit, a delete and settling. The second checks that after a delete, the line that moves
 * into the freed row shows its own spec block. Rows appear in the order the goods were added, and
 * the fixed row positions rely on that order.
 */
package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.CartModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.PaymentActivity;
import com.torrato.mamisdiary.ui.mine.ShoppingCartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shopping cart: lines from the stand-in, a line's spec, selection and total, quantity, delete, and settling. */
public class CartTest extends ShopSteps {

    @Test
    public void cartChangesASpecTotalsSelectedLinesEditsDeletesAndSettles() throws Exception {
        // The album is made from the template named 照片贴纸, so its cart line carries specs; the book
        // made by book has none. The album goes in with quantity 2 and the diary with 3.
        MemberModel m = login("购物", 0);
        int tpl = num(find("book_tpl", "tpl_name", "照片贴纸"), "tpl_id");
        int album = ((BookModel) await(ib -> new BookModel().add_book2(m.key, tpl, "", "", 0, "成长相册", ib))).book_id;
        int diary = book(m, "日记书", 19.9);
        await(ib -> new CartModel().cart_add(m.key, album + "", "2", ib));
        await(ib -> new CartModel().cart_add(m.key, diary + "", "3", ib));
        // The cart ids are read back from the store because cart_add's reply is not used. They
        // identify each line in later checks and in the settle extra.
        int albumLine = num(find("cart", "goods_id", album), "cart_id");
        int diaryLine = num(find("cart", "goods_id", diary), "cart_id");

        MainActivity main = mineTab();
        click(main, R.id.center_my_cart);
        ShoppingCartActivity cart = next(main, ShoppingCartActivity.class);
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.rlv_shopcart);
        // Row 0 is the album, the first line added. Its size text joins the three chosen spec
        // values, each followed by a space.
        assertEquals("铜版纸 8寸 平装 ", text(item(list, 2, 0), R.id.tv_item_shopcart_cloth_size));
        RecyclerView specs = item(list, 2, 0).findViewById(R.id.item_shopcart_cloth_recyclerview);
        // The expected string gives the name and value of each of the three specs.
        assertEquals("纸张|铜版纸|尺寸|8寸|装订|平装|", texts(specs));
        // Tapping the first spec opens a wheel dialog; setting the wheel to index 1 and submitting
        // saves the new choice.
        specs.getChildAt(0).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.pickerview_wheel1)).setValue(1);
        picker.findViewById(R.id.pickerview_submit).performClick();
        // The spec change reaches the store asynchronously, so the test waits until the cart row
        // gains spec_value_ids before reading it.
        waitFor(() -> find("cart", "cart_id", albumLine).has("spec_value_ids"));
        assertEquals("[102,201,301]", find("cart", "cart_id", albumLine).get("spec_value_ids").getAsString());
        // The row text only changes once the reply rebinds the list, hence a second wait. The
        // price then shown is the per-item price for the new paper.
        waitFor(() -> "珠光纸 8寸 平装 ".equals(text(item(list, 2, 0), R.id.tv_item_shopcart_cloth_size)));
        assertEquals("¥55.0", text(item(list, 2, 0), R.id.tv_item_shopcart_cloth_price));

        // Selecting only the diary line gives 19.9 × 3 = 59.7 in the total.
        item(list, 2, 1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        // The album row is fetched and dropped; the call is kept for what item does before it
        // returns, ahead of reading the total.
        item(list, 2, 0);
        assertEquals("总价：59.7", text(cart, R.id.tv_shopcart_totalprice));
        // Deselecting the diary and selecting the album leaves 55.0 × 2 = 110.0.
        item(list, 2, 1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        item(list, 2, 0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        item(list, 2, 0);
        assertEquals("总价：110.0", text(cart, R.id.tv_shopcart_totalprice));

        // The diary row view is kept from before the quantity edit and reused after the list
        // refreshes.
        View diaryRow = item(list, 2, 1);
        item(list, 2, 0).findViewById(R.id.et_item_shopcart_cloth_num_item).performClick();
        Dialog quantity = ShadowDialog.getLatestDialog();
        ((EditText) quantity.findViewById(R.id.dialog_goods_putnum)).setText("99999999999");
        // The submit is driven by an ACTION_UP touch event rather than by a click.
        quantity.findViewById(R.id.dialog_goods_submit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 99999999999 is larger than the int maximum 2147483647, so it is refused with a toast.
        // The dialog stays open and the stored quantity is still 2.
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());
        assertTrue(quantity.isShowing());
        assertEquals(2, num(find("cart", "cart_id", albumLine), "goods_num"));
        ((EditText) quantity.findViewById(R.id.dialog_goods_putnum)).setText("3");
        quantity.findViewById(R.id.dialog_goods_submit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Opening the diary's quantity dialog through the held row checks that this view still
        // answers after the edit. The dialog is cancelled at the end of this block, leaving the
        // diary at 3.
        diaryRow.findViewById(R.id.et_item_shopcart_cloth_num_item).performClick();
        // The stored quantity changes first, then the row text once the list is rebound.
        waitFor(() -> num(find("cart", "cart_id", albumLine), "goods_num") == 3);
        waitFor(() -> "3".equals(text(item(list, 2, 0), R.id.et_item_shopcart_cloth_num)));
        assertEquals("日记书", text(item(list, 2, 1), R.id.tv_item_shopcart_cloth_name));
        assertEquals("3", text(item(list, 2, 1), R.id.et_item_shopcart_cloth_num));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goods_cancel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // The right nav text puts the cart into a mode where submit removes the selected lines
        // after a confirm.
        click(cart, R.id.nav_bar_right_txt1);
        // The album, selected earlier, is toggled off and the diary on, so only the diary is
        // deleted.
        item(list, 2, 0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        item(list, 2, 1).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        click(cart, R.id.tv_shopcart_submit);
        confirm();
        // The deletion is confirmed through the store: the diary's cart row is gone, and the list
        // shrinks to one row holding the album.
        waitFor(() -> find("cart", "cart_id", diaryLine) == null);
        View left = item(list, 1, 0);
        assertEquals("成长相册", text(left, R.id.tv_item_shopcart_cloth_name));

        // Selecting the album and submitting now starts checkout instead of deleting.
        left.findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        click(cart, R.id.tv_shopcart_submit);
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), settle.getComponent().getClassName());
        // The cart_id extra lists each selected line as id|quantity followed by a comma, so a line
        // with id 7 and quantity 3 gives "7|3,".
        assertEquals(albumLine + "|3,", settle.getStringExtra("cart_id"));
        assertEquals("1", settle.getStringExtra("ifcart"));
    }

    @Test
    public void aSpecLineMovedUpByADeleteShowsItsSpec() throws Exception {
        // The diary is added before the album here, so it takes row 0 and the album row 1, the
        // reverse of the first test.
        MemberModel m = login("购物", 0);
        int tpl = num(find("book_tpl", "tpl_name", "照片贴纸"), "tpl_id");
        int album = ((BookModel) await(ib -> new BookModel().add_book2(m.key, tpl, "", "", 0, "成长相册", ib))).book_id;
        int diary = book(m, "日记书", 19.9);
        await(ib -> new CartModel().cart_add(m.key, diary + "", "1", ib));
        await(ib -> new CartModel().cart_add(m.key, album + "", "1", ib));
        int diaryLine = num(find("cart", "goods_id", diary), "cart_id");

        MainActivity main = mineTab();
        click(main, R.id.center_my_cart);
        ShoppingCartActivity cart = next(main, ShoppingCartActivity.class);
        RecyclerView list = (RecyclerView) cart.findViewById(R.id.rlv_shopcart);
        // The diary line has no specs, so its spec block is hidden. After the delete the album
        // moves into row 0, and its spec block must be shown rather than staying hidden as it was
        // for the diary.
        assertEquals(View.GONE, item(list, 2, 0).findViewById(R.id.item_shopcart_cloth_info).getVisibility());
        click(cart, R.id.nav_bar_right_txt1);
        // Only the diary is selected for deletion.
        item(list, 2, 0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        click(cart, R.id.tv_shopcart_submit);
        confirm();
        waitFor(() -> find("cart", "cart_id", diaryLine) == null);

        View left = item(list, 1, 0);
        assertEquals("成长相册", text(left, R.id.tv_item_shopcart_cloth_name));
        assertEquals(View.VISIBLE, left.findViewById(R.id.item_shopcart_cloth_info).getVisibility());
        assertEquals("铜版纸 8寸 平装 ", text(left, R.id.tv_item_shopcart_cloth_size));
    }
}
