/*
 * Lets the user gather pictures for a book page from the phone gallery, the camera or a cloud
 * album, shows them in two four-column grids, and sends one tapped picture through an image editor
 * and a cropper before saving it to the page. Picked paths are written to DatasStore and read back
 * in onCreate, so the grids refill each time the screen opens. A tapped picture goes to
 * EditImageActivity, whose result is cropped by Durban to ImagePathUtil.width by
 * ImagePathUtil.height under request code 100. That crop is sent with BookModel.edit_book_page,
 * and on success the activity returns ImagePathUtil.url to its caller and finishes.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.CloudAlbumActivity;
import com.torrato.mamisdiary.ui.photobook.adapter.PictureGridAdapter;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.SpaceGridItemDecoration;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class BookPictureActivity extends BaseActivity {

    @BindView(R.id.phone_album_choose)
    LinearLayout phoneAlbumChoose;
    @BindView(R.id.phone_camera_choose)
    LinearLayout phoneCameraChoose;
    @BindView(R.id.cloud_album_choose)
    LinearLayout cloudAlbumChoose;
    @BindView(R.id.choose_LL)
    LinearLayout chooseLL;

    @BindView(R.id.local_album_list)
    RecyclerView localAlbumList;
    @BindView(R.id.local_album)
    LinearLayout localAlbum;
    @BindView(R.id.cloud_album_list)
    RecyclerView cloudAlbumList;
    @BindView(R.id.cloud_album)
    LinearLayout cloudAlbum;
    @BindView(R.id.num_book)
    TextView numBook;
    /**
     * Page size passed in by the caller, -1 when the extra is absent; cropping and the cloud
     * download use the sizes in ImagePathUtil instead.
     */
    private float width;
    private float height;

    private int pageId;
    /**
     * When 1, the picker dialog also shows the cloud-album choice; the value is also handed to the
     * local grid adapter. It is -1 when the extra is absent.
     */
    private int isShow;
    private PictureGridAdapter mLocalAdapter;
    private PictureGridAdapter mCloudAdapter;
    /**
     * Cloud image paths handed in through the "cloudimage" extra, or null when that extra is
     * absent.
     */
    private ArrayList<String> mImageListcallback = new ArrayList<>();

    /**
     * Request codes that onActivityResult uses to tell gallery results from camera results.
     */
    private final static int ALBUM = 488;
    private final static int CAMERA = 489;

    /**
     * Upper bound on how many gallery pictures one pick may return.
     */
    private final static int MAXSIZE = 999;

    private ArrayList<String> mLocalImageList = new ArrayList<>();
    private ArrayList<String> mCloudImageList = new ArrayList<>();
    private String flagTpl = "";
    private String url = "";
    /**
     * When true, tapping a local picture does nothing, so local pictures cannot be edited; cloud
     * pictures are unaffected.
     */
    private boolean nodo = false;
    /**
     * Kept as fields so initListView can remove the same decoration before adding it again; a new
     * instance per call would stack the spacing on every rebuild.
     */
    private final SpaceGridItemDecoration mLocalSpace = new SpaceGridItemDecoration(10);
    private final SpaceGridItemDecoration mCloudSpace = new SpaceGridItemDecoration(10);
    /**
     * Shown by AndPermission when write permission was refused before; resume asks again, cancel
     * stops the request.
     */
    private RationaleListener rationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            new AlertDialog.Builder(BookPictureActivity.this).setTitle("友好提醒").setMessage("你已拒绝过写入权限，没有写入权限无法为你保存筛选图库！").setPositiveButton("好，给你", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 如果用户继续：重新请求权限。
                    rationale.resume();
                }
            }).setNegativeButton("我拒绝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 如果用户中断：终止请求权限。
                    rationale.cancel();
                }
            }).show();
        }
    };

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_book_picture);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("作品图片");
        // Missing extras fall back to -1 or false; flagTpl and url stay null when the caller did
        // not set them.
        isShow = getIntent().getIntExtra("isshow", -1);
        width = getIntent().getFloatExtra("width", -1);
        height = getIntent().getFloatExtra("height", -1);
        pageId=getIntent().getIntExtra("pageId",-1);
        flagTpl=getIntent().getStringExtra("flagTpl");
        url=getIntent().getStringExtra("url");
        nodo=getIntent().getBooleanExtra("nodo",false);
        Log.i(TAG, "onCreate: "+url);
        setPermissions();
        // The required picture count comes from ImagePathUtil.num1, not from an intent extra.
        numBook.setText("您需要添加" + ImagePathUtil.num1 + "张图片");
        if (isShow == 1) {
        }
        setRightTitle("添加", R.color.colorAccent);

        // Restores cloud paths from earlier visits; the choice panel is swapped for the cloud grid
        // only when at least one path exists.
        mCloudImageList = DatasStore.getImageArray();
        if (mCloudImageList == null) {
            mCloudImageList = new ArrayList<>();
        } else {
            if (mCloudImageList.size() > 0) {
                chooseLL.setVisibility(View.GONE);
                cloudAlbum.setVisibility(View.VISIBLE);
                initListView();

            }
        }

        // New cloud paths are appended to the stored ones and the combined list is stored back, so
        // the next open shows both; a path handed in twice appears twice.
        mImageListcallback = getIntent().getStringArrayListExtra("cloudimage");
        if (mImageListcallback != null) {
            chooseLL.setVisibility(View.GONE);
            cloudAlbum.setVisibility(View.VISIBLE);
            mCloudImageList.addAll(mImageListcallback);
            initListView();
            DatasStore.setImageArray(mCloudImageList);
        }

        // Restores local paths from DatasStore; an empty or missing list leaves the choice panel
        // showing.
        mLocalImageList = DatasStore.getLocalImageArray();
        if (mLocalImageList == null) {
            mLocalImageList = new ArrayList<>();
        } else {
            if (mLocalImageList.size() > 0) {
                chooseLL.setVisibility(View.GONE);
                localAlbum.setVisibility(View.VISIBLE);
                initListView();
            }
        }
    }

    /**
     * Starts the screen for a result under CHOOSE_RESULT; the caller later receives
     * ImagePathUtil.url under the "data" extra.
     */
    public static void into(Activity context,float width,float height,Long pageId,String flagTpl, String url, int isshow) {
        Intent intent = new Intent(context, BookPictureActivity.class);
        intent.putExtra("width",width);
        intent.putExtra("height",height);
        intent.putExtra("pageId",pageId);
        intent.putExtra("isshow",isshow);
        intent.putExtra("flagTpl",flagTpl);
        intent.putExtra("url",url);
        context.startActivityForResult(intent,CHOOSE_RESULT);
    }

    /**
     * Called only after the server accepts the cropped picture; returns RESULT_OK with
     * ImagePathUtil.url and closes the screen.
     */
    void resultData(){
        Intent intent = new Intent();
        intent.putExtra("data",ImagePathUtil.url);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Starts the screen without expecting a result; nodo set to true turns off editing of local
     * pictures.
     */
    public static void into(Context context,boolean nodo, int isshow) {
        Intent intent = new Intent(context, BookPictureActivity.class);
        intent.putExtra("isshow", isshow);
        intent.putExtra("nodo", nodo);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with cloud paths to add; isshow is not set here, so it reads as -1 and the
     * dialog hides the cloud choice.
     */
    public static void into(Context context, ArrayList<String> cloudImage) {
        Intent intent = new Intent(context, BookPictureActivity.class);
        intent.putExtra("cloudimage", cloudImage);
        context.startActivity(intent);
    }

    /**
     * Runs the base handling first, then opens the source-choice dialog.
     */
    @Override
    protected void goNext() {
        super.goNext();
        showPhoteChooseDialog();
    }

    /**
     * 编辑图片，跳转第三方图片编辑界面
     */
    private void editImageClick(String path) {
        // The editor writes to a fresh file from FileUtils, and its result comes back to
        // onActivityResult under ACTION_REQUEST_EDITIMAGE.
        File outputFile = FileUtils.genEditFile();
        EditImageActivity.start(this, path, outputFile.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);
    }


    /**
     * If the editor reports a change, the new output file is returned and its path is shown in a
     * toast; otherwise the path under "file_path" is returned. For example, an unedited picture at
     * a/b.jpg yields a/b.jpg.
     */
    private String handleEditorImage(Intent data) {
        String newFilePath = data.getStringExtra("extra_output");
       boolean isImageEdit= data.getBooleanExtra("image_is_edit",false);
        if (isImageEdit) {
            Toast.makeText(this, getString(R.string.save_path, newFilePath), Toast.LENGTH_LONG).show();
        } else {
            newFilePath = data.getStringExtra("file_path");
        }
        Log.d("image is edit", isImageEdit + "");
        return newFilePath;
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The dialog is shown before its content view is set, so the custom layout replaces the
     * default one and the findViewById lookups below can find its buttons. Each button dismisses
     * the dialog after starting its action.
     */
    private void showPhoteChooseDialog() {
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        builder.getWindow().setContentView(R.layout.dialog_picture_choose);
        builder.getWindow().findViewById(R.id.dialog_Album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoneAlbum();
                builder.dismiss();
            }
        });
        builder.getWindow().findViewById(R.id.dialog_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goPhoneCamera();
                builder.dismiss();
            }
        });
        // The cloud button stays hidden unless isShow is 1.
        if (isShow == 1) {
            LinearLayout button=(LinearLayout) builder.getWindow().findViewById(R.id.dialog_cloud_album);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goCloudAlbum();
                    builder.dismiss();
                }
            });

        }
    }



    /**
     * All three choice views are bound to this handler, but no case does anything yet, so taps on
     * them have no effect.
     */
    @OnClick({R.id.phone_album_choose, R.id.phone_camera_choose, R.id.cloud_album_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_album_choose:
                break;
            case R.id.phone_camera_choose:
                break;
            case R.id.cloud_album_choose:
                break;
        }
    }

    /**
     * Opens the gallery picker with up to MAXSIZE picks, three columns and no camera tile; the
     * paths return under ALBUM.
     */
    void goPhoneAlbum() {
        com.yanzhenjie.album.Album.album(this)
                .toolBarColor(getResources().getColor(R.color.colorAccent))
                .statusBarColor(getResources().getColor(R.color.colorAccent))
                .navigationBarColor(getResources().getColor(R.color.colorAccent))
                .title("图库")
                .selectCount(MAXSIZE)
                .columnCount(3)
                .camera(false)
                .start(ALBUM);
    }

    /**
     * Opens the camera; the photo path returns under CAMERA.
     */
    void goPhoneCamera() {
        com.yanzhenjie.album.Album.camera(this)
                .start(CAMERA);
    }

    /**
     * Opens the cloud album and closes this screen; the lists already stored in DatasStore remain
     * for the next open.
     */
    void goCloudAlbum() {
        CloudAlbumActivity.into(this, true);
        finish();
    }

    /**
     * Rebuilds both grids and their adapters from scratch on every call, so it must run again
     * after any list changes for the grids to show the new items.
     */
    void initListView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        localAlbumList.setLayoutManager(gridLayoutManager);
        localAlbumList.removeItemDecoration(mLocalSpace);
        localAlbumList.addItemDecoration(mLocalSpace);
        localAlbumList.setItemAnimator(new DefaultItemAnimator());
        mLocalAdapter = new PictureGridAdapter(this, mLocalImageList, isShow);
        localAlbumList.setAdapter(mLocalAdapter);
        mLocalAdapter.setOnItemClickLitener(new PictureGridAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                if(!nodo ) {
                    editImageClick(mLocalImageList.get(position));
                }
            }
        });


        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        cloudAlbumList.setLayoutManager(gridLayoutManager2);
        cloudAlbumList.removeItemDecoration(mCloudSpace);
        cloudAlbumList.addItemDecoration(mCloudSpace);
        cloudAlbumList.setItemAnimator(new DefaultItemAnimator());
        // The cloud adapter always receives 1, whatever isShow holds.
        mCloudAdapter = new PictureGridAdapter(this, mCloudImageList, 1);
        cloudAlbumList.setAdapter(mCloudAdapter);
        mCloudAdapter.setOnItemClickLitener(new PictureGridAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) {
                 // 在后台线程下载云端图片到缓存后再编辑
                 new Thread(new Runnable() {
                     @Override
                     public void run() {
                         String path="";
                         // Glide's download future blocks in get(), which is why this runs on a
                         // worker thread rather than the main thread.
                         FutureTarget<File> future = Glide.with(mContext)
                                 .load(mCloudImageList.get(position))
                                 .downloadOnly(ImagePathUtil.width, ImagePathUtil.height);
                    // If the download is interrupted or fails, the method returns and the editor
                    // is not opened.
                    try {
                        File cacheFile = future.get();
                          path = cacheFile.getAbsolutePath();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                        return;
                    }
                           // The editor is started from the worker thread with the cached file's
                           // path.
                           editImageClick(path);

                     }
                 }).start();


            }
        });
    }

    /**
     * Saves the picture for the page named by ImagePathUtil.page_id and flag_tpl, not by the
     * intent fields. A loading indicator covers the request; success hands the result back and
     * finishes, while failure shows the server's message and keeps the screen open.
     */
    void setPicture(String imgurl, int index) {

        new BookModel().edit_book_page(DatasStore.getCurMember().key, "img", ImagePathUtil.page_id, ImagePathUtil.flag_tpl, imgurl, index, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                resultData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         // This branch is taken for every editor result that carries data, whatever the
         // resultCode. The image is then cropped to the page size and comes back under request
         // code 100.
         if(requestCode==ACTION_REQUEST_EDITIMAGE && data != null){
           // The editor's output, or the original path when nothing was edited, becomes the single
           // input to the cropper.
           String path= handleEditorImage(data);
             ArrayList<String> img=new ArrayList<>();
             img.add(path);
             // Using 100 as the request code sends the cropped result to case 100 below.
             crop(img,ImagePathUtil.width,ImagePathUtil.height,100);

         }else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ALBUM:
                    // Gallery picks are appended to the local list, stored in DatasStore, and the
                    // grid is shown and rebuilt.
                    ArrayList<String> pathList = com.yanzhenjie.album.Album.parseResult(data);
                    mLocalImageList.addAll(pathList);
                    DatasStore.setLocalImageArray(mLocalImageList);
                    if (mLocalImageList.size() > 0) {
                        chooseLL.setVisibility(View.GONE);
                        localAlbum.setVisibility(View.VISIBLE);
                        setRightTitle("添加", R.color.colorAccent);
                    }
                    initListView();
                    break;
                case CAMERA:
                    // Same handling as the gallery case, for the camera's single photo.
                    ArrayList<String> pathList1 = com.yanzhenjie.album.Album.parseResult(data);
                    mLocalImageList.addAll(pathList1);
                    DatasStore.setLocalImageArray(mLocalImageList);
                    if (mLocalImageList.size() > 0) {
                        chooseLL.setVisibility(View.GONE);
                        localAlbum.setVisibility(View.VISIBLE);
                        setRightTitle("添加", R.color.colorAccent);
                    }
                    initListView();
                    break;
                case 100:
                    // Only the first cropped path is used, saved as index 1.
                    ArrayList<String> mImageList = Durban.parseResult(data);
                    setPicture(mImageList.get(0), 1);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case ALBUM:
                    ToastUtil.showToast("用户取消了照片选取");
                    break;
                case CAMERA:
                    ToastUtil.showToast("用户没有拍照");
                    break;
            }
        }
    }

    /**
     * Decodes the picture at imgurl and writes it as a quality-100 JPEG into ImagePathUtil.dir,
     * then asks the media scanner to index it. Nothing happens when external storage is not
     * mounted, and exceptions are printed and swallowed.
     */
    private void setLocalImage(String imgurl, int index) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // A random UUID with the index appended, so index 3 gives a name ending in 3.
            String fileName = UUID.randomUUID().toString() + index;
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap mBitmap = BitmapFactory.decodeFile(imgurl, options);
            try {
                File file = new File(ImagePathUtil.dir + fileName + ".jpg");
                if (file.exists()) {
                    ToastUtil.showToast(index + "文件存在");
                } else {
                    file.createNewFile();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

                // 刷新此缓冲区的输出流
                bos.flush();
                // 关闭此输出流并释放与此流有关的所有系统资源
                bos.close();
                ToastUtil.showToast("图片保存成功" + index);
                Log.i(TAG, "setLocalImage: " + index);
                Uri uri = Uri.fromFile(file);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Writes the given bitmap under the given name in ImagePathUtil.dir; an existing file is
     * deleted first and FileOutputStream then creates it afresh, so old content is replaced.
     * Storage must be mounted or nothing is written.
     */
    private void setLocalImage(Bitmap bitmap, String fileName) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File file = new File(ImagePathUtil.dir + fileName + ".jpg");
                if (file.exists()) {
                    file.delete();
                } else {
                    file.createNewFile();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                // 刷新此缓冲区的输出流
                bos.flush();
                // 关闭此输出流并释放与此流有关的所有系统资源
                bos.close();
                Uri uri = Uri.fromFile(file);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Collects the absolute path of every entry in ImagePathUtil.fileDir; an empty directory gives
     * an empty list.
     */
    private ArrayList<String> getLocalImage() {
        File[] files = ImagePathUtil.fileDir.listFiles();
        ArrayList<String> images = new ArrayList<>();
        if (files.length > 0) {
            for (File file : files) {
                images.add(file.getAbsolutePath());
            }
        }
        return images;
    }


    /**
     * Requested together through ActivityCompat when write access is missing.
     */
    static final String[] PERMISSION = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };


    /**
     * Request code under which into(Activity, ...) expects its result.
     */
    public static final int CHOOSE_RESULT = 12456;
    /**
     * Request code that marks a result as coming from the image editor.
     */
    public static final int ACTION_REQUEST_EDITIMAGE =9;

    /**
     * Asks the system for both storage permissions under code 1 when write access is missing, then
     * always also asks AndPermission for write access under code 100, whose answers reach the two
     * handlers annotated with 100.
     */
    private void setPermissions() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, PERMISSION, 1);

        } else {
            Log.i(TAG, "权限申请ok");
        }

        AndPermission.with(this).requestCode(100).permission("android.permission.WRITE_EXTERNAL_STORAGE").rationale(rationaleListener).callback(this).start();
    }

    /**
     * Granting needs no further action; the screen simply continues.
     */
    @PermissionYes(100)
    private void getPermissionYes(List<String> grantedPermissions) {
    }


    /**
     * Without write permission the screen closes.
     */
    @PermissionNo(100)
    private void getPermissionNo(List<String> deniedPermissions) {
        finish();
    }

    /**
     * Passing width and height to both the size limit and the aspect ratio keeps the crop frame in
     * the page's proportions; for a 600 by 800 page the frame is 3:4 and the output at most 600 by
     * 800. The controller enables rotation and scaling, each with a title, and the result returns
     * under the given request code.
     */
    void crop(ArrayList<String> imagelists, int width, int height, int index) {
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
                                .build()
                )
                .requestCode(index)
                .start();

    }


}
