/*
 * Shows the signed-in member's shopping cart and lets the user select rows, either check them out
 * or delete them, and see a running total. initData fetches the cart through CartModel.cart_list
 * and appends one ShopCartBean per item to mAllOrderList, which is the list handed to
 * ShopCartAdapter. The bottom button's text is the mode: "结算" means checkout and "删除" means
 * delete, and the title bar's right text switches between them. A confirmed delete calls
 * deteleData, and its success posts message 1 to the static mHandler, which clears the rows and
 * reloads them through initData.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppManager;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.CartListModel;
import com.torrato.mamisdiary.model.CartModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.mine.adapter.ShopCartAdapter;
import com.torrato.mamisdiary.ui.mine.adapter.ShopCartBean;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.util.ArithUtil;
import foundation.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity implements NotificationListener {


    private RecyclerView rlvShopCart;
    private TextView                tvShopCartSubmit;
    private ShopCartAdapter         mShopCartAdapter;
    private TextView                tvShopCartSelect;
    private TextView                tvShopCartTotalPrice;
    /**
     * Flattened rows from every store's cart_list, in server order. initData only appends to it,
     * so it must be cleared before each reload or rows appear twice.
     */
    private List<ShopCartBean>      mAllOrderList  = new ArrayList<>();
    /**
     * Filled only by the refresh listener; checkout and delete read the selection straight from
     * mAllOrderList.
     */
    private ArrayList<ShopCartBean> mGoPayList = new ArrayList<>();   // 去结算的集合
    /**
     * Select-all state, set from the adapter's refresh callback and inverted by each tap on the
     * select-all text.
     */
    private boolean                 mSelect;
    private float                   mTotalPrice1;
    private int mCount;
    private int mPosition;
    /**
     * Static so deteleData's callback can reach it; created in initView and set back to null in
     * onDestroy, which makes the null checks before sending skip the reload once the screen is
     * gone.
     */
    public static Handler mHandler;
    private ArrayList<CartModel> modelList;
    private TextView nav_bar_title;
    private TextView nav_bar_right_txt;
    private ImageView nav_bar_back;
    private ImageView iv_left_image;

    LinearLayout nothing;
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_shoppingcart);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle();
        initView();
        NotificationCenter.defaultCenter.addListener("notificAdapterChanges",this);

    }

    private void initView() {
        // The no-argument Handler binds to the looper of the thread running onCreate, so the
        // reload in case 1 runs on the UI thread; other message codes are ignored.
        mHandler = new Handler(){
            public void handleMessage(android.os.Message msg) {
                switch (msg.what){
                    case 1:
                        // Cleared first because initData appends to the list rather than replacing
                        // it.
                        mAllOrderList.clear();
                        initData();
                        mShopCartAdapter.notifyDataSetChanged();
                        break;
                } }

        };
        nothing=(LinearLayout)findViewById(R.id.shopcart_nothing);
        tvShopCartSelect = (TextView) findViewById(R.id.tv_shopcart_addselect);
        tvShopCartTotalPrice = (TextView) findViewById(R.id.tv_shopcart_totalprice);
        rlvShopCart = (RecyclerView) findViewById(R.id.rlv_shopcart);
        tvShopCartSubmit = (TextView) findViewById(R.id.tv_shopcart_submit);

        rlvShopCart.setLayoutManager(new LinearLayoutManager(this));
        mShopCartAdapter = new ShopCartAdapter(this, mAllOrderList);
        rlvShopCart.setAdapter(mShopCartAdapter);
        rlvShopCart.setItemAnimator(new DefaultItemAnimator());

        //删除
        mShopCartAdapter.setOnDeleteClickListener(new ShopCartAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view, int position, int cartid) {
                // Only redraws the list; the row's deletion happens elsewhere, not in this
                // callback.
                mShopCartAdapter.notifyDataSetChanged();
            }
        });

        //改变数量
        mShopCartAdapter.setOnEditClickListener(new ShopCartAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position, int cartid, int count) {
                // Remembers the last edited row and its new quantity; the total is recomputed by
                // the refresh listener, not here.
                mCount = count;
                mPosition = position;
            }
        });

        // Rebuilds mGoPayList and the displayed total from the rows currently selected. isSelect
        // drives the select-all icon and mSelect. Each row adds count * price, e.g. 2 × 19.9 plus
        // 1 × 5.0 shows "总价：44.8". The running sum goes through ArithUtil.add and the per-row
        // product through ArithUtil.mul.
        mShopCartAdapter.setResfreshListener(new ShopCartAdapter.OnResfreshListener() {
            @Override
            public void onResfresh(boolean isSelect) {
                //isSelect = true 选中
                mSelect = isSelect;

                if (isSelect) {
                    Drawable drawable = getResources().getDrawable(R.drawable.select);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.unselected);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                // The total and the checkout list are rebuilt from zero on every callback, so
                // deselected rows drop out.
                mTotalPrice1 = 0;
                mGoPayList.clear();
                double money = 0;
                for (int i = 0; i < mAllOrderList.size(); i++) {
                    if (mAllOrderList.get(i).getIsSelect()) {
                        double price = mAllOrderList.get(i).getPrice();
                        double add = ArithUtil.add(money, ArithUtil.mul(price, mAllOrderList.get(i).getCount()));
                        money=add;
                        mGoPayList.add(mAllOrderList.get(i));
                    }
                }
                tvShopCartTotalPrice.setText("总价：" + money);
            }
        });
        //全选
        tvShopCartSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the current state, then forces every row to match it, so one tap selects
                // or clears all rows.
                mSelect = !mSelect;
                if (mSelect) {
                    Drawable drawable = getResources().getDrawable(R.drawable.select);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < mAllOrderList.size(); i++) {
                        mAllOrderList.get(i).setSelect(true);
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.unselected);
                    tvShopCartSelect.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    for (int i = 0; i < mAllOrderList.size(); i++) {
                        mAllOrderList.get(i).setSelect(false);
                    }
                }
                mShopCartAdapter.notifyDataSetChanged();
            }
        });
        //结算
        tvShopCartSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text decides the action: "结算" runs checkout, and any other text, in
                // practice "删除" from edit mode, runs delete.
                if(tvShopCartSubmit.getText().toString().trim().equals("结算")){
                    String cart_id="";
                    for (int i = 0; i < mAllOrderList.size(); i++) {
                        if (mAllOrderList.get(i).getIsSelect()) {
                            LogUtils.e(mAllOrderList.size() + " 第 " + (mAllOrderList.size() - i - 1) + "当前是否选中状态。" + mAllOrderList.get(mAllOrderList.size() - i - 1).getIsSelect() + mAllOrderList.get(i).toString());
                            // Each selected row adds "cart_id|count,", so selected rows with ids
                            // 12 (count 2) and 15 (count 1) give "12|2,15|1," including the
                            // trailing comma.
                            cart_id+=mAllOrderList.get(i).getCart_id()+"|"+mAllOrderList.get(i).getCount()+",";
                        }
                    }
                    // An empty string means no row was selected, so the user is asked to tick
                    // items instead of moving on to payment.
                    if(!"".equals(cart_id)){
                        Intent intent = new Intent(ShoppingCartActivity.this, PaymentActivity.class);
                        intent.putExtra("cart_id",cart_id);
                        // "1" is passed as the ifcart extra alongside the cart_id string to
                        // PaymentActivity.
                        intent.putExtra("ifcart","1");
                        startActivity(intent);
                        // The cart screen is closed, so returning from payment does not come back
                        // to it.
                        finish();
                    } else {
                        ToastUtil.showToast("请勾选商品");
                    }
                }else {
                    String deteleId="";
                    for (int i = 0; i < mAllOrderList.size(); i++) {
                        if (mAllOrderList.get(i).getIsSelect()) {
                            LogUtils.e(mAllOrderList.size() + " 第 " + (mAllOrderList.size() - i - 1) + "当前是否选中状态。" + mAllOrderList.get(mAllOrderList.size() - i - 1).getIsSelect() + mAllOrderList.get(i).toString());
                            // Delete ids are joined without counts, e.g. rows 12 and 15 give
                            // "12,15,".
                            deteleId+=mAllOrderList.get(i).getCart_id()+",";
                        }
                    }
                    if ("".equals(deteleId)) {
                        ToastUtil.showToast("请勾选商品");
                        return;
                    }
                    // Copied into a final local so the dialog's anonymous listener can capture it.
                    final String finalDeteleId = deteleId;
                    new  AlertDialog.Builder(ShoppingCartActivity.this)
                            .setTitle("提示：")
                            .setMessage("确定要从购物车删除您所选中的商品吗？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The server delete only starts after the user confirms;
                                    // cancel just closes the dialog.
                                    deteleData(finalDeteleId);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // show() returns at once, so this redraw runs before the user answers the
                    // dialog.
                    mShopCartAdapter.notifyDataSetChanged();
                }
            }
        });

        // First load; the list is still empty here, so no clear is needed before appending.
        initData();
        mShopCartAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        nav_bar_title = (TextView) findViewById(R.id.nav_bar_title1);
        nav_bar_right_txt = (TextView) findViewById(R.id.nav_bar_right_txt1);
        nav_bar_back = (ImageView) findViewById(R.id.nav_bar_back1);
        iv_left_image = (ImageView) findViewById(R.id.iv_left_image1);
        nav_bar_title.setText("购物车");
        nav_bar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        nav_bar_right_txt.setText("编辑");
        nav_bar_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles edit mode: entering it shows "完成" in the title and "删除" on the button,
                // and leaving restores "编辑" and "结算".
                if (tvShopCartSubmit.getText().toString().trim().equals("结算")) {
                    nav_bar_right_txt.setText("完成");
                    tvShopCartSubmit.setText("删除");
                } else {
                    nav_bar_right_txt.setText("编辑");
                    tvShopCartSubmit.setText("结算");
                }
            }
        });
        iv_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes every activity tracked by AppManager, then opens MainActivity fresh.
                AppManager.finishAllActivity();
                MainActivity.into(ShoppingCartActivity.this);
            }
        });


    }

    private void deteleData(String deteleId) {
        // Sends the comma-joined cart ids to cart_del with the member key. On success it shows the
        // server's message, returns both texts to checkout mode and posts message 1 to reload the
        // cart. On failure it only toasts the error, leaving the rows and edit mode as they were.
        new CartModel().cart_del(DatasStore.getCurMember().key, deteleId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }
            @Override
            public void successful(Object result) {
                String info=(String) result;
                ToastUtil.showToast(info);
                tvShopCartSubmit .setText("结算");
                nav_bar_right_txt.setText("编辑");
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(1);
                }
            }
            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private void initData() {
        // Loads the cart for the current member key, shows the loading view while the request
        // runs, and appends the results to mAllOrderList.
        new CartModel().cart_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }
            @Override
            public void successful(Object result) {
                hideLoading();
                // The result is cast to a list of CartModel, one per store, each holding its own
                // cart_list of items.
                modelList=(ArrayList<CartModel>)result;
                // The empty placeholder shows for a null or empty result; the loop below then adds
                // nothing.
                if(ArrayUtils.isEmpty(modelList)||modelList.size()==0){
                    nothing.setVisibility(View.VISIBLE);
                }else {
                    nothing.setVisibility(View.GONE);
                }
                for (int i = 0; modelList != null && i < modelList.size(); i++) {
                    for (int j = 0; j < modelList.get(i).cart_list.size(); j++) {
                        CartListModel model=modelList.get(i).cart_list.get(j);
                        // Space-joined spec value names, e.g. "Red XL " with a trailing space;
                        // stays "" when spec_name is empty.
                        String str="";
                        if(!ArrayUtils.isEmpty(model.spec_name)){
                            for (int k = 0; k <model.spec_name.size() ; k++) {
                                str+=model.spec_name.get(k).spec_value_name+" ";
                            }
                        }
                        // Each row starts unselected. goods_id must be numeric text because
                        // Integer.parseInt throws NumberFormatException otherwise, which would
                        // stop this callback partway through.
                        ShopCartBean shopcart = new ShopCartBean(modelList.get(i).store_id,model.cart_id,model.goods_name,model.goods_price,model.goods_market_price,model.goods_image_url,str,model.all_spec_info,Integer.parseInt(model.goods_id),model.goods_num,model.spec_name,false);
                        mAllOrderList.add(shopcart);
                    }
                }

                mShopCartAdapter.notifyDataSetChanged();
            }
            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    /**
     * 标记每组相邻且 cart_id 相同的条目中的第一条（1 为首条，2 为其余）
     */
    public static void isSelectFirst(List<ShopCartBean> list) {
        // An empty list is left untouched. For cart ids 5, 5, 8 the flags become 1, 2, 1; only
        // neighbours are compared, so 5, 8, 5 gives 1, 1, 1.
        if (list.size()>0) {
                list.get(0).setIsFirst(1);
            for (int i = 1; i < list.size(); i++) {

                if (list.get(i).getCart_id() == (list.get(i - 1).getCart_id())) {
                    list.get(i).setIsFirst(2);
                } else {
                    list.get(i).setIsFirst(1);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same key registered in onCreate.
        NotificationCenter.defaultCenter.removeListener("notificAdapterChanges",this);
        if (mHandler != null) {
            // Drops any pending reload message so initData cannot run against a destroyed screen.
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    @Override
    public boolean onNotification(Notification notification) {
        // Only reports whether the key matches; it triggers no refresh itself.
        return notification.key.equals("notificAdapterChanges");
    }
}
