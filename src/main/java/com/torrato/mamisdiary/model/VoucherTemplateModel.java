/*
 * Holds one voucher template record as returned by the template list request, with Gson filling
 * each public field from the JSON key of the same name. Fields whose key is missing keep the zero
 * or empty-string defaults set here. voucher_t_limit is a boxed Double, so a JSON null leaves it
 * null rather than 0.0.
 */
package com.torrato.mamisdiary.model;

public class VoucherTemplateModel extends BaseModel {

	public 	int voucher_t_id 				 		 = 0  ;  //面额编号
	public 	String voucher_t_title 				 	 = ""  ; //面额名称
	public 	String voucher_t_desc 			    	 = ""  ; //面额描述
	public 	int voucher_t_start_date 				 = 0  ; //面额最早可用时间
	public 	int voucher_t_end_date 					 = 0  ;  //面额最晚可用时间
	public 	double voucher_t_price 				     = 0.0  ;  //面额
	public 	Double voucher_t_limit 					 = 0.0  ;  //消费下限
	public 	int voucher_t_store_id 				 	 = 0  ; //可使用店铺编号
	public 	String voucher_t_storename 				 = ""  ;//可使用店铺名称
	public 	int voucher_t_sc_id 				 	 = 0  ; //可使用店铺分类编号
	public 	int voucher_t_creator_id 				 = 0  ;//创建人编号
	public 	int voucher_t_state 				 	 = 0  ; //优惠券状态，1:有效，0:失效
	public 	int voucher_t_total 				 	 = 0  ; //优惠券可发放总数
	public 	int voucher_t_giveout 				     = 0  ; //已领取数量
	public 	int voucher_t_used					    = 0  ;//已使用数量
	public 	int voucher_t_add_date 				    = 0  ;//发放时间
	public 	int voucher_t_quotaid 				    = 0  ;//发放期限，0:无，>0:到期时间
	public 	int voucher_t_points 				    = 0  ;  //兑换所需积分
	public 	int voucher_t_eachlimit 				 = 0  ; //每人限制张数
	public 	String voucher_t_styleimg 			     = ""  ;  //代金券样式图片
	public 	String voucher_t_customimg 			     = ""  ;  //背景自定义图片
	public 	int voucher_t_recommend 			     = 0  ; //推荐，0:不推荐，1:推荐
}
