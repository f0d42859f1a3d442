/*
 * Public-field record for one refund or return request, covering its order, store, buyer, goods,
 * status codes and shipping details, plus nested goods data.
 */
package com.torrato.mamisdiary.model;

import java.util.ArrayList;

public class RefundModel extends BaseModel {
    public int refund_id = 0;
    public int order_id = 0;
    public String order_sn = "";
    public String refund_sn = "";
    public int store_id = 0;
    public String store_name = "";
    public int buyer_id = 0;
    public String buyer_name = "";
    public int goods_id = 0;
    public int order_goods_id = 0;
    public String goods_name = "";
    public int goods_num = 0;
    /**
     * refund_amount and commis_rate are boxed Doubles, so they can hold null, and unboxing a null
     * in arithmetic throws.
     */
    public Double refund_amount = 0.0;
    public String goods_image = "";
    public int order_goods_type = 0;
    public int refund_type = 1;//类型:1为退款,2为退货
    public int seller_state = 1;//卖家处理状态:1为待审核,2为同意,3为不同意
    public int refund_state = 1;//状态:1为处理中,2为待管理员处理,3为已完成
    public int return_type = 1;//退货类型:1为不用退货,2为需要退货
    public int order_lock = 1;//订单锁定类型:1为不用锁定,2为需要锁定
    public int goods_state = 1;//物流状态:1待发货,2待收货,3未收到
    public String add_time = "";//申请时间
    public String seller_time = "";//卖家处理时间
    public String admin_time = "";//确认时间
    public int reason_id = 0;//原因ID:
    public String reason_info = "";//原因内容
    public String buyer_message = "";//申请原因
    public String seller_message = "";//卖家备注
    public String admin_message = "";//管理员备注
    public int express_id = 0;//物流公司ID:
    public String invoice_no = "";//物流单号
    /**
     * These three times default to the text "0", not to an empty string like the other time
     * fields.
     */
    public String ship_time = "0";//卖家发货时间
    public String delay_time = "0";//收货延迟时间
    public String receive_time = "0";//收货时间
    public String receive_message = "";//收货备注
    public Double commis_rate = 0.0;//佣金比例

    /**
     * The nested goods object, avatar and goods list have no initializer and stay null unless
     * assigned.
     */
    public GoodsModel goods_info;//商品信息
    public String store_avatar;//店铺头像
    public ArrayList<GoodsModel> extend_order_goods;//退款退货商品信息
}
