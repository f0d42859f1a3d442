/*
 * Profile-completion screen. It prefills nickname and avatar from the server and lets the user
 * choose sex, province and city, and an avatar. It lists the member's babies and submits the form
 * through edit_member_info. A boolean "register" extra changes behaviour: it shows the skip
 * button, makes back also open MainActivity, and on success clears the activity stack and opens
 * MainActivity instead of updating the cached member and finishing. Avatar selection runs from a
 * dialog to the album or camera, then compression, then a crop screen. onActivityResult receives
 * each step, and cropFile names the crop output. Babies and the area list are fetched again on
 * every onResume.
 */
package com.torrato.mamisdiary.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.AreaModel;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.util.ImageUtil;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.login.LoginAdapter.BabyAdapter;
import com.torrato.mamisdiary.ui.mine.crop.Crop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideCircleTransform;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.util.KeyBoardUtils;
import foundation.util.SDCardUtils;
import foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;

public class PerfectdataActivity extends BaseActivity {
    @BindView(R.id.perfect_data_avatar)
    ImageView avatar;
    @BindView(R.id.perfect_data_nicename)
    EditText nicename;
    @BindView(R.id.perfect_data_sex)
    LinearLayout sex;
    @BindView(R.id.perfect_data_synopsis)
    EditText synopsis;
    @BindView(R.id.perfect_data_address)
    LinearLayout address;
    @BindView(R.id.perfect_data_babyrecy)
    RecyclerView recyclerview;
    @BindView(R.id.perfect_data_leapfrog)
    TextView leapfrog;
    @BindView(R.id.perfect_data_addbaby)
    ImageView addbaby;
    @BindView(R.id.perfect_data_sex_tv)
    TextView sexTv;
    @BindView(R.id.perfect_data_address_tv)
    TextView addressTv;
    /**
     * Form values read by postData. member_areainfo, member_provinceid and member_cityid are set
     * together, only by the address picker.
     */
    private String member_nick,member_introinfo,member_areainfo;
    private int member_provinceid,member_cityid;
    /**
     * Sex code sent to the server: "0" until chosen, "1" for the male row and "2" for the female
     * row in showSexDialog.
     */
    private String member_sex = "0";
    /**
     * Path of the chosen avatar image, set from a crop result. It stays null when no avatar was
     * picked, and that null is what postData sends.
     */
    private String member_avatar;
    int maxsum = 1;

