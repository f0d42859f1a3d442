/*
 * Shows a list of image sources, each loaded into an item_cimg cell; when the count passed in
 * exceeds three, the third cell carries a "+N" badge for the remaining images.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ItemCimgBinding;

public class PhotoAdapter extends IViewDataRecyclerAdapter<String, ItemCimgBinding> {

    int count;
    public PhotoAdapter(int count){
        super();
        this.count=count;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_cimg;
    }

    @Override
    protected void bindData(ItemCimgBinding viewBinding, String info, int position) {
        ProbjectUtil.loadImage(viewBinding.image, info);
        // With count 5, position 2 shows "+2"; the text is set on every cell but is visible only
        // there.
        viewBinding.sum.setVisibility(count>3&&position==2?View.VISIBLE:View.GONE);
        viewBinding.sum.setText("+" + (count-3));
    }

}
