/*
 * Lets the member choose a background image. It loads all server background images into a
 * two-column grid, and the right title button opens a dialog to pick a photo from the gallery or
 * take one with the camera. The picked or captured image is passed through ImageUtil.compressImage
 * with 720 and 720, then uploaded with add_backimg for the current member; on success the screen
 * finishes. The static mHandler gives outside code a way to finish this screen: message 1 returns
 * the static imgUrl as the "background" result extra. onDestroy clears mHandler only while it
 * still holds this instance's handler.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BiImageModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.firstAdapter.ChangeBGAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ImageUtil;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ChangeBGActivity extends BaseActivity {
    @BindView(R.id.index_changebg_recyclerview)
    RecyclerView recyclerview;
    /**
     * Replaced wholesale by the list returned from get_all_backimg; the adapter is created only at
     * that point.
     */
    private ArrayList<BiImageModel> model = new ArrayList<>();
    private ChangeBGAdapter adapter;
    /**
     * Static, so code outside the instance can post to the live screen; ownHandler records which
     * handler this instance installed.
     */
    public static Handler mHandler;
    /**
     * Read only when message 1 arrives, so whatever value was set last is what is returned.
     */
    public static String imgUrl = "";
    private Handler ownHandler;
    ListDialog selectdialog;

    /**
     * Kept as a field because the captured photo is only handled later, in onActivityResult.
     */
    File imagetempfile;

    /**
     * The two request codes let onActivityResult tell a gallery pick apart from a camera capture.
     */
    static final int REQUEST_IMAGE = 21;
    final int PHOTO_REQUEST_TAKEPHOTO = 24;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_index_changebg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initView();
        initBackground();
    }

    private void initTitle() {
        setTitle("更换背景");
        setRightTitle("添加", R.color.colorAccent);
        registerBack();
    }

    /**
     * The right title button lands here; after the base behaviour runs, the source dialog is
     * shown.
     */
    @Override
    protected void goNext() {
        super.goNext();
        showSelectdialog();
    }

    @Override
    protected void onDestroy() {
        // Pending messages are dropped first. mHandler is nulled only if it is still ours, so a
        // newer instance that has installed its own handler keeps it.
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (mHandler == ownHandler) {
                mHandler = null;
            }
            ownHandler = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // Installed before the grid is configured and before the background request starts.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        Intent data = new Intent();
                        data.putExtra("background", imgUrl);
                        setResult(RESULT_OK, data);
                        finish();
                        break;
                }
            }
        };

        ownHandler = mHandler;

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerview.setLayoutManager(gridLayoutManager);
    }


    private void initBackground() {
        new BiImageModel().get_all_backimg(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object arg) {
                hideLoading();
                // Unchecked cast: the success result is treated as the list of BiImageModel the
                // adapter displays.
                model = (ArrayList) arg;
                adapter = new ChangeBGAdapter(ChangeBGActivity.this, model);
                recyclerview.setAdapter(adapter);
            }

            @Override
            public void failed(ResultsModel errorModel) {
                ToastUtil.showToast(errorModel.getErrorMsg());
                hideLoading();
            }
        });

    }

    void showSelectdialog() {
        // Built once and reused. Index 0 opens the selector limited to one image with no camera
        // tile; index 1 launches the camera.
        if (selectdialog == null) {
            selectdialog = new ListDialog(this, "请选择图片", new String[]{"相册", "拍照"});
            selectdialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int index, String info) {
                    selectdialog.dismiss();
                    if (index == 0) {
                        MultiImageSelector.create().multi().count(1).showCamera(false).start(ChangeBGActivity.this, REQUEST_IMAGE);
                    } else if (index == 1) {
                        startCamera();
                    }

                }
            });
        }
        selectdialog.show();
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = ProbjectUtil.getCameraTempFile();
        // EXTRA_OUTPUT makes the camera write the full image to imagetempfile rather than return
        // it in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results fall through with no action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_TAKEPHOTO:
                    if (imagetempfile == null) {

                    } else {
                        // A null temp file or a null compression result ends silently without an
                        // upload.
                        File newfile = ImageUtil.compressImage(imagetempfile.getAbsolutePath(), 720, 720);
                        if (newfile == null) {

                        } else {
                            uploadImg(newfile.getAbsolutePath());
                        }
                    }
                    break;
                case REQUEST_IMAGE:
                    // The selector returns the chosen paths under "select_result"; only the first
                    // is used, and a null or empty list uploads nothing.
                    List<String> resultimages = data.getStringArrayListExtra("select_result");

                    if (resultimages != null && resultimages.size() > 0) {
                        File newfile = ImageUtil.compressImage(resultimages.get(0), 720, 720);
                        if (newfile != null) {
                            uploadImg(newfile.getAbsolutePath());
                        }
                    }

                    break;
            }
        }
    }


    void uploadImg(String file) {
        // On success the screen finishes without setting a result, unlike the handler path. On
        // failure the error message is passed to hideLoading and the screen stays open.
        new MemberModel().add_backimg(DatasStore.getCurMember().member_id, file, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object arg) {
                hideLoading("修改成功");
                finish();
            }

            @Override
            public void failed(ResultsModel errorModel) {
                hideLoading(errorModel.getErrorMsg());
            }
        });
    }

    /**
     * Gives each grid item space pixels on the left, right and bottom.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0)
                outRect.top = space;
        }
    }
}
