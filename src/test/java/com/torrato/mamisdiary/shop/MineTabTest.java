/*
 * Checks the mine tab's tiles with and without a member. When logged out, the cart tile sends the
 * user to login while the address tile still opens its screen; after login the nick is shown and
 * the cart opens.
 */
package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.login.LoginActivity;
import com.torrato.mamisdiary.ui.mine.AddressActivity;
import com.torrato.mamisdiary.ui.mine.ShoppingCartActivity;

import org.junit.Test;

/** The mine tab: the member's own nick, tiles that need a login, and the address tile that does not. */
public class MineTabTest extends ShopSteps {

    @Test
    public void tilesOpenTheirScreensWhenLoggedInAndLoginWhenNot() throws Exception {
        // Clearing the current member makes the tab start logged out.
        DatasStore.removeCurMember();
        MainActivity out = mineTab();
        click(out, R.id.center_my_cart);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        click(out, R.id.center_my_address);
        assertEquals(AddressActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login("豆豆妈", 0);
        MainActivity in = mineTab();
        // The nick arrives after the tab loads, so it is awaited.
        waitFor(() -> "豆豆妈".equals(text(in, R.id.center_my_content)));
        click(in, R.id.center_my_cart);
        next(in, ShoppingCartActivity.class);
    }
}
