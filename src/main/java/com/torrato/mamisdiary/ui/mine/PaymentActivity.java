/*
 * Runs the checkout screen. On create it loads the pending order with buy_step1 and fills in the
 * address, the price lines and the item list, then waits for the user to pick an address, a
 * voucher and a pay method. Pressing settle sends buy_step2 with those choices. Its reply picks a
 * free order, an Alipay payment signed through create_sign, or a WeChat unified order, and each
 * path finishes this screen. The order model, chosen address and pay method are instance fields,
 * while the voucher and the amount to pay are static fields shared across instances.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.AddressModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BuyCouponsModel;
import com.torrato.mamisdiary.model.MemberOrderModel;
import com.torrato.mamisdiary.model.PaymentModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.adapter.PaymentAdapter;
import com.torrato.paylibrary.payment.alipay.AliPay;
import com.torrato.paylibrary.payment.wxpay.WXPay;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import foundation.base.activity.BaseActivity;
import foundation.notification.NotificationCenter;
import foundation.toast.ToastUtil;
import foundation.util.ArithUtil;
import foundation.util.Base64Utils;
import foundation.util.StringUtil;

public class PaymentActivity extends BaseActivity {

    @BindView(R.id.payment_name)
    TextView name;
    @BindView(R.id.payment_phonenum)
    TextView phonenum;
    @BindView(R.id.payment_address)
    TextView address;
    @BindView(R.id.payment_modify)
    ImageView modify;
    @BindView(R.id.payment_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.payment_zhenshijiage)
    TextView zhenshijiage;
    @BindView(R.id.payment_yuanjia)
    TextView yuanjia;
    @BindView(R.id.payment_youhuijiage)
    TextView youhuijiage;
    @BindView(R.id.payment_money)
    TextView money;
    @BindView(R.id.payment_alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.payment_alipay)
    LinearLayout alipay;
    @BindView(R.id.payment_weixin_select)
    ImageView weixinSelect;
    @BindView(R.id.payment_weixin)
    LinearLayout weixin;
    @BindView(R.id.payment_money_bottom)
    TextView moneyBottom;
    @BindView(R.id.payment_settleaccounts)
    ImageView settleaccounts;
    @BindView(R.id.payment_voucherdesc)
    TextView voucherdesc;
    private PaymentAdapter adapter;

    /**
     * Pay method sent to buy_step2; there only the exact strings alipay and wxpay start a payment,
     * and the two option rows switch between them.
     */
    private String pay_name = "alipay";

    /**
     * Both come from the launching Intent's extras and are passed on unchanged; buy_step1 takes
     * cart_id before ifcart, while buy_step2 takes ifcart first.
     */
    private String cart_id;
    private String ifcart;

    /**
     * Order data from buy_step1's reply; it is null until that reply arrives, and settling reads
     * pd_amount and the first store's first item name from it.
     */
    private MemberOrderModel model;
    @BindView(R.id.payment_useticket)
    LinearLayout useticket;

    /**
     * These are static, so they outlive the activity; each checkout starts without a ticket.
     * ticket is sent with buy_step2, and amount is set from its reply.
     */
    public static double amount = 0;
    public static String ticket = "";
    /**
     * Delivery address, taken from buy_step1's address_info or from the address picker; settling
     * is refused with a toast while it is null.
     */
    private AddressModel addressModel;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_payment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ticket = "";
        // initTitle must run before buy_step1 because it reads cart_id and ifcart from the Intent,
        // and the request sends them.
        initTitle();
        buy_step1();
    }

    private void initTitle() {
        setTitle("订单结算");
        registerBack();

        cart_id = getIntent().getStringExtra("cart_id");
        ifcart = getIntent().getStringExtra("ifcart");
    }


    @OnClick({R.id.payment_modify, R.id.payment_useticket, R.id.payment_alipay, R.id.payment_weixin, R.id.payment_settleaccounts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payment_modify:
                // The address that comes back under ADDRESS_REQUESTCODE in onActivityResult
                // replaces addressModel.
                AddressActivity.into(this, true);
                break;
            case R.id.payment_useticket:
                MyTicketActivity.into(this, true);
                break;
            case R.id.payment_alipay:
                // Each option row swaps both check images and sets pay_name, so exactly one method
                // looks selected and the field matches it.
                alipaySelect.setImageResource(R.drawable.select);
                weixinSelect.setImageResource(R.drawable.unselected);
                pay_name = "alipay";
                break;
            case R.id.payment_weixin:
                alipaySelect.setImageResource(R.drawable.unselected);
                weixinSelect.setImageResource(R.drawable.select);
                pay_name = "wxpay";
                break;

            case R.id.payment_settleaccounts:
                // buy_step2 reads address_id and city_id from addressModel, so settling stops here
                // without one.
                if (addressModel == null) {
                    ToastUtil.showToast("请选择地址");
                    return;
                }

                if (!StringUtil.isEmpty(model.pd_amount + "")) {
                    buy_step2();
                }
                break;
        }
    }

    /**
     * Settles an order whose payable amount is zero by asking the server to apply it free under
     * the buy_step1 model's pay_sn. On success it closes checkout and opens the success screen
     * with the static amount, which buy_step2 set to 0 just before.
     */
    private void pay_free() {
        new MemberOrderModel().apply_free_order(DatasStore.getCurMember().key, model.pay_sn, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                finish();
                PaySuccessActivity.into(PaymentActivity.this, PaymentActivity.amount + "");
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Submits the order with the chosen address, pay method, pd_amount and the static ticket; the
     * reply's api_pay_amount and pay_sn decide which payment path follows.
     */
    private void buy_step2() {
        new MemberOrderModel().buy_step2(DatasStore.getCurMember().key, ifcart, cart_id,
                addressModel.address_id, addressModel.city_id, pay_name, model.pd_amount + "", ticket, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        // This local model shadows the activity field, so the code below reaches
                        // the field as PaymentActivity.this.model.
                        final BuyCouponsModel model = (BuyCouponsModel) o;
                        // Posted on every successful submit, before a payment path is chosen, so
                        // listeners are told even if payment later fails.
                        NotificationCenter.defaultCenter.postNotification("notificAdapterChanges");
                        // Stored before branching so that pay_free can pass it to the success
                        // screen.
                        PaymentActivity.amount = model.api_pay_amount;
                        // Only an exact zero skips both payment clients; any other amount, however
                        // small, goes to the selected method.
                        if (model.api_pay_amount == 0) {
                            pay_free();
                        } else if (pay_name.equals("alipay")) {
                            // The item name sent is that of the first item in the first store's
                            // cart list, whatever else the order holds.
                            String order_info = AliPay.getOrderInfoForOwnInterface(true, model.pay_sn, "", PaymentActivity.this.model.store_cart_list.get(0).cart_list.get(0).goods_name, "支付内容", model.api_pay_amount);
                            //encode
                            order_info = Base64Utils.getBase64(order_info);
                            // The server signs the encoded order info and returns order_info and
                            // sign, which AliPay.getOrderInfoForAliClient joins into the string
                            // given to AliPay.pay.
                            new PaymentModel().create_sign(DatasStore.getCurMember().key, order_info, new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {

                                }

                                @Override
                                public void successful(Object o) {
                                    PaymentModel model = (PaymentModel) o;
                                    AliPay.pay(PaymentActivity.this, PaySuccessActivity.class, AliPay.getOrderInfoForAliClient(model.order_info, model.sign));
                                    // Checkout closes as soon as AliPay.pay returns, whatever the
                                    // payment's outcome.
                                    finish();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                                }
                            });
                        } else if (pay_name.equals("wxpay")) {
                            // The amount is scaled by 100 and rounded to int; e.g. 12.5 becomes
                            // 1250.
                            new PaymentModel().wxunifiedorder(DatasStore.getCurMember().key, PaymentActivity.this.model.store_cart_list.get(0).cart_list.get(0).goods_name, model.pay_sn, "", (int) Math.round(model.api_pay_amount * 100), new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {

                                }

                                @Override
                                public void successful(Object o) {
                                    WXPay.pay(PaymentActivity.this, (WXPayInfo) o);
                                    // As on the Alipay path, the screen closes once WXPay.pay
                                    // returns.
                                    finish();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                                }
                            });
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                        hideLoading();
                    }
                });
    }

    /**
     * Loads the pending order for cart_id. On success it stores the model, copies non-empty
     * address parts into the header and fills the price lines from the first store in
     * store_cart_list, then builds the item list.
     */
    private void buy_step1() {


        new MemberOrderModel().buy_step1(DatasStore.getCurMember().key, cart_id, ifcart, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                model = (MemberOrderModel) o;

                if (model != null) {
                    addressModel = model.address_info;
                    if (addressModel != null) {
                        // Each header text is set only when its value is non-empty, and the
                        // address line needs both area_info and address, so otherwise the layout's
                        // text stays.
                        if (!StringUtil.isEmpty(model.address_info.true_name)) {
                            name.setText(model.address_info.true_name);
                        }
                        if (!StringUtil.isEmpty(model.address_info.mob_phone)) {
                            phonenum.setText(model.address_info.mob_phone);
                        }
                        if (!StringUtil.isEmpty(model.address_info.area_info) && !StringUtil.isEmpty(model.address_info.address)) {
                            address.setText(model.address_info.area_info + " " + model.address_info.address);
                        }
                    }

                    if (model.store_cart_list != null && model.store_cart_list.size() > 0) {
                        money.setText("¥" + model.goods_freight);

                        if (model.store_cart_list.get(0).store_goods_total != null) {
                            // Both strings go through Double.parseDouble before ArithUtil.add, so
                            // a non-numeric total or freight from the server throws
                            // NumberFormatException.
                            moneyBottom.setText(ArithUtil.add(Double.parseDouble(model.store_cart_list.get(0).store_goods_total), Double.parseDouble(model.goods_freight)) + "");
                        }

                        yuanjia.setText("¥" + model.store_cart_list.get(0).store_goods_market_total);
                        youhuijiage.setText("-¥" + model.store_cart_list.get(0).store_goods_decrease_total);
                        zhenshijiage.setText("¥" + model.store_cart_list.get(0).store_goods_total);
                    }
                }


                // Builds the item list from the first store's cart_list in the model just stored.
                initList();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    private void initList() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);

        adapter = new PaymentAdapter(this, model.store_cart_list.get(0).cart_list);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // voucher selection
            case 2:
                // An accepted voucher is only stored here and takes effect when the next settle
                // press sends it with buy_step2; the shown text comes from the picker's text
                // extra.
                if (Activity.RESULT_OK == resultCode) {
                    ticket = data.getStringExtra("voucher");
                    voucherdesc.setText(data.getStringExtra("text"));
                } else {
                    ToastUtil.showToast("票券不可用");
                }
                break;
            // address selection
            case AddressActivity.ADDRESS_REQUESTCODE:
                if (Activity.RESULT_OK == resultCode) {
                    // The picked address replaces the one from buy_step1, and initAddressInfo
                    // redraws it.
                    AddressModel addressModel = (AddressModel) data.getSerializableExtra("ADDRESS_MODEL");
                    this.addressModel = addressModel;
                    initAddressInfo();
                } else {
                    ToastUtil.showToast("地址不可用");
                }
                break;
        }
    }

    /**
     * Unlike the filling in buy_step1, this always overwrites name and phone and shows a prompt
     * when either address part is empty; the two parts are joined with no separator.
     */
    private void initAddressInfo() {
        name.setText(addressModel.true_name);
        phonenum.setText(addressModel.mob_phone);
        if (!TextUtils.isEmpty(addressModel.area_info) && !TextUtils.isEmpty(addressModel.address)) {
            address.setText(addressModel.area_info + addressModel.address);
        } else {
            address.setText("点击设置收货地址");
        }
    }
}
