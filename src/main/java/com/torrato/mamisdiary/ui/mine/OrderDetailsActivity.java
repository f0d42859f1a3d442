/*
 * Shows one order of the current member and lets the member act on it. onCreate reads the order id
 * from the intent, then fetches the order and fills the labels, the goods list and the action
 * buttons that fit the order's state. Button clicks then cancel, delete or confirm receipt through
 * MemberOrderModel, start an Alipay or WeChat payment, open a photo post, or rebuy the goods
 * through PaymentActivity. The last loaded order is kept in a field that these handlers read, and
 * confirming receipt reloads the page so it shows the new state.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberOrderModel;
import com.torrato.mamisdiary.model.PaymentModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.CircleAddNewActivity;
import com.torrato.mamisdiary.ui.mine.adapter.OrderItemAdapter;
import com.torrato.paylibrary.payment.alipay.AliPay;
import com.torrato.paylibrary.payment.wxpay.WXPay;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.util.Base64Utils;
import foundation.util.StringUtil;

public class OrderDetailsActivity extends BaseActivity {


    @BindView(R.id.orderdetails_number)
    TextView number;
    @BindView(R.id.orderdetails_iscomplete)
    TextView iscomplete;
    @BindView(R.id.orderdetails_logisticscompany)
    TextView logisticscompany;
    @BindView(R.id.orderdetails_logisticscompany_LL)
    LinearLayout orderdetailsLogisticscompanyLL;
    @BindView(R.id.orderdetails_logisticsnumber)
    TextView logisticsnumber;
    @BindView(R.id.orderdetails_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.orderdetails_name)
    TextView name;
    @BindView(R.id.orderdetails_address)
    TextView address;
    @BindView(R.id.orderdetails_phonenum)
    TextView phonenum;
    @BindView(R.id.orderdetails_money)
    TextView money;
    @BindView(R.id.orderdetails_paystyle_text)
    TextView paystyleText;
    @BindView(R.id.orderdetails_ordertime)
    TextView ordertime;
    @BindView(R.id.orderdetails_paytime)
    TextView paytime;
    @BindView(R.id.orderdetails_deliverytime)
    TextView deliverytime;
    @BindView(R.id.orderdetails_collecttime)
    TextView collecttime;
    @BindView(R.id.orderdetails_alipay)
    LinearLayout orderdetailsAlipay;
    @BindView(R.id.orderdetails_postscript)
    Button postscript;
    @BindView(R.id.orderdetails_sure)
    Button sure;
    @BindView(R.id.orderdetails_buyagain)
    Button buyagain;
    @BindView(R.id.orderdetails_detele)
    Button detele;
    @BindView(R.id.orderdetails_allbutton)
    LinearLayout allbutton;
    /**
     * Last order returned by member_order_info. It is null until the first load succeeds, and
     * cancel, delete, pay and rebuy all read it, so those buttons rely on a finished load.
     */
    private MemberOrderModel model;
    private OrderItemAdapter adapter;
    @BindView(R.id.orderdetails_buy)
    Button buy;
    @BindView(R.id.orderdetails_cancel)
    Button cancel;
    /**
     * Id from the launching intent, 0 when the extra is absent. The info fetch and the receipt
     * call use it, while cancel and delete use the id inside the loaded model.
     */
    private Integer order_id;
    @BindView(R.id.orderdetails_paystyle_img)
    ImageView paystyleImg;
    @BindView(R.id.orderdetails_zaicichuban)
    Button zaicichuban;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_order_details);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTitle has to run first, because it stores order_id, which initData sends with the
        // request.
        initTitle();
        initData();
    }

    private void initTitle() {
        registerBack();
        setTitle("订单详情");
        order_id = getIntent().getIntExtra("order_id",0);
    }

    /**
     * Builds a new vertical layout manager and adapter on every load, so a reload replaces the
     * goods list instead of adding to it. Nested scrolling is turned off, so the list does not
     * scroll on its own inside the page.
     */
    private void initList(MemberOrderModel model) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        adapter = new OrderItemAdapter(this, model);
        recyclerview.setAdapter(adapter);
        recyclerview.setNestedScrollingEnabled(false);

    }

    /**
     * Asks for the order with the current member's key and order_id, then fills the page from the
     * reply. The loading indicator shown in StartOp is hidden on both success and failure. A
     * failure only hides it and leaves the views as they were.
     */
    private void initData() {
        MemberOrderModel memberOrderModel = new MemberOrderModel();
        memberOrderModel.member_order_info(DatasStore.getCurMember().key, order_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();

                // Stored in the field so the click handlers can reach the same order later.
                model = (MemberOrderModel) o;
                number.setText("订单编号:" + model.order_sn);


                iscomplete.setText(model.state_desc);
                logisticscompany.setText("承运公司： "+ model.shipping_name);
                logisticsnumber.setText("运单编号： "+model.shipping_code);
                // The name comes from reciver_info, but the address and phone come from the
                // reciver_info nested one level deeper.
                name.setText(model.reciver_info.reciver_name);

                address.setText(model.reciver_info.reciver_info.address);
                phonenum.setText(model.reciver_info.reciver_info.mob_phone);
                // String concatenation prints the double as it is, so an amount of 25 shows as
                // "25.0".
                money.setText(model.goods_amount+"");
                paystyleText.setText(model.payment_name);
                // The WeChat icon is used only when payment_name is exactly "微信支付". Any other
                // name, and an empty or null one, gets the Alipay icon.
                if (!StringUtil.isEmpty(model.payment_name)){
                    if (model.payment_name.equals("微信支付")){

                        paystyleImg.setImageResource(R.drawable.wechat);
                    }else {
                        paystyleImg.setImageResource(R.drawable.alipay);

                    }
                }else {
                    paystyleImg.setImageResource(R.drawable.alipay);

                }

                // A time of "0" is treated the same as a missing one, so the row is hidden rather
                // than showing zero. The order, payment and delivery rows are only ever set to GONE,
                // so a row hidden by one load stays hidden after a reload. The receipt row is shown
                // again when a reload has a time for it.
                if (!StringUtil.isEmpty(model.add_time)&&!(model.add_time.equals("0"))) {
                    ordertime.setText("下单时间：" + model.add_time);
                }else {
                    ordertime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(model.payment_time)&&!(model.payment_time.equals("0"))) {
                    paytime.setText("付款时间：" + model.payment_time);
                }else {
                    paytime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(model.delivery_time)&&!(model.delivery_time.equals("0"))) {
                    deliverytime.setText("发货时间：" + model.delivery_time);
                }else {
                    deliverytime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(model.finnshed_time)&&!(model.finnshed_time.equals("0"))) {
                    collecttime.setText("收获时间：" + model.finnshed_time);
                    collecttime.setVisibility(View.VISIBLE);
                }else {
                    collecttime.setVisibility(View.GONE);
                }

                // The state code sets the status text, overriding state_desc set above, and
                // decides which buttons show. States 0, 20 and any unknown code hide the whole
                // button bar. States 10, 30 and 40 first hide every button through clearView and
                // then show only their own. No case sets the bar or the carrier row back to
                // visible, so after a reload they keep whatever an earlier load left.
                switch (model.order_state) {
                    case 0://已取消订单
                        iscomplete.setText("已取消");

                        allbutton.setVisibility(View.GONE);
                        orderdetailsLogisticscompanyLL.setVisibility(View.GONE);
                        break;
                    // An unpaid order gets pay and cancel buttons. The carrier row is hidden
                    // because nothing has shipped yet.
                    case 10://未付款
                        iscomplete.setText("待支付");
                        clearView();
                        buy.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.VISIBLE);
                        orderdetailsLogisticscompanyLL.setVisibility(View.GONE);

                        break;
                    case 20://已支付
                        iscomplete.setText("待发货");

                        allbutton.setVisibility(View.GONE);
                        orderdetailsLogisticscompanyLL.setVisibility(View.GONE);


                        break;
                    // A shipped order keeps the carrier row and shows only the confirm-receipt
                    // button.
                    case 30://已发货

                        iscomplete.setText("待收货");
                        clearView();
                        sure.setVisibility(View.VISIBLE);
                        break;
                    // A finished order can be deleted, posted about, or bought again.
                    case 40://交易成功
                        iscomplete.setText("已完成");
                        clearView();
                        detele.setVisibility(View.VISIBLE);
                        postscript.setVisibility(View.VISIBLE);
                        zaicichuban.setVisibility(View.VISIBLE);

                        break;
                    default:
                        iscomplete.setText("已取消");

                        allbutton.setVisibility(View.GONE);
                }

                // Built last, after every field above is set from the same model.
                initList(model);

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
            }
        });
    }

    /**
     * Hides every action button, so each state in initData starts from a blank bar and turns on
     * only its own buttons.
     */
    private void clearView() {
        postscript.setVisibility(View.GONE);
        sure.setVisibility(View.GONE);
        buyagain.setVisibility(View.GONE);
        detele.setVisibility(View.GONE);
        postscript.setVisibility(View.GONE);
        buy.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        zaicichuban.setVisibility(View.GONE);
    }

    /**
     * A single handler for every action button and the title back button. The switch routes each
     * click by view id.
     */
    @OnClick({R.id.orderdetails_cancel, R.id.orderdetails_postscript, R.id.orderdetails_detele,R.id.orderdetails_sure, R.id.orderdetails_buy, R.id.orderdetails_zaicichuban,R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderdetails_cancel://取消
                // Cancelling asks for confirmation first. On success it shows the server's
                // message, which the callback casts to String, and closes the screen. On failure
                // it shows the error text and stays open.
                new AlertDialog.Builder(this).setTitle("提示：").setMessage("您确认要取消该订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                                dialog.dismiss();
                                MemberOrderModel memberOrderModel = new MemberOrderModel();
                                // The id comes from the loaded model, not from the intent extra.
                                int i = model.order_id;
                                memberOrderModel.order_cancel(DatasStore.getCurMember().key, i, new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {

                                    }

                                    @Override
                                    public void successful(Object o) {
                                        String info = (String) o;
                                        ToastUtil.showToast(info);
                                        OrderDetailsActivity.this.finish();

                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        ToastUtil.showToast(resultsModel.getStringDatas());
                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.orderdetails_postscript:
                // Opens the new-post screen in photo mode. No order data is passed to it.
                CircleAddNewActivity.into(this, CircleAddNewActivity.CircleType.PHOTO);
                break;
            case R.id.orderdetails_detele://删除
                // Delete follows the same confirm, call, toast and finish flow as cancel, but
                // calls member_delete.
                new AlertDialog.Builder(this).setTitle("提示：").setMessage("您确认要删除该订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件

                                dialog.dismiss();
                                MemberOrderModel memberOrderModel = new MemberOrderModel();
                                int i = model.order_id;
                                memberOrderModel.member_delete(DatasStore.getCurMember().key, i, new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {

                                    }

                                    @Override
                                    public void successful(Object o) {
                                        String info = (String) o;
                                        ToastUtil.showToast(info);
                                        OrderDetailsActivity.this.finish();

                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        ToastUtil.showToast(resultsModel.getStringDatas());

                                    }
                                });
                            }
                        }).show();
                break;
            case R.id.orderdetails_sure:
                order_receive();
                break;
            case R.id.orderdetails_buy:
                // The payment_code of the loaded order picks the channel, and the amount passed is
                // goods_amount.
                pay(model.payment_code, model.pay_sn, model.order_sn, model.goods_amount);
                break;
            // Rebuying sends the order's goods to PaymentActivity as "goodsId|count" pairs joined
            // by commas. For example, goods 12 with count 2 and goods 15 with count 1 give
            // "12|2,15|1". With no goods the string stays empty. ifcart is "0".
            case R.id.orderdetails_zaicichuban:
                Intent intent = new Intent(this, PaymentActivity.class);
                String cart_id = "";
                if (!ArrayUtils.isEmpty(model.extend_order_goods)) {
                    for (int i = 0; i < model.extend_order_goods.size(); i++) {
                        cart_id += model.extend_order_goods.get(i).goods_id + "|" + model.extend_order_goods.get(i).goods_num;
                        // A comma goes only between pairs, never after the last one.
                        if (i != model.extend_order_goods.size() - 1) {
                            cart_id += ",";
                        }
                    }
                }
                intent.putExtra("cart_id", cart_id);
                intent.putExtra("ifcart", "0");
                startActivity(intent);
                break;
            // The back button is bound here but this case does nothing, so any back behaviour
            // comes from registerBack in initTitle.
            case R.id.title_back:

                break;
        }
    }

    /**
     * Confirms receipt with the intent's order_id. On success it calls initData again, so the page
     * reloads and shows the buttons and times of the new state. On failure it shows the server's
     * error text.
     */
    private void order_receive() {
        MemberOrderModel memberOrderModel = new MemberOrderModel();
        memberOrderModel.order_receive(DatasStore.getCurMember().key, order_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();

                MemberOrderModel model = (MemberOrderModel) o;
                initData();

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getStringDatas());
            }
        });
    }

    /**
     * Starts payment by channel name. "alipay" and "wxpay" are handled and any other name does
     * nothing. Both channels first make a server call and open the payment client only when that
     * call succeeds. A failure shows "提交失败: " with the error message.
     */
    private void pay(String pay_name, String pay_sn, String order_sn, double api_pay_amount) {
        if (pay_name.equals("alipay")) {

            // The first goods item's name is used as both the subject and the body of the order
            // string, so this path needs at least one item in extend_order_goods.
            String order_info = AliPay.getOrderInfoForOwnInterface(false, pay_sn, order_sn, model.extend_order_goods.get(0).goods_name, model.extend_order_goods.get(0).goods_name, api_pay_amount);
            // The order string is Base64-encoded before create_sign sends it. The reply's
            // order_info and sign are then joined into the string the Alipay client receives.
            order_info = Base64Utils.getBase64(order_info);
            PaymentModel paymentModel = new PaymentModel();
            paymentModel.create_sign(DatasStore.getCurMember().key, order_info, new BaseModel.BaseModelIB() {

                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object o) {
                    PaymentModel payModel = (PaymentModel) o;
                    // This call passes null as its second argument, so any result of the payment
                    // has to come back through AliPay and not through this screen.
                    AliPay.pay(OrderDetailsActivity.this, null, AliPay.getOrderInfoForAliClient(payModel.order_info, payModel.sign));
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                }
            });
        } else if (pay_name.equals("wxpay")) {


            // The WeChat order carries the order's goods_name and the amount in whole cents. For
            // example, 19.99 * 100 evaluates to 1998.9999999999998, which a plain cast would cut
            // to 1998, while Math.round gives 1999.
            PaymentModel paymentModel = new PaymentModel();
            // amount in cents, rounded to avoid floating-point truncation
            paymentModel.wxunifiedorder(DatasStore.getCurMember().key, model.goods_name, pay_sn, order_sn, (int) Math.round(api_pay_amount * 100), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object o) {
                    WXPayInfo info = (WXPayInfo) o;
                    // The prepay data returned by the server goes straight to the WeChat client.
                    WXPay.pay(OrderDetailsActivity.this, info);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                }
            });
        }
    }


    @OnClick(R.id.orderdetails_alipay)
    public void onViewClicked() {
    }
}
