/*
 * Shows a member's orders as a list, one row per MemberOrderModel, and runs the order actions from
 * each row. onBindViewHolder fills in the order number and total, maps order_state to a status
 * label and a set of visible buttons, nests an OrderItemAdapter for the goods and attaches click
 * handlers. Cancel, delete and receive call the server through MemberOrderModel with the current
 * member's key; a successful cancel or delete drops the order from the shared list and redraws.
 * Paying goes through pay, which routes to Alipay or WeChat Pay by payment_code, and reordering
 * opens PaymentActivity with a cart_id built from the order's goods.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberOrderModel;
import com.torrato.mamisdiary.model.PaymentModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.CircleAddNewActivity;
import com.torrato.mamisdiary.ui.mine.OrderDetailsActivity;
import com.torrato.mamisdiary.ui.mine.PaymentActivity;
import com.torrato.paylibrary.payment.alipay.AliPay;
import com.torrato.paylibrary.payment.wxpay.WXPay;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.util.Base64Utils;

import java.util.List;

public class Orderdapter extends RecyclerView.Adapter<Orderdapter.ViewHolder> {
    /**
     * Cast from the constructor's Context; this Activity is used to inflate rows, start
     * activities, show dialogs and launch payments.
     */
    private BaseActivity context;
    private List<MemberOrderModel> list;
    private OrderItemAdapter adapter;
    /**
     * Shared by all rows: the receive handler stores the server's reply here, so each successful
     * confirm overwrites the previous one.
     */
    private MemberOrderModel model;

    public Orderdapter(Context context, List<MemberOrderModel> photolist) {
        // The context passed in must be a BaseActivity, otherwise this cast throws
        // ClassCastException at construction.
        this.context = (BaseActivity) context;
        this.list = photolist;
    }

    /**
     * Page 1 replaces the list reference with photolist. Any other page appends its items one by
     * one into the current list object, which may be a list the caller still holds, so that list
     * must be mutable and the caller sees the change. A null page is ignored either way. Example:
     * after page 1 with 10 items, addData(next, 2) with 10 more gives 20 rows.
     */
    public void addData(List<MemberOrderModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                this.list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    list.add(photolist.get(i));
                }
            }
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same item_myorder layout; viewType is not consulted.
        View view = LayoutInflater.from(context).inflate(R.layout.item_myorder, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Final so the click handlers below act on this exact order object, even if the row is
        // later rebound or moved.
        final MemberOrderModel bean = list.get(position);

        holder.number.setText("订单编号" + bean.order_sn);
        holder.total.setText("¥" + bean.goods_amount);
        // Holders are recycled, so the buttons shown for a previous order are hidden first and
        // only those for this state are turned back on.
        clearView(holder);
        // Reset because state 20 hides the whole button bar, and a recycled holder could still
        // carry that GONE.
        holder.allbutton.setVisibility(View.VISIBLE);
        // Each known state shows its own buttons: 0 shows delete; 10 shows buy and cancel; 20
        // shows no bar; 30 shows confirm receipt; 40 shows delete, postscript and zaicichuban. Any
        // other value is treated like 0.
        switch (bean.order_state) {
            case 0:
                holder.state.setText("已取消");
                clearView(holder);
                holder.detele.setVisibility(View.VISIBLE);
                break;
            case 10:
                holder.state.setText("待支付");
                clearView(holder);
                holder.buy.setVisibility(View.VISIBLE);
                holder.cancel.setVisibility(View.VISIBLE);
                break;
            case 20:
                holder.state.setText("待发货");
                holder.allbutton.setVisibility(View.GONE);
                break;
            case 30:
                holder.state.setText("待收货");
                clearView(holder);
                holder.sure.setVisibility(View.VISIBLE);
                break;
            case 40:
                holder.state.setText("已完成");
                clearView(holder);
                holder.detele.setVisibility(View.VISIBLE);
                holder.postscript.setVisibility(View.VISIBLE);
                holder.zaicichuban.setVisibility(View.VISIBLE);
                break;
            default:
                holder.state.setText("已取消");
                clearView(holder);
                holder.detele.setVisibility(View.VISIBLE);
                break;
        }
        // A new vertical layout manager and item adapter are built for the nested goods list on
        // every bind.
        initView(holder, bean);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row opens the detail screen, keyed only by order_id.
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("order_id", bean.order_id);
                context.startActivity(intent);
            }
        });

        holder.postscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CircleAddNewActivity in PHOTO mode; nothing from the order is passed
                // along.
                CircleAddNewActivity.into(context, CircleAddNewActivity.CircleType.PHOTO);
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server call runs only after the positive button; the negative button just
                // closes the dialog.
                new AlertDialog.Builder(context).setTitle("提示：").setMessage("您确认要取消该订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // On success the reply is cast to String for the toast, so
                                // order_cancel is expected to hand back a message string.
                                new MemberOrderModel().order_cancel(DatasStore.getCurMember().key, bean.order_id, new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {

                                    }

                                    @Override
                                    public void successful(Object o) {
                                        String info = (String) o;
                                        ToastUtil.showToast(info);
                                        // Removes by object rather than by position, because
                                        // position was captured at bind time and may be stale by
                                        // the time the server answers. notifyDataSetChanged then
                                        // redraws all rows.
                                        list.remove(bean);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        ToastUtil.showToast(resultsModel.getStringDatas());
                                    }

                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        holder.detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setTitle("提示：").setMessage("您确认要删除该订单吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Same confirm-then-call flow as cancel, but with member_delete;
                                // success again removes this order from the list and redraws.
                                new MemberOrderModel().member_delete(DatasStore.getCurMember().key, bean.order_id, new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {

                                    }

                                    @Override
                                    public void successful(Object o) {
                                        String info = (String) o;
                                        ToastUtil.showToast(info);
                                        list.remove(bean);
                                        notifyDataSetChanged();

                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        ToastUtil.showToast(resultsModel.getStringDatas());
                                    }
                                });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        holder.sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming receipt shows no dialog and calls order_receive straight away.
                new MemberOrderModel().order_receive(DatasStore.getCurMember().key, bean.order_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        // The cast assumes the reply is a MemberOrderModel; the row itself is not
                        // changed here.
                        model = (MemberOrderModel) o;
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getStringDatas());
                    }
                });
            }
        });
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Buy proceeds only when the order has goods, since the payment title is taken
                // from the first item's goods_name.
                if (!ArrayUtils.isEmpty(bean.extend_order_goods)) {
                    pay(bean.payment_code, bean.pay_sn, bean.order_sn, bean.api_pay_amount, bean.extend_order_goods.get(0).goods_name);
                }
            }
        });
        holder.zaicichuban.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds cart_id as goods_id|goods_num pairs joined by commas; e.g. goods 12 ×2
                // and goods 7 ×1 give "12|2,7|1". With no goods the string stays empty and
                // PaymentActivity is still started.
                String cart_id = "";
                if (!ArrayUtils.isEmpty(bean.extend_order_goods)) {
                    for (int i = 0; i < bean.extend_order_goods.size(); i++) {
                        cart_id = cart_id + bean.extend_order_goods.get(i).goods_id + "|" + bean.extend_order_goods.get(i).goods_num;
                        // The comma is skipped after the last pair so the string has no trailing
                        // separator.
                        if (i != bean.extend_order_goods.size() - 1) {
                            cart_id += ",";
                        }
                    }
                }
                Intent intent = new Intent(context, PaymentActivity.class);
                intent.putExtra("cart_id", cart_id);
                intent.putExtra("ifcart", "0");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, including after addData swaps or grows it and
        // after cancel or delete removes an order.
        return list.size();
    }

    /**
     * Holds the views of one order row; ButterKnife.bind fills each annotated field by its id
     * through Orderdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_myorder_number)
        TextView number;
        @BindView(R.id.item_myorder_state)
        TextView state;
        @BindView(R.id.item_myorder_recyclerview)
        RecyclerView recyclerview;
        @BindView(R.id.item_myorder_item)
        LinearLayout item;
        @BindView(R.id.item_order_item_allbutton)
        LinearLayout allbutton;
        @BindView(R.id.item_order_item_cancel)
        Button cancel;
        @BindView(R.id.item_order_item_detele)
        Button detele;
        @BindView(R.id.item_order_item_sure)
        Button sure;
        @BindView(R.id.item_order_item_postscript)                       // 追评
                Button postscript;
        @BindView(R.id.item_order_item_buy)
        Button buy;
        @BindView(R.id.item_order_item_zaicichuban)
        Button zaicichuban;
        @BindView(R.id.item_order_item_buyagain)
        Button buyagain;
        @BindView(R.id.item_order_item_total)
        TextView total;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Hides every action button inside the bar but leaves the bar (allbutton) itself alone;
     * onBindViewHolder resets that separately.
     */
    private void clearView(ViewHolder holder) {
        holder.postscript.setVisibility(View.GONE);
        holder.sure.setVisibility(View.GONE);
        holder.buyagain.setVisibility(View.GONE);
        holder.detele.setVisibility(View.GONE);
        holder.postscript.setVisibility(View.GONE);
        holder.buy.setVisibility(View.GONE);
        holder.cancel.setVisibility(View.GONE);
        holder.zaicichuban.setVisibility(View.GONE);
    }

    /**
     * Sets up the nested goods list for one order. A fresh OrderItemAdapter is created with the
     * whole order and stored in the adapter-wide field, replacing the one from the previous bind.
     */
    private void initView(ViewHolder holder, MemberOrderModel bean) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerview.setLayoutManager(layoutManager);
        holder.recyclerview.setHasFixedSize(true);
        adapter = new OrderItemAdapter(context, bean);
        holder.recyclerview.setAdapter(adapter);

    }

    /**
     * Starts payment for an order. Only the payment codes "alipay" and "wxpay" are handled, and
     * any other value does nothing. Both paths first ask the server through PaymentModel, then
     * hand the reply to the payment library, and show a toast with the error message on failure.
     */
    private void pay(String pay_name, String pay_sn, String order_sn, double api_pay_amount, String goodName) {
        if (pay_name.equals("alipay")) {
            // goodName fills both the subject and the body arguments; the resulting string is then
            // Base64-encoded before it goes to the server.
            String order_info = AliPay.getOrderInfoForOwnInterface(false, pay_sn, order_sn, goodName, goodName, api_pay_amount);
            //Base64编码
            order_info = Base64Utils.getBase64(order_info);
            // The server signs the encoded order info with the member's key; its reply carries the
            // order info and the signature that the Alipay client needs.
            new PaymentModel().create_sign(DatasStore.getCurMember().key, order_info, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object o) {
                    PaymentModel payModel = (PaymentModel) o;
                    // The reply is combined into the client-side order string and the payment is
                    // launched from the Activity; null is passed for the second argument.
                    AliPay.pay(context, null, AliPay.getOrderInfoForAliClient(payModel.order_info, payModel.sign));
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                }
            });
        } else if (pay_name.equals("wxpay")) {
            // WeChat Pay takes the amount in hundredths as an int, e.g. 25.5 becomes 2550. The
            // product is rounded to the nearest hundredth. The server's reply is passed
            // straight to WXPay.pay as WXPayInfo.
            new PaymentModel().wxunifiedorder(DatasStore.getCurMember().key, goodName, pay_sn, order_sn, (int) Math.round(api_pay_amount * 100), new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object o) {
                    WXPay.pay(context, (WXPayInfo) o);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                }

            });
        }

    }

}
