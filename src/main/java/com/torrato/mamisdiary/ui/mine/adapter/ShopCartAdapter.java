/*
 * Shows shopping cart rows, each bean being one goods line grouped under a shop header by cart id.
 * Binding sets the selection icon, prices, quantity and spec text, builds a nested spec list
 * through GoodsOptionAdapter, and tells the refresh listener whether every row is selected.
 * Tapping the select icon toggles the row and recomputes the shop flag of rows marked isFirst.
 * Tapping the quantity opens a number dialog, and initData sends the accepted value and writes it
 * back into the bean. A static handler receives spec lists by row index, and four methods shrink
 * the list.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.CartModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.mine.ShoppingCartActivity;

import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

public class ShopCartAdapter extends RecyclerView.Adapter<ShopCartAdapter.MyViewHolder> {

    private List<ShopCartBean> data;

    private View headerView;
    private Context context;
    private OnDeleteClickListener mOnDeleteClickListener;
    private OnEditClickListener mOnEditClickListener;
    private OnResfreshListener mOnResfreshListener;
    private OnItemClickListener mOnItemClickListener;
    int curposition;

    /**
     * Static, so only one handler exists: each new adapter replaces it, and messages posted to it
     * update the list of the adapter constructed last.
     */
    public static Handler handler;

    public ShopCartAdapter(Context context, final List<ShopCartBean> data) {
        this.context = context;
        this.data = data;
        // new Handler() binds to the looper of the constructing thread, so the adapter must be
        // built on a thread that has one, normally the main thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages must carry a valid row index in arg1 and an ArrayList of SPECIDBean in
                // obj. A null obj clears specInfo but leaves the color text as it was, and the row
                // is still redrawn.
                ShopCartBean bb = data.get(msg.arg1);
                bb.specInfo = (ArrayList<ShopCartBean.SPECIDBean>) msg.obj;
                if (bb.specInfo != null) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < bb.specInfo.size(); i++) {
                        ShopCartBean.SPECIDBean xx = bb.specInfo.get(i);
                        // Each spec value name is followed by a space, so names Red and XL give
                        // the color text "Red XL " with a trailing space.
                        sb.append(xx.spec_value_name + " ");
                    }
                    bb.setColor(sb.toString());
                    data.set(msg.arg1, bb);
                }
                notifyItemChanged(msg.arg1);
            }
        };
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_shopcart, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // An even openFlag shows the nested spec list with the downward arrow, and an odd one
        // hides it with the rightward arrow; for example, 0 shows it and 1 hides it.
        if (data.get(position).getOpenFlag() % 2 == 0) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.open.setImageResource(R.drawable.tobottom);
        } else {
            holder.recyclerView.setVisibility(View.GONE);
            holder.open.setImageResource(R.drawable.toright);
        }

        Glide.with(context).load(data.get(position).getDefaultPic()).into(holder.ivShopCartClothPic);
        // The shop header shows on the first row and wherever the cart id differs from the
        // previous row's. Rows sharing a cart id must therefore be adjacent to get a single header
        // per group.
        if (position > 0) {
            if (data.get(position).getCart_id() == data.get(position - 1).getCart_id())
                holder.llShopCartHeader.setVisibility(View.GONE);
            else
                holder.llShopCartHeader.setVisibility(View.VISIBLE);
        } else
            holder.llShopCartHeader.setVisibility(View.VISIBLE);
        holder.tvShopCartClothName.setText(data.get(position).getShopName());
        // With both color and size empty the spec area is hidden. Otherwise it shows whichever one
        // is present, or both run together with no separator, so color "Red " and size "XL" read
        // "Red XL".
        if (StringUtil.isEmpty(data.get(position).getColor()) && StringUtil.isEmpty((data.get(position).getSize())))
            holder.info.setVisibility(View.GONE);
        else {
            holder.info.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(data.get(position).getColor())) {
                holder.tvShopCartClothSize.setText(data.get(position).getSize());
            } else if (StringUtil.isEmpty(data.get(position).getSize())) {
                holder.tvShopCartClothSize.setText(data.get(position).getColor());
            } else {
                holder.tvShopCartClothSize.setText(data.get(position).getColor() + data.get(position).getSize());
            }
        }
        holder.tvShopCartClothPrice.setText("¥" + data.get(position).getPrice());
        holder.tvShopCartClothMarketPrice.setText("¥" + data.get(position).getMarketPrice());
        holder.tvShopCartClothMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.etShopCartClothNum.setText("" + data.get(position).getCount());

        // The all-selected check runs on each bind, so the listener is called once per bound row.
        // It reports true only when the list is non-empty and no row is unselected, since an empty
        // list never enters the loop.
        if (mOnResfreshListener != null) {
            boolean isSelect = false;
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getIsSelect() == false) {
                    isSelect = false;
                    break;
                }
                isSelect = true;
            }
            mOnResfreshListener.onResfresh(isSelect);
        }

        if (data.get(position).getIsSelect()) {
            holder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.drawable.select));
        } else {
            holder.ivShopCartClothSel.setImageDrawable(context.getResources().getDrawable(R.drawable.unselected));
        }


        // position is captured at bind time. Each removal method in this class calls
        // notifyDataSetChanged, which rebinds the rows with their new positions.
        holder.ivShopCartClothSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.get(position).setSelect(!data.get(position).getIsSelect());
                // For each row flagged isFirst, the inner scan over rows with the same cart id
                // sets shopSelect true after each selected member and false at the first
                // unselected one. The flag therefore ends true only when the whole group is
                // selected. Example: in a group of three with the second row unselected, it ends
                // false.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getIsFirst() == 1) {
                        for (int j = 0; j < data.size(); j++) {
                            if (data.get(j).getCart_id() == data.get(i).getCart_id()) {
                                if (data.get(j).getIsSelect() == false) {
                                    data.get(i).setShopSelect(false);
                                    break;
                                }
                                data.get(i).setShopSelect(true);
                            }
                        }

                    }
                }

                // The toggle can change a group leader's shopSelect and the all-selected state
                // reported on bind, so every row is rebound.
                notifyDataSetChanged();
            }
        });


        // An empty listener still makes the spec area clickable, so taps on it are handled there
        // and do nothing.
        holder.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        holder.numItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row last tapped. initData's callback writes the new quantity back to the
                // bean's own row, which may have moved by then.
                curposition = position;
                showNumDialog(data.get(position));
            }
        });

        // This is done last on each bind, so the nested list is built for the bean now at this
        // position rather than a recycled holder's earlier bean.
        initView(holder, data.get(position), position);
    }


    /**
     * Removes the row, passes the shortened list to ShoppingCartActivity.isSelectFirst, then
     * redraws every row, because headers and captured positions depend on neighbouring rows.
     */
    public void delete(int position) {
        data.remove(position);
        ShoppingCartActivity.isSelectFirst(data);
        notifyDataSetChanged();
    }

    public void showDialog(View view, final int position) {
        if (mOnDeleteClickListener != null) {
            // The bean's id is read before the row is removed, and the listener gets the old
            // position. The removal then goes ahead whether or not a listener is set.
            mOnDeleteClickListener.onDeleteClick(view, position, data.get(position).getId());
        }

        data.remove(position);
        ShoppingCartActivity.isSelectFirst(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, and a set header view adds one to the count.
        int itemCount = data == null ? 0 : data.size();
        return headerView != null ? itemCount + 1 : itemCount;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout info;
        private ImageView open;
        private LinearLayout llShopCartHeader;
        private TextView tvShopCartClothName;
        private TextView tvShopCartClothPrice;
        private TextView tvShopCartClothMarketPrice;
        private TextView etShopCartClothNum;
        private TextView tvShopCartClothSize;
        private ImageView ivShopCartClothSel;
        private ImageView ivShopCartClothPic;
        private RecyclerView recyclerView;
        private GoodsOptionAdapter adapter;
        private LinearLayout numItem;
        private LinearLayout item;

        public MyViewHolder(View view) {
            super(view);
            info = (LinearLayout) view.findViewById(R.id.item_shopcart_cloth_info);
            open = (ImageView) view.findViewById(R.id.item_shopcart_cloth_open);
            llShopCartHeader = (LinearLayout) view.findViewById(R.id.ll_shopcart_header);
            tvShopCartClothName = (TextView) view.findViewById(R.id.tv_item_shopcart_cloth_name);
            tvShopCartClothPrice = (TextView) view.findViewById(R.id.tv_item_shopcart_cloth_price);
            tvShopCartClothMarketPrice = (TextView) view.findViewById(R.id.tv_item_shopcart_cloth_market_price);
            etShopCartClothNum = (TextView) view.findViewById(R.id.et_item_shopcart_cloth_num);
            tvShopCartClothSize = (TextView) view.findViewById(R.id.tv_item_shopcart_cloth_size);
            ivShopCartClothSel = (ImageView) view.findViewById(R.id.tv_item_shopcart_clothselect);
            ivShopCartClothPic = (ImageView) view.findViewById(R.id.iv_item_shopcart_cloth_pic);
            recyclerView = (RecyclerView) view.findViewById(R.id.item_shopcart_cloth_recyclerview);
            numItem = (LinearLayout) view.findViewById(R.id.et_item_shopcart_cloth_num_item);
            item = (LinearLayout) view.findViewById(R.id.item_shopcart_item);
        }
    }

    public void removeData(int position) {
        // Logs the size, the position, and the row's selection and contents before removing it;
        // unlike delete, it does not call isSelectFirst.
        LogUtils.e(data.size() + "data" + position + "当前是否选中状态。" + data.get(position).getIsSelect() + "\n" +
                data.get(position).toString());
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 监听接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 删除的监听接口
     */
    public interface OnDeleteClickListener {
        /**
         * id is the bean's getId() value, as showDialog passes it.
         */
        void onDeleteClick(View view, int position, int id);
    }

    /**
     * 修改的监听接口
     */
    public interface OnEditClickListener {
        void onEditClick(int position, int id, int count);
    }

    /**
     * 刷新的监听接口
     */
    public interface OnResfreshListener {
        /**
         * isSelect is true only when the list is non-empty and every row is selected.
         */
        void onResfresh(boolean isSelect);
    }


    private void showNumDialog(final ShopCartBean data) {
        // The dialog is shown before its window gets a size and content view. AlertDialog installs
        // its own layout when first shown, and that layout would otherwise replace
        // dialog_goods_putnum.
        final AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.show();
        builder.getWindow().setLayout((int) ProbjectUtil.dp2px(context, 300),
                (int) ProbjectUtil.dp2px(context, 120));
        builder.getWindow().setContentView(R.layout.dialog_goods_putnum);
        final EditText num = (EditText) builder.findViewById(R.id.dialog_goods_putnum);
        // AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its layout has no text field, so clearing
        // the flag lets the soft keyboard appear for the number field.
        builder.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        num.setFocusable(true);
        num.setFocusableInTouchMode(true);
        num.requestFocus();
        builder.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(num, 1);
            }
        });

        // Both press and release dismiss the dialog, and returning true consumes every touch so no
        // click follows.
        builder.getWindow().findViewById(R.id.dialog_goods_cancel).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        builder.dismiss();
                        break;
                }
                return true;
            }
        });

        builder.getWindow().findViewById(R.id.dialog_goods_submit).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        // Trimmed input that is empty or no int is rejected with a toast and the
                        // dialog stays open.
                        if (NumberUtils.toInt(num.getText().toString().trim(), -1) >= 0) {
                            // Zero passes the check, while -3 fails it, and so does abc, which
                            // toInt maps to -1. Only accepted input closes the dialog and is sent
                            // as trimmed text.
                            builder.dismiss();
                            initData(data, num.getText().toString().trim());
                        } else
                            ToastUtil.showToast("输入有误");
                        break;
                }
                return true;
            }
        });
    }

    /**
     * The parameter data hides the list field, which is why the callback reaches the list through
     * ShopCartAdapter.this.data. The request carries the member key, the cart id, the new quantity
     * and the goods id.
     */
    private void initData(final ShopCartBean data, final String num) {
        // num is a whole number that fits an int, as the dialog checks.
        new CartModel().cart_edit_quantity(DatasStore.getCurMember().key, data.getCart_id(), Integer.parseInt(num), data.getGoods_id(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                // The success payload must be a String, because it is cast before the toast.
                String info = (String) o;
                ToastUtil.showToast(info);
                // The bean is updated in place and its row, if still listed, is redrawn.
                data.setCount(Integer.parseInt(num));
                int row = ShopCartAdapter.this.data.indexOf(data);
                if (row >= 0) {
                    ShopCartAdapter.this.data.set(row, data);
                    notifyItemChanged(row);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Gives the nested list a vertical layout manager and the row's spec adapter on every bind.
     */
    private void initView(MyViewHolder holder, final ShopCartBean data, final int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setHasFixedSize(true);
        // A new GoodsOptionAdapter is made on each bind with the current bean and position,
        // replacing the holder's previous one.
        holder.adapter = new GoodsOptionAdapter(context, data, position);
        holder.recyclerView.setAdapter(holder.adapter);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener mOnDeleteClickListener) {
        this.mOnDeleteClickListener = mOnDeleteClickListener;
    }

    public void setOnEditClickListener(OnEditClickListener mOnEditClickListener) {
        this.mOnEditClickListener = mOnEditClickListener;
    }

    /**
     * Once this is set, each bind reports the all-selected state to the listener.
     */
    public void setResfreshListener(OnResfreshListener mOnResfreshListener) {
        this.mOnResfreshListener = mOnResfreshListener;
    }

    /**
     * Removes the row and redraws all rows without calling any listener or isSelectFirst.
     */
    public void setDeteleListener(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }
}
