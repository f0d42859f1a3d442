package com.torrato.mamisdiary.model;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.mamisdiary.model.adapter.ThtGosn;

import foundation.log.LogUtils;

public class BuyCouponsModel extends BaseModel{
	public String pay_sn;
	public double api_pay_amount;
	public void buy_voucher(String key, String vid, String voucher,String voucher_id, final BaseModelIB bib) {
		String url = buildGetUrl("MemberVoucher", "buy_voucher");
		if (bib == null)
			LogUtils.e("TTError", "buy_voucher 参数bib为null");
		BIBStart(bib);
		RequestParams params = new RequestParams();
		params.addBodyParameter("key", key);
		params.addBodyParameter("vid", vid);
		params.addBodyParameter("voucher", voucher);
		params.addBodyParameter("voucher_id", voucher_id);
		genHttpUtils().send(HttpRequest.HttpMethod.POST, url, params,new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> resultInfo) {
						ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
						// A state of 1 counts as success. Any other state, such as 0, hands the
						// parsed ResultsModel to BIBFailed.
						if (rm.getState() == 1) {
							// The result is a fresh instance, not this object, so the fields of
							// the instance buy_voucher was called on stay unchanged.
							BuyCouponsModel ims = ThtGosn.genGson().fromJson(rm.getJsonDatas(),BuyCouponsModel.class);
							BIBSucessful(bib, ims);
						} else
							BIBFailed(bib, rm);
					}
					@Override
					public void onFailure(HttpException exception, String message) {
						// Every transport failure becomes a synthetic ResultsModel with state -999
						// and a fixed network-timeout message, whatever exception actually
						// occurred.
						BIBFailed(bib, new ResultsModel(-999, "网络超时"));
					}
				});
	}
}
