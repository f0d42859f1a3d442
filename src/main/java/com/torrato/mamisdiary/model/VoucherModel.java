/*
 * Fetches and exchanges member vouchers over HTTP, and also serves as the Gson target for one
 * voucher record. Each of the three request methods builds an endpoint under the MemberVoucher
 * group, signals start on the callback and posts its arguments as form fields. It then reports
 * either parsed data or a ResultsModel failure through that same callback. A response whose state
 * is 1 counts as success; any other state, or a transport error, takes the failure path.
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

public class VoucherModel extends BaseModel {
	
	/**
	 * Gson fills these fields by matching JSON keys to these exact names. The initial values stay
	 * when a key is absent, because Gson runs the no-argument constructor.
	 */
	public	int 	voucher_id 			= 0  ;  //优惠券编号
	public	String  voucher_code 		= ""  ; //优惠券编码
	public	int 	voucher_t_id 		= 0  ; //优惠券模版编号
	public	String 	voucher_title 		= ""  ; //优惠券模板名称
	public	String 	voucher_desc 		= ""  ; //优惠券模版描述
	public	int 	voucher_start_date 		= 0  ;//有效期开始时间
	public	int 	voucher_end_date 		= 0  ; //有效期结束时间
	public	double 	voucher_price 		= 0.0 ; //面额
	public	Double  voucher_limit 		= 0.0  ; //消费下限
	public	String 	store_name ;//可使用店铺名称
	public	int 	voucher_store_id 		= 0 ; //可使用店铺编号
	public	String 	store_domain ;//店铺二级域名
	public	int 	store_id 		= 0 ; //可使用店铺编号
	public	int 	voucher_state 		= 0  ; //优惠券状态，1:未使用(有效期内)，2:已用，3:过期未用
	public	String  voucher_state_text ;  //对应的文字
	public	int 	voucher_active_date 		= 0  ; //优惠券领取时间
	public	int 	voucher_type 		= 0  ; //领取方式，1:积分兑换，2:免费领取
	public	int 	voucher_owner_id 		= 0 ; //会员编号
	public	String 		voucher_owner_name 	= "" ; //会员名称
	public	Long 		voucher_order_id 	= 0L; //订单编号
	public	String voucher_t_customimg ; //模版缩略图


	/**
	 * 我的代金券
	 * @param key 用户信息Key
	 * @param voucher_state 优惠券状态，1:未使用(有效期内)，2:已用，3:过期未用
	 * @param voucher_type 领取方式，1:积分兑换，2:免费领取
	 * @param curpage 	list 分页当前页码
	 * @param ib 回调函数
	 */
    public void voucher_list(String key,int voucher_state ,int voucher_type ,int curpage,  final BaseModelIB ib) {
		String url = buildGetUrl("MemberVoucher", "voucher_list");
		// A null callback is only logged; the request is still sent, and null is passed on to the
		// BIB helpers.
		if (ib == null) {
			LogUtils.e("TTError:voucher_list 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		// Numeric filters travel as decimal strings, so voucher_state 1 becomes "1".
		params.addBodyParameter("voucher_state", String.valueOf(voucher_state));
		params.addBodyParameter("voucher_type", String.valueOf(voucher_type));
		params.addBodyParameter("curpage", String.valueOf(curpage));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				// The raw data is logged before the state check, so rejected responses are logged
				// too.
				LogUtils.e("服务器数据。我的代金券" + rm.getStringDatas());
				if (rm.getState() == 1) {
					// The TypeToken subclass keeps the generic element type, so Gson builds
					// VoucherModel objects rather than maps.
					ArrayList<VoucherModel> gm = new Gson().fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<VoucherModel>>() {
							}.getType());
					BIBSucessful(ib, gm);
				} else {
					BIBFailed(ib, rm);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// Transport errors become a local ResultsModel with code -999, so callers see them
				// through the same failure path as server-side rejections.
				BIBFailed(ib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * 积分兑换
	 * @param key 用户信息Key
	 * @param vid 代金券模版ID
	 */
	public void voucherexchange_save(String key, int vid, final BaseModelIB ib) {
		String url = buildGetUrl("MemberVoucher", "voucherexchange_save");
		if (ib == null) {
			LogUtils.e("TTError:voucherexchange_save 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("vid", String.valueOf(vid));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1) {
					// Unlike the two list calls, success here passes the data on as a string, not
					// as a parsed object.
					BIBSucessful(ib, rm.getStringDatas());
				} else {
					BIBFailed(ib, rm);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(ib, new ResultsModel(-999, "网络超时"));
			}
		});
	}

	/**
	 * 代金券模版列表
	 * @param key 用户信息Key
	 * @param voucher_type 领取方式，1:积分兑换，2:免费领取
	 * @param curpage 分页当前页码
	 * @param ib 回调函数
     */

	public void voucher_template_list(String key,int voucher_type,int curpage,final BaseModelIB ib) {
		String url = buildGetUrl("MemberVoucher", "voucher_template_list");
		if (ib == null) {
			LogUtils.e("TTError:voucher_template_list 参数bib为null");
		}
		BIBStart(ib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("voucher_type", String.valueOf(voucher_type));
		params.addBodyParameter("curpage", String.valueOf(curpage));
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> resultInfo) {
				ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
				if (rm.getState() == 1) {
					// Parsed the same way as the voucher list, but each element becomes a
					// VoucherTemplateModel.
					ArrayList<VoucherTemplateModel> gm = new Gson().fromJson(rm.getJsonDatas(),
							new TypeToken<ArrayList<VoucherTemplateModel>>() {
							}.getType());
					BIBSucessful(ib, gm);
				} else {
					BIBFailed(ib, rm);
				}
			}
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BIBFailed(ib, new ResultsModel(-999, "网络超时"));
			}
		});
	}
}
