/*
 * Shows one page of a photo book in a WebView and turns taps on the page into edit actions. Links
 * on the page carry a query that describes the tapped element. shouldOverrideUrlLoading parses it
 * with getType into shared fields and the static ImagePathUtil, then opens a text dialog, a photo
 * picker or an image action dialog. Image edits go through a Durban crop, then the image editor,
 * and return through onActivityResult to be uploaded via BookModel, after which the current page
 * URL is reloaded. onCreate must set up the WebView and parse the book id before the page count is
 * fetched.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.yanzhenjie.durban.Controller;
import com.yanzhenjie.durban.Durban;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;

/**
 * 编辑图片
 */

public class BookPicEditActivity extends BaseActivity {

    @BindView(R.id.edit_webview)
    WebView editWebview;
    @BindView(R.id.turn_up)
    ImageView turnUp;
    @BindView(R.id.turn_down)
    ImageView turnDown;
    /**
     * Current page address. It starts as the launch URL and is rewritten on every page turn, and
     * each save reloads whatever it holds at that moment.
     */
    private String url = "";
    int width;
    int height;
    /**
     * page_id, flag_tpl and imgUrl are filled by getType from the last tapped link, so the upload
     * and delete calls act on whichever element was tapped most recently.
     */
    Long page_id;
    String state = "";
    String type = "";
    String flag_tpl = "";
    String imgUrl = "";
    /**
     * The URL up to and including its last "=", so appending a page number builds the address of
     * another page.
     */
    String urlup = "";
    int curpage;
    /**
     * Page count from the server. It stays 0 until the first fetch succeeds, and while it is 0 the
     * next-page button refuses to move.
     */
    int maxPage;
    String num = "";

    /**
     * Opens the editor without the isshow extra, so onCreate reads -1 and the finish prompt uses
     * the diary-book wording.
     */
    public static void into(Context context, String url) {
        Intent intent = new Intent(context, BookPicEditActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Passes isshow along; any value other than -1 switches the finish prompt to the picture
     * wording, and the value is handed on to the photo pickers.
     */
    public static void into(Context context, String url, int isshow) {
        Intent intent = new Intent(context, BookPicEditActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isshow", isshow);
        context.startActivity(intent);
    }

    private int isShow;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_book_pic_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default for a missing extra and marks the two-argument launch.
        isShow = getIntent().getIntExtra("isshow", -1);
        registerBack();
        setTitle("编辑");
        setRightTitle("完成", R.color.colorAccent);
        url = getIntent().getStringExtra("url");
        // An empty or missing URL ends the activity before any WebView setup or parsing runs,
        // since initView cannot parse it.
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showToast("网页地址出错，请重试");
            finish();
            return;
        }
        // Settings and clients are installed before loadUrl, so link taps on the very first page
        // are already intercepted.
        LoadWeb();
        editWebview.loadUrl(url);
        // initView must run before LoadMaxPage because it sets bookId, which the page-count
        // request sends.
        initView();
        LoadMaxPage();
    }

    /**
     * Runs when the right-hand title is tapped. Only the positive button goes on to fetch the
     * preview; the negative one just closes the prompt.
     */
    @Override
    protected void goNext() {
        super.goNext();
        String msg = "";
        if (isShow == -1) {
            msg = "为保证印品质量,请确认完成日记书编辑";
        } else {
            msg = "为保证印品质量,请确认完成图片编辑";
        }
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goLook();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Asks the server for the book's preview address using bookId and opens it in
     * WebNoScroolViewActivity with flag 1. A failure is ignored and nothing opens.
     */
    void goLook() {
        new BookModel().book_view(DatasStore.getCurMember().key, bookId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object mDatas) {
                WebNoScroolViewActivity.into(BookPicEditActivity.this, mDatas.toString(),1);
            }

            @Override
            public void failed(final ResultsModel resultsModel) {
            }
        });
    }

    @Override
    protected void registerBack() {
        super.registerBack();
    }

    Long bookId;

