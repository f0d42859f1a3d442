/*
 * Requests a share link from the server through UrlModel.share_interface, then opens a Umeng share
 * panel with a title, a text and that link. Each public method passes a type code and an id:
 * shareDiary passes 1, shareTrace 2, shareBook 3 and shareApp 4. Loading is shown during the
 * request and hidden on either outcome, and a failure toasts the server's error message. The diary
 * and post paths also report the share back through UrlModel.callback and ignore its outcome. One
 * ShareAction built for the activity is reused by every call, and one listener turns the share
 * outcome into a toast.
 */
package com.torrato.mamisdiary.ui;

import android.text.TextUtils;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.model.UrlModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

/**
 * 友盟分享工具类
 */
public class UmengShareUtils {

    /**
     * Built once in the constructor and reconfigured by every shareUrl and shareUrl1 call, so one
     * instance serves all shares from this activity.
     */
    private ShareAction mShare;

    /**
     * Shows and hides the loading indicator around each request, and is the context for the
     * launcher icon image in shareUrl1.
     */
    private BaseActivity mActivity;

    public UmengShareUtils(BaseActivity activity) {
        this.mActivity = activity;
        mShare = new ShareAction(activity);
    }

    /**
     * Handed to every opened share panel; success, error (with the throwable's message) and cancel
     * each become a short toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast("已分享");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showToast("分享错误: " + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showToast("取消分享");
        }
    };

    /**
     * 分享日记
     */
    public void shareDiary(final SnsDiaryTraceModel model) {
        // A null model stops before any request, so no loading indicator appears.
        if (model == null) {
            ToastUtil.showToast("未获取到日记信息, 请稍后重试");
            return;
        }
        // Type 1 with the diary's trace_id; on success, the result's toString() is used as the
        // share URL.
        new UrlModel().share_interface(DatasStore.getCurMember().key, 1, model.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object o) {
                mActivity.hideLoading();
                // The callback below is sent as soon as shareUrl returns. It does not wait for the
                // user to finish sharing, and it is still sent when shareUrl returned early on an
                // empty URL.
                shareUrl("我在豆丁印记记录宝宝成长的每一天", model.trace_content, o.toString());
                // Reports the share with the member key, code 2 and the same trace_id; all three
                // handlers are empty, so its result and any failure are ignored.
                new UrlModel().callback(DatasStore.getCurMember().key, 2, model.trace_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {

                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {

                    }
                });
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                mActivity.hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 分享帖子
     */
    public void shareTrace(final SnsDiaryTraceModel model) {
        if (model == null) {
            ToastUtil.showToast("未获取到帖子信息, 请稍后重试");
            return;
        }
        // Same flow as shareDiary, but the request uses type 2 and the callback below uses code 1.
        new UrlModel().share_interface(DatasStore.getCurMember().key, 2, model.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object o) {
                mActivity.hideLoading();
                shareUrl("我在豆丁印记分享宝宝的成长轨迹", model.trace_content, o.toString());
                new UrlModel().callback(DatasStore.getCurMember().key, 1, model.trace_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object o) {

                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {

                    }
                });
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                mActivity.hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * 分享产品
     */
    public void shareBook(final BookModel model) {
        if (model == null) {
            ToastUtil.showToast("未获取到店铺信息, 请稍后重试");
            return;
        }
        // Type 3 with book_id; no callback request follows on this path.
        new UrlModel().share_interface(DatasStore.getCurMember().key, 3, model.book_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object o) {
                mActivity.hideLoading();
                // Values 1 to 5 each pick a fixed title and text. Any other value matches no case,
                // so loading is hidden but no panel opens and no message is shown.
                switch (model.parent_class_id) {
                    case 1:
                        shareUrl("我在豆丁印记做照片书", "赶紧制作一版属于你自己的照片书吧！", o.toString());
                        break;
                    case 2:
                        shareUrl("我在豆丁印记做微信书", "赶紧制作一版属于你自己的微信书吧！", o.toString());
                        break;
                    case 3:
                        shareUrl("我在豆丁印记做日记书", "赶紧制作一版属于你自己的日记书吧！", o.toString());
                        break;
                    case 4:
                        shareUrl("我在豆丁印记做日历", "赶紧制作一版属于你自己的日历吧！", o.toString());
                        break;
                    case 5:
                        shareUrl("我在豆丁印记做粘贴", "赶紧制作一版属于你自己的粘贴吧！", o.toString());
                        break;
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                mActivity.hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Shares the app itself with type 4 and id 0, so there is no model to check.
     */
    public void shareApp() {
        new UrlModel().share_interface(DatasStore.getCurMember().key, 4, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                mActivity.showLoading();
            }

            @Override
            public void successful(Object o) {
                mActivity.hideLoading();
                // Uses shareUrl1 so the panel also carries the launcher icon as an image.
                shareUrl1("豆丁印记", "快来豆丁印记书写育儿日记，制作宝宝成长相册、宝宝日历吧！", o.toString());
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                mActivity.hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Offers five share targets with the given title, text and link. A null or empty URL shows a
     * toast and opens nothing.
     */
    private void shareUrl(String title, String text, String url) {
        LogUtils.d("***", "url: " + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("获取分享地址失败, 请稍后重试");
            return;
        }
        mShare.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE)
                .withTitle(title)
                .withText(text)
                .withTargetUrl(url)
                .setCallback(umShareListener)
                .open();
    }

    /**
     * Same as shareUrl, except that it also attaches the app's launcher icon as a UMImage built
     * from mActivity.
     */
    private void shareUrl1(String title, String text, String url) {
        LogUtils.d("***", "url: " + url);
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast("获取分享地址失败, 请稍后重试");
            return;
        }
        mShare.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE)
                .withTitle(title)
                .withText(text)
                .withMedia(new UMImage(mActivity, R.mipmap.ic_launcher))
                .withTargetUrl(url)
                .setCallback(umShareListener)
                .open();
    }
}
