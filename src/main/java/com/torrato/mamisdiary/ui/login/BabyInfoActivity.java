/*
 * Edits an existing baby profile or creates a new one, depending on whether the launching Intent
 * carries a "baby" extra with a nonzero id. onCreate fills the form and the baby_* fields from
 * that extra. The sex dialog, the date picker and the image pipeline (album or camera, then crop,
 * handled in onActivityResult) each update one baby_* field. The submit click validates those
 * fields and then sends either an "edit_baby" or an "add_baby" request through BabyModel, and
 * either request closes the screen on success. cropFile is the one piece of state that must
 * survive recreation while the external crop screen is open, so it is saved and restored.
 */
package com.torrato.mamisdiary.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.mine.crop.Crop;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BabyInfoActivity extends BaseActivity {

    static final int REQUEST_IMAGE = 21;

    @BindView(R.id.baby_info_avatar)
    ImageView avatar;
    @BindView(R.id.baby_info_name)
    EditText name;
    @BindView(R.id.baby_info_sex)
    LinearLayout sex;
    /**
     * Created lazily on the first avatar tap and reused afterwards, so its item listener is
     * attached only once.
     */
    ListDialog selectdialog;
    /**
     * Also created once and reused; its listener writes brithdayTv and baby_birthday each time a
     * date is chosen.
     */
    DatePickerDialog datedialog;
    @BindView(R.id.baby_info_sex_tv)
    TextView sexTv;
    @BindView(R.id.baby_info_brithday)
    LinearLayout brithday;
    @BindView(R.id.baby_info_brithday_tv)
    TextView brithdayTv;
    @BindView(R.id.baby_info_submit)
    ImageView submit;

    /**
     * The profile passed in through into(); null when the Intent has no "baby" extra.
     */
    private BabyModel bean;
    /**
     * Local path of the chosen avatar, set after cropping or editing; adding requires it, editing
     * does not.
     */
    public String baby_avatar;
    public String baby_name;
    /**
     * Seconds since the epoch as a decimal string; for example, a Date of 1000000500 ms becomes
     * "1000000" because integer division drops the millisecond remainder.
     */
    public String baby_birthday;
    int maxsum = 1;

    private ArrayList<String> pathList;
    private TimePickerView timePickerView;
    /**
     * 1 and 2 match the two dialog choices and 0 means nothing chosen; the value is sent unchanged
     * in both requests.
     */
    public int baby_sex = 0;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login_baby_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Restored before the extra is read, so a crop result that arrives after the Activity was
        // recreated can still find its output file.
        if (savedInstanceState != null && savedInstanceState.getString("cropFile") != null) {
            cropFile = new File(savedInstanceState.getString("cropFile"));
        }
        // Any failure here is caught and leaves the defaults, including a missing extra that makes
        // bean null. baby_id then stays 0 and the screen acts as an add form.
        try {
            bean = (BabyModel) getIntent().getSerializableExtra("baby");
            Glide.with(this).load(bean.baby_avatar_img).transform(new GlideCircleTransform(this)).into(avatar);
            name.setText(bean.baby_name);
            if (bean.baby_sex == 1) {
                sexTv.setText("男");
                baby_sex = 1;
            } else if (bean.baby_sex == 2) {
                sexTv.setText("女");
                baby_sex = 2;
            } else {
                sexTv.setText("请选择");
                baby_sex = 0;
            }
            // baby_id is assigned before the birthday is parsed. An unparsable birthday therefore
            // still leaves the screen in edit mode, but baby_birthday and baby_name keep their
            // previous values.
            baby_id = bean.baby_id;
            brithdayTv.setText(bean.baby_birthday);
            // The stored birthday is read as "yyyy/MM/dd" and converted to seconds, so an
            // unchanged birthday can be resent as it is.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
            Date date = format.parse(bean.baby_birthday);
            baby_birthday = date.getTime() / 1000 + "";
            baby_name = bean.baby_name;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        setTitle("宝宝资料");
    }

    /**
     * Parses a "yyyy/MM/dd" string to milliseconds. On a parse error the pre-built new Date() is
     * kept, so the result is the current time rather than an exception.
     */
    public static long getStringToDate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    @OnClick({R.id.headimglayout, R.id.baby_info_avatar, R.id.baby_info_sex, R.id.baby_info_brithday, R.id.baby_info_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headimglayout:
                showSelectdialog();
                break;
            case R.id.baby_info_avatar:
                showSelectdialog();
                break;
            case R.id.baby_info_sex:
                KeyBoardUtils.HideKeyboard(sexTv);
                showSexDialog();
                break;
            case R.id.baby_info_brithday:
                KeyBoardUtils.HideKeyboard(brithdayTv);
                initIMToView(brithdayTv);
                break;
            case R.id.baby_info_submit:
                // Disabled first to block repeat taps while a request runs; every validation
                // failure below and both request callbacks turn it back on.
                submit.setEnabled(false);
                baby_name = name.getText().toString().trim();
                // A nonzero baby_id means edit, and the avatar check is skipped so the existing
                // picture can be kept. Otherwise avatar, nickname and birthday must all be
                // present; they are checked in that order and only the first missing one is
                // reported.
                if (baby_id != 0) {
                    if (!StringUtil.isEmpty(name.getText().toString().trim())) {
                        if (!StringUtil.isEmpty(baby_birthday)) {
                            changeBabyData();
                        } else {
                            submit.setEnabled(true);
                            ToastUtil.showToast("请选择生日或预产期");
                        }
                    } else {
                        submit.setEnabled(true);
                        ToastUtil.showToast("请输入宝宝昵称");
                    }
                } else {
                    if (!StringUtil.isEmpty(baby_avatar)) {
                        if (!StringUtil.isEmpty(name.getText().toString().trim())) {
                            if (!StringUtil.isEmpty(baby_birthday)) {
                                addBabyData();
                            } else {
                                submit.setEnabled(true);
                                ToastUtil.showToast("请选择生日或预产期");
                            }
                        } else {
                            submit.setEnabled(true);
                            ToastUtil.showToast("请输入宝宝昵称");
                        }
                    } else {
                        submit.setEnabled(true);
                        ToastUtil.showToast("请选择宝宝头像");
                    }
                }

                break;
        }
    }

    private void initIMToView(final TextView brithdayTv) {
        Calendar startDate = Calendar.getInstance();//开始时间
        startDate.setTime(new Date());
        Calendar endData = Calendar.getInstance();
        endData.set(1970, 1, 1);
        final Calendar endDate = Calendar.getInstance();//结束时间
        int year = endDate.get(Calendar.YEAR);
        int month = endDate.get(Calendar.MONTH);
        int day = endDate.get(Calendar.DAY_OF_MONTH);
        endDate.set(year + 1, month, day);// 设置结束时间

        if (datedialog == null) {
            Calendar now = Calendar.getInstance();
            datedialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based. For example, the fifth day of the third month of
                    // year Y arrives as monthOfYear 2, builds "Y-3-5", which "yyyy-M-d" parses and
                    // "yyyy-MM-dd" redisplays as "Y-03-05".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
                    try {
                        Date d = sdf.parse(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
                        String str = sdf1.format(d);
                        brithdayTv.setText(str);
                        brithdayTv.setTextColor(getResources().getColor(R.color.edittext_nomal));
                        // Uses the same seconds-as-string form as onCreate, so submit sends one
                        // format whatever the source of the date.
                        baby_birthday = (d.getTime() / 1000) + "";
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }
        datedialog.setVersion(DatePickerDialog.Version.VERSION_1);
        // The latest selectable day is ten months from now, so a future day such as a due date can
        // be picked; no minimum is set here.
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        ca.add(Calendar.MONTH, 10);
        datedialog.setMaxDate(ca);
        datedialog.show(getFragmentManager(), "Datepickerdialog");
    }

    private void showSexDialog() {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        // show() comes before setContentView because an AlertDialog installs its own layout when
        // first shown, which would replace a content view set earlier.
        builder.show();
        builder.getWindow().setContentView(R.layout.dialog_choosesex);
        final ImageView manChoose = (ImageView) builder.findViewById(R.id.dialog_choosesex_man_choose);
        final ImageView womenChoose = (ImageView) builder.findViewById(R.id.dialog_choosesex_women_choose);
        final TextView tv_man = (TextView) builder.findViewById(R.id.dialog_choosesex_man_tv);
        final TextView tv_women = (TextView) builder.findViewById(R.id.dialog_choosesex_women_tv);

        builder.getWindow().findViewById(R.id.dialog_choosesex_man).setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the gesture so that ACTION_UP arrives. Pressing shows
                // the highlight; releasing clears it, records 1 and closes the dialog.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        manChoose.setVisibility(View.VISIBLE);
                        tv_man.setTextColor(getResources().getColor(R.color.button_background));
                        break;

                    case MotionEvent.ACTION_UP:
                        manChoose.setVisibility(View.GONE);
                        tv_man.setTextColor(getResources().getColor(R.color.edittext_nomal));
                        sexTv.setText("男");
                        baby_sex = 1;
                        builder.dismiss();
                        break;
                }
                return true;
            }
        });

        builder.getWindow().findViewById(R.id.dialog_choosesex_women).setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Mirrors the first listener but records 2.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        womenChoose.setVisibility(View.VISIBLE);
                        tv_women.setTextColor(getResources().getColor(R.color.button_background));

                        break;

                    case MotionEvent.ACTION_UP:
                        womenChoose.setVisibility(View.GONE);
                        tv_women.setTextColor(getResources().getColor(R.color.edittext_nomal));
                        sexTv.setText("女");
                        baby_sex = 2;
                        builder.dismiss();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 0 selects add mode in onViewClicked; onCreate sets it from the extra.
     */
    public int baby_id = 0;

    private void changeBabyData() {
        BabyModel babyModel = new BabyModel();
        // Sends member key, sex, id, name, birthday and avatar in that order. A null avatar
        // becomes an empty string so the profile can be edited without a new picture; successful
        // expects a String message.
        babyModel.callMethodByName(BabyInfoActivity.this, "edit_baby", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                submit.setEnabled(true);
                String info = (String) o;
                ToastUtil.showToast(info);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                submit.setEnabled(true);
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }

        }, DatasStore.getCurMember().key, baby_sex, baby_id, baby_name, baby_birthday, baby_avatar == null ? "" : baby_avatar);
    }


    private void addBabyData() {
        BabyModel uploadimg = new BabyModel();
        // Same callback flow as changeBabyData but without an id; baby_avatar is non-empty here
        // because onViewClicked checked it.
        uploadimg.callMethodByName(BabyInfoActivity.this, "add_baby", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                submit.setEnabled(true);
                String info = (String) o;
                ToastUtil.showToast(info);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                submit.setEnabled(true);
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        }, DatasStore.getCurMember().key, baby_sex, baby_name, baby_birthday, baby_avatar);

    }

    /**
     * Launches this screen. A null bean leaves baby_id at 0 in onCreate, so the screen opens as an
     * add form.
     */
    public static void into(BaseActivity activity, BabyModel bean) {
        Intent intent = new Intent(activity, BabyInfoActivity.class);
        intent.putExtra("baby", bean);
        activity.startActivity(intent);
    }

    void showSelectdialog() {
        if (selectdialog == null) {
            selectdialog = new ListDialog(this, "请选择图片", new String[]{"相册", "拍照"});
            selectdialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int index, String str) {
                    selectdialog.dismiss();
                    // Index 0 opens the single-choice album with request code 999 and index 1 the
                    // camera with 666; onActivityResult sends both on to the crop step.
                    if (index == 0) {
                        Album.albumRadio(BabyInfoActivity.this) // Image selection.
                                .toolBarColor(getResources().getColor(R.color.colorAccent)) // Toolbar color.
                                .statusBarColor(getResources().getColor(R.color.colorAccent)) // StatusBar color.
                                .navigationBarColor(getResources().getColor(R.color.colorAccent)) // NavigationBar color.
                                .title("图库") // Title.
                                .columnCount(3) // Number of columns.
                                .camera(true) // Whether the camera appears in the Item.
                                .start(999);
                    } else if (index == 1) {
                        Album.camera(BabyInfoActivity.this) // Camera function.
                                .start(666);
                    }
                }
            });
        }
        selectdialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here before any branch, so no path list or crop file is
        // read for them.
        if (resultCode != RESULT_OK)
            return;
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // Only the first path is used; albumRadio picks a single image.
            pathList = Album.parseResult(data);
            onCropPic(pathList.get(0));
            LogUtils.e("获取到的图片：" + pathList.get(0).toString());
        }
        if (requestCode == 666 && resultCode == RESULT_OK) {

            pathList = Album.parseResult(data);
            onCropPic(pathList.get(0));
            LogUtils.e("获取到的图片：" + pathList.get(0));
        }
        if (requestCode == 200 && resultCode == RESULT_OK) {
            //  这里处理图片编辑的逻辑

            ArrayList<String> mImageList = Durban.parseResult(data);
            baby_avatar = mImageList.get(0);
            Glide.with(this).load(mImageList.get(0)).transform(new GlideCircleTransform(this)).into(avatar);

        }
        // This branch doesn't check resultCode itself and relies on the early return. It reads
        // cropFile, set by beginCrop or restored in onCreate when the screen was recreated.
        if (requestCode == Crop.REQUEST_CROP) {
            baby_avatar = cropFile.getAbsolutePath();
            Glide.with(this).load(baby_avatar).transform(new GlideCircleTransform(this)).into(avatar);
        }
    }

    private void onCropPic(String path) {
        beginCrop(path);
    }

    /**
     * 裁剪头像
     */
    private void beginCrop(String source) {
        // The millisecond timestamp gives each crop a fresh file such as "Temp_<millis>.jpg" on
        // external storage, so a new crop does not overwrite an earlier one.
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis() + ".jpg");
        cropFile = new File(SDCardUtils.getSDCardPath(), fileName);
        Uri outputUri = Uri.fromFile(cropFile);
        Uri sourceUri = Uri.fromFile(new File(source));
        // The result comes back in onActivityResult under Crop.REQUEST_CROP, where cropFile is
        // read.
        new Crop(sourceUri).output(outputUri).setCropType(true).start(this);
    }

    /**
     * Set by beginCrop or restored in onCreate; null until the first crop.
     */
    File cropFile;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved, and onCreate rebuilds the File from it.
        if (cropFile != null) {
            outState.putString("cropFile", cropFile.getAbsolutePath());
        }
    }

}