    /**
     * Parses the launch URL by position. For "a?book=12&page=3", the text after the first "=" is
     * "12&page=3", and cutting it before "&" gives bookId 12. urlup becomes "a?book=12&page=", and
     * the text after the last "=" gives curpage 3. A non-numeric piece makes valueOf or parseInt
     * throw.
     */
    void initView() {
        bookId = Long.valueOf(StringUtils.substringBefore(StringUtils.substringAfter(url, "=").trim(), "&"));
        urlup = StringUtils.substringBeforeLast(url, "=") + "=";
        curpage = Integer.parseInt(StringUtils.substringAfterLast(url, "=").trim());
        getImageNum(bookId);
    }

    /**
     * Fetches the picture count for the book and stores it both in num and in the static
     * ImagePathUtil.num1.
     */
    void getImageNum(Long bookid) {
        new BookModel().book_pic_count(DatasStore.getCurMember().key, bookid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object mDatas) {
                num = mDatas.toString();
                ImagePathUtil.num1 = num;
            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    /**
     * Splits a tapped link on "&" and reads each value after its "=" by position: 0 type, 1 page
     * id, 2 template flag. For "img" it also reads 3 width, 4 height, 5 state and, when state is
     * "yes", 6 the image address. For "x?type=img&id=5&tpl=a&w=300&h=200&state=no", type is "img",
     * page_id 5, width 300, height 200, and imgUrl is left unchanged. Fewer pieces than these
     * positions throw ArrayIndexOutOfBoundsException, and for non-image links width, height and
     * state keep their earlier values.
     */
    void getType(String url) {
        String[] params = url.split("&");
        type = StringUtils.substringAfter(params[0].trim(), "=");
        page_id = Long.valueOf(StringUtils.substringAfter(params[1].trim(), "="));
        flag_tpl = StringUtils.substringAfter(params[2].trim(), "=");
        ImagePathUtil.page_id = page_id;
        ImagePathUtil.flag_tpl = flag_tpl;
        ImagePathUtil.url = url;
        if (type.equals("img")) {
            width = Integer.parseInt(StringUtils.substringAfter(params[3].trim(), "="));
            height = Integer.parseInt(StringUtils.substringAfter(params[4].trim(), "="));
            ImagePathUtil.width = width;
            ImagePathUtil.height = height;
            state = StringUtils.substringAfter(params[5].trim(), "=");
            if (state.equals("yes")) {
                imgUrl = StringUtils.substringAfter(params[6].trim(), "=");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The WebView is detached from its parent and cleared of content and clients before destroy(),
     * and the field is then nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (editWebview != null) {
            ViewGroup parent = (ViewGroup) editWebview.getParent();
            if (parent != null) {
                parent.removeView(editWebview);
            }
            editWebview.removeAllViews();
            editWebview.loadUrl("about:blank");
            editWebview.stopLoading();
            editWebview.setWebChromeClient(null);
            editWebview.setWebViewClient(null);
            editWebview.destroy();
            editWebview = null;
        }
    }

    /**
     * Pages are numbered from 1, which is the cover. A page turn rebuilds the address from urlup
     * and keeps url and ImagePathUtil.url in step, so later reloads and pickers use the new page.
     */
    @OnClick({R.id.turn_up, R.id.turn_down})
    public void onViewClicked(View view) {
        // The refresh started here updates maxPage only when its callback runs; the bound check
        // below uses whatever the last completed fetch stored.
        LoadMaxPage();
        switch (view.getId()) {
            case R.id.turn_up:
                if (curpage > 1) {
                    curpage = curpage - 1;
                    editWebview.loadUrl(urlup + curpage);
                    url = urlup + curpage;
                    ImagePathUtil.url = urlup + curpage;
                } else {
                    ToastUtil.showToast("已经是封面了");
                }
                break;
            case R.id.turn_down:
                if (curpage < maxPage) {
                    curpage = curpage + 1;
                    editWebview.loadUrl(urlup + curpage);
                    url = urlup + curpage;
                    ImagePathUtil.url = urlup + curpage;
                } else {
                    ToastUtil.showToast("已经最后一张了,不够可以加页哦");
                }
                break;
        }
    }

    /**
     * Configures the WebView so the book page fits the screen and link taps become edit commands
     * instead of navigation.
     */
    void LoadWeb() {
        editWebview.requestFocusFromTouch();
        // A scale of 1, together with wide viewport and overview mode, lets the page start zoomed
        // out to fit its full width.
        editWebview.setInitialScale(1);
        WebSettings webSettings = editWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Pages are never served from cache, so a reload after a save shows the server's updated
        // content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        editWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted: ");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished: ");
            }

            // Used where the string overload is called. When the image link's state is not "yes",
            // this path opens BookPictureActivity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                getType(url);
                if (type.equals("text")) {
                    showEditDialg();
                } else if (type.equals("img")) {
                    if (state.equals("yes")) {
                        showEditDialog();
                    } else {
                        ImagePathUtil.width = width;
                        ImagePathUtil.height = height;
                        ImagePathUtil.page_id = page_id;
                        ImagePathUtil.flag_tpl = flag_tpl;
                        ImagePathUtil.url = BookPicEditActivity.this.url;
                        BookPictureActivity.into(BookPicEditActivity.this, width
                                , height, page_id, flag_tpl, BookPicEditActivity.this.url, isShow);
                    }
                }
                // Returning true keeps the WebView on the current page; tapped links are only read
                // as commands.
                return true;
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.i(TAG, "shouldOverrideUrlLoading: " + request.getUrl().toString());
                getType(request.getUrl().toString().trim());
                ImagePathUtil.width = width;
                ImagePathUtil.height = height;
                ImagePathUtil.page_id = page_id;
                ImagePathUtil.flag_tpl = flag_tpl;
                ImagePathUtil.url = BookPicEditActivity.this.url;
                if (type.equals("text")) {
                    showEditDialg();
                } else if (type.equals("img")) {
                    if (state.equals("yes")) {
                        showEditDialog();
                    } else {
                        SingleChoosePhotoActivity.into(BookPicEditActivity.this, width
                                , height, page_id, flag_tpl, BookPicEditActivity.this.url,isShow);
                    }
                }
                return true;
            }
        });
        WebChromeClient mWebChromeClient = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i(TAG, "onProgressChanged: " + newProgress);
            }

