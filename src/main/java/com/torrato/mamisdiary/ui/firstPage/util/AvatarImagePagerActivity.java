/*
 * Shows one or more avatar images in a swipeable pager and lets the user replace the avatar. The
 * image URLs, start index and an optional bid come from intent extras set by the static start
 * methods. The right title button opens a chooser, and an album or camera pick returns through
 * onActivityResult and goes to GetAvatarImagePagerActivity as a file URI. That screen's result, a
 * local path, is uploaded as the member's head image, or as the baby's head image when bid is set.
 * The pager is then rebuilt to show the local file.
 */
package com.torrato.mamisdiary.ui.firstPage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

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
import foundation.util.SDCardUtils;
import foundation.widget.HackyViewPager;
import foundation.widget.ImageDetailFragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AvatarImagePagerActivity extends BaseActivity
{

    File cropFile;
    /**
     * Created on first use in showSelectdialog and reused for later taps.
     */
    ListDialog selectdialog;
    static final int REQUEST_IMAGE = 21;
    final int PHOTO_REQUEST_TAKEPHOTO = 24;
    private static final String            STATE_POSITION  = "STATE_POSITION";
    public static final  String            EXTRA_IMAGE_URLS  = "image_urls";
    public static final  String            EXTRA_IMAGE_INDEX = "image_index";
    public static final String CANSAVE = "cansave";
    /**
     * Path of the most recently picked or returned image; the GET_RESULT branch uploads it.
     */
    String member_avatar;
    /**
     * Baby id from the intent; null means the upload updates the member's own head image.
     */
    String bid;
    File imagetempfile;
    private HackyViewPager mPager;
    private int            pagerPosition;
    private int cansave;
    private TextView indicator;
    private int fileCounter=0;


    @Override
    protected View onCreateContentView()
    {
        View view = getLayoutInflater().inflate(R.layout.image_detail_pager, _containerLayout, false);
        indicator = (TextView) view.findViewById(R.id.indicator);
        mPager = (HackyViewPager) view.findViewById(R.id.pager);
        return view;
    }

    @Override
    protected void onPostInject()
    {
        super.onPostInject();
        setTitle("头像");
        setRightTitle("更换头像",R.color.colorAccent);
        registerBack();
        // Defaults to 0 when the extra is absent, so the pager starts on the first page.
        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        // Read as an int with default 0; the single-URL starters store CANSAVE as a boolean, which
        // getIntExtra does not return, so it reads 0 for them.
        cansave=getIntent().getIntExtra(CANSAVE, 0);
        bid=getIntent().getStringExtra("bid");
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        // The adapter holds the URL list itself; a null list gives a count of 0.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls);
        mPager.setAdapter(mAdapter);
        // Sets the indicator to page 1 of the count, though the next line hides it; the page
        // listener still keeps its text current.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);

        indicator.setVisibility(View.GONE);

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1,
                                       int arg2)
            {
            }

            @Override
            public void onPageSelected(int arg0)
            {
                // arg0 is zero-based, so selecting index 2 of 5 pages formats the indicator with 3
                // and 5.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1,
                        mPager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // Must follow setAdapter, since the pager can only move to a page its adapter provides.
        mPager.setCurrentItem(pagerPosition);
        findViewById(R.id.ax).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void goNext() {
        super.goNext();
        // The right title button lands here and opens the album/camera chooser.
        showSelectdialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saves the adapter's current list, not the intent's, so a pager rebuilt after an upload
        // comes back with the new local file.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
        outState.putStringArrayList(EXTRA_IMAGE_URLS, ((ImagePagerAdapter) mPager.getAdapter()).fileList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // The list is put back before super, so the pager restores its position and pages
        // against the list that was showing.
        ArrayList<String> urls = savedInstanceState.getStringArrayList(EXTRA_IMAGE_URLS);
        if (urls != null)
        {
            ((ImagePagerAdapter) mPager.getAdapter()).fileList = urls;
            mPager.getAdapter().notifyDataSetChanged();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * @param imageUrls 要加载图片的地址
     */
    public static void startActivity(Activity act, int position, ArrayList<String> imageUrls,int cansave)
    {
        // Opens the pager for a list of URLs at a given index; the cansave int is stored under
        // CANSAVE.
        Intent intent = new Intent();
        intent.setClass(act, AvatarImagePagerActivity.class);
        intent.putExtra(EXTRA_IMAGE_INDEX, position);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(CANSAVE, cansave);
        act.startActivity(intent);
    }

    /**
     * @param imgurl 要加载图片的地址
     */
    public static void startActivity(Activity act, String imgurl)
    {
        Intent intent = new Intent();
        intent.setClass(act, AvatarImagePagerActivity.class);
        // Wraps the single URL in a one-item list so the same extras and adapter serve both
        // starters.
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgurl);
        intent.putExtra(EXTRA_IMAGE_INDEX, 0);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(CANSAVE, false);
        act.startActivity(intent);
    }
    /**
     * Same as the single-URL starter but also stores bid, which makes a confirmed change update
     * that baby's head image instead of the member's.
     */
    public static void startActivityForBaby(Context act, String imgurl,String bid)
    {
        Intent intent = new Intent();
        intent.setClass(act, AvatarImagePagerActivity.class);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(imgurl);
        intent.putExtra(EXTRA_IMAGE_INDEX, 0);
        intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
        intent.putExtra(CANSAVE, false);
        intent.putExtra("bid", bid);
        act.startActivity(intent);
    }

    /**
     * FragmentStatePagerAdapter creates fragments per position and may destroy and rebuild them as
     * the user swipes; replacing fileList needs notifyDataSetChanged to take effect.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter
    {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList)
        {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount()
        {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position)
        {
                return ImageDetailFragment.newInstance(fileList.get(position),1);
        }
    }

    void showSelectdialog(){
        if (selectdialog==null){
            selectdialog=new ListDialog(this, "请选择图片", new String[]{"相册", "拍照"});
            selectdialog.setOnDialogItemClick(new ListDialog.onDialogItemClick() {
                @Override
                public void onItemClick(int position, String content) {
                    // The dialog is dismissed before launching the picker, so it is not left
                    // showing behind it.
                    selectdialog.dismiss();
                    // Index 0 is the album entry and 1 the camera entry, matching the order of the
                    // string array; request codes 999 and 666 are the ones onActivityResult
                    // checks.
                    if (position==0){
                        Album.albumRadio(AvatarImagePagerActivity.this) // 参数是Activity或者Fragment。
                                .toolBarColor(getResources().getColor(R.color.colorAccent))
                                .statusBarColor(getResources().getColor(R.color.colorAccent))
                                .navigationBarColor(getResources().getColor(R.color.colorAccent))
                                .title("图库")
                                .columnCount(3)
                                .camera(true)                      // 相册第一个位置是否放置相机，默认无。
                                .start(999);
                    }else if (position==1){
                        Album.camera(AvatarImagePagerActivity.this) // 参数是Activity或者Fragment。
                                .start(666);
                    }
                }
            });
        }
        selectdialog.show();
    }

    private void startCamera() {
        Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagetempfile = getCameraTempFile();
        it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imagetempfile));
        startActivityForResult(it, PHOTO_REQUEST_TAKEPHOTO);
    }

    private String getPhotoFileName(String suffix) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "'_rpo_ptour'_yyyyMMdd_HHmmss");
        return dataFormat.format(date) + (fileCounter++) + suffix;
    }

    // 在sd卡的ptour目录下创建拍照用的临时文件
    private File getCameraTempFile() {
        File file = null;
        String CACHE_DIR = "ptour" + File.separator;
        File externalStorageDirectory = StorageUtil
                .getExternalStorageDirectory();
        if (externalStorageDirectory != null) {
            File dir = new File(externalStorageDirectory, CACHE_DIR);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, getPhotoFileName(".jpg"));
            try {
                file.createNewFile();
            } catch (IOException e) {
                ToastUtil.showToast("创建图片失败！");
            }
        }
        return file;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed return skips every branch, leaving member_avatar and the pager
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 999&&resultCode==RESULT_OK) {
                // Album and camera picks both take the first returned path and hand it to
                // onCropPic; nothing is uploaded until the GET_RESULT return.
                member_avatar=Album.parseResult(data).get(0);
                onCropPic(member_avatar);
                LogUtils.e("获取到的图片："+member_avatar);
            }
            if (requestCode == 666&&resultCode==RESULT_OK) {
                member_avatar=Album.parseResult(data).get(0);
                onCropPic(member_avatar);
                LogUtils.e("获取到的图片："+member_avatar);
            }
            // The Durban, REQUEST_IMAGE and temp-photo branches only update member_avatar; the
            // upload happens only under GET_RESULT.
            if (requestCode == 200&&resultCode==RESULT_OK) {
                ArrayList<String> mImageList=Durban.parseResult(data);
                member_avatar=mImageList.get(0);
            }
            if (requestCode == REQUEST_IMAGE&&resultCode==RESULT_OK) {
                member_avatar=data.getStringArrayListExtra("select_result").get(0);
                LogUtils.e("获取到的图片："+data.getStringArrayListExtra("select_result").get(0));
            }
            if (requestCode == PHOTO_REQUEST_TAKEPHOTO&&resultCode==RESULT_OK) {
                // imagetempfile is null when no temp file was made, so there is no path to take.
                if (imagetempfile==null)return;
                member_avatar=imagetempfile.getAbsolutePath();
                LogUtils.e("获取到的图片："+imagetempfile.getAbsolutePath());
            }
            if (requestCode == GetAvatarImagePagerActivity.GET_RESULT&&resultCode==RESULT_OK) {
                member_avatar = data.getStringExtra("path");
                // No bid means the member's own head image is changed via edit_member_info_head
                // with the member key and path; otherwise edit_baby_head also gets the bid.
                if (bid==null)
                    new MemberModel().callMethodByName(AvatarImagePagerActivity.this, "edit_member_info_head", new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            // Each callback set pairs showLoading in StartOp with hideLoading in
                            // both outcomes, and both outcomes show a toast with the server's
                            // text.
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            hideLoading();
                            String info = (String) o;
                            ToastUtil.showToast(info);
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    }, DatasStore.getCurMember().key, member_avatar);
                else
                    new BabyModel().callMethodByName(AvatarImagePagerActivity.this, "edit_baby_head", new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            hideLoading();
                            String info = (String) o;
                            ToastUtil.showToast(info);
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast(resultsModel.getErrorMsg());
                        }
                    }, DatasStore.getCurMember().key, bid, member_avatar);
                // The pager is rebuilt right after the upload call, outside the callbacks, so it
                // shows the local file whatever the server answers.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add("file://"+member_avatar);
                // A new adapter replaces the old one, so any earlier list and position are dropped
                // and the pager shows one page.
                ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
                mPager.setAdapter(mAdapter);
            }
        }

    }
    private void onCropPic(String path) {
        GetAvatarImagePagerActivity.startActivity(AvatarImagePagerActivity.this, "file://" + path);

    }

    private void beginCrop(String file) {
        String Url = "Temp_" + String.valueOf(System.currentTimeMillis() + ".jpg");
        cropFile = new File(SDCardUtils.getSDCardPath(), Url);
        Uri destinationUri = Uri.fromFile(cropFile);
        Uri sourceUrl = Uri.fromFile(new File(file));

        new Crop(sourceUrl).output(destinationUri).setCropType(true).start(this);
    }
}