    static final int REQUEST_IMAGE = 0x15;
    private ArrayList<String> pathList;
    ListDialog selectdialog;
    /**
     * Output file of the current crop, created in beginCrop. Its path is saved with the instance
     * state so the crop result can still be handled if the activity is recreated while the crop
     * screen is open.
     */
    File cropFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null cropFile writes nothing, and onCreate then leaves cropFile null.
        if (cropFile != null) {
            outState.putString("cropFile", cropFile.getAbsolutePath());
        }
    }

    BabyAdapter adapter;
    /**
     * List given to the adapter at setup; getData later replaces it with the fetched list. goNext
     * requires it to be non-empty.
     */
    ArrayList<BabyModel> babyModelsList=new ArrayList<BabyModel>();
    /**
     * areaList holds the fetched provinces. addressList and cityList are the two picker columns
     * built from it, where cityList.get(i) holds the city names of addressList.get(i).
     */
    ArrayList<AreaModel> areaList=new ArrayList<AreaModel>();
    ArrayList<String> addressList=new ArrayList<String>();
    ArrayList<ArrayList<String>>cityList =new ArrayList<ArrayList<String>>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_perfect_data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The saved crop path is restored after initView, so cropFile is set again before any
        // returning crop result is handled.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            cropFile = new File(savedInstanceState.getString("cropFile"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and after every return, including from BabyInfoActivity, so the baby
        // list and picker data stay current.
        getData();
        initAddressData();
    }

    @Override
    protected void goBack() {
        super.goBack();
        // Only in the register flow does leaving this screen also open MainActivity.
        if (getIntent().getBooleanExtra("register",false)){
            Intent intent=new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    private void initView() {
        setTitle("完善资料");
        registerBack();
        setRightTitle("完成");
        memberInfo();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        // Nested scrolling is turned off on the RecyclerView, so its parent layout handles
        // scrolling of the baby list.
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        adapter=new BabyAdapter(this, babyModelsList);
        recyclerview.setAdapter(adapter);
        // The skip button appears only when the screen was opened with register=true.
        if(getIntent().getBooleanExtra("register",false)){
            leapfrog.setVisibility(View.VISIBLE);
        }else {
            //设置跳过按钮不可见
            leapfrog.setVisibility(View.GONE);
        }
    }

    private void memberInfo() {
        // Fetches the current member by the cached member's key to prefill the nickname field and
        // member_nick and to load the avatar, cropped to a circle. Start and failure callbacks do
        // nothing, so on failure the fields stay as they are.
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                MemberModel memberModel= (MemberModel) o;
                nicename.setText(""+memberModel.member_nick);
                member_nick=""+memberModel.member_nick;
                Glide.with(PerfectdataActivity.this).load(memberModel.member_avatar)
                        .transform(new GlideCircleTransform(PerfectdataActivity.this)).into(avatar);
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Nickname and introduction are read from the fields at submit time. Checks run in order:
        // nickname, then address, then at least one baby; the first failing check shows its toast
        // and stops. Sex, introduction and avatar are not required.
        member_nick=nicename.getText().toString().trim();
        member_introinfo=synopsis.getText().toString().trim();
        if(StringUtil.isEmpty(member_nick)){
            ToastUtil.showToast("请输入昵称");
            return;
        }
        if(StringUtil.isEmpty(member_areainfo)){
            ToastUtil.showToast("请选择地址");
            return;
        }
        if(ArrayUtils.isEmpty(babyModelsList)){
            ToastUtil.showToast("请添加宝宝信息");
            return;
        }
        postData();
    }

    private void postData() {
        // Sends the collected values with the cached member's key; the fixed "" and 0 arguments
        // are always the same. On success the result is a String message, which hideLoading
        // displays.
        new MemberModel().edit_member_info(DatasStore.getCurMember().key, member_sex, member_nick, "", member_avatar, member_provinceid, member_cityid, 0, member_areainfo, member_introinfo, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                final String info = (String) o;
                hideLoading(info);

                // In the register flow every activity is finished before MainActivity starts, so
                // back cannot return to registration. Otherwise the cached member is flagged as
                // perfected and the screen closes.
                if(getIntent().getBooleanExtra("register",false)){
                    AppManager.getAppManager().finishAllActivity();
                    startActivity(new Intent(PerfectdataActivity.this, MainActivity.class));
                }else {
                    //如果是编辑资料，则刷新缓存
                    MemberModel memberModel = DatasStore.getCurMember();
                    memberModel.is_perfected = 1;
                    DatasStore.setCurMember(memberModel);
                    finish();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * The header layout and the avatar both open the same image dialog. Hiding the keyboard before
     * the sex and address pickers stops it from covering them.
     */
    @OnClick({R.id.headimglayout, R.id.perfect_data_avatar, R.id.perfect_data_sex, R.id.perfect_data_address, R.id.perfect_data_addbaby, R.id.perfect_data_leapfrog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headimglayout:
                //选择图片
                showSelectdialog();
                break;
            case R.id.perfect_data_avatar:
                //选择图片
                showSelectdialog();
                break;
            case R.id.perfect_data_sex:
                //弹出选择性别窗口
                KeyBoardUtils.HideKeyboard(sexTv);
                showSexDialog();
                break;
            case R.id.perfect_data_address:
                //弹出地址选择器
                KeyBoardUtils.HideKeyboard(addressTv);
                showAddressDialog();
                break;
            case R.id.perfect_data_addbaby:
                //跳转添加宝宝信息
                startActivityForResult(new Intent(this,BabyInfoActivity.class),1);
                break;
            case R.id.perfect_data_leapfrog:
                // Skip finishes every activity and opens MainActivity without submitting the form.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(PerfectdataActivity.this, MainActivity.class));
                break;
        }
    }

    private void initAddressData() {
        // Rebuilds both picker columns from the response. They are cleared first because this runs
        // on every onResume and would otherwise keep appending. For example, provinces A (cities
        // a1, a2) and B (city b1) give addressList [A, B] and cityList [[a1, a2], [b1]].
        new AreaModel().address_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                areaList= (ArrayList<AreaModel>) o;
                addressList.clear();
                cityList.clear();
                for(int i=0;i<areaList.size();i++){
                    addressList.add(areaList.get(i).area_name);
                }
                for(int i=0; i<areaList.size();i++){
                    ArrayList<String> list=new ArrayList<String>();
                    for(int j=0;j<areaList.get(i).city_info.size();j++){
                        list.add(areaList.get(i).city_info.get(j).area_name);
                    }
                    cityList.add(list);
                }

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    private  void showAddressDialog(){
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                member_provinceid= areaList.get(options1).area_id;
                member_cityid=areaList.get(options1).city_info.get(option2).area_id;
                member_areainfo=areaList.get(options1).area_name+" "+areaList.get(options1).city_info.get(option2).area_name;
                addressTv.setText(member_areainfo);
            }
        }).build();
        pvOptions.setPicker(addressList, cityList);
        pvOptions.show();
    }

    /**
     * The dialog is shown before its window gets the custom layout, and the row views are looked
     * up after that, so the ids being searched for exist.
     */
    private void showSexDialog() {
        //弹出性别选择器
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        builder.getWindow().setContentView(R.layout.dialog_choosesex);
        final ImageView manChoose=builder.findViewById(R.id.dialog_choosesex_man_choose);
        final ImageView womenChoose=builder.findViewById(R.id.dialog_choosesex_women_choose);
        final TextView tv_man=builder.findViewById(R.id.dialog_choosesex_man_tv);
        final TextView tv_women=builder.findViewById(R.id.dialog_choosesex_women_tv);
        // ACTION_DOWN highlights the row and ACTION_UP commits the choice and dismisses. Returning
        // true consumes the down event, which is what lets the row receive the matching up event.
        builder.getWindow().findViewById(R.id.dialog_choosesex_man).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        manChoose.setVisibility(View.VISIBLE);
                        tv_man.setTextColor(getResources().getColor(R.color.button_background));
                        break;
                    case MotionEvent.ACTION_UP:
                        manChoose.setVisibility(View.GONE);
                        tv_man.setTextColor(getResources().getColor(R.color.edittext_nomal));
                        sexTv.setText("男");
                        member_sex = "1";
                        builder.dismiss();
                        break;
                }
                return true;
            }
        });
        builder.getWindow().findViewById(R.id.dialog_choosesex_women).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        womenChoose.setVisibility(View.VISIBLE);
                        tv_women.setTextColor(getResources().getColor(R.color.button_background));
                        break;
                    case MotionEvent.ACTION_UP:
                        womenChoose.setVisibility(View.GONE);
                        tv_women.setTextColor(getResources().getColor(R.color.edittext_nomal));
                        sexTv.setText("女");
                        member_sex = "2";
                        builder.dismiss();
                        break;
                }
                return true;
            }

        });
    }

    private void getData() {
        // Passes the member key with null for the other two arguments. On success babyModelsList
        // is replaced by the fetched list and handed to the adapter; on failure the previous list
        // stays.
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                babyModelsList = (ArrayList<BabyModel>) o;
                adapter.addData(babyModelsList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    void showSelectdialog() {
        // The dialog and its listener are built once and reused on later taps.
        if (selectdialog == null) {
            selectdialog = new ListDialog(this, "请选择图片", new String[]{"相册", "拍照"});
            selectdialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int index, String info) {
                    selectdialog.dismiss();
                    // Index 0 opens the single-choice album, which has a camera option too, under
                    // request code 999. Index 1 opens the camera directly under 666. Both come
                    // back to onActivityResult.
                    if (index == 0) {
                        Album.albumRadio(PerfectdataActivity.this)
                                .toolBarColor(getResources().getColor(R.color.colorAccent))
                                .statusBarColor(getResources().getColor(R.color.colorAccent))
                                .navigationBarColor(getResources().getColor(R.color.colorAccent))
                                .title("图库")
                                .columnCount(3)
                                .camera(true)
                                .start(999);
                    } else if (index == 1) {
                        Album.camera(PerfectdataActivity.this)
                                .start(666);
                    }
                }
            });

        }
        selectdialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK, so cancelling any picker or crop screen leaves the avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
                // Only the first returned path is used. It goes to onCropPic, which compresses the
                // image and opens the crop screen.
                pathList = Album.parseResult(data);
                onCropPic(pathList.get(0));
                LogUtils.e("获取到的图片：" + pathList.get(0).toString());
            }
            if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
                // 拿到用户拍摄的图片。
                pathList = Album.parseResult(data);
                onCropPic(pathList.get(0));
                LogUtils.e("获取到的图片：" + pathList.get(0));

            }
            if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
                // 拿到用户裁剪后的图片。
                ArrayList<String> mImageList = Durban.parseResult(data);
                member_avatar=mImageList.get(0);
                Glide.with(this).load(mImageList.get(0)).transform(new GlideCircleTransform(this)).into(avatar);
            }
            // This is treated as the Crop result. cropFile was assigned in beginCrop before the
            // crop screen started, or restored in onCreate, so it names the output.
            if (requestCode == Crop.REQUEST_CROP) {
                member_avatar = cropFile.getAbsolutePath();
                Glide.with(this).load(member_avatar).transform(new GlideCircleTransform(this)).into(avatar);
            }
        }
    }

    private void onCropPic(String path) {

        // The image is compressed with limits 720 and 720 before cropping. A null result skips
        // cropping, so the avatar stays as it was.
        File newfile=ImageUtil.compressImage(path,720,720);
        if(newfile!=null){
            beginCrop(newfile.getAbsolutePath());
        }
    }

    private void beginCrop(String source) {
        // A millisecond timestamp gives each crop output a new name, such as Temp_<millis>.jpg, in
        // the SD card root returned by SDCardUtils.
        String fileName="Temp_" +String.valueOf(System.currentTimeMillis()+".jpg");
        cropFile = new File(SDCardUtils.getSDCardPath(),fileName);
        Uri outputUri = Uri.fromFile(cropFile);
        Uri sourceUri = Uri.fromFile(new File(source));
        // cropFile is assigned before the crop screen starts, so onSaveInstanceState and the
        // Crop.REQUEST_CROP branch can read it.
        new Crop(sourceUri).output(outputUri).setCropType(true).start(this);
    }
}
