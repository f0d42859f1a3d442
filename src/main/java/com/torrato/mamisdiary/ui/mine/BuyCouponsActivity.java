/*
 * A screen for buying a revival voucher. On create it loads voucher templates and shows the first
 * one's image and price. The user then picks Alipay or WeChat, and may pick a discount coupon from
 * MyTicketActivity, which lowers the shown price. Submit calls buy_voucher with the template id
 * and any picked coupon fields. A nonzero amount due starts the chosen payment SDK, and a zero
 * amount ends the purchase at once. In both payment branches the activity finishes right after
 * handing off to the SDK, without waiting for the payment outcome.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BuyCouponsModel;
import com.torrato.mamisdiary.model.PaymentModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.VoucherModel;
import com.torrato.mamisdiary.model.VoucherTemplateModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.paylibrary.payment.alipay.AliPay;
import com.torrato.paylibrary.payment.wxpay.WXPay;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.ArithUtil;
import foundation.util.Base64Utils;

import java.util.ArrayList;

public class BuyCouponsActivity extends BaseActivity {
    @BindView(R.id.buy_coupons_img)
    ImageView img;
    @BindView(R.id.buy_coupons_money)
    TextView money;
    @BindView(R.id.buy_coupons_use)
    TextView use;
    @BindView(R.id.buy_coupons_alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.buy_coupons_alipay)
    LinearLayout alipay;
    @BindView(R.id.buy_coupons_weixin_select)
    ImageView weixinSelect;
    @BindView(R.id.buy_coupons_weixin)
    LinearLayout weixin;
    @BindView(R.id.buy_coupons_price)
    TextView price;
    @BindView(R.id.buy_coupons_submit)
    ImageView submit;
    @BindView(R.id.buy_coupons_coupons)
    LinearLayout coupons;
    /**
     * Coupon code, coupon price and coupon id, set only by onActivityResult from the picker. They
     * stay null when no coupon is chosen, and buy_voucher receives them as they stand.
     */
    private String voucher;
    /**
     * Template id of the first loaded template. It holds 0 until initData succeeds.
     */
    private int voucherId;
    private String voucherDaiId;
    private String voucherPrice;
    private ArrayList<VoucherTemplateModel> modellist = new ArrayList<>();
    /**
     * Either "alipay" or "wxpay", compared by string in buyRevivalVoucher. The default matches the
     * Alipay row that initView marks as selected.
     */
    private String paytype = "alipay";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_buy_coupons);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is set up before the data request, so the default Alipay selection is drawn
        // before any template arrives.
        initView();
        initData(1);
    }

    private void initView() {
        registerBack();
        setTitle("购买复活券");
        alipaySelect.setBackgroundResource(R.drawable.select);
    }

    /**
     * Requests one page of templates and keeps the whole list, but only element 0 drives the
     * image, both price labels and voucherId. The literal 2 is passed through to
     * voucher_template_list as given.
     */
    private void initData(int curpage) {
        new VoucherModel().voucher_template_list(DatasStore.getCurMember().key, 2, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // Replacing modellist here also changes what onActivityResult later subtracts
                // from, because it reads element 0 of this list.
                modellist = (ArrayList<VoucherTemplateModel>) o;
                Glide.with(BuyCouponsActivity.this).load(modellist.get(0).voucher_t_customimg).into(img);
                money.setText("商品金额： ¥" + modellist.get(0).voucher_t_price);
                price.setText("¥" + modellist.get(0).voucher_t_price);
                voucherId = modellist.get(0).voucher_t_id;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches startActivityForResult in onViewClicked. Only a confirmed pick
        // updates the coupon fields.
        if (requestCode == 2 && RESULT_OK == resultCode) {
            // The picker returns three string extras: "voucher", "price" and "id".
            voucher = data.getStringExtra("voucher");
            voucherPrice = data.getStringExtra("price");
            use.setText("-" + voucherPrice);
            voucherDaiId = data.getStringExtra("id");
            // The template price goes through String.valueOf and then parseDouble so both operands
            // are doubles for ArithUtil.sub. For a template price of 10 and a coupon price of 3,
            // the label shows ¥ followed by the difference, 7. This only changes the label; the
            // amount actually charged comes from the server.
            price.setText("¥" + ArithUtil.sub(Double.parseDouble(String.valueOf(modellist.get(0).voucher_t_price)), Double.parseDouble(voucherPrice)));
        }
    }

    public void buyRevivalVoucher() {
        // voucherId is sent as a string, along with the coupon code and coupon id from the picker,
        // which may be null.
        new BuyCouponsModel().buy_voucher(DatasStore.getCurMember().key, String.valueOf(voucherId), voucher, voucherDaiId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                final BuyCouponsModel payment = (BuyCouponsModel) o;
                // A server-reported api_pay_amount of 0 means nothing is left to pay, so no
                // payment channel is opened.
                if (payment.api_pay_amount != 0) {
                    // Alipay takes the amount as returned. The WeChat branch converts it to fen
                    // with Math.round on amount × 100, because a bare int cast would truncate
                    // products such as 0.29 × 100 = 28.999999999999996 to 28 instead of 29.
                    if (paytype.equals("alipay")) {
                        // The order info is built from the server's pay_sn, a subject line and the
                        // amount. It is Base64-encoded before being sent to create_sign.
                        String order_info = AliPay.getOrderInfoForOwnInterface2(true, payment.pay_sn, "", "支付", "购买复活券", payment.api_pay_amount);
                        order_info = Base64Utils.getBase64(order_info);
                        new PaymentModel().create_sign(DatasStore.getCurMember().key, order_info, new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object o) {
                                PaymentModel payModel = (PaymentModel) o;
                                // The server returns the order info and its signature, which are
                                // combined into the string the Alipay client expects.
                                AliPay.pay(BuyCouponsActivity.this, null, AliPay.getOrderInfoForAliClient(payModel.order_info, payModel.sign));
                                finish();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                // The signing and unified-order calls have empty StartOp bodies,
                                // so no loading indicator shows for them. On failure the screen
                                // stays open with a toast.
                                ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                            }
                        });
                    } else if (paytype.equals("wxpay")) {
                        // amount in fen
                        new PaymentModel().wxunifiedorder(DatasStore.getCurMember().key, "购买复活券", payment.pay_sn, "", (int) Math.round(payment.api_pay_amount * 100), new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {

                            }

                            @Override
                            public void successful(Object o) {
                                // The unified-order result is cast straight to WXPayInfo and
                                // passed to the WeChat SDK.
                                WXPay.pay(BuyCouponsActivity.this, (WXPayInfo) o, true);
                                finish();
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                            }
                        });
                    }
                } else {
                    finish();
                    ToastUtil.showToast("购买成功");
                }
            }

            // A failed buy_voucher call only hides the loading indicator, with no toast.
            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    /**
     * One handler serves all four clickable rows. The two payment rows toggle the
     * select/unselected drawables as a pair, so exactly one channel appears chosen.
     */
    @OnClick({R.id.buy_coupons_alipay, R.id.buy_coupons_weixin, R.id.buy_coupons_submit, R.id.buy_coupons_coupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_coupons_alipay:
                paytype = "alipay";
                alipaySelect.setBackgroundResource(R.drawable.select);
                weixinSelect.setBackgroundResource(R.drawable.unselected);
                break;
            case R.id.buy_coupons_weixin:
                paytype = "wxpay";
                weixinSelect.setBackgroundResource(R.drawable.select);
                alipaySelect.setBackgroundResource(R.drawable.unselected);
                break;
            case R.id.buy_coupons_submit:
                buyRevivalVoucher();
                break;
            case R.id.buy_coupons_coupons:
                // The "ischoice" extra asks the ticket screen for a selection. Request code 2 is
                // what onActivityResult checks before reading the result.
                Intent intent = new Intent(this, MyTicketActivity.class);
                intent.putExtra("ischoice", true);
                startActivityForResult(intent, 2);
                break;
        }
    }
}