            // Shows the page's alert text in a native dialog whose OK button does nothing.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                ToastUtil.showToast("处理alert弹出框1");
                new AlertDialog.Builder(BookPicEditActivity.this)
                        .setTitle("Alert")
                        .setMessage(message)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create().show();
                Log.i(TAG, "onJsAlert: ");
                // The page's script goes on at once; the dialog only shows the message.
                result.confirm();
                return true;
            }

            // Shows the message but calls confirm() straight away, so the page's confirm()
            // receives true before the user taps anything.
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                ToastUtil.showToast("处理alert弹出框");
                new android.app.AlertDialog.Builder(BookPicEditActivity.this)
                        .setTitle("Confirm")
                        .setMessage(message)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create().show();
                result.confirm();
                return true;
            }
        };
        editWebview.setWebChromeClient(mWebChromeClient);
    }

    /**
     * Fetches the book's page count using bookId and stores it in maxPage, showing the loading
     * indicator while the request runs. A failure shows the server's error and leaves maxPage as
     * it was.
     */
    void LoadMaxPage() {
        new BookModel().get_page_num(DatasStore.getCurMember().key, bookId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object mDatas) {
                hideLoading();
                maxPage = Integer.parseInt(mDatas.toString());
            }

            @Override
            public void failed(final ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Created once on first use and then reused, so its listener is attached only once.
     */
    EditDialog2 editDialog;

    void showEditDialg() {
        if (null == editDialog) {
            editDialog = new EditDialog2(this);
            editDialog.setOnDialogClick(new EditDialog2.onDialogClick() {
                @Override
                public void onClick(String info) {
                    // An empty entry only shows a toast and sends nothing. Otherwise the text is
                    // saved for the last tapped element and the page is reloaded.
                    if (StringUtil.isEmpty(info)) {
                        showToast("请输入评论");
                    } else {
                        editText(info);
                        editWebview.loadUrl(url);
                    }
                }
            });
        }
        editDialog.setHint("妈妈寄语");
        editDialog.show();
    }

    /**
     * Builds a full-width dialog docked to the bottom. An entry that is null, empty or only
     * whitespace sets an error on the field instead of saving.
     */
    void showTextDialog() {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
        dialog.show();
        // The window exists only after show(), so its size, gravity and custom layout are applied
        // afterwards.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        DisplayMetrics dm = BookPicEditActivity.this.getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setContentView(R.layout.alert_dialog);

        final Button btnPositive = (Button) dialog.findViewById(R.id.btn_add);
        final EditText etContent = (EditText) dialog.findViewById(R.id.et_content);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                if (isNullEmptyBlank(content)) {
                    etContent.setError("输入内如不能为空");
                } else {
                    dialog.dismiss();
                    editText(content);
                    editWebview.loadUrl(url);
                }
            }
        });
    }

    private static boolean isNullEmptyBlank(String str) {
        if (str == null || "".equals(str) || "".equals(str.trim()))
            return true;
        else
            return false;
    }

    /**
     * Opened when the tapped image link has state "yes". It offers three actions: replace the
     * picture through the photo picker, crop and edit it, or delete it.
     */
    private void showEditDialog() {
        final android.app.AlertDialog builder = new android.app.AlertDialog.Builder(this, R.style.dialogui_bottom_style).create();
        builder.show();
        WindowManager.LayoutParams lp = builder.getWindow().getAttributes();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        // Sized from the screen at 80% of the width and 30% of the height, so on a 1080x1920
        // screen the dialog is 864x576 pixels.
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = (int) (dm.heightPixels * 0.3);
        builder.getWindow().setAttributes(lp);
        builder.getWindow().setContentView(R.layout.dialog_picture_edit);
        builder.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        builder.getWindow().findViewById(R.id.change_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                SingleChoosePhotoActivity.into(BookPicEditActivity.this, ImagePathUtil.width, ImagePathUtil.height,
                        ImagePathUtil.page_id, ImagePathUtil.flag_tpl,
                        url,isShow);
            }
        });
        builder.getWindow().findViewById(R.id.edit_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需要转成本地URL进行裁剪，但是图片可能较大,所以可能需要异步
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String filePath = "";
                        // downloadOnly fetches the file at imgUrl through Glide at the shared
                        // width and height, and get() waits for it or throws on interruption or
                        // failure.
                        FutureTarget<File> future = Glide.with(mContext).load(imgUrl).downloadOnly(ImagePathUtil.width, ImagePathUtil.height);
                        try {
                            File cacheFile = future.get();
                            filePath = cacheFile.getAbsolutePath();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }
                        ArrayList<String> img = new ArrayList<>();
                        img.add(filePath);
                        // Cropping uses the width and height fields parsed from the tapped link.
                        crop(img, width, height);
                        builder.dismiss();
                    }
                }).start();
            }
        });
        builder.getWindow().findViewById(R.id.delete_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                deleteImg();
            }
        });

    }

    /**
     * Opens the Durban cropper on the given paths, with the output bounded to width by height and
     * locked to that ratio, so 300 by 200 gives a 3:2 frame of at most 300x200. Its result comes
     * back to onActivityResult under request code 200.
     */
    void crop(ArrayList<String> imagelists, int width, int height) {
        Durban.with(BookPicEditActivity.this)
                .title("Crop")
                .statusBarColor(getResources().getColor(R.color.colorAccent))
                .toolBarColor(getResources().getColor(R.color.colorAccent))
                .navigationBarColor(getResources().getColor(R.color.colorAccent))
                .inputImagePaths(imagelists)
                .maxWidthHeight(width, height)
                .aspectRatio(width, height)
                .compressFormat(0)
                .compressQuality(90)
                .gesture(3)
                .controller(
                        Controller.newBuilder()
                                .enable(true)
                                .rotation(true)
                                .rotationTitle(true)
                                .scale(true)
                                .scaleTitle(true)
                                .build())
                .requestCode(200)
                .start();
    }

    /**
     * Request code for the image editor. It must stay distinct from 200 and from
     * SingleChoosePhotoActivity.CHOOSE_RESULT, which share the same switch.
     */
    public static final int ACTION_REQUEST_EDITIMAGE = 11;

    /**
     * 打开图片编辑界面
     */
    private void editImageClick(String path) {
        // The editor writes its output to the new file from genEditFile and returns under
        // ACTION_REQUEST_EDITIMAGE.
        final File file = FileUtils.genEditFile();
        EditImageActivity.start(this, path, file.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);
    }

    /**
     * 处理编辑成功的图片
     */
    private String handleEditorImage(Intent data) {
        // When the editor reports a change, the output path is used and shown in a toast;
        // otherwise the path from file_path is returned instead.
        String newFilePath = data.getStringExtra("extra_output");

        boolean isImageEdit = data.getBooleanExtra("image_is_edit", false);
        if (isImageEdit) {
            Toast.makeText(this, getString(R.string.save_path, newFilePath), Toast.LENGTH_LONG)
                    .show();
        } else {
            newFilePath = data.getStringExtra("file_path");
        }
        Log.d("image is edit", isImageEdit + "");

        return newFilePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chain for image edits runs here: the crop result (200) opens the editor, and the
        // editor result (11) is uploaded with editpicture. A photo picked in
        // SingleChoosePhotoActivity only triggers a reload of the current page.
        switch (requestCode) {
            case ACTION_REQUEST_EDITIMAGE:
                // This case checks only that data is present, not resultCode.
                if (data != null) {
                    String newFilePath = handleEditorImage(data);
                    ArrayList<String> imgs = new ArrayList<>();
                    imgs.add(newFilePath);
                    editpicture(imgs.get(0));
                }
                break;
            case 200:
                if (resultCode == RESULT_OK) {
                    // Only the first cropped path goes on to the editor.
                    ArrayList<String> mImageList = Durban.parseResult(data);
                    editImageClick(mImageList.get(0));
                }
                break;
            case SingleChoosePhotoActivity.CHOOSE_RESULT:
                if (RESULT_OK == resultCode) {
                    String urlup = (String) data.getSerializableExtra("data");
                    editWebview.loadUrl(url);
                }
                break;
        }
    }

    /**
     * Uploads the file as the new image of the last tapped element, using page_id and flag_tpl
     * from getType. On success it shows the server's reply and reloads the page; on failure it
     * shows the error and leaves the page as it is.
     */
    void editpicture(String filePath) {
        new BookModel().edit_book_page(DatasStore.getCurMember().key, "img", page_id, flag_tpl, filePath, 1, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object mDatas) {
                hideLoading();
                ToastUtil.showToast(mDatas.toString());
                editWebview.loadUrl(url);
            }

            @Override
            public void failed(final ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Deletes the image of the last tapped element and reloads the current page on success.
     */
    void deleteImg() {
        new BookModel().del_book_img(DatasStore.getCurMember().key, page_id, flag_tpl, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object mDatas) {
                hideLoading();
                ToastUtil.showToast(mDatas.toString());
                editWebview.loadUrl(url);
            }

            @Override
            public void failed(final ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Saves text for the last tapped element through the same page-edit request used for images,
     * with "text" and 2 in place of "img" and 1.
     */
    void editText(String content) {
        new BookModel().edit_book_page(DatasStore.getCurMember().key, "text", page_id, flag_tpl, content, 2, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object mDatas) {
                hideLoading();
                ToastUtil.showToast(mDatas.toString());
                editWebview.loadUrl(url);
            }

            @Override
            public void failed(final ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }

}
