/*
 * Walks the account screens end to end: login, registration with an SMS code, password reset, and
 * the checks each form makes before sending anything. Screens are chained as the app chains them,
 * with startActivityForResult. The test takes each recorded intent, starts the next activity from
 * it with Robolectric, and later feeds results back with receiveResult so the earlier screens
 * finish in turn. Stored login data is read back through DateBaseSave, and the verification code
 * is taken from the server's codes map instead of a message.
 */
package com.drataza.rta.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.drataza.rta.AppTestBase;
import com.drataza.rta.MainActivity;
import com.drataza.rta.R;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.model.UserModel;
import com.drataza.rta.until.DateBaseSave;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {
    static final String CODE_SENT = "验证码已发送至你手机,请注意查收";

    /**
     * Robolectric records started activities without launching them, so each next screen is built
     * from its captured intent here and taken through create, start and resume.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows a startActivityForResult of the given screen: the intent it was sent. */
    static ShadowActivity.IntentForResult nextForResult(Activity from, Class<?> to) {
        // Fails at once if the recorded start goes to another screen, so a wrong navigation shows
        // up here rather than as a later null or cast error.
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(to.getName(), next.intent.getComponent().getClassName());
        return next;
    }

    @Test
    public void loginStoresTheProfileAndMyTabShowsTheMaskedPhone() throws Exception {
        register("13800000011", "pwd111");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the main activity's start-up work store AndroidVersion before the tabs are touched,
        // so later clicks don't race it.
        waitFor(() -> DateBaseSave.getStrInfo(Constants.AndroidVersion, main.get()) != null);
        click(main.get(), R.id.lin_home_my);
        // Without a stored login the profile row opens LoginActivity. After login the same row
        // opens UserInfoActivity, as checked at the end.
        click(main.get(), R.id.lin_info);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        final LoginActivity login = start(LoginActivity.class, intent);
        type(login, R.id.edit_user, "13800000011");
        type(login, R.id.edit_password, "pwd111");
        click(login, R.id.txt_login);
        waitFor(login::isFinishing);
        assertEquals("13800000011", DateBaseSave.getStrInfo(Constants.Tel, login));
        // Pausing and resuming makes the main activity show the stored phone again. It is masked
        // to the first 3 and last 4 digits, so 13800000011 becomes 138****0011.
        main.pause().resume();
        assertEquals("138****0011", text(main.get(), R.id.txt_title));
        click(main.get(), R.id.lin_info);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerRunsTheCodeCountdownAndClosesTheChain() throws Exception {
        final LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.txt_register);
        ShadowActivity.IntentForResult toRegister = nextForResult(login, RegisterActivty.class);
        // The same intent is later handed to receiveResult, which matches the result to this
        // request code 101.
        assertEquals(101, toRegister.requestCode);

        final RegisterActivty register = start(RegisterActivty.class, toRegister.intent);
        type(register, R.id.edit_user, "13800000012");
        click(register, R.id.txt_getcode);
        waitFor(() -> CODE_SENT.equals(lastToast()));
        // Time on the main looper moves only when the test advances it. After one second the
        // 60-second countdown reads 59, and 60 more seconds end it and restore the button text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重试", text(register, R.id.txt_getcode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(register, R.id.txt_getcode));

        // On the register screen edit_password holds the verification code, here the one the
        // server recorded for this phone.
        type(register, R.id.edit_password, server.codes.get("13800000012"));
        click(register, R.id.txt_login);
        // The code is checked by a request, so the test waits until the next screen's
        // start-for-result has been recorded.
        waitFor(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toPassword = nextForResult(register, SetPasswordActivity.class);
        assertEquals("13800000012", toPassword.intent.getStringExtra("tel"));

        final SetPasswordActivity password = start(SetPasswordActivity.class, toPassword.intent);
        type(password, R.id.edit_user, "newpwd");
        type(password, R.id.edit_password, "newpwd");
        click(password, R.id.txt_login);
        waitFor(password::isFinishing);
        assertEquals("注册成功", lastToast());
        assertEquals(Activity.RESULT_OK, shadowOf(password).getResultCode());
        // A non-empty UserID shows that registering also stored the new user's profile locally.
        assertTrue(DateBaseSave.getStrInfo(Constants.UserID, password).length() > 0);

        // Results are fed back from the innermost screen outward. The register screen finishes
        // with RESULT_OK once the password screen did, and login finishes once the register screen
        // did, closing the whole chain.
        shadowOf(register).receiveResult(toPassword.intent, Activity.RESULT_OK, null);
        assertTrue(register.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        shadowOf(login).receiveResult(toRegister.intent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void forgotPasswordResetsOnlyARegisteredPhone() throws Exception {
        register("13800000013", "oldpwd");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.txt_forget_password);
        ShadowActivity.IntentForResult toRegister = nextForResult(login, RegisterActivty.class);
        // The forgot-password path reuses the register screen with the isForgetPassword flag, and
        // that flag is passed on to SetPasswordActivity.
        assertTrue(toRegister.intent.getBooleanExtra("isForgetPassword", false));

        final RegisterActivty register = start(RegisterActivty.class, toRegister.intent);
        type(register, R.id.edit_user, "13800000014");
        click(register, R.id.txt_getcode);
        waitFor(() -> "该用户未注册".equals(lastToast()));
        // On this path an unregistered phone only gets a toast, and no code is recorded for it.
        assertFalse(server.codes.containsKey("13800000014"));

        type(register, R.id.edit_user, "13800000013");
        click(register, R.id.txt_getcode);
        waitFor(() -> CODE_SENT.equals(lastToast()));
        type(register, R.id.edit_password, server.codes.get("13800000013"));
        click(register, R.id.txt_login);
        waitFor(() -> shadowOf(register).peekNextStartedActivityForResult() != null);
        Intent toPassword = nextForResult(register, SetPasswordActivity.class).intent;
        assertTrue(toPassword.getBooleanExtra("isForgetPassword", false));

        final SetPasswordActivity password = start(SetPasswordActivity.class, toPassword);
        type(password, R.id.edit_user, "resetpwd");
        type(password, R.id.edit_password, "resetpwd");
        click(password, R.id.txt_login);
        waitFor(password::isFinishing);
        assertEquals("修改密码成功", lastToast());
        // Checked against the server through UserModel.UserLogin. The new password gets 101
        // (success) and the old one 203, so the reset replaced the password rather than adding
        // one.
        assertEquals(101, UserModel.UserLogin("13800000013", "resetpwd").toBlocking().first().getStatus());
        assertEquals(203, UserModel.UserLogin("13800000013", "oldpwd").toBlocking().first().getStatus());
    }

    @Test
    public void formsCheckTheirInputBeforeAnyRequest() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        // These checks run before any request, so each toast is read right after its click without
        // waiting. The order is: phone empty, phone wrong (here it starts with 2), then password
        // empty.
        click(login, R.id.txt_login);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.edit_user, "23800000000");
        click(login, R.id.txt_login);
        assertEquals("你输入的手机号不正确,请重新输入", lastToast());
        type(login, R.id.edit_user, "13800000015");
        click(login, R.id.txt_login);
        assertEquals("请输密码", lastToast());
        assertFalse(login.isFinishing());

        RegisterActivty register = start(RegisterActivty.class, new Intent());
        // Seven digits are too few, so the register screen rejects this number just as login
        // rejects one that doesn't start with 1.
        type(register, R.id.edit_user, "1380000");
        click(register, R.id.txt_getcode);
        assertEquals("你输入的手机号不正确,请重新输入", lastToast());
        type(register, R.id.edit_user, "13800000015");
        click(register, R.id.txt_getcode);
        waitFor(() -> CODE_SENT.equals(lastToast()));
        // A code was sent but the code field is still empty, so submit stops at the code check.
        click(register, R.id.txt_login);
        assertEquals("请输入验证码", lastToast());

        // Started directly with a tel extra. The checks run in this order: password empty,
        // confirmation empty, then the two differing (abcdef against abcdeg).
        SetPasswordActivity password = start(SetPasswordActivity.class, new Intent().putExtra("tel", "13800000015"));
        click(password, R.id.txt_login);
        assertEquals("请输入密码", lastToast());
        type(password, R.id.edit_user, "abcdef");
        click(password, R.id.txt_login);
        assertEquals("请输入确认密码", lastToast());
        type(password, R.id.edit_password, "abcdeg");
        click(password, R.id.txt_login);
        assertEquals("两次密码不相同,请重新输入", lastToast());
        assertFalse(password.isFinishing());
        // None of the rejected forms stored a UserID.
        assertNull(DateBaseSave.getStrInfo(Constants.UserID, password));
    }
}
