/*
 * Shows and edits the signed-in member's profile: nickname, sex, province and city, introduction,
 * avatar, background and a list of babies. onCreate restores any pending crop file and then loads
 * the area tree and the member's profile, and each onResume reloads the babies into the adapter.
 * The click handlers and onActivityResult store the user's choices in the member_* fields and
 * index_background_img. goNext reads the two text fields and posts all of these fields at once.
 * The avatar path goes from an album or camera result, through a 720 by 720 compression, into a
 * crop that writes cropFile; the crop result then becomes member_avatar.
 */
package com.torrato.mamisdiary.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.AddressModel;
import com.torrato.mamisdiary.model.AreaModel;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.ChangeBGActivity;
import com.torrato.mamisdiary.ui.firstPage.util.AvatarImagePagerActivity;
import com.torrato.mamisdiary.ui.firstPage.util.ImageUtil;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.StorageUtil;
import com.torrato.mamisdiary.ui.login.BabyInfoActivity;
import com.torrato.mamisdiary.ui.login.LoginAdapter.BabyAdapter;
import com.torrato.mamisdiary.ui.mine.crop.Crop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.glide.GlideCircleTransform;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.KeyBoardUtils;
import foundation.util.SDCardUtils;
import foundation.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyInfoActivity extends BaseActivity {

    //开启相册选择器的请求码
    static final int REQUEST_IMAGE = 21;

    @BindView(R.id.userinfo_avatar)
    ImageView avatar;
    @BindView(R.id.userinfo_name)
    EditText name;
    @BindView(R.id.userinfo_sex)
    TextView sex;
    @BindView(R.id.userinfo_address)
    TextView address;
    @BindView(R.id.userinfo_introduction)
    TextView introduction;
    @BindView(R.id.userinfo_background)
    ImageView background;
    @BindView(R.id.userinfo_ll_address)
    LinearLayout llAddress;
    @BindView(R.id.userinfo_ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.userinfo_ll_background)
    LinearLayout llBackground;
    @BindView(R.id.userinfo_ll_sex)
    LinearLayout llSex;
    @BindView(R.id.userinfo_baby_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.userinfo_baby_addbaby)
    ImageView babyAdd;
    /**
     * Adapter and list are created together in initView; getData later hands fresh lists to the
     * adapter through addData rather than replacing this reference.
     */
    int maxsum = 1;

    BabyAdapter adapter;
    ArrayList<BabyModel> babyModelsList = new ArrayList<>();

    /**
     * Filled once by initAddressData: addressList.get(i) is the name of areaList.get(i), and
     * cityList.get(i) holds that area's city names in city_info order, so picker indexes map
     * straight back into areaList.
     */
    ArrayList<AreaModel> areaList = new ArrayList<>();
    ArrayList<String> addressList = new ArrayList<>();
    ArrayList<ArrayList<String>> cityList = new ArrayList<>();

    /**
     * Sent as a string code: "1" and "2" are written by the sex dialog; it stays "0" until the
     * dialog is used in this instance.
     */
    private String member_sex = "0";
    /**
     * Avatar URL from the server, handed to the avatar viewer; member_avatar holds a newly picked
     * local path instead.
     */
    String downavatar;
    private MemberModel memberModel;
    private String index_background_img;

    private String member_avatar;
    private String member_nick;
    private int member_provinceid;
    private int member_cityid;
    private String member_areainfo;
    private String member_introinfo;

    private AddressModel model;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_myinfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Restored before anything else so that a crop result arriving after the activity was
        // recreated still knows where the cropped image was written.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            cropFile = new File(savedInstanceState.getString("cropFile"));
        }
        initAddressData();
        initUserInfo();
    }

    private void initView() {
        setTitle("个人资料");
        registerBack();
        setRightTitle("完成");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        //优化：设置recyclerview的固定宽高
        recyclerview.setHasFixedSize(true);
        //优化：滑动冲突
        recyclerview.setNestedScrollingEnabled(false);
        adapter = new BabyAdapter(this, babyModelsList);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Takes the trimmed nickname and introduction only at submit time; every other field already
     * holds the latest picker choice.
     */
    @Override
    protected void goNext() {
        super.goNext();
        member_nick = name.getText().toString().trim();
        member_introinfo = introduction.getText().toString().trim();
        postData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Runs when the activity comes back from being stopped, such as after the avatar viewer, and
     * reloads the profile from the server into the views.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        initUserInfo();
    }

    @OnClick({R.id.userinfo_ll_avatar, R.id.userinfo_ll_sex, R.id.userinfo_ll_address, R.id.userinfo_ll_background, R.id.userinfo_baby_addbaby})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.userinfo_ll_avatar:
                // Opens the viewer on the server avatar URL rather than a picker; member_avatar is
                // set only by the results in onActivityResult.
                AvatarImagePagerActivity.startActivityForBaby(MyInfoActivity.this, downavatar, null);
                break;
            case R.id.userinfo_ll_sex:
                KeyBoardUtils.HideKeyboard(sex);
                showSexDialog();
                break;
            case R.id.userinfo_ll_address:
                KeyBoardUtils.HideKeyboard(address);
                showAddressDialog();
                break;
            case R.id.userinfo_ll_background:
                // Request code 2 is matched in onActivityResult, which reads the "background"
                // extra into index_background_img.
                startActivityForResult(new Intent(MyInfoActivity.this, ChangeBGActivity.class), 2);
                break;
            case R.id.userinfo_baby_addbaby:
                // Request code 1 has no branch in onActivityResult; the baby list is refreshed
                // because onResume calls getData on return.
                startActivityForResult(new Intent(this, BabyInfoActivity.class), 1);
                break;
        }
    }

    /**
     * Loads the profile with the current member's key and fills the views; loading is shown in
     * StartOp and hidden on both outcomes.
     */
    private void initUserInfo() {
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object resultsModel) {
                hideLoading();
                memberModel = (MemberModel) resultsModel;
                downavatar = memberModel.member_avatar;
                Glide.with(MyInfoActivity.this).load(memberModel.member_avatar).transform(new GlideCircleTransform(MyInfoActivity.this)).into(avatar);
                name.setText(memberModel.member_nick);
                // Only 1 and 2 map to a label; any other value leaves the sex text as it was in
                // the layout.
                if (memberModel.member_sex == 1) {
                    sex.setText("男");
                } else if (memberModel.member_sex == 2) {
                    sex.setText("女");
                }
                address.setText(memberModel.member_areainfo);
                introduction.setText(memberModel.member_introinfo);
                Glide.with(MyInfoActivity.this).load(memberModel.index_background_img).into(background);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    /**
     * Sends the pending edits in one request; the 0 argument is passed unchanged on every call. On
     * success the cached member gets is_perfected = 1 and is stored back before the screen closes,
     * so later reads of DatasStore see the flag.
     */
    private void postData() {
        new MemberModel().edit_member_info(DatasStore.getCurMember().key, member_sex,
                member_nick, index_background_img, member_avatar,
                member_provinceid, member_cityid, 0, member_areainfo,
                member_introinfo, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        String info = (String) o;
                        ToastUtil.showToast(info);
                        MemberModel memberModel = DatasStore.getCurMember();
                        memberModel.is_perfected = 1;
                        DatasStore.setCurMember(memberModel);
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
    }

    /**
     * Loads the current member's babies; a null result leaves the adapter unchanged, and failures
     * only show a toast.
     */
    private void getData() {
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object resultsModel) {
                babyModelsList = (ArrayList<BabyModel>) resultsModel;
                if (babyModelsList != null) {
                    adapter.addData(babyModelsList);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Builds the two-level picker data. Example: areas [A with cities a1, a2; B with city b1] give
     * addressList [A, B] and cityList [[a1, a2], [b1]].
     */
    private void initAddressData() {
        new AreaModel().address_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object resultsModel) {
                areaList = (ArrayList<AreaModel>) resultsModel;

                for (int i = 0; i < areaList.size(); i++) {
                    addressList.add(areaList.get(i).area_name);
                }

                for (int i = 0; i < areaList.size(); i++) {
                    ArrayList<String> address = new ArrayList<>();
                    for (int j = 0; j < areaList.get(i).city_info.size(); j++) {
                        address.add(areaList.get(i).city_info.get(j).area_name);
                    }
                    cityList.add(address);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });


    }

    /**
     * A new picker is built on each click from whatever addressList and cityList hold at that
     * moment, so before initAddressData succeeds the lists are empty.
     */
    private void showAddressDialog() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The empty check keeps the index lookups below from running when the area data
                // never arrived.
                if (areaList.isEmpty()) {
                    return;
                }
                // options1 indexes areaList and option2 indexes that area's city_info. Example:
                // picking B then b1 gives province id B.area_id, city id b1.area_id and area text
                // "B b1".
                member_provinceid = areaList.get(options1).area_id;
                member_cityid = areaList.get(options1).city_info.get(option2).area_id;
                member_areainfo = areaList.get(options1).area_name + " " + areaList.get(options1).city_info.get(option2).area_name;
                address.setText(member_areainfo);
            }
        }).build();


        pvOptions.setPicker(addressList, cityList);
        pvOptions.show();
    }

    private void showSexDialog() {

        // The dialog is shown before its window content is replaced, because showing it runs the
        // dialog's own layout setup, which would otherwise overwrite R.layout.dialog_choosesex.
        final android.support.v7.app.AlertDialog builder = new android.support.v7.app.AlertDialog.Builder(this).create();
        builder.show();
        builder.getWindow().setContentView(R.layout.dialog_choosesex);
        final ImageView manChoose = (ImageView) builder.findViewById(R.id.dialog_choosesex_man_choose);
        final ImageView womenChoose = (ImageView) builder.findViewById(R.id.dialog_choosesex_women_choose);
        final TextView tv_man = (TextView) builder.findViewById(R.id.dialog_choosesex_man_tv);
        final TextView tv_women = (TextView) builder.findViewById(R.id.dialog_choosesex_women_tv);

        builder.getWindow().findViewById(R.id.dialog_choosesex_man).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN only highlights the row, while ACTION_UP commits the choice and
                // closes the dialog; returning true consumes the DOWN, which is what lets this
                // listener receive the matching UP.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        manChoose.setVisibility(View.VISIBLE);
                        tv_man.setTextColor(getResources().getColor(R.color.button_background));
                        break;
                    case MotionEvent.ACTION_UP:

                        manChoose.setVisibility(View.GONE);
                        tv_man.setTextColor(getResources().getColor(R.color.edittext_nomal));
                        sex.setText("男");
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
                        sex.setText("女");
                        member_sex = "2";

                        builder.dismiss();

                        break;
                }
                return true;
            }
        });
    }

    ListDialog selectdialog;

    /**
     * The list dialog is created once and reused; position 0 opens the single-choice album with
     * request code 999, and position 1 opens the album camera with 666. Both codes lead into
     * onCropPic.
     */
    void showSelectdialog() {
        if (selectdialog == null) {
            selectdialog = new ListDialog(this, "请选择图片", new String[]{"相册", "拍照"});
            selectdialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int position, String title) {
                    selectdialog.dismiss();
                    if (position == 0) {
                        Album.albumRadio(MyInfoActivity.this)
                                .toolBarColor(getResources().getColor(R.color.colorAccent)) // Toolbar color.
                                .statusBarColor(getResources().getColor(R.color.colorAccent)) // StatusBar color.
                                .navigationBarColor(getResources().getColor(R.color.colorAccent)) // NavigationBar color.
                                .title("图库") // Title.
                                .columnCount(3) // Number of columns.
                                .camera(true) // Has camera function.
                                .start(999); // Start Activity with requestCode.
                    } else if (position == 1) {
                        Album.camera(MyInfoActivity.this) // 参数是Activity或者Fragment。
                                .start(666);
                    }
                }
            });
        }
        selectdialog.show();
    }

    /**
     * Request code for startCamera; its result is read from imagetempfile, since the camera writes
     * to the EXTRA_OUTPUT URI.
     */
    final int PHOTO_REQUEST_TAKEPHOTO = 24;
    File imagetempfile;

    /**
     * The temp file is chosen before launching, so a null from getCameraTempFile becomes a null
     * output URI, and the result branch then returns early.
     */
    private void startCamera() {// 启动相机拍照
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = getCameraTempFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);// 通过onActivityResult获取返回数据
    }

    /**
     * Produces the quoted literal prefix, then the date and time to the second, then fileCounter,
     * then extend; the counter keeps two names made within the same second apart, e.g. ...0.jpg
     * then ...1.jpg.
     */
    private String getPhotoFileName(String extend) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        return dataFormat.format(date) + (fileCounter++) + extend;
    }

    private int fileCounter = 0;

    /**
     * Returns null when StorageUtil gives no directory. When createNewFile throws, a toast is
     * shown but the File object is still returned.
     */
    private File getCameraTempFile() {
        File f = null;
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (storageDir != null) {
            File tempDir = new File(storageDir, CACHE_DIR);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            f = new File(tempDir, getPhotoFileName(".jpg"));
            try {
                f.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return f;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every branch below needs RESULT_OK; cancelled or failed results fall through with no
        // change.
        if (resultCode == Activity.RESULT_OK) {
            // Album results (999 from the gallery, 666 from the camera) take the first path and go
            // on to compression and cropping, so the member_avatar set here is replaced when the
            // crop result arrives.
            if (requestCode == 999 && resultCode == RESULT_OK) {
                // Album.parseResult(data) 解析出选中的图片
                member_avatar = Album.parseResult(data).get(0);
                onCropPic(member_avatar);
                LogUtils.e("获取到的图片：" + member_avatar);
            }
            if (requestCode == 666 && resultCode == RESULT_OK) {
                member_avatar = Album.parseResult(data).get(0);//照片的地址
                onCropPic(member_avatar);
                LogUtils.e("获取到的图片：" + member_avatar);
            }
            // Request 200 reads a Durban result list and uses its first path directly as the
            // avatar, with no crop.
            if (requestCode == 200 && resultCode == RESULT_OK) {
                ArrayList<String> mImageList = Durban.parseResult(data);
                member_avatar = mImageList.get(0);
                Glide.with(this).load(mImageList.get(0)).transform(new GlideCircleTransform(this)).into(avatar);
            }
            if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
                member_avatar = data.getStringArrayListExtra("select_result").get(0);
                LogUtils.e("获取到的图片：" + data.getStringArrayListExtra("select_result").get(0));
                Glide.with(this).load(data.getStringArrayListExtra("select_result").get(0)).transform(new GlideCircleTransform(this)).into(avatar);
            }
            // The camera writes to imagetempfile instead of returning data, so the path comes from
            // the field saved in startCamera.
            if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == RESULT_OK) {
                if (imagetempfile == null) {
                    return;
                }
                member_avatar = imagetempfile.getAbsolutePath();//照片的地址
                LogUtils.e("获取到的图片：" + imagetempfile.getAbsolutePath());
                Glide.with(this).load(imagetempfile.getAbsolutePath()).transform(new GlideCircleTransform(this)).into(avatar);
            }
            // The background screen returns the chosen image under "background"; it is only shown
            // and stored here and is sent by postData.
            if (requestCode == 2 && RESULT_OK == resultCode) {
                index_background_img = data.getStringExtra("background");
                Glide.with(this).load(index_background_img).into(background);
            }
            if (requestCode == 13) {
                if (RESULT_OK == resultCode) {
                    AddressModel am = (AddressModel) data.getSerializableExtra("ADDRESS_MODEL");
                    LogUtils.e("地址：" + am.toString());
                    if (!StringUtil.isEmpty(am.area_info)) {
                    }
                } else {
                    ToastUtil.showToast("未获取到地址信息");
                }
            }
            // cropFile was set in beginCrop or restored in onCreate, and the crop output was
            // written to it.
            if (requestCode == Crop.REQUEST_CROP) {
                member_avatar = cropFile.getAbsolutePath();
                Glide.with(this).load(member_avatar).transform(new GlideCircleTransform(this)).into(avatar);

            }

        }


    }

    File cropFile;

    /**
     * Keeps the crop target path across activity recreation, because the crop result carries no
     * path of its own.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cropFile != null) {
            outState.putString("cropFile", cropFile.getAbsolutePath());
        }
    }

    /**
     * Passes the 720 by 720 bounds to ImageUtil.compressImage, which returns a new file; when it
     * returns null no crop starts and member_avatar keeps the uncropped path.
     */
    private void onCropPic(final String path) {
        File newfile = ImageUtil.compressImage(path, 720, 720);
        if (newfile != null) {
            beginCrop(newfile.getAbsolutePath());
        }
    }

    /**
     * The output name uses the current time in milliseconds, e.g. 1000 gives "Temp_1000.jpg" in
     * the SD card root. cropFile is assigned before the crop starts so onSaveInstanceState can
     * keep it.
     */
    private void beginCrop(String source) {
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis() + ".jpg");
        cropFile = new File(SDCardUtils.getSDCardPath(), fileName);
        Uri outputUri = Uri.fromFile(cropFile);
        Uri sourceUri = Uri.fromFile(new File(source));
        new Crop(sourceUri)
                .output(outputUri)
                .setCropType(true)
                .start(this);
    }
}
