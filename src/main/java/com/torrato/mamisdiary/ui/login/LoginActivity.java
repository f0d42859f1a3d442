/*
 * Login screen with two ways in. The phone path validates the number and password, then submits
 * them through MemberModel.Login. The third-party path asks the Umeng share API for the user's
 * WEIXIN profile and submits the returned uid, nickname and avatar through MemberModel.Login2.
 * Taps are routed by onViewClicked. On success either path passes the returned MemberModel to
 * MainActivity as the "MemberModel" extra and finishes. The third-party path needs
 * onActivityResult to forward results to UMShareAPI so the SDK can deliver its outcome to the
 * listener.
 */
package com.torrato.mamisdiary.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.util.StringUtil;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_regist)
    TextView regist;
    @BindView(R.id.login_findpassword)
    TextView findpassword;
    @BindView(R.id.login_finish)
    ImageView finish;
    @BindView(R.id.login_phonenum)
    EditText phonenum;
    @BindView(R.id.login_login)
    ImageView login;
    @BindView(R.id.login_password)
    EditText password;
    @BindView(R.id.login_wechat)
    ImageView wechat;

    //微信授权类型
    private final int WECHAR_TYPE = 66;
    //QQ授权类型
    private final int QQ_TYPE = 88;
    //新浪微博授权类型
    private final int WEBO_TYPE = 99;

    String mHeadUrl;//授权头像
    String mUid;//授权唯一表识
    String mNickName;//昵称
    UMShareAPI umShareAPI;//友盟分享
    UMAuthListener umAuthListener;//授权结果反馈

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dispatches the bound buttons by view id. Only the login button leads to a server request,
     * and only after validation passes.
     */
    @OnClick({R.id.login_regist, R.id.login_findpassword, R.id.login_finish, R.id.login_login, R.id.login_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //关闭
            case R.id.login_finish:
                finish();
                break;
            // 忘记密码
            case R.id.login_findpassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            //注册
            case R.id.login_regist:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            // 登录
            case R.id.login_login:
                // Both fields are trimmed before checking, so whitespace-only input counts as
                // empty. An empty field shows one shared error toast; otherwise
                // PhoneUtils.isMobileNO must accept the number before postLoginData runs.
                if (StringUtil.isEmpty(phonenum.getText().toString().trim()) || StringUtil.isEmpty(password.getText().toString().trim()))
                    ToastUtil.showToast("手机号或密码输入错误");
                else {
                    if (!PhoneUtils.isMobileNO(phonenum.getText().toString().trim())) {
                        ToastUtil.showToast("手机号格式错误");
                    } else {
                        postLoginData();
                    }

                }
                break;
            case R.id.login_wechat:
                goLoginByThirdAuthorization(WECHAR_TYPE);
                break;
        }
    }

    /**
     * Sends the trimmed phone and password with empty strings for the two remaining Login
     * arguments. Loading is shown on start and hidden on either outcome. Finishing after starting
     * MainActivity keeps back from returning to this screen.
     */
    private void postLoginData() {
        new MemberModel().Login(phonenum.getText().toString().trim(), password.getText().toString().trim(), "", "", new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                MemberModel model = (MemberModel) o;
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("MemberModel", model);
                startActivity(intent);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }


    /**
     * 第三方登录授权
     *
     * @param type 登录类型
     */
    private void goLoginByThirdAuthorization(final int type) {
        umShareAPI = UMShareAPI.get(this);
        // A new listener is built on each tap, so it captures the type passed in. onComplete must
        // store the three profile fields before goLoginByThird reads them.
        umAuthListener = new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The keys "iconurl", "uid" and "name" are read from the map the SDK returns. A
                // missing key leaves the field null.
                mHeadUrl = map.get("iconurl");
                mUid = map.get("uid");
                mNickName = map.get("name");
                goLoginByThird(type);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastUtil.showToast("登录失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                ToastUtil.showToast("登录取消");
            }
        };
        // Only WECHAR_TYPE issues a request; for any other type the listener is built but
        // getPlatformInfo is never called.
        if (type == WECHAR_TYPE) {
            umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }

    /**
     * 进入第三方登录
     */
    private void goLoginByThird(int type) {
        // Phone and password go as empty strings, and the identity comes from the fields filled in
        // onComplete. Success and failure handling match postLoginData.
        new MemberModel().Login2("", "", mUid, mNickName, mHeadUrl, new BaseModel.BaseModelIB() {

            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                MemberModel model = (MemberModel) o;
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("MemberModel", model);
                startActivity(intent);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here lets the Umeng SDK finish the authorization started by getPlatformInfo
        // and call umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
