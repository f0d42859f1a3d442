/*
 * Describes a shop order as the server returns it and sends the order and checkout requests for a
 * logged-in member. Each request method builds an endpoint URL from a controller and action name,
 * posts the key plus its own form fields, and reports through the BaseModelIB callback: start
 * first, then success or failure. A response with state 1 is passed on as the raw string data or
 * as a newly parsed MemberOrderModel, list or BuyCouponsModel; any other state hands the
 * ResultsModel itself to the failure path. The public fields are Gson's mapping targets, and no
 * request method reads them, so any instance can issue requests.
 */
package com.torrato.mamisdiary.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class MemberOrderModel extends BaseModel {
	/*order表*/
	public boolean isSelected=false;//是否选中
	/**
	 * Gson uses these initializers as defaults, so a key missing from the JSON leaves the empty or
	 * zero value below; an explicit JSON null still sets a boxed field to null.
	 */
	public Integer order_id = 0;
	public String order_sn = "";
	public String pay_sn = "";
	public Integer store_id = 0;
	public String store_name = "";
	public Integer buyer_id = 0;
	public String buyer_name = "";
	public String buyer_email = "";
	public String add_time = "";
	public String payment_code = "";
	public String payment_time = "";
	public String finnshed_time = "";
	public Double goods_amount = 0.00;
	public Double order_amount = 0.00;
	public Boolean pd_pay = false;
	public Double pd_amount = 0.00;
	public Double shipping_fee = 0.00;
	public Boolean evaluation_state = false;
	public Integer order_state = 10;		//订单状态 10已提交 20已付款 30已发货 40已收货
	public Integer refund_state = 0;
	public Integer lock_state = 0;
	public Integer delete_state = 0;
	public Double refund_amount = 0.00;
	public Integer delay_time = 0;
	public Integer order_from = 2;
	public String shipping_code = "";
	public Boolean points_pay = false;
	public Integer points_amount = 0;
	public Integer address_id = 0;
	public Boolean ifcart = false;
	public Double api_pay_amount = 0.00;

	//属性
	public String goods_name = "";
	public int goods_num = 0;
	public String goods_image = "";
	public String payment_name = "";
	public String state_desc = "";

	//其它内容
	public ArrayList<GoodsModel> extend_order_goods ;
	public ArrayList<CartModel> store_cart_list;
	//地址
	public MemberAddressModel reciver_info;
	public AddressModel address_info;

	//购买第一步
	public int order_goods_num;
	public String store_avatar;
	public String freight_hash;
	//购买第二步
	public String goods_freight;
	public String shipping_name;
	public String delivery_time;


	/**
	 * 取消订单
	 * @param key
	 * @param order_id
	 * @param ib
	 */
	public void order_cancel(String key, int order_id, final BaseModel.BaseModelIB ib) {
		// Posts key and order_id; on state 1 the data is passed on as a plain string from
		// getStringDatas, not parsed into a model.
		String url = buildGetUrl("MemberOrder", "order_cancel");
		// A null callback is only logged; the method goes on and passes it to BIBStart and later
		// to the success or failure hook.
		if (ib == null) {
			LogUtils.e("TTError:order_cancel 参数bib为null");
		}
		// BIBStart runs before the request is queued, so the start hook always comes before
		// success or failure.
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		// Ids go as decimal strings, e.g. order_id 1024 is posted as "1024".
		params.addBodyParameter("order_id", String.valueOf(order_id));

		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				// The whole response body is wrapped by ResultsModel; state 1 is the only value
				// taken as success.
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					BIBSucessful(ib, rm.getStringDatas());
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				// Every transport failure, whatever the exception or message, is reported as the
				// same ResultsModel with code -999 and a timeout text; the HttpException is
				// dropped.
				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});

	}

	/**
	 *
	 * @param key
	 * @param pay_sn
	 * @param ib
	 */
	public void order_info(String key, String pay_sn, final BaseModel.BaseModelIB ib) {
		// Looks the order up by pay_sn rather than order_id and parses the data into one
		// MemberOrderModel.
		String url = buildGetUrl("MemberOrder", "order_info");
		if (ib == null) {
			LogUtils.e("TTError:order_info 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("pay_sn", pay_sn);

		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					Gson gson = new Gson();
					// A fresh instance is built from the JSON data; the receiving object's own
					// fields are left unchanged.
					MemberOrderModel gm = gson.fromJson(rm.getJsonDatas(), MemberOrderModel.class);
					BIBSucessful(ib, gm);
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});

	}


	/**
	 *
	 * @param key
	 * @param cart_id
	 * @param ifcart
	 * @param ib
	 */
	public void buy_step1(String key, String cart_id, String ifcart, final BaseModel.BaseModelIB ib) {
		// First checkout step: cart_id and ifcart are posted exactly as given, and the data is
		// parsed as one MemberOrderModel, so only keys matching its fields, such as
		// store_cart_list or freight_hash, are kept and other keys are ignored.
		String url = buildGetUrl("MemberBuy", "buy_step1");
		if (ib == null) {
			LogUtils.e("TTError:buy_step1 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("cart_id", cart_id);
		params.addBodyParameter("ifcart", ifcart);

		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					Gson gson = new Gson();
					MemberOrderModel gm = gson.fromJson(rm.getJsonDatas(), MemberOrderModel.class);
					BIBSucessful(ib, gm);
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});
	}

	/**
	 * 购买第二步，使用积分余额、优惠券之类的方法
	 * @param ib
	 */
	public void buy_step2(String key, String ifcart, String cart_id, int address_id, int city_id,
						  String pay_name, String d_amount,String voucher,
						  final BaseModel.BaseModelIB ib) {
		// Unlike the other order calls, success data here is parsed into BuyCouponsModel;
		// address_id and city_id go as decimal strings, while pay_name, d_amount and voucher are
		// sent exactly as passed.
		String url = buildGetUrl("MemberBuy", "buy_step2");
		if (ib == null) {
			LogUtils.e("TTError:buy_step2 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("ifcart", ifcart);
		params.addBodyParameter("cart_id", cart_id);
		params.addBodyParameter("address_id", String.valueOf(address_id));
		params.addBodyParameter("city_id", String.valueOf(city_id));
		params.addBodyParameter("pay_name", pay_name);
		params.addBodyParameter("d_amount", d_amount);
		params.addBodyParameter("voucher", voucher);

		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					Gson gson = new Gson();
					BuyCouponsModel gm = gson.fromJson(rm.getJsonDatas(), BuyCouponsModel.class);
					BIBSucessful(ib, gm);
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});
	}

	/**
	 * 申请免单
	 * @param ib
	 */
	public void apply_free_order(String key, String pay_sn, final BaseModel.BaseModelIB ib) {
		// Posts to the MemberBuy controller like the checkout steps, keyed by pay_sn; success data
		// is passed on as a plain string.
		String url = buildGetUrl("MemberBuy", "apply_free_order");
		if (ib == null) {
			LogUtils.e("TTError:apply_free_order 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("pay_sn", pay_sn);


		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					BIBSucessful(ib, rm.getStringDatas());
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});
	}



	/**
	 * 确认收货
	 * @param key
	 * @param order_id
	 * @param ib
	 */
	public void order_receive(String key, int order_id, final BaseModel.BaseModelIB ib) {
		// Confirms receipt of order_id; success data is parsed into a new MemberOrderModel, as in
		// order_info.
		String url = buildGetUrl("MemberOrder", "order_receive");
		if (ib == null) {
			LogUtils.e("TTError:order_receive 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					Gson gson = new Gson();
					MemberOrderModel gm = gson.fromJson(rm.getJsonDatas(), MemberOrderModel.class);
					BIBSucessful(ib, gm);
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});
	}

	/**
	 * 订单列表
	 * @param key
	 * @param order_state
	 * @param curpage
	 * @param ib
	 */
	public void order_list(String key, int order_state, int curpage, final BaseModel.BaseModelIB ib) {
		// Lists orders filtered by order_state and page curpage, both sent as decimal strings,
		// e.g. state 20 on page 1 posts "20" and "1".
		String url = buildGetUrl("MemberOrder", "order_list");
		if (ib == null) {
			LogUtils.e("TTError:order_list 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_state", String.valueOf(order_state));
		params.addBodyParameter("curpage", String.valueOf(curpage));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					Gson gson = new Gson();
					// The TypeToken keeps the element type that a plain Class argument would lose
					// to erasure; without it Gson would not yield MemberOrderModel elements.
					ArrayList<MemberOrderModel> gm = gson.fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<MemberOrderModel>>(){}.getType());
					BIBSucessful(ib, gm);
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});

	}

	/**
	 * 删除订单
	 * @param key
	 * @param order_id
	 * @param ib
	 */
	public void member_delete(String key, int order_id, final BaseModel.BaseModelIB ib) {
		// Success data is passed on as a plain string; no local list or field is changed here, so
		// any shown list has to be updated by the caller.
		String url = buildGetUrl("MemberOrder", "member_delete");
		if (ib == null) {
			LogUtils.e("TTError:member_delete 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					BIBSucessful(ib, rm.getStringDatas());
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});
	}




	/**
	 * 获取订单详情
	 */
	public void member_order_info(String key, int order_id, final BaseModel.BaseModelIB ib) {

		// Same response handling as order_info, but the order is chosen by order_id instead of
		// pay_sn.
		String url = buildGetUrl("MemberOrder", "member_order_info");
		if (ib == null) {
			LogUtils.e("TTError:member_order_info 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("order_id", String.valueOf(order_id));

		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState()==1){
					Gson gson = new Gson();
					MemberOrderModel gm = gson.fromJson(rm.getJsonDatas(), MemberOrderModel.class);
					BIBSucessful(ib, gm);
				}else{
					BIBFailed(ib, rm);
				}
			}

			@Override
			public void onFailure(HttpException exception, String message) {

				BIBFailed(ib, new ResultsModel(-999,"网络超时"));
			}
		});

	}

}
