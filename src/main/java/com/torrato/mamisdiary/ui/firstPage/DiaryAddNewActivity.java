/*
 * Backs a screen for writing a photo or video diary entry, either new, as a fill-in for a missed
 * day, or as an edit of an existing entry passed in the launch intent. onPostInject reads the
 * intent extras, sets up the weather and attachment grids, and starts loading the weather list and
 * baby list. Clicks open pickers and dialogs, and their results come back through onActivityResult
 * into shared fields such as itemAdapter, mediaFile, diaryimg and isgetdiary. Post then checks the
 * form and sends it to one of three SnsDiaryTraceModel calls, chosen by isedit and isbu.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityDiaryaddnewBinding;
import com.torrato.mamisdiary.databinding.ItemCircleaddBinding;
import com.torrato.mamisdiary.databinding.ItemWeatherBinding;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.DiaryWeatherModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.BabyDialog;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataRecyclerAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ImageUtil;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.MediaFile;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.firstPage.util.StorageUtil;
import com.torrato.mamisdiary.ui.firstPage.util.TimeUtils;
import com.torrato.mamisdiary.ui.firstPage.util.TrackFile;
import com.xinlan.imageeditlibrary.editimage.utils.ListUtil;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;
import foundation.widget.recyclerView.GridSpaceItemDecoration;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class DiaryAddNewActivity extends BaseActivity implements View.OnClickListener {
    ActivityDiaryaddnewBinding binding;
    private TimePickerView mDateTimeView;
    /**
     * Request codes for the multi-image selector and the video media picker. onActivityResult
     * tells results apart by these codes and by the literal codes 119, 901, 200 and
     * PHOTO_REQUEST_TAKEPHOTO.
     */
    static final int REQUEST_IMAGE = 21;
    static final int REQUEST_MEDIA = 22;
    /**
     * Most attachments the grid may hold: 9 for a photo diary and 1 for a video diary, set in
     * onPostInject. The trailing null "add" tile counts toward this limit only until the list
     * overflows and the tile is trimmed.
     */
    int maxsum = 9;
    /**
     * Cleared when a Post request starts and set again in both its success and failure callbacks,
     * so goNext ignores repeated publish taps while a request is in flight.
     */
    private boolean canPost = true;
    /**
     * Privacy flag sent with the post. It holds the secret dialog's index, where 0 shows as public
     * and 1 as private, and setData reads it from trace_privacy.
     */
    int secret = 0;
    TianqiAdapter tianqiAdapter;
    /**
     * Weather sent with the post. It stays null until the weather list loads, setData copies it
     * from the edited entry, or a weather item is tapped. A full post is refused while it is null.
     */
    DiaryWeatherModel currentdiaryWeatherModel;
    DiaryType diaryType;
    BabyDialog babyDialog;
    /**
     * videoimg is the video thumbnail sent alongside the video. diaryimg is the square-cropped
     * image for the diary book, picked through the tuselectlayout flow.
     */
    TrackFile videoimg, diaryimg;
    ListDialog selectdialog, selectVideodialog, secretDialog, exitdialog, editdialog, oneinfodialog;
    /**
     * isgetdiary marks the current image pick as being for diaryimg rather than the attachment
     * grid, and onActivityResult clears it after each result. isedit is set only by setData and
     * routes Post to diary_edit.
     */
    boolean isgetdiary, isedit;
    /**
     * baobaoid holds comma-separated baby ids, and an empty string means none chosen. time holds
     * the picked video's duration and is sent with every post.
     */
    String baobaoid = "", time = "";
    ItemAdapter itemAdapter;
    // true when a missed day is being filled in
    boolean isbu;
    /**
     * Passed through from intoForRevival and sent only by the diary_fill call.
     */
    int rid;
    /**
     * Chosen fill-in time in whole seconds since the epoch. It stays null unless the time picker
     * is used in fill-in mode.
     */
    String butime;
    final int REQUEST_CROP_IMAGE = 34;
    /**
     * Request code for the system camera intent started in startCamera.
     */
    final int PHOTO_REQUEST_TAKEPHOTO = 24;
    public enum DiaryType {
        PHOTO, VIDEO
    }

    @Override
    protected View onCreateContentView() {
        // Attachments show in a 4-column grid with spacing 10. The adapter is attached later in
        // onPostInject, after its list has been filled.
        binding = ActivityDiaryaddnewBinding.inflate(getLayoutInflater(), _containerLayout, false);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerview.addItemDecoration(new GridSpaceItemDecoration(4, 10, false));
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        binding.setOnClickListener(this);
        setRightTitle("发布");
        // A missing "type" extra defaults to VIDEO. Otherwise the extra must match a DiaryType
        // name exactly, and every into overload stores it via name().
        diaryType = getIntent().getStringExtra("type") == null ? DiaryType.VIDEO : DiaryType.valueOf(getIntent().getStringExtra("type"));
        setTitle(diaryType == DiaryType.PHOTO ? "图片日记" : "视频日记");
        // The limit is fixed here, before setData or the first placeholder is added, because both
        // compare the list size against it.
        maxsum = diaryType == DiaryType.PHOTO ? 9 : 1;
        itemAdapter = new ItemAdapter();
        // Fill-in mode keeps the time field empty and instead shows a dialog asking the user to
        // pick the fill-in date. The message warns that otherwise the date defaults to today and
        // the consecutive-day streak breaks.
        isbu = getIntent().getBooleanExtra("intoForRevival", false);
        rid = getIntent().getIntExtra("rid", 0);
        // For a normal new entry, the time field only displays the current time. Post sends no
        // time for new entries except butime in fill-in mode.
        if (!isbu) {
            binding.time.setText("" + TimeUtils.getTimeS(new Date().getTime()));
        } else {
            new AlertDialog.Builder(this).setTitle("提示").setMessage("补签日期默认是今天，请选择补签日期，不然连续天数会断掉哦").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).show();


        }
        binding.setWeatherShow(false);
        binding.weatherrecycler.setLayoutManager(new GridLayoutManager(this, 2));
        binding.weatherrecycler.addItemDecoration(new GridSpaceItemDecoration(2, 20, false));
        tianqiAdapter = new TianqiAdapter();
        binding.weatherrecycler.setAdapter(tianqiAdapter);
        // Both requests run concurrently with setData below. Their callbacks check isedit and
        // baobaoid so they don't overwrite values restored from an edited entry.
        getWeather();
        getBabyData();
        // A "model" extra means edit mode. Without it, the grid starts with a single null item,
        // which ItemAdapter draws as the add tile.
        snsDiaryTraceModel = (SnsDiaryTraceModel) getIntent().getSerializableExtra("model");
        if (snsDiaryTraceModel != null) {
            setData();
        } else {
            itemAdapter.addInfo(null);
            binding.recyclerview.setAdapter(itemAdapter);
        }

    }

    SnsDiaryTraceModel snsDiaryTraceModel;

    /**
     * Copies the edited entry into the form and fields. Text, time, title, privacy, babies and
     * weather go to the views. The video thumbnail and diary image become NETWORK TrackFiles.
     * Stored images or the stored video fill the grid, and an add tile follows when there is room.
     */
    void setData() {
        isedit = true;
        binding.content.setText(snsDiaryTraceModel.trace_content == null ? "" : snsDiaryTraceModel.trace_content);
        binding.time.setText(TimeUtils.getTimeyyMMdd(snsDiaryTraceModel.trace_addtime));
        binding.title.setText(snsDiaryTraceModel.trace_title);
        secret = snsDiaryTraceModel.trace_privacy;
        binding.yinsiinfo.setText(secret == 1 ? "私密" : "公开");
        if (snsDiaryTraceModel.baby_list != null) {
            // Baby ids and names are joined in step, with a comma added before every item but the
            // first. For example, babies (5, "A") and (7, "B") give baobaoid "5,7" and the label
            // "A,B".
            StringBuffer baobaos = new StringBuffer();
            StringBuffer info = new StringBuffer();
            for (int i = 0; i < snsDiaryTraceModel.baby_list.size(); i++) {
                if (!baobaos.toString().equals("") && !baobaos.toString().endsWith(",")) {
                    baobaos.append(",");
                    info.append(",");
                }
                baobaos.append(snsDiaryTraceModel.baby_list.get(i).baby_id);
                info.append(snsDiaryTraceModel.baby_list.get(i).baby_name);
            }
            if (StringUtil.isNotEmpty(baobaos.toString())) {
                baobaoid = baobaos.toString();
                binding.info.setText(info.toString());
            }
        }
        if (snsDiaryTraceModel.weather_name != null) {
            currentdiaryWeatherModel = new DiaryWeatherModel();
            currentdiaryWeatherModel.weather_id = snsDiaryTraceModel.trace_weatherid;
            currentdiaryWeatherModel.weather_name = snsDiaryTraceModel.weather_name;
            currentdiaryWeatherModel.weather_img = snsDiaryTraceModel.weather_img;
            binding.tianqi.setText(currentdiaryWeatherModel.weather_name);
            ProbjectUtil.loadImage(binding.qt, currentdiaryWeatherModel.weather_img);
        }
        // The thumbnail is kept so diary_edit can resend it. Unlike diaryimg, it isn't shown in
        // any view here.
        if (StringUtil.isNotEmpty(snsDiaryTraceModel.trace_video_img))
            videoimg = new TrackFile(TrackFile.FileType.NETWORK, snsDiaryTraceModel.trace_video_img);
        if (StringUtil.isNotEmpty(snsDiaryTraceModel.trace_diaryimg)) {
            diaryimg = new TrackFile(TrackFile.FileType.NETWORK, snsDiaryTraceModel.trace_diaryimg);
            ProbjectUtil.loadImage(binding.tuinfo, diaryimg);
        }
        // A video entry becomes one MediaFile carrying its URL, duration and thumbnail.
        // ItemAdapter casts video-mode items to MediaFile to read the duration.
        if (diaryType == DiaryType.PHOTO) {
            if (snsDiaryTraceModel.image_list != null) {
                for (int i = 0; i < snsDiaryTraceModel.image_list.length; i++) {
                    itemAdapter.addInfo(new TrackFile(TrackFile.FileType.NETWORK, snsDiaryTraceModel.image_list[i]));
                }
            }
        } else {
            if (snsDiaryTraceModel.trace_video != null) {
                mediaFile = new MediaFile(TrackFile.FileType.NETWORK, snsDiaryTraceModel.trace_video, snsDiaryTraceModel.trace_video_time, snsDiaryTraceModel.trace_video_img);
                itemAdapter.addInfo(mediaFile);
            }
        }
        // Example: 3 stored photos give 3 items, which is below 9, so an add tile makes it 4. A
        // video entry fills its single slot, so no add tile is added.
        if (itemAdapter.getInfos().size() < maxsum)
            itemAdapter.addInfo(null);
        binding.recyclerview.setAdapter(itemAdapter);
    }

    void getTrace() {

        // Fetches the full details of the edited entry and only replaces snsDiaryTraceModel with
        // the result. Nothing on screen is rebound from it in this method.
        new SnsDiaryTraceModel().diary_details(DatasStore.getCurMember().key, snsDiaryTraceModel.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                snsDiaryTraceModel = (SnsDiaryTraceModel) object;

            }

            @Override
            public void failed(ResultsModel model) {
                hideLoading(model.getErrorMsg());
            }
        });
    }

    /**
     * Opens a blank new diary of the given type. Without the "model" or "intoForRevival" extras,
     * the screen is neither in edit nor fill-in mode.
     */
    public static void into(Context context, DiaryType diaryType) {
        Intent intent = new Intent(context, DiaryAddNewActivity.class);
        intent.putExtra("type", diaryType.name());
        context.startActivity(intent);
    }

    /**
     * Opens fill-in mode for a missed day. The rid travels through to diary_fill, and the date
     * picker becomes active.
     */
    public static void intoForRevival(Context context, DiaryType diaryType, int rid) {
        Intent intent = new Intent(context, DiaryAddNewActivity.class);
        intent.putExtra("type", diaryType.name());
        intent.putExtra("intoForRevival", true);
        intent.putExtra("rid", rid);
        context.startActivity(intent);
    }

    /**
     * Opens the given entry for editing with an explicit type, which decides whether the grid is
     * filled from image_list or trace_video.
     */
    public static void into(Context context, DiaryType diaryType, SnsDiaryTraceModel snsDiaryTraceModel) {
        Intent intent = new Intent(context, DiaryAddNewActivity.class);
        intent.putExtra("type", diaryType.name());
        intent.putExtra("model", snsDiaryTraceModel);
        context.startActivity(intent);
    }

    /**
     * Derives the type from the entry itself: trace_genre 1 opens as a video diary, and any other
     * value opens as a photo diary.
     */
    public static void into(Context context, SnsDiaryTraceModel snsDiaryTraceModel) {
        Intent intent = new Intent(context, DiaryAddNewActivity.class);
        intent.putExtra("type", snsDiaryTraceModel.trace_genre == 1 ? DiaryType.VIDEO.name() : DiaryType.PHOTO.name());
        intent.putExtra("model", snsDiaryTraceModel);
        context.startActivity(intent);
    }

    void getWeather() {
        // Loads the weather choices into tianqiAdapter. A null result leaves the list empty, and
        // an error is shown through hideLoading.
        new SnsDiaryTraceModel().get_weathers(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                if (object != null) {
                    tianqiAdapter.addInfos((ArrayList<DiaryWeatherModel>) object);
                    tianqiAdapter.notifyDataSetChanged();
                    // In a new entry, the first weather item is preselected. In edit mode, the
                    // weather restored by setData is kept.
                    if (!isedit) {
                        currentdiaryWeatherModel = tianqiAdapter.getItem(0);
                        binding.tianqi.setText(currentdiaryWeatherModel.weather_name);
                        ProbjectUtil.loadImage(binding.qt, currentdiaryWeatherModel.weather_img);
                    }
                }
            }

            @Override
            public void failed(ResultsModel model) {
                hideLoading(model.getErrorMsg());
            }
        });
    }

    void showSecretDialog() {
        if (secretDialog == null) {
            // The chosen index is stored directly as the privacy value, so the array order (public
            // first, private second) fixes the mapping 0 and 1.
            secretDialog = new ListDialog(this, "请选择隐私设置", new String[]{"公开", "私密"});
            secretDialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int index, String item) {
                    secret = index;
                    if (index == 0) {
                        binding.yinsiinfo.setText("公开");
                    } else {
                        binding.yinsiinfo.setText("私密");
                    }
                }
            });
        }
        secretDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                binding.setWeatherShow(false);
                break;
            case R.id.timepicker:
                // The date can be changed only in fill-in mode, and taps are ignored otherwise.
                // The picker is built once and reused, starting at the current date.
                if (isbu) {
                    if (mDateTimeView == null) {
                        mDateTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View view) {
                                // Milliseconds are divided down to whole seconds. For example,
                                // 1500000000123 ms gives "1500000000".
                                butime = "" + date.getTime() / 1000;
                                binding.time.setText(TimeUtils.getTimeS(date.getTime()));
                            }
                        }).setType(TimePickerView.Type.ALL).setCancelColor(0xff474747).setSubmitColor(0xff474747).build();
                        mDateTimeView.setDate(Calendar.getInstance());
                    }

                    mDateTimeView.show();
                }
                break;
            case R.id.content:
                // Hands the current text to WriteActivity for editing. The edited text comes back
                // through onActivityResult under the "content" extra.
                WriteActivity.into(this, 0, binding.content.getText().toString());

                break;
            case R.id.relation:
                showBabyDialog();
                break;
            case R.id.tianqipicker:
                binding.setWeatherShow(true);
                break;
            case R.id.yinsilayout:
                showSecretDialog();
                break;
            case R.id.tuselectlayout:
                // When DatasStore.isDiaryOne() holds, a one-time notice about image clarity (at
                // least 1MB) comes first. Its OK button then opens the same picker with isgetdiary
                // set.
                if (DatasStore.isDiaryOne()) {
                    showoneInfodialog();
                } else {
                    isgetdiary = true;
                    showSelectdialog();
                }
                break;
        }
    }

    /**
     * Grid of weather choices. Tapping one stores it as the current weather, updates the label and
     * icon, hides the panel and redraws the grid so the highlight moves.
     */
    class TianqiAdapter extends IViewDataRecyclerAdapter<DiaryWeatherModel, ItemWeatherBinding> {
        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_weather;
        }

        @Override
        protected void bindData(ItemWeatherBinding itemWeatherBinding, final DiaryWeatherModel info, int position) {
            itemWeatherBinding.setWeather(info);
            // The selected item shows weather_selected_img and the others show weather_img. When
            // no weather is chosen yet, every item uses weather_img.
            itemWeatherBinding.setSurl(currentdiaryWeatherModel == null ? info.weather_img : (currentdiaryWeatherModel.weather_id == info.weather_id ? info.weather_selected_img : info.weather_img));
            itemWeatherBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentdiaryWeatherModel = info;
                    binding.tianqi.setText(currentdiaryWeatherModel.weather_name);
                    binding.setWeatherShow(false);
                    tianqiAdapter.notifyDataSetChanged();
                    ProbjectUtil.loadImage(DiaryAddNewActivity.this.binding.qt, currentdiaryWeatherModel.weather_img);
                }
            });
        }
    }

    void getBabyData() {
        BabyModel babyModel = new BabyModel();
        // Loads the member's babies without a loading indicator, since StartOp does nothing, and
        // shows a toast on failure.
        babyModel.get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                ArrayList<BabyModel> babylist = ((ArrayList<BabyModel>) object);
                if (!ListUtil.isEmpty(babylist) && baobaoid.equals("")) {
                    // This preselects the first baby when none is set yet; a diary being edited
                    // keeps the babies setData filled in.
                    baobaoid = "" + babylist.get(0).baby_id;
                    binding.info.setText("" + babylist.get(0).baby_name);
                }
            }

            @Override
            public void failed(ResultsModel model) {
                ToastUtil.showToast(model.getErrorMsg());
            }
        });


    }

    void showBabyDialog() {
        if (babyDialog == null) {
            // Built once and reused. The callback supplies the id string stored in baobaoid and
            // the text shown in the info label.
            babyDialog = new BabyDialog(this);
            babyDialog.setBabyaction(new BabyDialog.BaBydialogAction() {
                @Override
                public void onSelected(String info, String shows) {
                    baobaoid = info;
                    binding.info.setText("" + shows);

                }
            });
        }
        babyDialog.show();
    }

    /**
     * isPre marks a draft save from the exit dialog, which requires only a title. A publish (isPre
     * false) also requires content, a baby, a weather and, for a newly picked local diary image,
     * at least 200 KB.
     */
    void Post(boolean isPre) {
        if (StringUtil.isEmpty(binding.title.getText().toString())) {
            showToast(binding.title.getHint().toString());
            return;
        }
        if (!isPre) {
            if (StringUtil.isEmpty(binding.content.getText().toString())) {
                showToast(binding.content.getHint().toString());
                return;
            }
            if (baobaoid.equals("")) {
                showToast("请选择宝宝");
                return;
            }
            if (currentdiaryWeatherModel == null) {
                showToast("请选择天气");
                return;
            }
            if (diaryimg != null && diaryimg.getFileType() == TrackFile.FileType.LOCAL) {
                // The limit is 200 * 1024 = 204800 bytes. A diary image still held as a NETWORK
                // file from setData skips this check.
                if (ProbjectUtil.getFileSize(new File(diaryimg.getFilePath())) < 200 * 1024) {
                    showToast("您所选日记书专用图不符合规格，请重新选择");
                    return;
                }
            }
            if (diaryType == DiaryType.PHOTO) {

            }

        }
        // canPost is cleared before the request goes out, and every callback sets it back. Success
        // also closes the screen.
        showLoading();
        canPost = false;
        if (isedit) {
            // The editing call passes TrackFile objects, so both stored network files and newly
            // picked local files can be sent. The type argument is 3 for a draft, 2 for a photo
            // diary and 1 for a video diary.
            new SnsDiaryTraceModel().diary_edit(this, DatasStore.getCurMember().key, snsDiaryTraceModel.trace_id, currentdiaryWeatherModel == null ? null : currentdiaryWeatherModel.weather_id, secret, diaryimg, videoimg, binding.title.getText().toString(), binding.content.getText().toString(), baobaoid.equals("") ? null : baobaoid, getUploadVideoForEdit(), getUploadPhotoForEdit(), isPre ? 3 : (diaryType == DiaryType.PHOTO ? 2 : 1), time, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    showToast(isPre ? "保存成功" : "发布成功");
                    canPost = true;
                    finish();
                }

                @Override
                public void failed(ResultsModel model) {
                    hideLoading(model.getErrorMsg());
                    canPost = true;
                }
            });
        } else {
            // Fill-in mode adds rid and butime, and otherwise sends the same fields as diary_add.
            // The diary image and video thumbnail are passed as plain file paths.
            if (isbu) {
                new SnsDiaryTraceModel().diary_fill(this, DatasStore.getCurMember().key, currentdiaryWeatherModel == null ? null : currentdiaryWeatherModel.weather_id, secret, rid, butime, diaryimg == null ? null : diaryimg.getFilePath(), videoimg == null ? null : videoimg.getFilePath(), binding.title.getText().toString(), binding.content.getText().toString(), baobaoid.equals("") ? null : baobaoid, getUploadVideo(), getUploadPhoto(), isPre ? 3 : (diaryType == DiaryType.PHOTO ? 2 : 1), time, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        showToast(isPre ? "保存成功" : "发布成功");
                        canPost = true;
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel model) {
                        hideLoading(model.getErrorMsg());
                        canPost = true;
                    }
                });

            } else {
                new SnsDiaryTraceModel().diary_add(this, DatasStore.getCurMember().key, currentdiaryWeatherModel == null ? null : currentdiaryWeatherModel.weather_id, secret, diaryimg == null ? null : diaryimg.getFilePath(), videoimg == null ? null : videoimg.getFilePath(), binding.title.getText().toString(), binding.content.getText().toString(), baobaoid.equals("") ? null : baobaoid, getUploadVideo(), getUploadPhoto(), isPre ? 3 : (diaryType == DiaryType.PHOTO ? 2 : 1), time, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        showToast(isPre ? "保存成功" : "发布成功");
                        canPost = true;
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel model) {
                        hideLoading(model.getErrorMsg());
                        canPost = true;
                    }
                });
            }
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
        if (canPost) {
            Post(false);
        }
    }

    /**
     * Gathers the path of every non-null grid item, skipping the add tile. Video diaries send no
     * photo list, and an empty list is sent as null.
     */
    ArrayList<String> getUploadPhoto() {
        if (diaryType == DiaryType.VIDEO) {
            return null;
        } else {
            ArrayList<String> imageslist = new ArrayList<>();
            for (int i = 0; i < itemAdapter.getInfos().size(); i++) {
                if (itemAdapter.getInfos().get(i) != null) {
                    imageslist.add(itemAdapter.getInfos().get(i).getAbsolutePath());
                    System.out.println("path:" + itemAdapter.getInfos().get(i).getAbsolutePath());
                }
            }
            return imageslist.size() == 0 ? null : imageslist;
        }

    }

    /**
     * Sends the picked video's path only in video mode, and only when a video is present.
     */
    String getUploadVideo() {
        return diaryType == DiaryType.PHOTO || mediaFile == null ? null : mediaFile.getAbsolutePath();

    }


    /**
     * The edit variants return the adapter's live list and the MediaFile object rather than paths.
     * The photo list can still contain the null add tile.
     */
    List<TrackFile> getUploadPhotoForEdit() {
        return diaryType == DiaryType.VIDEO ? null : itemAdapter.getInfos();
    }


    MediaFile getUploadVideoForEdit() {
        return diaryType == DiaryType.PHOTO ? null : mediaFile;
    }

    void showoneInfodialog() {
        if (oneinfodialog == null) {
            // Shown only the first time it is needed, when isDiaryOne holds. Confirming continues
            // to the same picker used for diary images.
            oneinfodialog = new ListDialog.Builder(this).setDialog(ListDialog.DialogStyle.ALERT_ONLY_OK)
                    .setMessage("为保证日记书打印效果，所选择的照片需要保证清晰度，图片的大小在1MB以上")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isgetdiary = true;
                            showSelectdialog();
                        }
                    }).create();
        }
        oneinfodialog.show();
    }

    void showSelectdialog() {
        if (selectdialog == null) {
            selectdialog = new ListDialog(this, "请选择图片", new String[]{"相册", "拍照"});
            selectdialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int index, String item) {
                    selectdialog.dismiss();
                    if (index == 0) {
                        // For the diary image, only 1 picture may be chosen. For the grid, the
                        // count is the free slots, not counting the add tile. For example, 3
                        // photos plus the tile give size 4, so 9 - 3 = 6.
                        MultiImageSelector.create().multi().count(!isgetdiary ? maxsum - (itemAdapter.getInfos().size() - 1) : 1).showCamera(false).start(DiaryAddNewActivity.this, REQUEST_IMAGE);
                    } else if (index == 1) {
                        startCamera();
                    }
                }
            });
        }
        selectdialog.show();
    }


    void showSelectVideodialog() {
        if (selectVideodialog == null) {
            selectVideodialog = new ListDialog(this, "请选择视频", new String[]{"相册", "录像"});
            selectVideodialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int index, String item) {
                    selectVideodialog.dismiss();
                    if (index == 0) {

                        MediaOptions mediaOptions = new MediaOptions.Builder().selectVideo().build();
                        MediaPickerActivity.open(DiaryAddNewActivity.this, REQUEST_MEDIA, mediaOptions);

                    } else if (index == 1) {
                        TakeVideoActivity.into(DiaryAddNewActivity.this);
                    }
                }
            });
        }
        selectVideodialog.show();
    }

    private void startCamera() {
        // The camera writes straight into a fresh file under external storage. Its File is kept in
        // imagetempfile so the PHOTO_REQUEST_TAKEPHOTO result can find it.
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = getCameraTempFile();
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    File imagetempfile;
    private int fileCounter = 0;

    private String getPhotoFileName(String ext) {
        Date date = new Date(System.currentTimeMillis());
        // The quoted part of the pattern is copied literally, followed by the date and time and
        // then the running counter. The counter keeps names distinct when two files are made
        // within the same second.
        SimpleDateFormat dataFormat = new SimpleDateFormat("'_rpo_ptour'_yyyyMMdd_HHmmss");
        return dataFormat.format(date) + fileCounter++ + ext;
    }


    /**
     * Returns null when StorageUtil reports no external storage directory. Otherwise it creates
     * the "ptour" folder as needed and returns a new .jpg file in it.
     */
    private File getCameraTempFile() {
        File f = null;
        String CACHE_DIR = "ptour" + File.separator;
        File dir = StorageUtil.getExternalStorageDirectory();
        if (dir != null) {
            File tempDir = new File(dir, CACHE_DIR);
            if (!tempDir.exists()) {
                tempDir.mkdirs();
            }
            f = new File(tempDir, getPhotoFileName(".jpg"));
            try {
                // If creation fails, a toast is shown but the File object is still returned, and
                // the camera is pointed at that path.
                f.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }

        }
        return f;
    }

    MediaFile mediaFile = null;
    private List<MediaItem> mListMediaSelected;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result with code 119 supplies the text for the content field under the "content"
            // extra.
            if (requestCode == 119) {
                binding.content.setText(data.getStringExtra("content"));
            }
            // A result with code 901 supplies a video path under "url". It is checked and added
            // the same way as a video from the media picker.
            if (requestCode == 901) {
                mediaFile = new MediaFile(data.getStringExtra("url"), null);
                if (mediaFile != null) {
                    System.out.println(">>" + mediaFile.length());
                    // The limit is 60 * 1024 * 1024 bytes. Returning here also skips the grid trim
                    // and the isgetdiary reset at the end of this method.
                    if (mediaFile.length() > 60 * 1024 * 1024) {
                        showToast("请选择60M大小以下的视频");
                        mediaFile = null;
                        return;
                    }
                    // The duration and thumbnail are stored for Post. The video goes in at index 0
                    // so the add tile stays last until the trim below removes it: [null] becomes
                    // [video, null] and then [video].
                    time = mediaFile.getDuration();
                    videoimg = new TrackFile(ProbjectUtil.getVideoThumbnail(mediaFile.getAbsolutePath()));
                    itemAdapter.addInfo(0, mediaFile);
                }
            }
            // Only the first picked item is used. The cropped URI is preferred when the picker
            // produced one. Every request code other than REQUEST_MEDIA continues into the else
            // branch.
            if (requestCode == REQUEST_MEDIA) {
                mListMediaSelected = MediaPickerActivity.getMediaItemSelected(data);
                if (mListMediaSelected != null && mListMediaSelected.size() > 0) {
                    if (mListMediaSelected.get(0).getUriCropped() == null)
                        mediaFile = new MediaFile(mListMediaSelected.get(0).getPathOrigin(this), mListMediaSelected.get(0).getUriOrigin());
                    else
                        mediaFile = new MediaFile(mListMediaSelected.get(0).getPathOrigin(this), mListMediaSelected.get(0).getUriCropped());
                    if (mediaFile != null) {
                        System.out.println(">>" + mediaFile.length());
                        if (mediaFile.length() > 60 * 1024 * 1024) {
                            showToast("请选择60M大小以下的视频");
                            mediaFile = null;
                            return;
                        }
                        time = mediaFile.getDuration();
                        videoimg = new TrackFile(ProbjectUtil.getVideoThumbnail(mediaFile.getAbsolutePath()));
                        itemAdapter.addInfo(0, mediaFile);
                    }
                } else {
                    Log.e(TAG, "Error to get media, NULL");
                }
            } else {
                // Each selected path is compressed to fit 1024x1024. For the grid, the compressed
                // file is inserted at the front, and for the diary image, the original path is
                // sent to the cropper.
                if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
                    List<String> resultimages = data.getStringArrayListExtra("select_result");
                    for (String p : resultimages) {
                        File newfile = ImageUtil.compressImage(p, 1024,
                                1024);
                        if (newfile != null) {
                            // The cropper is set to a 1:1 ratio, at most 2000x2000, quality 100,
                            // and returns with code 200. isgetdiary is cleared at the end of this
                            // method, so the crop result is handled without relying on it.
                            if (isgetdiary) {
                                Durban.with(this)
                                        .title("Crop")
                                        .statusBarColor(ContextCompat.getColor(this, R.color.primary_text))
                                        .toolBarColor(ContextCompat.getColor(this, R.color.primary_text))
                                        .navigationBarColor(ContextCompat.getColor(this, R.color.primary_text))
                                        .inputImagePaths(p)
                                        .maxWidthHeight(2000, 2000)
                                        .aspectRatio(1, 1)
                                        .compressFormat(1)
                                        .compressQuality(100)
                                        .gesture(3)
                                        .controller(Controller.newBuilder()
                                                        .enable(false)
                                                        .rotation(true)
                                                        .rotationTitle(true)
                                                        .scale(true)
                                                        .scaleTitle(true)
                                                        .build()
                                        )
                                        .requestCode(200)
                                        .start();
                                System.out.println("size:" + ProbjectUtil.getFileSize(new File(p)));
                            } else
                                itemAdapter.addInfo(0, new TrackFile(newfile.getAbsolutePath()));


                        }
                    }
                }
                // The cropped square becomes the local diary image and is previewed at once. Post
                // then checks its size when publishing.
                if (requestCode == 200 && resultCode == RESULT_OK) {
                    ArrayList<String> mImageList = Durban.parseResult(data);
                    if (mImageList != null && mImageList.size() > 0) {
                        String p = mImageList.get(0);
                        diaryimg = new TrackFile(p);
                        ProbjectUtil.loadImage(binding.tuinfo, diaryimg);
                        System.out.println("size:" + ProbjectUtil.getFileSize(new File(p)));
                    }
                }
                // The shot is read back from imagetempfile. The method returns early if no temp
                // file was made, which also skips the trim and the isgetdiary reset below.
                if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == RESULT_OK) {
                    if (imagetempfile == null) {
                        return;
                    }
                    File newfile = ImageUtil.compressImage(imagetempfile.getAbsolutePath(), 1024, 1024);
                    if (newfile != null) {
                        if (isgetdiary) {
                            Durban.with(this)
                                    .title("日记书专用图")
                                    .statusBarColor(ContextCompat.getColor(this, R.color.primary_text))
                                    .toolBarColor(ContextCompat.getColor(this, R.color.primary_text))
                                    .navigationBarColor(ContextCompat.getColor(this, R.color.primary_text))
                                    .inputImagePaths(imagetempfile.getAbsolutePath())
                                    .maxWidthHeight(2000, 2000)
                                    .aspectRatio(1, 1)
                                    .compressFormat(1)
                                    .compressQuality(100)
                                    .gesture(3)
                                    .controller(Controller.newBuilder()
                                                    .enable(false)
                                                    .rotation(true)
                                                    .rotationTitle(true)
                                                    .scale(true)
                                                    .scaleTitle(true)
                                                    .build()
                                    )
                                    .requestCode(200)
                                    .start();
                        } else {
                            itemAdapter.addInfo(0, new TrackFile(newfile.getAbsolutePath()));
                        }


                    }
                }
            }

            // Grid picks are inserted at the front, so an overflow pushes the add tile past the
            // limit, and the last item is dropped. For example, 8 photos plus the tile, with 1
            // added, gives 10, which is more than 9, so the tile goes and 9 photos remain.
            if (!isgetdiary) {
                if (itemAdapter.getInfos().size() > maxsum)
                    itemAdapter.removeIndex(itemAdapter.getInfos().size() - 1);
                itemAdapter.notifyDataSetChanged();
            }
            // Reset after every successful result, so the next pick goes to the grid unless a
            // diary-image flow sets the flag again.
            isgetdiary = false;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    void showExitDialog() {
        // Editing an entry whose trace_genre is not 3 asks whether to abandon the edit. Other
        // photo diaries are offered a save to drafts, where confirming posts with isPre true and
        // cancelling just closes. Video diaries close right away.
        if (isedit && snsDiaryTraceModel.trace_genre != 3) {
            if (editdialog == null) {
                editdialog = new ListDialog.Builder(this).setDialog(ListDialog.DialogStyle.ALERT)
                        .setMessage("是否要放弃本次编辑?")
                        .setConfirmClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).create();
            }
            editdialog.show();
        } else {
            if (diaryType == DiaryType.PHOTO) {
                if (exitdialog == null) {
                    exitdialog = new ListDialog.Builder(this).setDialog(ListDialog.DialogStyle.ALERT)
                            .setMessage("是否保存到草稿箱?")
                            .setConfirmClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Post(true);
                                }
                            }).setCancelonClick(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            }).create();
                }
                exitdialog.show();
            } else {
                finish();
            }
        }

    }

    /**
     * Grid of picked photos or the single video, where a null item is the add tile. Each bind sets
     * up a delete button and a tap action for that item.
     */
    class ItemAdapter extends IViewDataRecyclerAdapter<TrackFile, ItemCircleaddBinding> {
        @Override
        protected int getItemLayoutId(int position) {
            return R.layout.item_circleadd;
        }

        @Override
        protected void bindData(ItemCircleaddBinding binding, final TrackFile info, final int position) {
            // The duration label is cleared first because rows are recycled. Only video items set
            // it again.
            binding.time.setText("");
            if (info != null) {
                if (diaryType == DiaryType.PHOTO) {
                    ProbjectUtil.loadImage(binding.img, info);
                } else {
                    ProbjectUtil.loadImage(binding.img, info);
                    // The cast relies on video-mode items being MediaFile objects, which is what
                    // setData and the video results add in that mode.
                    binding.time.setText("" + ((MediaFile) info).getDuration());
                }
                binding.delete.setVisibility(View.VISIBLE);
            } else {
                binding.delete.setVisibility(View.GONE);
                if (diaryType == DiaryType.PHOTO) {
                    ProbjectUtil.ThisloadLocalImage(binding.img, R.drawable.ic_addphoto);
                } else {
                    ProbjectUtil.ThisloadLocalImage(binding.img, R.drawable.ic_addphoto);
                }

            }
            binding.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is looked up from the current list, since the bound position may be stale.
                    int index = itemAdapter.getInfos().indexOf(info);
                    if (index < 0) return;
                    itemAdapter.removeIndexAnim(index);
                    mediaFile = null;
                    // The add tile returns when the list becomes empty, or when it is below the
                    // limit and its last item is real. For example, deleting 1 of 9 photos leaves
                    // 8 with no tile, so one is added. mediaFile is cleared on any delete, photos
                    // included.
                    if (itemAdapter.getInfos().size() == 0 || (itemAdapter.getInfos().size() < maxsum && itemAdapter.getInfos().get(itemAdapter.getInfos().size() - 1) != null)) {
                        itemAdapter.addInfo(null);
                        itemAdapter.notifyDataSetChanged();
                    }
                }
            });
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add tile opens the photo or video source dialog and clears isgetdiary,
                    // so the result fills the grid rather than the diary image.
                    if (info == null) {
                        isgetdiary = false;
                        if (diaryType == DiaryType.PHOTO) {
                            showSelectdialog();
                        } else {
                            showSelectVideodialog();
                        }
                    } else {
                        if (diaryType == DiaryType.PHOTO) {
                            ImagePagerActivity.startActivity(DiaryAddNewActivity.this, info.getFilePathAndPrefix());
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(info.getFilePathAndPrefix());
                            intent.setDataAndType(uri, "video/*");
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }
}
