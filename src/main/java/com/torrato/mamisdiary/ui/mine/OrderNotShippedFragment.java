package com.torrato.mamisdiary.ui.mine;

/**
 * 待发货: the orders in state 20.
 */
public class OrderNotShippedFragment extends OrderNotPayFragment {

    @Override
    protected int orderState() {
        return 20;
    }
}
