/*
 * Resets a forgotten password in two steps. The code button checks the phone number, asks the
 * server for a verification code and starts a 60-second TimeCount that locks the button. The
 * submit button checks the phone number and that both password fields match, then sends the phone,
 * both passwords and the typed code. A successful reset closes all activities and opens the login
 * screen, and onDestroy cancels the timer the Activity holds.
 */
package com.torrato.mamisdiary.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.PhoneUtils;
import foundation.util.StringUtil;

public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.forget_password_phonenum)
    EditText phonenum;
    @BindView(R.id.forget_password_vercod)
    EditText vercod;
    @BindView(R.id.forget_password_getvercod)
    Button getvercod;
    @BindView(R.id.forget_password_password)
    EditText password;
    @BindView(R.id.forget_password_surepassword)
    EditText surepassword;
    @BindView(R.id.forget_password_submit)
    Button submit;

    private String phoneNum;
    private String verCode;
    private TimeCount time;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_forget_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle("忘记密码");
        registerBack();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep changing getvercod after the
        // screen is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.forget_password_getvercod, R.id.forget_password_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.forget_password_getvercod:
                // Read again on each tap so the request uses the number currently typed.
                phoneNum = phonenum.getText().toString().trim();
                if (PhoneUtils.isMobileNO(phoneNum)) {
                    getVerificationCode();
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }
                break;
            //完成
            case R.id.forget_password_submit:
                phoneNum = phonenum.getText().toString().trim();
                // Checks phone format, then a non-empty password, then equality with the
                // confirmation, and shows only the first failure; the code field is not checked
                // here.
                if (PhoneUtils.isMobileNO(phoneNum)) {
                    if (!StringUtil.isEmpty(password.getText().toString().trim())) {
                        if (password.getText().toString().trim().equals(surepassword.getText().toString().trim())) {
                            setSubmit();
                        } else {
                            ToastUtil.showToast("密码输入不一致");
                        }
                    } else {
                        ToastUtil.showToast("密码错误");
                    }
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }

                break;
        }
    }

    private void setSubmit() {
        MemberModel memberModel = new MemberModel();
        memberModel.forgetpassword(phonenum.getText().toString().trim(), password.getText().toString().trim(), surepassword.getText().toString().trim(), vercod.getText().toString().trim(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                String isSuccess = (String) o;
                ToastUtil.showToast(isSuccess);
                // Every open activity is finished before LoginActivity starts, so the back button
                // cannot return to this form.
                AppManager.getAppManager().finishAllActivity();
                startActivity(new Intent(ForgetPasswordActivity.this, LoginActivity.class));
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }

        });

    }

    public void getVerificationCode() {

        MemberModel memberModel = new MemberModel();
        memberModel.forgetidentifycode(phoneNum, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                // The countdown starts in StartOp, before the server replies, so the button stays
                // locked for the full 60 seconds even when the request fails.
                showLoading();
                time = new TimeCount(60000, 1000);
                time.start();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                verCode = (String) o;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }

        });
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. onTick shows whole seconds left, so 59400 ms becomes
     * "59s" by integer division, and onFinish restores the button's text, colour and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            getvercod.setText("获取验证码");
            getvercod.setClickable(true);
            getvercod.setTextColor(getResources().getColor(R.color.green));

        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getvercod.setClickable(false);
            getvercod.setText("验证码 (" + millisUntilFinished / 1000 + "s)");
            getvercod.setTextColor(getResources().getColor(R.color.gray));
        }
    }

}
