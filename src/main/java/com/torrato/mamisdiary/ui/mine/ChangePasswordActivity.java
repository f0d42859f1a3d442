/*
 * A password-change form. Submit checks the old, new and confirmation fields in that order, each
 * trimmed. The first problem found is shown as a toast and nothing is sent. Only when all checks
 * pass does setSubmit post the member key and the three values to update_password. On success the
 * server's message is shown and the screen closes. The "forget" link opens ForgetPasswordActivity
 * and leaves this screen open.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.login.ForgetPasswordActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.activity_changepassword_old)
    EditText old;
    @BindView(R.id.activity_changepassword_forget)
    TextView forget;
    @BindView(R.id.activity_changepassword_new)
    EditText tnew;
    @BindView(R.id.activity_changepassword_sure)
    EditText sure;
    @BindView(R.id.activity_changepassword_submit)
    Button submit;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_change_password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle("修改密码");
        registerBack();
    }

    @OnClick({R.id.activity_changepassword_forget, R.id.activity_changepassword_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_changepassword_forget:
                startActivity(new Intent(this,ForgetPasswordActivity.class));
                try {
                    // finalize() declares Throwable, so calling it directly requires this
                    // try/catch.
                    finalize();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                break;
            case R.id.activity_changepassword_submit:
                // Only emptiness of the old password is checked. Because the confirmation must
                // equal a non-empty new password, it is non-empty too. Inputs " 123 " and "123"
                // count as equal after trim.
                if (!StringUtil.isEmpty(old.getText().toString().trim())) {
                    if (!StringUtil.isEmpty(tnew.getText().toString().trim())) {
                        if (sure.getText().toString().trim().equals(tnew.getText().toString().trim())) {
                           setSubmit();
                        } else {
                            ToastUtil.showToast("两次密码输入不一致");
                        }
                    } else {
                        ToastUtil.showToast("请输入新密码");
                    }
                } else {
                    ToastUtil.showToast("请输入原密码");
                }
                break;
        }
    }
    /**
     * Reads the fields again at call time rather than reusing the validated values, so edits made
     * between the checks and the request are what gets sent.
     */
    private void setSubmit(){
        new MemberModel().update_password(DatasStore.getCurMember().key,old.getText().toString().trim(), tnew.getText().toString().trim(), sure.getText().toString().trim(), new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The success payload is treated as a displayable string and shown as the toast
                // text.
                String isSuccess =(String)o;
                ToastUtil.showToast(isSuccess);
                try {
                    finalize();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                // The activity finishes only on success. On failure the form keeps its input so
                // the user can retry.
                ChangePasswordActivity.this.finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                hideLoading();
            }
        });
    }
}
