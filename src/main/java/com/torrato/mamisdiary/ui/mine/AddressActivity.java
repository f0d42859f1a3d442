/*
 * Shows the current member's delivery addresses, reloading them from the server on every resume so
 * that changes made in the edit screen appear. Each row can be made the default address, deleted
 * after a confirmation dialog, or tapped either to open it for editing or, in choice mode, to
 * return it to the caller as a result. Two footers frame the list: an empty-state footer and an
 * "add" footer that opens the edit screen with no address. Row positions used by the click
 * handlers index into addressModels, which is replaced on each reload.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityAddressBinding;
import com.torrato.mamisdiary.databinding.ItemAddressBinding;
import com.torrato.mamisdiary.model.AddressModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    List<AddressModel> addressModels;
    ListDialog deletedialog;
    /**
     * Index into addressModels of the row whose deletion was asked for; setDetele reads it once
     * the dialog is confirmed.
     */
    int deleteindex;
    ActivityAddressBinding binding;
    /**
     * Empty-state footer, shown only while the list has no addresses.
     */
    private View view;
    //footer 2
    private View view1;
    private AddressApdapter addressApdapter;
    /**
     * True when started through into(..., true). Tapping a row then finishes the activity with
     * RESULT_OK and the address under ADDRESS_MODEL.
     */
    boolean ischoice;
    /**
     * Request code used for startActivityForResult in choice mode.
     */
    public static final int ADDRESS_REQUESTCODE=13;
    public static final String ADDRESS_MODEL="ADDRESS_MODEL";
    @Override
    protected void onPostInject() {
        super.onPostInject();

        setTitle("收货地址");
        registerBack();

        // Read here, before onResume triggers the first list load.
        ischoice=getIntent().getBooleanExtra("ischoice",false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadListData();
    }

    @Override
    protected View onCreateContentView() {
        // onCreate reads binding.listview straight after super.onCreate, so binding must already
        // be set by this point.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address, _containerLayout, false);
        return binding.getRoot();
    }

    public void loadListData() {
        new AddressModel().address_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object obj) {
                // Each successful load builds a new adapter over the new list rather than updating
                // the old one.
                addressModels = (ArrayList<AddressModel>) obj;
                addressApdapter = new AddressApdapter();
                addressApdapter.addInfos(addressModels);
                binding.listview.setAdapter(addressApdapter);
                // onCreate adds the empty-state footer, then the add footer, so there are two at
                // first. When rows exist and both footers are present, the empty-state footer is
                // removed. When the list is empty and only the add footer is left, that footer is
                // removed and both are added again so the empty-state footer sits above it. For
                // example, deleting the last of two addresses takes the footer count from 1 back
                // to 2.
                if (addressApdapter.getCount()>0){
                    if (binding.listview.getFooterViewsCount() > 1) {
                        binding.listview.removeFooterView(view);
                    }
                } else if (addressApdapter.getCount() == 0 && binding.listview.getFooterViewsCount() == 1) {
                    binding.listview.removeFooterView(view1);
                    binding.listview.addFooterView(view);
                    binding.listview.addFooterView(view1);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure the previous adapter and footers are left as they were.
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both footers are added here, before any adapter is set on the list.
        view = LayoutInflater.from(this).inflate(R.layout.footer_address_nothing, null);
        binding.listview.addFooterView(view);
        view1 = LayoutInflater.from(this).inflate(R.layout.footer_address_list, null);
        view1.findViewById(R.id.footer_address_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing null opens the edit screen to create a new address.
                EditAddressActivity.into(AddressActivity.this, null);
            }
        });
        binding.listview.addFooterView(view1);
    }

    class AddressApdapter extends IViewDataAdapter<AddressModel, ItemAddressBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_address;
        }

        @Override
        protected void bindData(ItemAddressBinding binding, final AddressModel info, final int position) {
            binding.setAddress(info);
            binding.setdef.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server is only called when the row is not already the default, that is
                    // when is_default is not 1.
                    if (addressModels.get(position).is_default != 1) {
                        setDef( position);
                    }
                }
            });
            binding.addressDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is stored before the dialog opens because the confirm handler
                    // receives no row.
                    deleteindex = position;
                    showDeletedialog();
                }
            });
            binding.itemAddressItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In choice mode the tapped row's model is returned. Otherwise the editor
                    // opens with the same row taken from addressModels.
                    if (ischoice) {
                        Intent intent = new Intent();
                        intent.putExtra(ADDRESS_MODEL, info);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        EditAddressActivity.into(AddressActivity.this, addressModels.get(position));
                    }
                }
            });
        }
    }

    void showDeletedialog() {
        // The dialog is built once and reused; its confirm button always deletes whatever row
        // deleteindex points to at that moment.
        if (deletedialog == null) {
            deletedialog = new ListDialog.Builder(this).setDialog(ListDialog.DialogStyle.ALERT).setMessage("您是否要删除地址吗?").setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setDetele();
                }
            }).create();
        }
        deletedialog.show();
    }

    void setDetele() {
        // Deletes the address at deleteindex and, on success, reloads the whole list so that
        // positions match the server again.
        new AddressModel().address_del(DatasStore.getCurMember().key, addressModels.get(deleteindex).address_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading("删除成功");
                loadListData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel + "");
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    void setDef(int position) {
        // Sets the server-side default and then reloads, so every row's is_default flag is
        // refreshed together.
        new AddressModel().modify_defaut_address(DatasStore.getCurMember().key, addressModels.get(position).address_id, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                loadListData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getStringDatas());
            }
        });
    }

    public static void into(Activity activity, boolean ischoice) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("ischoice", ischoice);
        // Only choice mode waits for a result, under ADDRESS_REQUESTCODE.
        if(ischoice)
            activity.startActivityForResult(intent,ADDRESS_REQUESTCODE);
        else activity.startActivity(intent);
    }
}
