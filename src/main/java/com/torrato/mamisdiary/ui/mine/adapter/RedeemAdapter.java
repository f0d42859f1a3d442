/*
 * Lists voucher templates that can be exchanged for points. Each bound row loads the template
 * image with Glide, shows the validity range and the point cost, and wires its submit button to a
 * confirmation dialog. Confirming calls initData, which sends an exchange request for that
 * template's id under the current member's key and toasts the server's reply or error. addData
 * swaps or extends the backing list page by page.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.VoucherModel;
import com.torrato.mamisdiary.model.VoucherTemplateModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.TimeUtils;

import foundation.toast.ToastUtil;

import java.util.List;

public class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.ViewHolder> {
    private List<VoucherTemplateModel> list;
    private Context context;

    public RedeemAdapter(Context context, List<VoucherTemplateModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Page 1 replaces the list reference, and any other page is appended to the current list,
     * which must then support add; a null page changes nothing. No notify call is made, so the
     * caller must refresh the view. Example: page 1 with 10 items leaves 10, then page 2 with 10
     * more leaves 20.
     */
    public void addData(List<VoucherTemplateModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                this.list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    this.list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public RedeemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_redeem, parent, false);
        RedeemAdapter.ViewHolder viewHolder = new RedeemAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RedeemAdapter.ViewHolder holder, int position) {
        final VoucherTemplateModel bean = list.get(position);
        Glide.with(context).load(bean.voucher_t_customimg).into(holder.img);
        String startDate = TimeUtils.getTimeYYMMDD(bean.voucher_t_start_date);
        String endDate = TimeUtils.getTimeYYMMDD(bean.voucher_t_end_date);
        // Shows the validity label, then the start and end dates as formatted by
        // TimeUtils.getTimeYYMMDD, joined by a hyphen.
        holder.time.setText("有效期：" + startDate + "-" + endDate);
        holder.scores.setText("-" + bean.voucher_t_points + "积分");
        // The listener is replaced on each bind, so a recycled holder's button confirms the bean
        // at its current position rather than an earlier one.
        holder.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("提示：")
                        .setMessage("确认兑换？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The dialog is closed before the request starts, and the row list
                                // is not reloaded after the exchange.
                                initData(bean.voucher_t_id);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mine_redeem_img)
        ImageView img;
        @BindView(R.id.item_mine_redeem_time)
        TextView time;
        @BindView(R.id.item_mine_redeem_scores)
        TextView scores;
        @BindView(R.id.item_mine_redeem_submit)
        ImageView submit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void initData(int vid) {
        // getCurMember() must return a member here, because its key is read directly; the exchange
        // targets the template id passed in.
        new VoucherModel().voucherexchange_save(DatasStore.getCurMember().key, vid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The success payload is cast to String, so the model must deliver the message
                // text as a String.
                String info = (String) o;
                ToastUtil.showToast(info);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }
}
