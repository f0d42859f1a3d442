/*
 * Settings screen for the signed-in member. It shows the app version, a switch backed by an open
 * state stored in DatasStore, and rows that open feedback, password, about and share screens, plus
 * a logout button. onCreate sets the switch from the stored state and asks for the member's info,
 * which goes into mm. One click handler switches on the view id for all the rows.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.AppUtils;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.UmengShareUtils;
import com.torrato.mamisdiary.ui.login.ForgetPasswordActivity;
import com.torrato.mamisdiary.ui.login.LoginActivity;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.BaseWebViewActivity;
import foundation.toast.ToastUtil;

public class MySettingActivity extends BaseActivity {

    @BindView(R.id.switchSc)
    SwitchCompat switchSc;
    private boolean isChecked = false;
    @BindView(R.id.setting_voice)
    LinearLayout settingVoice;
    @BindView(R.id.setting_feedback)
    LinearLayout settingCallback;
    @BindView(R.id.setting_us)
    LinearLayout settingUs;
    @BindView(R.id.setting_share)
    LinearLayout settingShare;
    @BindView(R.id.login_out_btn)
    Button loginOutBtn;
    @BindView(R.id.app_version)
    TextView appVersion;
    /**
     * loadData fills this when member_info succeeds; it stays null until then, or if the request
     * fails.
     */
    private MemberModel mm;
    @BindView(R.id.center_my_findpassword)
    LinearLayout findpassword;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("设置");
        appVersion.setText("当前版本 " + AppUtils.getVersionName(getApplicationContext()));
        // A stored 1 checks the switch and a stored 2 unchecks it. Any other value leaves the
        // switch as the layout defines it.
        switch (DatasStore.getOpenState()) {
            case 1:
                switchSc.setChecked(true);
                break;
            case 2:
                switchSc.setChecked(false);
                break;
        }
        loadData();
    }

    @Override
    protected void goNext() {
        super.goNext();
        ToastUtil.showToast("去设置");
    }

    /**
     * This static entry point lets callers open the screen with only a Context.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, MySettingActivity.class);
        context.startActivity(intent);
    }

    public void loadData() {
        new MemberModel().member_info(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                    }

                    @Override
                    public void successful(Object o) {
                        mm = (MemberModel) o;
                    }

                    // A failure here is ignored: mm stays as it was and no message is shown.
                    @Override
                    public void failed(ResultsModel resultsModel) {
                    }
                }
        );
    }

    /**
     * One handler serves eight ids. center_my_changepassword has no bound field in this class, but
     * its clicks still arrive here.
     */
    @OnClick({R.id.setting_us, R.id.center_my_findpassword, R.id.center_my_changepassword, R.id.setting_share, R.id.setting_feedback, R.id.login_out_btn, R.id.setting_voice, R.id.switchSc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switchSc:
                // A click swaps the stored state between 1 and 2 and sets the switch to match. Any
                // state other than 1 becomes 1.
                if (DatasStore.getOpenState() == 1) {
                    DatasStore.saveOpenState(2);//关闭
                    switchSc.setChecked(false);
                } else {
                    DatasStore.saveOpenState(1);//打开
                    switchSc.setChecked(true);
                }
                break;
            case R.id.setting_feedback:
                MessageFeedbackActivity.into(MySettingActivity.this);
                break;
			case R.id.center_my_findpassword://忘记密码
				startActivity(new Intent(MySettingActivity.this,ForgetPasswordActivity.class));
				break;
            case R.id.center_my_changepassword:
                startActivity(new Intent(MySettingActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.setting_us:
                // The about page URL is the API host prefix followed by a fixed path.
                BaseWebViewActivity.into(MySettingActivity.this, BaseModel.API_HOST_PRE + "/Index/about_us", "关于我们");
                break;
            case R.id.setting_share:
                new UmengShareUtils(MySettingActivity.this).shareApp();
                break;
            case R.id.login_out_btn:
                // Logout runs in this order: every activity tracked by AppManager is finished, the
                // stored member is removed, then the login screen is started and this activity is
                // finished as well.
                AppManager.finishAllActivity();
                DatasStore.removeCurMember();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

}
