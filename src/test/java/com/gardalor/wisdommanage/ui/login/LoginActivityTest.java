/*
 * Tests of sign-in, field checks before any request, the server's error messages and the
 * forgotten-password flow. Each test starts the canned server first, then builds LoginActivity or
 * ForgetActivity and checks the toasts, the activities started and the recorded calls.
 */
package com.gardalor.wisdommanage.ui.login;

import android.content.Intent;
import android.widget.TextView;

import com.gardalor.wisdommanage.AppTestCase;
import com.gardalor.wisdommanage.MainActivity;
import com.gardalor.wisdommanage.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    @Test
    public void signedOutLauncherOpensLoginAndSigningInShowsTheHomeTab() throws Exception {
        // An empty statistics object is enough for MainActivity to open once login succeeds.
        startServer("'statistics2':{'type':'object','data':{}}");
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a sign-in, MainActivity starts LoginActivity and finishes itself. The test
        // passes that same intent on to build the login screen.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        fill(login, PHONE, PASSWORD);
        click(login, R.id.btn_next);
        // A successful login finishes LoginActivity. Its next started intent is the one that opens
        // MainActivity with the first tab (tv_01) selected.
        waitFor(() -> login.isFinishing());

        Intent main = shadowOf(login).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertFalse(home.isFinishing());
        assertTrue(home.findViewById(R.id.tv_01).isSelected());
        assertEquals(PHONE, server.last("login").params.get("userName"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        startServer("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, PHONE, "bad");
        click(login, R.id.btn_next);
        // The toast text comes from the server's reply to the wrong password "bad". The login
        // screen stays open.
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyOrBadFieldsAreRefusedBeforeAnyRequest() throws Exception {
        startServer("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Checks run in order: empty phone, then a 5-digit phone, then an empty password. Each is
        // refused by its own toast, and calls() stays empty, so no request was ever sent.
        fill(login, "", PASSWORD);
        click(login, R.id.btn_next);
        assertEquals("请输入手机号", toast());
        fill(login, "12345", PASSWORD);
        click(login, R.id.btn_next);
        assertEquals("请填写正确的手机号", toast());
        fill(login, PHONE, "");
        click(login, R.id.btn_next);
        assertEquals("请输入密码", toast());
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void forgottenPasswordSendsTheCodeAndTheNewPassword() throws Exception {
        startServer("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();

        // With no phone, the next button is refused before any code check. tv_yzm must already be
        // laid out with a non-zero width and its initial label.
        click(forget, R.id.btn_next);
        assertEquals("手机号不能为空", toast());
        TextView code = forget.findViewById(R.id.tv_yzm);
        assertEquals("验证", code.getText().toString());
        assertTrue(code.getWidth() > 0);
        type(forget, R.id.et_phone, "1234");
        click(forget, R.id.ll_yzm);
        assertEquals("请填写正确的手机号", toast());

        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.ll_yzm);
        waitFor(() -> "短信已发送请注意查收!".equals(toast()));
        // The SMS request puts the phone into the path, between sendSms and sms, rather than into
        // parameters.
        assertEquals("sendSms/" + PHONE + "/sms", server.calls().get(0).path);

        click(forget, R.id.btn_next);
        assertEquals("验证码不能为空", toast());
        type(forget, R.id.et_yzm, "6666");
        type(forget, R.id.et_pass, "654321");
        click(forget, R.id.btn_next);
        waitFor(() -> "密码重置成功！".equals(toast()));
        // The reset sends the new password as passwd and the typed code as code in one checkCode
        // call. After the success toast the screen finishes.
        assertEquals("654321", server.last("checkCode").params.get("passwd"));
        assertEquals("6666", server.last("checkCode").params.get("code"));
        assertTrue(forget.isFinishing());
    }

    /**
     * Types the phone and password into the login fields. An empty string leaves a field empty,
     * which the validation test relies on.
     */
    private static void fill(LoginActivity login, String phone, String pass) {
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pass, pass);
    }

    @Test
    public void theServersReasonIsShownWhenTheCodeOrTheResetIsRefused() throws Exception {
        // Both endpoints have no rows, and their 'missing' reply carries an error_description. The
        // screen must show that text as a toast instead of its own success message.
        startServer("'sendSms':{'type':'one','rows':[],'missing':{'error_description':'发送过于频繁'}},"
                + "'checkCode':{'type':'one','rows':[],'missing':{'error_description':'验证码错误'}}");
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.et_phone, PHONE);
        click(forget, R.id.ll_yzm);
        waitFor(() -> "发送过于频繁".equals(toast()));
        type(forget, R.id.et_yzm, "6666");
        type(forget, R.id.et_pass, "654321");
        click(forget, R.id.btn_next);
        waitFor(() -> "验证码错误".equals(toast()));
        // After the refused reset the screen stays open, so the user can enter the code again.
        assertFalse(forget.isFinishing());
    }
}
