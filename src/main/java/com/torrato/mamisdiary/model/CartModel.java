package com.torrato.mamisdiary.model;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;

import foundation.log.LogUtils;

import java.util.ArrayList;

public class CartModel extends BaseModel {
	/**
	 * These leading fields start at 0 or empty strings, so a new or partly parsed group reads as
	 * zero or blank; the fields from store_avatar on have no initializer and stay null until set.
	 */
	public int cart_id = 0;
	public int buyer_id = 0;
	public int store_id = 0;
	public String store_name = "";
	public int goods_id = 0;
	public String goods_name = "";
	/**
	 * Declared as a boxed Double, unlike the primitive double goods_sum, so it can hold null.
	 */
	public Double goods_price = 0.0;
	public int goods_num = 0;
	public String goods_image = "";
	public int bl_id = 0;
	public String store_avatar;
	public String store_goods_market_total;
	public String store_goods_decrease_total;
	public String store_goods_total;
	/**
	 * Per-store goods lines, filled by Gson when cart_list parses the response; otherwise null.
	 */
	public ArrayList<CartListModel> cart_list;
	public String store_mansong_rule_list;
	public double goods_sum;
	public String freight;//运费
	public String goods_freight;
	/**
	 * Changes the spec of an existing cart line. spec_value_ids is posted exactly as the caller
	 * built it, so any joining of several value ids must happen before this call.
	 */
	public void cart_edit_spec(String key, int goods_id, int cart_id, String spec_value_ids, final BaseModelIB bib) {
		String url = buildGetUrl("MemberCart", "cart_edit_spec");
		// A null bib is only logged: the request still goes out, and the BIB helpers receive null.
		if (bib == null)
			LogUtils.e("TTError", "cart_edit_spec 参数bib为null");
		// BIBStart runs before the request is sent, so the start hook precedes the success or
		// failure hook.
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		// Form body parameters take strings, so the int ids go through String.valueOf; an id of 0
		// is sent as "0", not omitted.
		params.addBodyParameter("goods_id", String.valueOf(goods_id));
		params.addBodyParameter("cart_id", String.valueOf(cart_id));
		params.addBodyParameter("spec_value_ids", spec_value_ids);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						// The raw body text becomes a ResultsModel, whose state alone decides the
						// branch below.
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							// With state 1 the data is returned unparsed as a string, and the
							// caller interprets it.
							BIBSucessful(bib, rm.getStringDatas());
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						// Any transport error, timeout or not, collapses into state -999 with a
						// fixed network-timeout message; the exception and its message are
						// dropped.
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}

	/**
	 * Posts the given quantity as text, so a quantity of 3 is sent as "3". No range check happens
	 * here, so zero or negative values reach the server unchanged.
	 */
	public void cart_edit_quantity(String key, int cart_id, int quantity, int goods_id,  final BaseModelIB bib) {
		String url = buildGetUrl("MemberCart", "cart_edit_quantity");
		if (bib == null)
			LogUtils.e("TTError", "cart_edit_quantity 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("cart_id", String.valueOf(cart_id));
		params.addBodyParameter("quantity", String.valueOf(quantity));
		params.addBodyParameter("goods_id", String.valueOf(goods_id));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							BIBSucessful(bib, rm.getStringDatas());
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}
	/**
	 * Fetches spec data for one template class id and returns the response as an unparsed string.
	 */
	public void cart_get_spec(String key, int tpl_class_id,  final BaseModelIB bib) {
		String url = buildGetUrl("MemberCart", "cart_get_spec");
		if (bib == null)
			LogUtils.e("TTError", "cart_get_spec 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("tpl_class_id", String.valueOf(tpl_class_id));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							BIBSucessful(bib, rm.getStringDatas());
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}

	/**
	 * Loads the whole cart for the key as a list of per-store groups.
	 */
	public void cart_list(String key, final BaseModelIB bib) {
		String url = buildGetUrl("MemberCart", "cart_list");
		if (bib == null)
			LogUtils.e("TTError", "cart_list 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							// The anonymous TypeToken keeps the ArrayList<CartModel> element type
							// at runtime. Passing ArrayList.class would lose it to erasure, and
							// Gson would then build generic maps instead of CartModel objects.
							ArrayList<CartModel> gm = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<CartModel>>() {}.getType());
							BIBSucessful(bib, gm);
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}

	/**
	 * 删除购物车商品
	 */
	public void cart_del(String key, String cart_id, final BaseModelIB bib) {
		// cart_id is a String here, unlike the int ids of the edit methods, so its text is posted
		// exactly as given.
		String url = buildGetUrl("MemberCart", "cart_del");
		if (bib == null)
			LogUtils.e("TTError", "cart_del 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("cart_id", cart_id);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							BIBSucessful(bib, rm.getStringDatas());
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}

	/**
	 * quantity is already a String, so String.valueOf returns it unchanged; a null quantity,
	 * however, becomes the text "null".
	 */
	public void cart_add(String key, String book_id, String quantity, final BaseModelIB bib) {
		String url = buildGetUrl("MemberCart", "cart_add");
		if (bib == null)
			LogUtils.e("TTError", "cart_add 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("book_id", book_id);
		// String.valueOf picks its Object overload for a String argument, which is why null turns
		// into "null" rather than throwing.
		params.addBodyParameter("quantity", String.valueOf(quantity));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							BIBSucessful(bib, rm.getStringDatas());
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}

	/**
	 * Targets the Book controller instead of MemberCart, but the request, callback and result
	 * handling match the cart methods exactly.
	 */
	public void delete_book(String key, String book_id, final BaseModelIB bib) {
		String url = buildGetUrl("Book","delete_book");
		if (bib == null)
			LogUtils.e("TTError", "delete_book 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("book_id", book_id);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							BIBSucessful(bib, rm.getStringDatas());
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}
	
	/**
	 * 购物车中店铺的商品数量 store_cart_num
	 */
	public void store_cart_num(String key, int store_id, final BaseModelIB bib) {
		// The count arrives as raw string data; turning it into a number is left to the caller.
		String url = buildGetUrl("MemberCart", "store_cart_num");
		if (bib == null)
			LogUtils.e("TTError", "store_cart_num 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		// store_id is an int and is converted to text like the other numeric ids, so 0 is posted
		// as "0".
		params.addBodyParameter("store_id", String.valueOf(store_id));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						if (rm.getState() == 1) {
							BIBSucessful(bib, rm.getStringDatas());
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	} 

}
