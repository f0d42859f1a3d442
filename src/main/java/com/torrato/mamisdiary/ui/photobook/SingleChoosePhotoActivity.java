/*
 * Lets the user pick one photo from the device albums, edit it, crop it to a page slot and save it
 * to a photo-book page, then hands a result back to the caller. TrackPhotoLayout in single mode
 * loads album buckets and reports them through complete, which fills the drop-down album list;
 * tapping a bucket switches the grid to that album. Selecting a photo opens EditImageActivity
 * under request 10, its result is cropped with Durban under request 100, and the crop is sent
 * through BookModel.edit_book_page before the activity finishes with RESULT_OK. Crop size, page
 * id, template flag and the returned url come from ImagePathUtil static fields, not from the
 * intent.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivitySinglechoosephotobBinding;
import com.torrato.mamisdiary.databinding.ItemDirBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataRecyclerAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.photobook.trackview.TrackPhotoLayout;
import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpImageBucket;
import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpImageItem;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SingleChoosePhotoActivity extends BaseActivity implements View.OnClickListener {

    ActivitySinglechoosephotobBinding binding;
    ChooseDirPhotoAdapter chooseDirPhotoAdapter;
    /**
     * Launch values copied in onPostInject; each int falls back to -1 when the caller did not put
     * that extra.
     */
    public String url;
    public int book_id;
    public int tpl_id;
    public int tpl_class_id;
    public int isshow;
    //当前选中的相册目录下标
    int showindex = 0;
    LinearLayoutManager mLayoutManager;
    boolean move;

    @Override
    protected View onCreateContentView() {
        binding = ActivitySinglechoosephotobBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        this.book_id = getIntent().getIntExtra("book_id", -1);
        this.tpl_id = getIntent().getIntExtra("tpl_id", -1);
        this.tpl_class_id = getIntent().getIntExtra("tpl_class_id", -1);
        this.isshow = getIntent().getIntExtra("isshow", -1);
        this.url = getIntent().getStringExtra("url");
        binding.setOnClickListener(this);
        binding.dir.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.dir.addItemDecoration(new SpaceItemDecoration(1));
        chooseDirPhotoAdapter = new ChooseDirPhotoAdapter();
        binding.dir.setAdapter(chooseDirPhotoAdapter);
        binding.trackphoto.setSingle(true);
        binding.trackphoto.setTrackPhotoAction(new TrackPhotoLayout.TrackPhotoAction() {

            @Override
            public void start() {

            }

            @Override
            public void complete(List<PhotoUpImageBucket> dir) {
                // Ends the loading state and hands the album buckets to the drop-down list, which
                // is then redrawn in full.
                hideLoading();
                chooseDirPhotoAdapter.addInfos(dir);
                chooseDirPhotoAdapter.notifyDataSetChanged();
            }

            @Override
            public void refreshComplete() {

            }

            @Override
            public boolean onSelectItem(PhotoUpImageItem photoUpImageItem, View clickview, int x, int y) {
                // Picking a photo goes straight to the editor; returning true reports the tap as
                // handled.
                editImageClick(photoUpImageItem.getImagePath());
                return true;
            }

            @Override
            public boolean onCancelItem(PhotoUpImageItem photoUpImageItem) {

                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_bar_back:
                finish();
                break;
            case R.id.down:
                if (binding.dir.getVisibility() == View.VISIBLE) {
                    binding.dir.setVisibility(View.GONE);
                } else {
                    binding.dir.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Starts the picker without waiting for a result; the ids, flag and url become the fields read
     * in onPostInject.
     */
    public static void into(Activity activity, String url, int book_id, int tpl_id, int tpl_class_id, int isshow) {
        Intent intent = new Intent(activity, SingleChoosePhotoActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("tpl_id", tpl_id);
        intent.putExtra("tpl_class_id", tpl_class_id);
        intent.putExtra("isshow", isshow);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    /**
     * Starts the picker for a result under CHOOSE_RESULT, so the caller gets the url from
     * resultData in its own onActivityResult.
     */
    public static void into(Activity context, float width, float height, Long pageId, String flagTpl, String url, int isshow) {
        Intent intent = new Intent(context, SingleChoosePhotoActivity.class);
        intent.putExtra("width", width);
        intent.putExtra("height", height);
        intent.putExtra("pageId", pageId);
        intent.putExtra("isshow", isshow);
        intent.putExtra("flagTpl", flagTpl);
        intent.putExtra("url", url);
        context.startActivityForResult(intent, CHOOSE_RESULT);

    }

    class ChooseDirPhotoAdapter extends IViewDataRecyclerAdapter<PhotoUpImageBucket, ItemDirBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_dir;
        }

        @Override
        protected void bindData(ItemDirBinding itemTimgBinding, PhotoUpImageBucket info, int position) {
            itemTimgBinding.sum.setText("" + info.getCount());
            itemTimgBinding.dirname.setText(info.getBucketName());
            ProbjectUtil.loadImage(itemTimgBinding.img, info.coverPhotoItem.getImagePath());
            itemTimgBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.dir.setVisibility(View.GONE);
                    showindex = position;
                    binding.trackphoto.refresh(position);
                    binding.down.setText(info.getBucketName());
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // The photo grid is cleared after the base activity's teardown.
        super.onDestroy();
        binding.trackphoto.clear();

    }

    @Override
    public void onBackPressed() {
        // Back first collapses an open album list; only when the list is hidden does it leave the
        // screen.
        if (binding.dir.getVisibility() == View.VISIBLE) {
            binding.dir.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void editImageClick(String path) {
        // The editor writes to a new file from FileUtils and answers under
        // ACTION_REQUEST_EDITIMAGE, which onActivityResult picks up.
        File file = FileUtils.genEditFile();
        // 启动EditImage
        EditImageActivity.start(this, path, file.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);
    }

    /**
     * Request codes: 10 for the image editor, 12456 for callers waiting on this screen's result.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 10;
    public static final int CHOOSE_RESULT = 12456;

    private String handleEditorImage(Intent data) {
        // Prefers the editor's output path; when image_is_edit is false the untouched photo under
        // file_path is used instead, and a missing extra gives null.
        String newFilePath = data.getStringExtra("extra_output");
        boolean isImageEdit = data.getBooleanExtra("image_is_edit", false);
        if (isImageEdit) {
            Toast.makeText(this, getString(R.string.save_path, newFilePath), Toast.LENGTH_LONG).show();
        } else {
            newFilePath = data.getStringExtra("file_path");
        }
        Log.d("image is edit", isImageEdit + "");

        return newFilePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTION_REQUEST_EDITIMAGE:
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                String path = handleEditorImage(data);
                ArrayList<String> img = new ArrayList<>();
                img.add(path);
                // The literal 100 passed as index becomes Durban's request code and has to match
                // case 100 below.
                crop(img, ImagePathUtil.width, ImagePathUtil.height, 100);
                break;
            case 100:
                if (resultCode == RESULT_OK) { // Handle result
                    // Only one image was passed to crop, so the first parsed path is the one
                    // uploaded.
                    final List<String> pathList = Durban.parseResult(data);
                    setPicture(pathList.get(0), 1);
                }
                break;
        }
    }

    void crop(ArrayList<String> imagelists, int width, int height, int index) {
        // Aspect ratio and maximum size both use the slot's width and height, so a 600 by 400 slot
        // gives a 3:2 crop no larger than 600x400, saved at quality 100.
        Durban.with(this)
                .title("Crop")
                .statusBarColor(getResources().getColor(R.color.colorAccent))
                .toolBarColor(getResources().getColor(R.color.colorAccent))
                .navigationBarColor(getResources().getColor(R.color.colorAccent))
                .inputImagePaths(imagelists)
                .maxWidthHeight(width, height)
                .aspectRatio(width, height)
                .compressFormat(1)
                .compressQuality(100)
                .gesture(3)
                .controller(
                        Controller.newBuilder()
                                .enable(true)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build())
                .requestCode(index)
                .start();
    }

    void setPicture(String imgurl, int index) {
        // Saves the image into the page's img field at index 1 under the current member's key;
        // loading shows during the request, success ends the screen through resultData, and
        // failure shows the server's message and stays.
        new BookModel().edit_book_page(DatasStore.getCurMember().key, "img", ImagePathUtil.page_id, ImagePathUtil.flag_tpl, imgurl, index, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                resultData();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                ToastUtil.showToast(error.getErrorMsg());
            }
        });
    }

    void resultData() {
        // Returns ImagePathUtil.url, not the cropped path, as the data extra with RESULT_OK, then
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("data", ImagePathUtil.url);
        this.setResult(Activity.RESULT_OK, intent);
        this.finish();
    }
}
