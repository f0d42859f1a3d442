/*
 * A dialog that fetches the current member's babies and lets the user toggle any of them by
 * tapping rows. On the bound click it reports the selected ids and names as comma-joined strings
 * to a BaBydialogAction, then closes. Each constructor runs init, which inflates the data-binding
 * layout, wires the list, sizes the window and starts the fetch, so the list fills in only when
 * the reply arrives.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.WindowManager;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.DialogBabyBinding;
import com.torrato.mamisdiary.databinding.ItemDialogBabyBinding;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;

import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

public class BabyDialog extends Dialog implements View.OnClickListener {
    DialogBabyBinding babyBinding;
    TheBaseAdapter theBaseAdapter;
    BaBydialogAction babyaction;

    public BabyDialog(@NonNull Context context) {
        super(context, R.style.my_bulider_style);
        init();
    }

    public BabyDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    protected BabyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    void init() {
        babyBinding = DialogBabyBinding.inflate(getLayoutInflater(), null, false);
        setContentView(babyBinding.getRoot());
        babyBinding.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        babyBinding.recycler.setLayoutManager(linearLayoutManager);
        babyBinding.recycler.addItemDecoration(new SpaceItemDecoration(1));
        theBaseAdapter = new TheBaseAdapter();
        babyBinding.recycler.setAdapter(theBaseAdapter);
        // Width is screen width minus 100dp and height half the screen height: on a 1080×1920 px
        // screen where dip2px(100) gives 300, the window is 780×960.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - DpUtil.dip2px(100) ;
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) / 2f);
        getWindow().setAttributes(layoutParams);
        getData();
    }

    void getData() {
        // The list stays empty until successful() adds the reply and refreshes; on failure only a
        // toast appears.
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                ArrayList<BabyModel> babyModels = (ArrayList<BabyModel>) o;
                theBaseAdapter.addInfos(babyModels);
                theBaseAdapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Optional; with no listener set, confirming only dismisses.
     */
    public void setBabyaction(BaBydialogAction babyaction) {
        this.babyaction = babyaction;
    }

    @Override
    public void onClick(View v) {
        // 选中宝宝的id和名字分别用逗号拼接
        StringBuffer babys = new StringBuffer();
        StringBuffer info = new StringBuffer();
        // Scans all rows in order and joins the selected ones, so babies with ids 3, 5 and 8 where
        // 3 and 8 are selected give "3,8" and their names in the same order; the two buffers
        // always get a comma at the same time.
        for (int i = 0; i < theBaseAdapter.getInfos().size(); i++) {
            if (theBaseAdapter.getInfos().get(i).isselect) {
                // A comma goes in only once something is already written, so the first pick has
                // none.
                if (!babys.toString().equals("") && !babys.toString().endsWith(",")) {
                    babys.append(",");
                    info.append(",");
                }
                babys.append(theBaseAdapter.getInfos().get(i).baby_id);
                info.append(theBaseAdapter.getInfos().get(i).baby_name);
            }
        }
        // With nothing selected the listener is not called, but the dialog still closes.
        if (babyaction != null&&!babys.toString().equals("")) {
            babyaction.onSelected(babys.toString(),info.toString());
        }
        dismiss();
    }

    /**
     * Rows use item_dialog_baby and show each BabyModel through data binding.
     */
    class TheBaseAdapter extends IViewDataRecyclerAdapter<BabyModel, ItemDialogBabyBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_dialog_baby;
        }

        @Override
        protected void bindData(ItemDialogBabyBinding itemDialogBabyBinding, BabyModel info, int position) {
            itemDialogBabyBinding.setBaby(info);
            itemDialogBabyBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection flag lives on the BabyModel itself, which is what onClick
                    // later reads through getInfos.
                    info.isselect = !info.isselect;
                    theBaseAdapter.replaceItem(position, info);
                }
            });
        }
    }

    /**
     * Receives the comma-joined ids and the names in matching order.
     */
    public interface BaBydialogAction {
        void onSelected(String babyIds, String babyNames);
    }
}
