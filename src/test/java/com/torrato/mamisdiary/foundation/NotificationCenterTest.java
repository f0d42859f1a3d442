package com.torrato.mamisdiary.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrato.mamisdiary.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;

/**
 * A payment posts "notificAdapterChanges" for the cart and "cartnum" reloads the vouchers: a post
 * reaches the listeners of its key only, and a removed listener hears nothing more.
 */
public class NotificationCenterTest extends AppTest {

    @Test
    public void postedKeyReachesItsListenerOnly() {
        final List<String> cart = new ArrayList<>();
        final List<String> vouchers = new ArrayList<>();
        NotificationListener cartListener = n -> cart.add(n.key);
        NotificationListener voucherListener = n -> vouchers.add(n.key);
        NotificationCenter.defaultCenter.addListener("notificAdapterChanges", cartListener);
        NotificationCenter.defaultCenter.addListener("cartnum", voucherListener);

        NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
        assertEquals(Arrays.asList("notificAdapterChanges"), cart);
        assertTrue(vouchers.isEmpty());

        NotificationCenter.defaultCenter.removeListener("notificAdapterChanges", cartListener);
        NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
        NotificationCenter.defaultCenter.postNotification("cartnum");
        assertEquals(1, cart.size());
        assertEquals(Arrays.asList("cartnum"), vouchers);
        NotificationCenter.defaultCenter.removeListener("cartnum", voucherListener);
    }
}
