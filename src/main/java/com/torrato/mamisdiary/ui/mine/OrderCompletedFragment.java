package com.torrato.mamisdiary.ui.mine;

/**
 * 已完成: the orders in state 40.
 */
public class OrderCompletedFragment extends OrderNotPayFragment {

    @Override
    protected int orderState() {
        return 40;
    }
}
