/*
 * Shows avatar images in a pager and produces a round avatar file from what is on screen. Tapping
 * ok renders mainlayout to a JPEG, reads it back and scales it to 320×480. getRoundImage then cuts
 * a circle with getCircleBitmap, saves it as a PNG and returns the path to the caller.
 * onActivityResult also takes results from album picking, the camera, image selection and
 * cropping. A finished crop is uploaded as the member's head image, or as the baby's when a bid
 * extra was given, and the cropped file is shown in the pager.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.crop.Crop;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.SDCardUtils;
import foundation.widget.HackyViewPager;
import foundation.widget.ImageDetailFragment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class GetAvatarImagePagerActivity extends BaseActivity {

    public static final String CANSAVE = "cansave";
    static final int REQUEST_IMAGE = 21;
    private static final String STATE_POSITION = "STATE_POSITION";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Used as the request code only by startActivity(Activity, String); that caller receives the
     * path extra set in getRoundImage.
     */
    public static int GET_RESULT = 1394;

    private HackyViewPager mPager;
    private int pagerPosition;
    private int cansave;
    /**
     * The layout whose rendered pixels become the avatar when ok is tapped.
     */
    FrameLayout mainlayout;
    /**
     * Read from the bid extra. When it is non-null, a finished crop goes to the baby upload
     * instead of the member upload.
     */
    String bid;

    @Override
    protected View onCreateContentView() {
        View view = getLayoutInflater().inflate(R.layout.get_image_detail_pager, _containerLayout,false);
        mainlayout = (FrameLayout) view.findViewById(R.id.mainlayout);
        mPager = (HackyViewPager) view.findViewById(R.id.pager);
        return view;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("头像");
        registerBack();
        // Missing extras fall back to page 0 and cansave 0. A missing url list leaves the pager
        // empty, because getCount returns 0 for null.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        cansave = getIntent().getIntExtra(CANSAVE, 0);
        bid = getIntent().getStringExtra("bid");
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {

            }

        });
        mPager.setCurrentItem(pagerPosition);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache must be on before getDrawingCache returns a bitmap of
                // mainlayout. Exceptions are caught, so the cache is switched off again below in
                // every case.
                mainlayout.setDrawingCacheEnabled(true);
                try {
                    // The file name is the current millis appended to the SD card path. The JPEG
                    // is written at quality 80 and closed in finally, so the file is complete
                    // before it is decoded below.
                    File myCaptureFile = new File(SDCardUtils.getSDCardPath() + System.currentTimeMillis() + ".jpg");
                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
                    try {
                        mainlayout.getDrawingCache().compress(Bitmap.CompressFormat.JPEG, 80, bos);
                        bos.flush();
                    } finally {
                        bos.close();
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(myCaptureFile.getAbsolutePath());
                    // If decoding fails, nothing is returned and the activity stays open.
                    if (bitmap != null) {
                        // Scales to a fixed 320×480 whatever the view's aspect ratio, which keeps
                        // the height above the width as getCircleBitmap's crop needs.
                        bitmap = Bitmap.createScaledBitmap(bitmap, 320, 480, true);
                        getRoundImage(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mainlayout.setDrawingCacheEnabled(false);
            }
        });
    }

    /**
     * Writes the circular bitmap as a PNG, which keeps the transparent corners. It then returns
     * the absolute path under the path extra with RESULT_OK and finishes. Any exception is only
     * logged, and the activity stays open.
     */
    void getRoundImage(Bitmap bitmap) {
        try {
            File savefile = new File(SDCardUtils.getSDCardPath() + System.currentTimeMillis() + ".png");
            savefile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(savefile);
            try {
                getCircleBitmap(bitmap).compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            Intent intent = new Intent();
            intent.putExtra("path", savefile.getAbsolutePath());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Masks the bitmap to a circle and crops it to the circle's bounding square. For a 320×480
     * input with an inset of dip2px(5) + 2 = 17 (density 3), the radius is 160 − 17 = 143 around
     * (160, 240), and the crop starts at (17, 97) with side 286. If any step throws, for example
     * when the width exceeds the height and the crop top goes negative, the uncropped input is
     * returned.
     */
    public Bitmap getCircleBitmap(Bitmap bitmap) {
        Bitmap output = null;
        if (bitmap == null) {
            return null;
        }
        try {
            output =
                    Bitmap.createBitmap(bitmap.getWidth(),
                            bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());

            paint.setAntiAlias(true);
            // Clears the canvas to transparent so pixels outside the circle stay clear in the
            // output.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                    bitmap.getWidth() / 2 - DpUtil.dip2px(5) - 2, paint);
            // SRC_IN keeps the bitmap only where the white circle was drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            Rect src = new Rect(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, rect, paint);
            output = Bitmap.createBitmap(output, DpUtil.dip2px(5) + 2, bitmap.getHeight() / 2 - (bitmap.getWidth() / 2 - DpUtil.dip2px(5) - 2), bitmap.getWidth() - (DpUtil.dip2px(5) + 2) * 2, bitmap.getWidth() - (DpUtil.dip2px(5) + 2) * 2);
        } catch (Exception e) {
            output = bitmap;
        }
        return output;
    }

    @Override
    protected void goNext() {
        super.goNext();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // cropFile is kept so that a crop result arriving after the activity is recreated can
        // still find the output file.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
        if (cropFile != null) {
            outState.putString("cropFile", cropFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the crop output path that the Crop.REQUEST_CROP branch reads.
        if (savedInstanceState.getString("cropFile") != null) {
            cropFile = new File(savedInstanceState.getString("cropFile"));
        }
    }

    /**
     * Builds one ImageDetailFragment per url; a null list gives no pages.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url, 1);
        }

    }

    /**
     * Plain start with no result; the caller picks the first page and the cansave value.
     */
    public static void startActivity(Activity act, int i, ArrayList<String> list, int cansave) {
        Intent intent = new Intent();
        intent.setClass(act, GetAvatarImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_INDEX, i);
        intent.putExtra(EXTRA_IMAGE_URLS, list);
        intent.putExtra(CANSAVE, cansave);
        act.startActivity(intent);
    }

    /**
     * Single-image start that expects a result under GET_RESULT, with cansave set to 1.
     */
    public static void startActivity(Activity act, String url) {
        Intent intent = new Intent();
        intent.setClass(act, GetAvatarImagePagerActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        intent.putExtra(EXTRA_IMAGE_INDEX, 0);
        intent.putExtra(EXTRA_IMAGE_URLS, list);
        intent.putExtra(CANSAVE, 1);
        act.startActivityForResult(intent, GET_RESULT);
    }

    /**
     * Like the single-image start but with no result, adding the bid that routes a finished crop
     * to the baby upload.
     */
    public static void startActivityForBaby(Context act, String url, String bid) {
        Intent intent = new Intent();
        intent.setClass(act, GetAvatarImagePagerActivity.class);
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        intent.putExtra(EXTRA_IMAGE_INDEX, 0);
        intent.putExtra(EXTRA_IMAGE_URLS, list);
        intent.putExtra(CANSAVE, 1);
        intent.putExtra("bid", bid);
        act.startActivity(intent);
    }

    String member_avatar;//地址存在这里


    /**
     * Passes a file Uri of a new temp file as EXTRA_OUTPUT so the camera writes the photo there.
     * The result comes back as PHOTO_REQUEST_TAKEPHOTO, with imagetempfile still pointing at that
     * file.
     */
    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = getCameraTempFile();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
    }


    final int PHOTO_REQUEST_TAKEPHOTO = 24;
    //摄像头临时路径
    File imagetempfile;
    /**
     * Per-instance counter that starts at 0 again whenever the activity is recreated.
     */
    private int fileCounter = 0;

    /**
     * The quoted text in the pattern is copied literally. The date has only second precision, so
     * the counter fileCounter keeps two names made in the same second apart.
     */
    private String getPhotoFileName(String filename_content_desc) {
        Date dt = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat("'_rpo_ptour'_yyyyMMdd_HHmmss");
        // The counter sits between the timestamp and the suffix, so the third name made by this
        // instance ends in 2 followed by the suffix.
        return dataFormat.format(dt)
                + fileCounter++
                + filename_content_desc;
    }


    /**
     * 获得摄像头图片存储的路径
     */
    private File getCameraTempFile() {
        // Returns null when external storage is unavailable. The ptour folder is created on
        // demand. If creating the file fails, a toast is shown but the File object is still
        // returned.
        File tempFile = null;

        final String CACHE_DIR = "ptour" + File.separator;
        File externalCacheDir = StorageUtil.getExternalStorageDirectory();
        if (externalCacheDir != null) {
            File cameraFolderFile = new File(externalCacheDir, CACHE_DIR);
            if (!cameraFolderFile.exists()) {
                cameraFolderFile.mkdirs();
            }
            String imageFileName = getPhotoFileName(".jpg");//取得新的文件名
            tempFile = new File(cameraFolderFile, imageFileName);//新的文件
            try {
                tempFile.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return tempFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result stops here, so every RESULT_OK check below is always
        // true.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Album picks (999 and 666) go on to cropping, which returns under Crop.REQUEST_CROP.
        if (requestCode == 999 && resultCode == RESULT_OK) {
            // Only the first picked path is used.
            ArrayList<String> mImagePathList = Album.parseResult(data);
            member_avatar = mImagePathList.get(0);
            onCropPic(member_avatar);
            LogUtils.e("获取到的图片：" + member_avatar);
        }
        if (requestCode == 666 && resultCode == RESULT_OK) {
            ArrayList<String> mImagePathList = Album.parseResult(data);
            member_avatar = mImagePathList.get(0);
            onCropPic(member_avatar);
            LogUtils.e("获取到的图片：" + member_avatar);
        }

        // The Durban output is stored, but the method returns before the upload and the pager
        // refresh below.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            ArrayList<String> mImageList = Durban.parseResult(data);
            member_avatar = mImageList.get(0);
            return;
        }

        if (requestCode == REQUEST_IMAGE) {
            // Takes the first entry of the select_result list; if the list is missing, this throws
            // NullPointerException.
            member_avatar = data.getStringArrayListExtra("select_result").get(0);
            LogUtils.e("获取到的图片：" + data.getStringArrayListExtra("select_result").get(0));
        }
        if (requestCode == PHOTO_REQUEST_TAKEPHOTO && resultCode == Activity.RESULT_OK) {//拍照
            // imagetempfile is set only by startCamera, so without it there is no photo path to
            // use.
            if (imagetempfile == null) {
                return;
            }
            member_avatar = imagetempfile.getAbsolutePath();
            LogUtils.e("获取到的图片：" + imagetempfile.getAbsolutePath());

        }

        // result of the crop started in beginCrop
        if (requestCode == Crop.REQUEST_CROP) {
            // cropFile comes from beginCrop or onRestoreInstanceState. A null bid uploads the
            // current member's head image with the member key and path; otherwise the baby's head
            // image is uploaded with the key, bid and path.
            member_avatar = cropFile.getAbsolutePath();
            if (bid == null) {
                MemberModel model1 = new MemberModel();
                model1.callMethodByName(this, "edit_member_info_head", new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        // The success payload is cast to a String message and shown as a toast.
                        String model = (String) o;
                        ToastUtil.showToast(model);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }

                }, DatasStore.getCurMember().key, member_avatar);
            } else {
                BabyModel model = new BabyModel();
                model.callMethodByName(this, "edit_baby_head", new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        String model = (String) o;
                        ToastUtil.showToast(model);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }

                }, DatasStore.getCurMember().key, bid, member_avatar);
            }
            ArrayList<String> urls = new ArrayList<>();
            urls.add("file://" + member_avatar);
            ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
            mPager.setAdapter(mAdapter);
        }

    }


    /**
     * Album results go straight to cropping.
     */
    private void onCropPic(String imagePath) {
        beginCrop(imagePath);
    }

    File cropFile;

    /**
     * The crop output gets a millis-based temp name, and cropFile keeps it for the Crop.REQUEST_CROP result.
     */
    private void beginCrop(String source) {
        //创建临时图片保存路径
        String fileName = "Temp_" + String.valueOf(System.currentTimeMillis() + ".jpg");
        cropFile = new File(SDCardUtils.getSDCardPath(), fileName);
        Uri outputUri = Uri.fromFile(cropFile);
        // source is treated as a local file path.
        Uri sourceUri = Uri.fromFile(new File(source));
        new Crop(sourceUri).output(outputUri).setCropType(true).start(this);
    }

}
