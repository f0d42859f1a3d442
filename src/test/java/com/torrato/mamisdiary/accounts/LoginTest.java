package com.torrato.mamisdiary.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.login.ForgetPasswordActivity;
import com.torrato.mamisdiary.ui.login.LoginActivity;
import com.torrato.mamisdiary.ui.login.PerfectdataActivity;
import com.torrato.mamisdiary.ui.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LoginTest extends AccountTest {

    @Test
    public void registerGetsACodeAndGoesOnToTheProfile() throws Exception {
        LoginActivity login = openLogIn();
        click(login, R.id.login_regist);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.register_phonenum, phone);
        click(register, R.id.register_getverificationcode);
        waitFor(() -> "发送成功".equals(toast()));
        // After a code is sent, the button's label changes to a countdown.
        assertTrue(text(register, R.id.register_getverificationcode).startsWith("验证码 ("));
        // Runs 61 seconds of main-looper time at once, which lets the countdown end so the label
        // returns.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", text(register, R.id.register_getverificationcode));

        type(register, R.id.register_verificationcode, codeFor(phone, "register"));
        type(register, R.id.register_password, "pass01");
        type(register, R.id.register_surepassword, "pass01");
        click(register, R.id.register_register);
        // peekNextStartedActivity leaves the intent in place, so started() can still take and
        // check it.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        assertTrue(started(register, PerfectdataActivity.class).getBooleanExtra("register", false));
        assertEquals(phone, DatasStore.getCurMember().member_name);
        assertNotNull(server.store.find("member", "member_name", phone));
    }

    @Test
    public void logInOpensTheTabsAndSendsTheClientId() throws Exception {
        String phone = newPhone();
        registerMember(phone, "pass01");
        // A wrong password for a registered phone must show the rejection toast and leave nobody
        // logged in.
        LoginActivity login = typeLogIn(phone, "wrong");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(DatasStore.isLogin());
        // Lets the failed login's reply be handled before the next attempt, so a late toast cannot
        // overwrite the one checked below.
        waitForReplies();
        type(login, R.id.login_phonenum, "1234");
        click(login, R.id.login_login);
        // This is asserted right after the tap with no wait for replies: "1234" is rejected by the
        // screen before any request is sent.
        assertEquals("手机号格式错误", toast());

        type(login, R.id.login_phonenum, phone);
        type(login, R.id.login_password, "pass01");
        click(login, R.id.login_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // MainActivity gets the logged-in member as an extra, and its key must match the one
        // stored in DatasStore.
        MemberModel passed = (MemberModel) started(login, MainActivity.class).getSerializableExtra("MemberModel");
        assertEquals(DatasStore.getCurMember().key, passed.key);
        assertTrue(login.isFinishing());
        waitFor(() -> !server.store.find("member", "member_name", phone).get("member_cid_1").getAsString().isEmpty());
    }

    @Test
    public void weChatLogInWithoutAnAccountStaysOnTheScreen() {
        LoginActivity login = openLogIn();
        click(login, R.id.login_wechat);
        ShadowLooper.idleMainLooper();
        assertEquals("登录失败", toast());
        // With no account the screen shows the failure toast, starts nothing, and leaves the user
        // logged out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(DatasStore.isLogin());
    }

    @Test
    public void aResetPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        String phone = newPhone();
        registerMember(phone, "old001");
        LoginActivity login = openLogIn();
        click(login, R.id.login_findpassword);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.forget_password_phonenum, phone);
        click(forget, R.id.forget_password_getvercod);
        waitFor(() -> codeFor(phone, "forget") != null);
        type(forget, R.id.forget_password_vercod, codeFor(phone, "forget"));
        type(forget, R.id.forget_password_password, "new001");
        type(forget, R.id.forget_password_surepassword, "new001");
        click(forget, R.id.forget_password_submit);
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        started(forget, LoginActivity.class);

        // typeLogIn starts a new MainActivity and LoginActivity each time, so the rejected old
        // password and the accepted new one are tried on separate screens.
        typeLogIn(phone, "old001");
        waitFor(() -> "用户名或密码错误".equals(toast()));
        LoginActivity again = typeLogIn(phone, "new001");
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        started(again, MainActivity.class);
    }
}
