/*
 * Tests the settings screens reached from the mine tab: changing the password, the version label,
 * the push switch, the about page, logging out and sending feedback. Each test registers and logs
 * in a member, opens MySettingActivity through the mine tab's right-hand image or directly, then
 * checks toasts, the stored member or feedback rows, and the activities started.
 */
package com.torrato.mamisdiary.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.SwitchCompat;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.login.LoginActivity;
import com.torrato.mamisdiary.ui.mine.ChangePasswordActivity;
import com.torrato.mamisdiary.ui.mine.MessageFeedbackActivity;
import com.torrato.mamisdiary.ui.mine.MySettingActivity;

import foundation.base.activity.BaseWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AccountTest {

    @Test
    public void aPasswordChangedFromSettingsNeedsTheOldOneAndLogsIn() throws Exception {
        MemberModel m = registerAndLogIn("old001");
        MainActivity main = mineTab();
        clickInMine(main, R.id.base_right_image);
        MySettingActivity settings = next(main, MySettingActivity.class);
        click(settings, R.id.center_my_changepassword);
        ChangePasswordActivity change = next(settings, ChangePasswordActivity.class);
        type(change, R.id.activity_changepassword_old, "nope01");
        type(change, R.id.activity_changepassword_new, "new001");
        type(change, R.id.activity_changepassword_sure, "new001");
        click(change, R.id.activity_changepassword_submit);
        // A wrong old password only raises a toast. The screen stays open so the old password can
        // be retyped below, reusing the already-typed new passwords.
        waitFor(() -> "原密码错误".equals(toast()));
        assertFalse(change.isFinishing());

        type(change, R.id.activity_changepassword_old, "old001");
        click(change, R.id.activity_changepassword_submit);
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", toast());
        // The member row keeps the password exactly as it was typed.
        assertEquals("new001", row(m).get("member_passwd").getAsString());

        // Clearing the current member and logging in again with the new password proves the change
        // works end to end.
        DatasStore.removeCurMember();
        LoginActivity login = typeLogIn(m.member_name, "new001");
        waitFor(() -> DatasStore.isLogin() && m.member_name.equals(DatasStore.getCurMember().member_name));
        started(login, MainActivity.class);
    }

    @Test
    public void settingsShowTheVersionTogglePushAndLogOut() throws Exception {
        registerAndLogIn("pass01");
        MainActivity main = mineTab();
        clickInMine(main, R.id.base_right_image);
        MySettingActivity settings = next(main, MySettingActivity.class);
        assertEquals("当前版本 1.0", text(settings, R.id.app_version));
        SwitchCompat push = settings.findViewById(R.id.switchSc);
        // The open state is 1 when push is on, and the click flips it. For example, on = true
        // gives an unchecked switch and state 2.
        boolean on = DatasStore.getOpenState() == 1;
        click(settings, R.id.switchSc);
        assertEquals(!on, push.isChecked());
        assertEquals(on ? 2 : 1, DatasStore.getOpenState());

        click(settings, R.id.setting_us);
        // The about row opens the web screen on the server's about-us page, passed in the "mUrl"
        // extra.
        assertEquals(server.base() + "/mobile/Index/about_us", started(settings, BaseWebViewActivity.class).getStringExtra("mUrl"));

        // Pending replies are let finish before logging out.
        waitForReplies();
        // Logging out clears the login, starts LoginActivity and finishes the settings screen.
        click(settings, R.id.login_out_btn);
        assertFalse(DatasStore.isLogin());
        started(settings, LoginActivity.class);
        assertTrue(settings.isFinishing());
        // After logout, a fresh main screen's diary entry sends the user to login instead.
        MainActivity again = mineTab();
        clickInMine(again, R.id.center_my_diary);
        started(again, LoginActivity.class);
    }

    @Test
    public void feedbackIsStoredOnTheServer() throws Exception {
        MemberModel m = registerAndLogIn("pass01");
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        click(settings, R.id.setting_feedback);
        MessageFeedbackActivity feedback = next(settings, MessageFeedbackActivity.class);
        type(feedback, R.id.message_et, "希望能导出日记");
        type(feedback, R.id.phone_num_et, "13900000000");
        click(feedback, R.id.submit_message_btn);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈", toast());
        // The feedback row is found by the member's id and holds the text as content and the phone
        // number as contact.
        JsonObject f = server.store.find("feedback", "member_id", m.member_id);
        assertEquals("希望能导出日记", f.get("content").getAsString());
        assertEquals("13900000000", f.get("contact").getAsString());
    }
}
