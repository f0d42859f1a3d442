/*
 * Shows each spec of one cart item as a row with the spec name and its current value. Tapping a
 * row opens a picker of that spec's values. Picking one updates the row and sends the whole list
 * of value ids to cart_edit_spec. On success it toasts the reply and posts message 1 to the
 * shopping-cart screen's handler. The constructor works out which value each spec currently has,
 * and binding reads that result back by row position.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookTplSpecModel;
import com.torrato.mamisdiary.model.BookTplSpecValueModel;
import com.torrato.mamisdiary.model.CartModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SpecNameModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.ShoppingCartActivity;
import com.xinlan.imageeditlibrary.editimage.utils.ListUtil;

import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class GoodsOptionAdapter extends RecyclerView.Adapter<GoodsOptionAdapter.ViewHolder> {
    private Context context;
    /**
     * Rebuilt on every pick: a copy of specName with the picked spec replaced.
     */
    ArrayList<SpecNameModel> specNameModels;
    ShopCartBean data;
    /**
     * Row index of the owning cart item in the outer list.
     */
    int parentposition;

    private ArrayList<BookTplSpecModel> list;
    private final int goodId;
    private final int cartId;
    private final ArrayList<SpecNameModel> specName;
    /**
     * For spec row i, the index within its spec_value list of the value that is currently chosen.
     */
    private ArrayList<Integer> onselectIndex;

    public GoodsOptionAdapter(Context context, ShopCartBean data, int parentposition) {
        this.context = context;
        this.data = data;
        this.parentposition = parentposition;
        list = data.all_spec_info;
        goodId = data.getGoods_id();
        cartId = data.getCart_id();
        specName = data.get_spec_info();
        onselectIndex = new ArrayList<>();
        // Pairs all_spec_info and get_spec_info by position i. Example: if spec 0 has value ids
        // [11, 12] and the chosen id is 12, index 1 is added.
        if (!ListUtil.isEmpty(data.get_spec_info())) {
            for (int i = 0; i < data.getAll_spec_info().size(); i++) {
                for (int j = 0; j < data.getAll_spec_info().get(i).spec_value.size(); j++) {
                    if (data.getAll_spec_info().get(i).spec_value.get(j).sp_value_id == data.get_spec_info().get(i).spec_value_id) {
                        onselectIndex.add(j);
                    }
                }
            }
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. A null page changes nothing.
     */
    public void addData(ArrayList<BookTplSpecModel> photolist, int curpage) {
        if (photolist != null) {
            if (curpage == 1) {
                list = photolist;
            } else {
                for (int i = 0; i < photolist.size(); i++) {
                    list.add(photolist.get(i));
                }
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goodsoption, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final BookTplSpecModel bean = list.get(position);
        // A row with no recorded value index shows its first value. Any exception while binding is
        // printed, and the row is left as far as it got.
        try {
            holder.name.setText(bean.sp_name);
            if (ListUtil.isEmpty(onselectIndex) || position >= onselectIndex.size()) {
                holder.describe.setText(bean.spec_value.get(0).sp_value_name);
            } else {
                // onselectIndex is read by row position, so entry i must belong to spec row i.
                holder.describe.setText(bean.spec_value.get(onselectIndex.get(position)).sp_value_name);
            }
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAddressDialog(holder, bean, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAddressDialog(final ViewHolder holder, final BookTplSpecModel bean, final int location) {

        // Names are added in spec_value order, so the picker's first-column index maps straight
        // back into spec_value.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bean.spec_value.size(); i++) {
            list.add(bean.spec_value.get(i).sp_value_name);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                holder.describe.setText(bean.spec_value.get(options1).sp_value_name);
                initData(bean.spec_value.get(options1), location);
            }
        }).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * position is the row of the changed spec and must also index specName. Example: ids [3, 7,
     * 9], position 1, new id 8 gives "3,8,9," and then "[3,8,9]". An empty specName sends "[]".
     */
    private void initData(BookTplSpecValueModel data, int position) {
        String ids = "";
        String[] speid = new String[specName.size()];
        specNameModels = new ArrayList<>();
        for (int i = 0; i < specName.size(); i++) {
            speid[i] = specName.get(i).spec_value_id + ",";
            if (position == i) {
                speid[i] = data.sp_value_id + ",";

                // A new model is built so the entry held in specName is left unchanged.
                SpecNameModel curspecNameModel = new SpecNameModel();
                curspecNameModel.spec_id=specName.get(i).spec_id;
                curspecNameModel.spec_value_id = data.sp_value_id;
                curspecNameModel.spec_value_name = data.sp_value_name;
                curspecNameModel.spec_name = specName.get(i).spec_name;
                specNameModels.add(curspecNameModel);
            } else {
                specNameModels.add(specName.get(i));
            }
            ids = ids + speid[i];

        }
        ids = "[" + StringUtils.substringBeforeLast(ids, ",") + "]";

        new CartModel().cart_edit_spec(DatasStore.getCurMember().key, goodId, cartId,
                ids, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {
                        String info = (String) o;
                        ToastUtil.showToast(info);

                        Message message = ShopCartAdapter.handler.obtainMessage();
                        message.arg1 = parentposition;
                        message.obj =specNameModels;
                        // The cart screen gets an empty message with what 1, and only if its
                        // static handler is set.
                        if (ShoppingCartActivity.mHandler != null) {
                            ShoppingCartActivity.mHandler.sendEmptyMessage(1);
                        }
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }


    @Override
    public int getItemCount() {
        // A null or empty list counts as zero rows.
        return ArrayUtils.isEmpty(list) ? 0 : list.size();
    }

    /**
     * The fields are filled by ButterKnife.bind through GoodsOptionAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_goodsoption_describe)
        TextView describe;
        @BindView(R.id.item_goodsoption_name)
        TextView name;
        @BindView(R.id.item_goodsoption_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
