/*
 * Creates or edits a delivery address for the current member. onPostInject reads an optional
 * address from the intent: with one, it loads that address's details and fills the form; without
 * one, the form starts empty. In both modes the province, city and district tree is fetched and
 * flattened into three parallel name lists for the picker. Picking an option or loading an address
 * sets the shared id and name fields, which the save button validates and copies into a new model
 * for the add or edit request. The activity closes when a request succeeds, and also when the area
 * list fails to load.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityEditaddressBinding;
import com.torrato.mamisdiary.model.AddressModel;
import com.torrato.mamisdiary.model.AreaModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;

import java.util.ArrayList;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created in onCreateContentView and used by every callback that reads or writes the form.
     */
    ActivityEditaddressBinding binding;
    AddressModel addressModel;
    ArrayList<AreaModel> addressList = new ArrayList<>();       //区域列表
    /**
     * Province names in server order; index i matches addressList index i.
     */
    ArrayList<String> addList = new ArrayList<>();
    /**
     * cityList.get(i).get(j) is the name of city j of province i.
     */
    ArrayList<ArrayList<String>> cityList = new ArrayList<>();  //城市列表
    /**
     * areaList.get(i).get(j).get(k) is the name of district k in city j of province i, matching
     * the picker's three wheels.
     */
    ArrayList<ArrayList<ArrayList<String>>> areaList = new ArrayList<>();

    ArrayList<AreaModel> provinces = new ArrayList<>();
    ArrayList<AreaModel> cities = new ArrayList<>();
    ArrayList<AreaModel> areas = new ArrayList<>();

    int provinceType = 222;
    int cityType = 333;
    int areaType = 444;

    /**
     * -1 means no region has been chosen yet; the save check tests only provinceId against it.
     */
    int provinceId = -1;
    int cityId = -1;
    int areaId = -1;
    String provinceName;
    String cityName;
    String areaName;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("新增收货地址");
        // A missing or null extra means add mode; a non-null model switches the title and loads
        // its details.
        addressModel = (AddressModel) getIntent().getSerializableExtra("addressModel");
        if (addressModel != null) {
            setTitle("编辑收货地址");
            // Only address_id is read from the passed model, and the model is replaced by the
            // server's copy on success.
            loadListData();
        }
        registerBack();
        // The area tree is requested in both modes, because the picker depends on it.
        initAddressData();//请求地址数据
    }


    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_editaddress, _containerLayout, false);
        return binding.getRoot();
    }

    public void loadListData() {
        // StartOp is empty, so no loading indicator is shown for this request.
        new AddressModel().address_info(DatasStore.getCurMember().key, addressModel.address_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object resultBeanData) {
                // Replacing the field keeps edit mode and supplies the address_id that editAddress
                // reads later.
                addressModel = (AddressModel) resultBeanData;
                provinceId = addressModel.province_id;
                cityId = addressModel.city_id;
                areaId = addressModel.area_id;
                // The three names are joined with " / ", the same format that the picker's result
                // uses.
                binding.mTvProvince.setText(addressModel.province_name + " / " + addressModel.city_name + " / " + addressModel.area_name);
                provinceName = addressModel.province_name;
                cityName = addressModel.city_name;
                areaName = addressModel.area_name;
                binding.setAddress(addressModel);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Passing a null address opens the screen in add mode.
     */
    public static void into(Context context, AddressModel addressModel) {
        Intent it = new Intent(context, EditAddressActivity.class);
        it.putExtra("addressModel", addressModel);
        context.startActivity(it);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_tv_province:
                showAddressDialog();
                break;
            case R.id.m_btn_save:
                // Checks run in the order name, phone, region; the first one that fails shows its
                // message and stops the save.
                if (TextUtils.isEmpty(binding.mEtName.getText().toString())) {
                    ToastUtil.showToast("姓名不能为空");
                    return;
                }
                if (!PhoneUtils.isMobileNO(binding.mEtPhone.getText().toString())) {
                    ToastUtil.showToast("手机号格式错误");
                    return;
                }
                // Only provinceId is tested, because the picker and loadListData set all three ids
                // together.
                if (provinceId == -1) {
                    ToastUtil.showToast("请选择地址");
                    return;
                }
                // The mode depends on whether an address was passed in or loaded.
                if (addressModel == null) {
                    addNewAddress();
                } else {
                    editAddress();
                }
                break;
        }
    }

    private void initAddressData() {
        new AreaModel().area_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultBeanData) {
                // The name lists below are appended to, not cleared, and this request is made only
                // once, from onPostInject.
                addressList = (ArrayList<AreaModel>) resultBeanData;
                //设置一级（省）名称列表
                for (int i = 0; i < addressList.size(); i++) {
                    addList.add(addressList.get(i).area_name);
                }

                //设置二级（市）名称列表
                for (int i = 0; i < addressList.size(); i++) {
                    // Collects the city names of province i, in the order given by city_info.
                    ArrayList<String> address1 = new ArrayList<String>();
                    for (int j = 0; j < addressList.get(i).city_info.size(); j++) {
                        address1.add(addressList.get(i).city_info.get(j).area_name);
                    }
                    cityList.add(address1);
                }

                //设置三级（区）名称列表
                for (int i = 0; i < addressList.size(); i++) {
                    ArrayList<ArrayList<String>> address3 = new ArrayList<ArrayList<String>>();

                    for (int j = 0; j < addressList.get(i).city_info.size(); j++) {
                        // For example, a province whose two cities have 3 and 1 districts adds
                        // [[d0, d1, d2], [d3]] to areaList.
                        ArrayList<String> address2 = new ArrayList<String>();

                        for (int k = 0; k < addressList.get(i).city_info.get(j).area_info.size(); k++) {
                            address2.add(addressList.get(i).city_info.get(j).area_info.get(k).area_name);
                        }
                        address3.add(address2);
                    }
                    areaList.add(address3);
                }

                LogUtils.e(addList.size() + "\t一级：" + addList.toString());
                LogUtils.e(cityList.size() + "\t二级：" + cityList.toString());
                LogUtils.e(areaList.size() + "\t三级：" + areaList.toString());
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Shows the error and closes the screen, because the picker cannot work without
                // the tree.
                hideLoading(resultsModel.getErrorMsg());
                finish();
            }
        });

    }

    /**
     * The picker gets whatever the lists hold when it is opened, and they are empty until
     * initAddressData succeeds.
     */
    private void showAddressDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The selected indexes address both the raw tree, for ids and names, and the flat
                // lists, for the display text; for example, (1, 0, 2) takes province 1, its first
                // city, and that city's third district.
                provinceId = addressList.get(options1).area_id;
                provinceName = addressList.get(options1).area_name;
                cityId = addressList.get(options1).city_info.get(options2).area_id;
                cityName = addressList.get(options1).city_info.get(options2).area_name;
                areaId = addressList.get(options1).city_info.get(options2).area_info.get(options3).area_id;
                areaName = addressList.get(options1).city_info.get(options2).area_info.get(options3).area_name;
                String result = addressList.get(options1).area_name + " / " + cityList.get(options1).get(options2) + " / " + areaList.get(options1).get(options2).get(options3);
                binding.mTvProvince.setText(result);
            }
        }).build();
        pvOptions.setPicker(addList, cityList, areaList);
        pvOptions.show();
    }

    private void editAddress() {
        // The local model hides the field, and only address_id is copied from the field so the
        // request names the record to update.
        final AddressModel addressModel = new AddressModel();
        addressModel.true_name = binding.mEtName.getText().toString();
        addressModel.mob_phone = binding.mEtPhone.getText().toString();
        addressModel.address = binding.mEtDetailAddress.getText().toString();
        addressModel.province_id = provinceId;
        addressModel.province_name = provinceName;
        addressModel.city_id = cityId;
        addressModel.city_name = cityName;
        addressModel.area_id = areaId;
        addressModel.area_name = areaName;
        addressModel.address_id = this.addressModel.address_id;
        new AddressModel().address_edit(DatasStore.getCurMember().key, addressModel, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultBeanData) {
                ToastUtil.showToast("编辑成功");
                hideLoading();
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    private void addNewAddress() {
        // Built like the edit request but without an address_id, since the server has not yet
        // created the record.
        final AddressModel addressModel = new AddressModel();
        addressModel.true_name = binding.mEtName.getText().toString();
        addressModel.mob_phone = binding.mEtPhone.getText().toString();
        addressModel.address = binding.mEtDetailAddress.getText().toString();
        addressModel.province_id = provinceId;
        addressModel.province_name = provinceName;
        addressModel.city_id = cityId;
        addressModel.city_name = cityName;
        addressModel.area_id = areaId;
        addressModel.area_name = areaName;
        new AddressModel().address_add(DatasStore.getCurMember().key, addressModel, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultBeanData) {
                ToastUtil.showToast("添加成功");
                hideLoading();
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    private void deleteAddress() {
        // Removes the address passed to the screen, so addressModel must be non-null; the screen
        // closes on success.
        new AddressModel().address_del(DatasStore.getCurMember().key, addressModel.address_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultBeanData) {
                ToastUtil.showToast("删除成功");
                hideLoading();
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
                hideLoading();
            }
        });
    }

}
