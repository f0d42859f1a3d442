/*
 * Registration screen. The user enters a phone number, requests a verification code, and types a
 * password twice. Input is checked locally before MemberModel.register is called, and on success
 * PerfectdataActivity is opened. A successful code request starts a 60-second TimeCount that
 * disables the code button and shows the remaining seconds. onDestroy cancels the running
 * countdown.
 */
package com.torrato.mamisdiary.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_getverificationcode)
    Button getverificationcode;
    @BindView(R.id.register_phonenum)
    EditText phonenum;
    @BindView(R.id.register_verificationcode)
    EditText verificationcode;
    @BindView(R.id.register_password)
    EditText password;
    @BindView(R.id.register_surepassword)
    EditText surepassword;
    @BindView(R.id.register_register)
    Button register;
    /**
     * phoneNum is re-read from the input on every click. verCode holds the string returned by a
     * successful code request.
     */
    private String phoneNum, verCode;
    /**
     * Null until the first successful code request. Each later success replaces it with a new
     * timer.
     */
    private TimeCount time;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_register);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the button after the activity is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView(){
        registerBack();
    }

    @OnClick({R.id.register_getverificationcode, R.id.register_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_getverificationcode:
                // Trimmed so that spaces around the number do not fail the format check.
                phoneNum = phonenum.getText().toString().trim();
                if (PhoneUtils.isMobileNO(phoneNum)) {
                    getVerificationCode();
                } else {
                    ToastUtil.showToast("手机号格式错误");
                }
                break;
            case R.id.register_register:
                phoneNum = phonenum.getText().toString().trim();
                // Checks run in this order: phone format, then a non-empty password, then a
                // matching confirmation. Only the first failure is shown. For example, a valid
                // phone with "abc" and "abd" shows 密码输入不一致.
                if(!PhoneUtils.isMobileNO(phoneNum)){
                    ToastUtil.showToast("手机号格式错误");
                }else if(StringUtil.isEmpty(password.getText().toString().trim())){
                    ToastUtil.showToast("密码错误");
                }else if(!password.getText().toString().trim().equals(surepassword.getText().toString().trim())){
                    ToastUtil.showToast("密码输入不一致");
                }else {
                    register();
                }
                break;
        }

    }

    private void register() {
        // Sends the trimmed phone, password, confirmation and code, plus an empty string as the
        // fifth argument. The phone is read again from the input rather than taken from phoneNum.
        new MemberModel().register(phonenum.getText().toString().trim(),
                password.getText().toString().trim(),
                surepassword.getText().toString().trim(),
                verificationcode.getText().toString().trim(),
                "", new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        // A successful result is a MemberModel.
                        MemberModel memberModel = (MemberModel) object;

                        Intent intent = new Intent(RegisterActivity.this, PerfectdataActivity.class);
                        // Passes the boolean extra "register" as true to PerfectdataActivity.
                        intent.putExtra("register",true);
                        // finish is never called, so this screen stays on the back stack under
                        // PerfectdataActivity.
                        startActivity(intent);
                    }

                    @Override
                    public void failed(ResultsModel errModel) {
                        ToastUtil.showToast(errModel.getErrorMsg());
                        hideLoading();
                    }
                });
    }

    public void getVerificationCode() {
        // Uses the phoneNum that onViewClicked has just validated.
        new MemberModel().registidentifycode(phoneNum, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                verCode = (String) object;
                ToastUtil.showToast("发送成功");
                // 60000 ms with a 1000 ms interval gives a one-minute countdown with roughly one
                // tick per second.
                time = new TimeCount(60000, 1000);
                time.start();
            }

            @Override
            public void failed(ResultsModel errModel) {
                ToastUtil.showToast(errModel.getErrorMsg());
                hideLoading();
            }
        });
    }

    /**
     * An inner (non-static) class, so it can reach the activity's button and resources directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label, makes the button clickable again and resets its colour
            // once the minute is up.
            getverificationcode.setText("获取验证码");
            getverificationcode.setClickable(true);
            getverificationcode.setTextColor(getResources().getColor(R.color.button_background));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getverificationcode.setClickable(false);
            // Integer division drops the fraction. For example, 59400 ms left shows "验证码 (59s)".
            getverificationcode.setText("验证码 (" + millisUntilFinished / 1000 + "s)");
            getverificationcode.setTextColor(getResources().getColor(R.color.gray));
        }
    }
}
