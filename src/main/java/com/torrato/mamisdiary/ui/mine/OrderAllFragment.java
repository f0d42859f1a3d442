package com.torrato.mamisdiary.ui.mine;

/**
 * 全部订单: the orders in every state (0).
 */
public class OrderAllFragment extends OrderNotPayFragment {

    @Override
    protected int orderState() {
        return 0;
    }
}
