/*
 * Composes a photo or video post, either new or as an edit of an existing trace. The intent's
 * "type" extra picks the mode, which sets the title and the grid cap: 9 images or 1 video. The
 * grid adapter holds the picked TrackFile items plus a trailing null placeholder that opens the
 * picker dialogs. Picker results come back through onActivityResult, which inserts files at the
 * front and trims the list back to maxsum. A "model" extra triggers getTrace, and its setData
 * fills the form and sets isedit, so Post calls post_edit instead of post_add.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.bigkoo.pickerview.TimePickerView;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityCircleaddnewBinding;
import com.torrato.mamisdiary.databinding.ItemCircleaddBinding;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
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

/**
 * Clicks on the bound views arrive in onClick, and the right-title action arrives in goNext, which
 * starts Post(false) only while canPost is true.
 */
public class CircleAddNewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult matches these request codes, along with the camera code 24 and the codes
     * 0x77 and 901.
     */
    static final int REQUEST_IMAGE = 0x15;
    static final int REQUEST_MEDIA = 0x16;

    ActivityCircleaddnewBinding binding;
    ItemAdapter itemAdapter;
    /**
     * Cap on grid entries, reset in onPostInject. The null placeholder counts toward it, so a full
     * grid shows no add tile.
     */
    int maxsum = 9;
    /**
     * Cleared when a request starts and set again in both of its callbacks, so repeated taps on
     * the right title send nothing while a post or edit is in flight.
     */
    private boolean canPost = true;
    CircleType circleType;
    private TimePickerView mDateTimeView;
    /**
     * Comma-separated baby ids, where an empty string means none is chosen. It is filled by the
     * getBabyData default, by setData from the trace, or by a BabyDialog selection.
     */
    String baobaoid = "";
    SnsDiaryTraceModel snsDiaryTraceModel;
    BabyDialog babyDialog;
    /**
     * Cover image for a video post: a network image when editing, or a thumbnail built from the
     * picked video's path in onActivityResult.
     */
    TrackFile videoimg;

    @Override
    protected View onCreateContentView() {
        // Inflated against the base class container without attaching; the returned root becomes
        // the content view.
        binding = ActivityCircleaddnewBinding.inflate(getLayoutInflater(), _containerLayout, false);
        // Four columns, with the same column count and a spacing of 10 given to the decoration.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 4));
        binding.recyclerview.addItemDecoration(new GridSpaceItemDecoration(4, 10, false));
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // The toolbar back button goes through the same exit dialog as the hardware back key in
        // onBackPressed.
        registerBack(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        binding.setOnClickListener(this);
        setRightTitle("发布");
        // A missing extra yields VIDEO. Any other string must match an enum name exactly, or
        // valueOf throws IllegalArgumentException.
        circleType = CircleType.valueOf(getIntent().getStringExtra("type") == null ?
                CircleType.VIDEO.name() :
                getIntent().getStringExtra("type"));
        setTitle(circleType == CircleType.PHOTO ? "图片贴" : "视频贴");

        // The label starts at today and is changed only by the time picker. Post sends the
        // separate time field, not this text.
        binding.time.setText("" + TimeUtils.getTimeS(new Date().getTime()));
        maxsum = circleType == CircleType.PHOTO ? 9 : 1;
        itemAdapter = new ItemAdapter();
        binding.recyclerview.setAdapter(itemAdapter);
        snsDiaryTraceModel = (SnsDiaryTraceModel) getIntent().getSerializableExtra("model");
        if (snsDiaryTraceModel != null) {
            // The grid stays empty until the trace details return and setData fills it.
            getTrace();
        } else {
            // A new post starts with just the add placeholder.
            itemAdapter.addInfo(null);
            binding.recyclerview.setAdapter(itemAdapter);
        }
        getBabyData();


    }


    /**
     * Loads the current member's babies to offer a default selection. An empty list leaves the
     * selection untouched, and a failure only shows a toast.
     */
    void getBabyData() {
        BabyModel babyModel = new BabyModel();
        // This runs alongside getTrace, and both are asynchronous. The first baby is only a
        // default: it does not replace babies already set by the trace or the dialog.
        babyModel.get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // Unchecked cast; get_baby_info is expected to deliver an ArrayList of BabyModel
                // on success.
                ArrayList<BabyModel> data = (ArrayList<BabyModel>) object;
                if (!ListUtil.isEmpty(data) && baobaoid.equals("")) {
                    // Example: data holding baby_id 7 named A, with nothing chosen yet, gives
                    // baobaoid "7" and label A.
                    baobaoid = "" + data.get(0).baby_id;
                    binding.info.setText("" + data.get(0).baby_name);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Set only in setData, so Post switches to post_edit only after the trace details have
     * arrived.
     */
    boolean isedit;

    /**
     * Copies the fetched trace into the form: title, content, baby ids and names, the cover image,
     * and either the network images or the network video.
     */
    void setData() {
        isedit = true;
        binding.content.setText(snsDiaryTraceModel.trace_content == null ? "" : snsDiaryTraceModel.trace_content);
        binding.title.setText(snsDiaryTraceModel.trace_title);
        if (snsDiaryTraceModel.baby_list != null) {
            StringBuffer babys = new StringBuffer();
            StringBuffer info = new StringBuffer();
            for (int i = 0; i < snsDiaryTraceModel.baby_list.size(); i++) {
                // A comma is added only between entries, never before the first, and both buffers
                // get one together. Example: ids 3 and 5 named A and B give "3,5" and "A,B".
                if (!babys.toString().equals("") && !babys.toString().endsWith(",")) {
                    babys.append(",");
                    info.append(",");
                }
                babys.append(snsDiaryTraceModel.baby_list.get(i).baby_id);
                info.append(snsDiaryTraceModel.baby_list.get(i).baby_name);
            }
            // Only a non-empty id list overwrites the selection, so an empty baby_list keeps the
            // default from getBabyData.
            if (StringUtil.isNotEmpty(babys.toString())) {
                baobaoid = babys.toString();
                binding.info.setText(info.toString());
            }
        }
        if (StringUtil.isNotEmpty(snsDiaryTraceModel.trace_video_img)) {
            videoimg = new TrackFile(TrackFile.FileType.NETWORK, snsDiaryTraceModel.trace_video_img);
        }

        // Photo traces add one network TrackFile per image. Video traces wrap the video with its
        // duration and diary image, which is also stored in mediaFile so an edit resubmits it.
        if (circleType == CircleType.PHOTO && snsDiaryTraceModel.image_list != null) {
            for (int i = 0; i < snsDiaryTraceModel.image_list.length; i++) {
                itemAdapter.addInfo(new TrackFile(TrackFile.FileType.NETWORK, snsDiaryTraceModel.image_list[i]));
            }
        } else if (circleType == CircleType.VIDEO && snsDiaryTraceModel.trace_video != null) {
            mediaFile = new MediaFile(TrackFile.FileType.NETWORK, snsDiaryTraceModel.trace_video, snsDiaryTraceModel.trace_video_time, snsDiaryTraceModel.trace_diaryimg);
            itemAdapter.addInfo(mediaFile);
        }
        // The placeholder is appended only below the cap, so 9 images or one video leave no add
        // tile.
        if (itemAdapter.getInfos().size() < maxsum) {
            itemAdapter.addInfo(null);
        }
        // Setting the adapter again makes the grid rebind with the new entries.
        binding.recyclerview.setAdapter(itemAdapter);
    }

    /**
     * Requests details for the trace_id of the model passed in, passing 2 unchanged. The local
     * variable shadows the field, so the field is reached through CircleAddNewActivity.this. On
     * success the field is replaced by the fetched model before setData runs.
     */
    void getTrace() {
        SnsDiaryTraceModel snsDiaryTraceModel = new SnsDiaryTraceModel();
        snsDiaryTraceModel.post_details(DatasStore.getCurMember().key, CircleAddNewActivity.this.snsDiaryTraceModel.trace_id, 2, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                CircleAddNewActivity.this.snsDiaryTraceModel = (SnsDiaryTraceModel) object;
                setData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    public static void into(Context context, CircleType type) {
        Intent intent = new Intent(context, CircleAddNewActivity.class);
        intent.putExtra("type", type.name());
        context.startActivity(intent);
    }

    /**
     * trace_genre 1 opens the screen as a video post; any other value opens it as a photo post.
     * The model travels as a Serializable extra.
     */
    public static void into(Context context, SnsDiaryTraceModel model) {
        Intent intent = new Intent(context, CircleAddNewActivity.class);
        intent.putExtra("type", model.trace_genre == 1 ? CircleType.VIDEO.name() : CircleType.PHOTO.name());
        intent.putExtra("model", model);
        context.startActivity(intent);
    }


    public enum CircleType {
        PHOTO,//图片贴
        VIDEO//视频贴
    }

    /**
     * Dispatches by view id for the views bound through binding.setOnClickListener; other ids fall
     * through and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.timepicker:
                // The picker is built once and reused, so later opens keep whatever state the
                // widget holds.
                if (mDateTimeView == null) {
                    //时间选择器
                    mDateTimeView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // Only the displayed label changes.
                            binding.time.setText("" + TimeUtils.getTimeS(date.getTime()));
                        }
                    }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setCancelColor(0xff474747).setSubmitColor(0xff474747).build();
                    mDateTimeView.setDate(Calendar.getInstance());
                }
                mDateTimeView.show();
                break;
            case R.id.content:
                // Content is edited in WriteActivity, which receives request code 0x01 and the
                // current text.
                WriteActivity.into(this, 0x01, binding.content.getText().toString());
                break;
            case R.id.relation:
                showBabyDialog();
                break;
        }
    }

    /**
     * The dialog is created once. Each selection replaces baobaoid and the label wholesale,
     * overriding any default or trace value.
     */
    void showBabyDialog() {
        if (babyDialog == null) {
            babyDialog = new BabyDialog(this);
            babyDialog.setBabyaction(new BabyDialog.BaBydialogAction() {
                @Override
                public void onSelected(String babys, String info) {
                    baobaoid = babys;
                    binding.info.setText("" + info);
                }
            });
        }
        babyDialog.show();
    }

    /**
     * isPre true saves a draft; false publishes. Title is always required, while content and a
     * baby are required only for publishing. A failed check toasts the field's hint, or a message
     * when no baby is chosen, and returns before canPost changes.
     */
    void Post(final boolean isPre) {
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
            switch (circleType) {
                case PHOTO:
                    break;
                default:
                    break;
            }
        }
        // Restored in both success and failure callbacks below; a successful request also finishes
        // the screen.
        canPost = false;
        // Edit mode sends the trace_id and the raw MediaFile and TrackFile objects. Add mode sends
        // path strings instead.
        if (isedit) {
            showLoading();
            SnsDiaryTraceModel snsDiaryTraceModel = new SnsDiaryTraceModel();
            // Status example: a photo post being published sends 2, a video post sends 1, and any
            // draft sends 3. An empty baobaoid goes out as null.
            snsDiaryTraceModel.post_edit(CircleAddNewActivity.this, DatasStore.getCurMember().key, CircleAddNewActivity.this.snsDiaryTraceModel.trace_id,
                    binding.title.getText().toString(), binding.content.getText().toString(), baobaoid.equals("") ? null : baobaoid,
                    getUploadVideoForEdit(), getUploadPhotoForEdit(), isPre ? 3 : (circleType == CircleType.PHOTO ? 2 : 1), time, videoimg,
                    new BaseModel.BaseModelIB() {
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
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg());
                            canPost = true;
                        }
                    });
        } else {
            showLoading();
            SnsDiaryTraceModel snsDiaryTraceModel = new SnsDiaryTraceModel();
            // The null and the 0 are passed as-is. An empty time becomes null, and a missing cover
            // becomes an empty string.
            snsDiaryTraceModel.post_add(CircleAddNewActivity.this, DatasStore.getCurMember().key,
                    binding.title.getText().toString(), binding.content.getText().toString(),
                    baobaoid.equals("") ? null : baobaoid,
                    null,
                    getUploadVideo(),
                    getUploadPhoto(),
                    isPre ? 3 : (circleType == CircleType.PHOTO ? 2 : 1), 0, time.equals("") ? null : time,videoimg==null?"":videoimg.getFilePath(),
                    new BaseModel.BaseModelIB() {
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
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg());
                            canPost = true;
                        }
                    });
        }

    }

    @Override
    protected void goNext() {
        super.goNext();
        // super.goNext runs first. The post starts only when no request is pending.
        if (canPost)
            Post(false);
    }

    /**
     * Both dialogs are created lazily on first use and kept for reuse.
     */
    ListDialog selectdialog;
    ListDialog selectVideodialog;

    /**
     * Collects the absolute paths of non-null entries, skipping the placeholder. It returns null
     * for video posts or when nothing is picked. Example: [img1, img2, null] gives two paths.
     */
    ArrayList<String> getUploadPhoto() {
        ArrayList<String> files = null;
        if (circleType != CircleType.VIDEO) {
            files = new ArrayList<String>();
            for (int i = 0; i < itemAdapter.getInfos().size(); i++) {
                if (itemAdapter.getInfos().get(i) != null) {
                    files.add(itemAdapter.getInfos().get(i).getAbsolutePath());
                    System.out.println("path:" + itemAdapter.getInfos().get(i).getAbsolutePath());
                }

            }
            if (files.size() == 0)
                files = null;
        }
        return files;
    }

    String getUploadVideo() {
        // This returns null for photo posts and for a video post with no video picked.
        return circleType == CircleType.PHOTO || mediaFile == null ? null : mediaFile.getAbsolutePath();
    }

    /**
     * Photo posts hand over the adapter's entry list as TrackFile objects; video posts send null.
     */
    List<TrackFile> getUploadPhotoForEdit() {
        return circleType == CircleType.VIDEO ? null : itemAdapter.getInfos();
    }

    /**
     * Video posts hand over the picked or fetched MediaFile; photo posts send null.
     */
    MediaFile getUploadVideoForEdit() {
        return circleType == CircleType.PHOTO ? null : mediaFile;
    }

    /**
     * Position 0 opens the media picker restricted to videos under REQUEST_MEDIA; position 1
     * starts TakeVideoActivity.
     */
    void showSelectVideodialog() {
        if (selectVideodialog == null) {
            selectVideodialog = new ListDialog(this, "请选择视频", new String[]{"相册", "录像"});
            selectVideodialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int position, String text) {
                    selectVideodialog.dismiss();
                    if (position == 0) {
                        MediaOptions mediaOptions = new MediaOptions.Builder().selectVideo().build();

                        MediaPickerActivity.open(CircleAddNewActivity.this, REQUEST_MEDIA, mediaOptions);
                    } else if (position == 1) {
                        TakeVideoActivity.into(CircleAddNewActivity.this);
                    }

                }
            });
        }
        selectVideodialog.show();
    }

    void showSelectdialog() {
        if (selectdialog == null) {
            selectdialog = new ListDialog(this, "请选择图片", new String[]{"相册", "拍照"});
            selectdialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int position, String text) {
                    selectdialog.dismiss();
                    if (position == 0) {
                        MultiImageSelector.create()
                                .multi()
                                .count(maxsum - (itemAdapter.getInfos().size() - 1))
                                .showCamera(false)
                                .start(CircleAddNewActivity.this, REQUEST_IMAGE);
                    } else if (position == 1) {
                        startCamera();
                    }
                }
            });
        }
        selectdialog.show();
    }

    final int REQUEST_CROP_IMAGE = 34;
    final int PHOTO_REQUEST_TAKEPHOTO = 24;

    /**
     * The output file is created before launch and passed as EXTRA_OUTPUT so the full-size photo
     * lands there. onActivityResult later reads it back through imagetempfile.
     */
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = getCameraTempFile();
        // 指定存储路径，这样就可以保存原图了
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }

    /**
     * The quoted literal prefix is followed by the date and time to the second, a running counter
     * and the suffix. The counter keeps two names taken in the same second apart.
     */
    private String getPhotoFileName(String s) {

        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat("'_rpo_ptour'_yyyyMMdd_HHmmss");
        return dataFormat.format(date) + (fileCounter++) + s;
    }

    private int fileCounter = 0;

    /**
     * Creates an empty file under a "ptour" folder in external storage. It returns null when there
     * is no storage directory; if creation fails, it only toasts and still returns the File.
     */
    private File getCameraTempFile() {
        File ret = null;
        String CACHE_DIR = "ptour" + File.separator;
        File storageDir = StorageUtil.getExternalStorageDirectory();
        if (storageDir != null) {
            File file = new File(storageDir, CACHE_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            ret = new File(file, getPhotoFileName(".jpg"));
            try {
                ret.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return ret;
    }


    File imagetempfile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored entirely, including the trim and refresh at the end.
        if (resultCode == RESULT_OK) {
            // Text written elsewhere comes back in the "content" extra.
            if (requestCode == 0x77) {
                binding.content.setText(data.getStringExtra("content"));
            }
            // A recorded video comes back as a path in the "url" extra.
            if (requestCode == 901) {
                mediaFile = new MediaFile(data.getStringExtra("url"), null);
                if (mediaFile != null) {
                    System.out.println(">>" + mediaFile.length());
                    // 60 * 1024 * 1024 is 62,914,560 bytes. A larger file is rejected, and the
                    // return skips the trim and refresh below.
                    if (mediaFile.length() > 60 * 1024 * 1024) {
                        showToast("请选择60M大小以下的视频");
                        mediaFile = null;
                        return;
                    }
                    // The duration becomes the time argument that Post sends.
                    time = mediaFile.getDuration();
                    videoimg = new TrackFile(ProbjectUtil.getVideoThumbnail(mediaFile.getAbsolutePath()));
                    // Inserting at index 0 keeps the placeholder last. With cap 1, [video, null]
                    // has size 2, and the trim below drops the placeholder.
                    itemAdapter.addInfo(0, mediaFile);
                }
            }
            if (requestCode == REQUEST_MEDIA) {
                videos = MediaPickerActivity.getMediaItemSelected(data);

                if (videos != null && videos.size() > 0) {
                    // The cropped URI is used when the picker provides one; otherwise the original
                    // URI is used.
                    if (videos.get(0).getUriCropped() == null)
                        mediaFile = new MediaFile(videos.get(0).getPathOrigin(this), videos.get(0).getUriOrigin());
                    else
                        mediaFile = new MediaFile(videos.get(0).getPathOrigin(this), videos.get(0).getUriCropped());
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

                // This branch covers every code except REQUEST_MEDIA, including 0x77 and 901
                // handled above.
                if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
                    List<String> resultimages = data.getStringArrayListExtra("select_result");
                    for (String s : resultimages) {
                        // Each pick is compressed, with 1024 and 1024 passed as bounds, and failed
                        // compressions are skipped. Inserting each at index 0 reverses order:
                        // picks [a, b] end up as [b, a, ...].
                        File newfile = ImageUtil.compressImage(s, 1024, 1024);
                        if (newfile != null)
                            itemAdapter.addInfo(0, new TrackFile(newfile.getAbsolutePath()));
                    }
                }
                if (requestCode == PHOTO_REQUEST_TAKEPHOTO  && resultCode == RESULT_OK) {
                    // Without a temp file there is nothing to read, and the trim and refresh are
                    // skipped.
                    if (imagetempfile == null)
                        return;

                    File newfile = ImageUtil.compressImage(imagetempfile.getAbsolutePath(), 1024, 1024);
                    if (newfile != null)
                        itemAdapter.addInfo(0, new TrackFile(newfile.getAbsolutePath()));

                }

            }
            // Only one entry is dropped, the last one, which is the placeholder when present.
            // Example: 8 images, the placeholder and 1 new image make 10, so the placeholder goes
            // and 9 images remain.
            if (itemAdapter.getInfos().size() > maxsum) {
                itemAdapter.removeIndex(itemAdapter.getInfos().size() - 1);
            }
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Duration of the picked video as returned by getDuration; it stays empty until a video is
     * picked.
     */
    String time = "";
    MediaFile mediaFile = null;
    private List<MediaItem> videos;

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    ListDialog exitdialog;

    /**
     * Only photo posts ask before leaving; video posts close at once.
     */
    void showExitDialog() {
        //如果是图片贴，则弹出提示，选择保存或者不会存
        if (circleType == CircleType.PHOTO) {
            if (exitdialog == null) {
                exitdialog = new ListDialog.Builder(this).setMessage("是否保存到草稿箱?").setConfirmClick(
                        new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Saving goes through Post(true), which still needs a title and
                                // finishes the screen on success.
                                Post(true);
                            }
                        }
                ).setCancelonClick(new OnClickListener() {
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


    /**
     * Binds each grid cell; a null entry renders as the add tile.
     */
    class ItemAdapter extends IViewDataRecyclerAdapter<TrackFile, ItemCircleaddBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_circleadd;
        }

        @Override
        protected void bindData(ItemCircleaddBinding binding, final TrackFile info, final int position) {
            // Cleared first because recycled cells may still show a previous duration.
            binding.time.setText("");
            if (info != null) {
                if (circleType == CircleType.PHOTO) {
                    ProbjectUtil.loadImage(binding.img, info);
                } else {
                    ProbjectUtil.loadImage(binding.img, info);
                    // The cast holds because video-mode entries are added only as MediaFile in
                    // setData and onActivityResult.
                    binding.time.setText("" + ((MediaFile) info).getDuration());
                }
                binding.delete.setVisibility(View.VISIBLE);
            } else {
                binding.delete.setVisibility(View.GONE);
                if (circleType == CircleType.PHOTO) {
                    ProbjectUtil.ThisloadLocalImage(binding.img, R.drawable.ic_addphoto);
                } else {
                    ProbjectUtil.ThisloadLocalImage(binding.img, R.drawable.ic_addphoto);
                }
            }
            binding.delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is looked up from the current list, since the bound position may be stale.
                    int index = itemAdapter.getInfos().indexOf(info);
                    if (index < 0) return;
                    itemAdapter.removeIndexAnim(index);
                    // Any delete clears mediaFile, so a removed video is no longer sent by Post.
                    mediaFile = null;
                    // The placeholder returns when the list is empty, or below the cap with a real
                    // item last. Example: 9 images with no tile, minus one, become 8 with an image
                    // last, so a tile is appended.
                    if (itemAdapter.getInfos().size() == 0 || (itemAdapter.getInfos().size() < maxsum && itemAdapter.getInfos().get(itemAdapter.getInfos().size() - 1) != null)) {
                        itemAdapter.addInfo(null);
                        itemAdapter.notifyDataSetChanged();
                    }

                }
            });
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info == null) {
                        if (circleType == CircleType.PHOTO)
                            showSelectdialog();
                        else
                            showSelectVideodialog();
                    } else if (circleType == CircleType.PHOTO) {
                        ImagePagerActivity.startActivity(CircleAddNewActivity.this, info.getFilePathAndPrefix());
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = "video/*";
                        Uri uri = Uri.parse(info.getFilePathAndPrefix());
                        intent.setDataAndType(uri, type);
                        startActivity(intent);
                    }

                }
            });

        }

    }

}
