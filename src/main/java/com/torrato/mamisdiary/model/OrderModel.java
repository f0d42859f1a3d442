/*
 * Plain data holder for a stored order record, with no behaviour of its own and no request
 * methods.
 */
package com.torrato.mamisdiary.model;

/**
 * 订单管理
 */
public class OrderModel extends BaseModel {

	public int order_id = 0;
	/**
	 * int here, where MemberOrderModel uses String for order_sn and pay_sn and for the time fields
	 * below.
	 */
	public int order_sn = 0;
	public int pay_sn = 0;
	public int store_id = 0;
	public String store_name = "";
	public int buyer_id = 0;
	public String buyer_name = "";
	public String buyer_email = "";
	public int add_time = 0;
	public String payment_code = "";
	public int payment_time = 0;
	public int finnshed_time = 0;
	public Double goods_amount = 0.00;
	public Double order_amount = 0.00;
	public Double rcb_amount = 0.00;
	public Double pd_amount =0.00;
	public Double shipping_fee = 0.00;
	public int evaluation_state = 0;
	public int order_state = 0;
	public int refund_state = 0;
	public int lock_state = 0;
	public int delete_state = 0;
	public Double refund_amount = 0.00;
	public int delay_time = 0;
	public int order_from = 0;
	public String shipping_code = "";
}
