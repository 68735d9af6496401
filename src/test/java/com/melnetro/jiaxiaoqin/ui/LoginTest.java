/*
 * Checks the login screen's verification-code flow against the local SchoolServer. open builds a
 * fully set-up LoginActivity and fills in school and phone; each test then taps get-code or login
 * and waits for the toast that answers it. The server's lastCode gives the code it issued, so
 * tests can log in with it or with a wrong one. Tests that take the server down restart it on the
 * same port in finally.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;
import com.melnetro.jiaxiaoqin.ui.activity.MainActivity;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppRun {

    /**
     * Each call builds a fresh activity, so one test can try several inputs without earlier state
     * carrying over.
     */
    private LoginActivity open(String school, String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_school)).setText(school);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        return login;
    }

    @Test
    public void getCodeChecksSchoolSendsCodeAndCountsDown60s() throws Exception {
        LoginActivity login = open(SCHOOL, PARENT);
        Button getCode = (Button) login.findViewById(R.id.btn_get_code);
        getCode.performClick();
        await(toast("发送验证码成功"));
        assertTrue(server.lastCode(PARENT) != null);
        assertEquals("60s重新发送", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // 59 s into the 60 s countdown the button is still locked; 2 s more pass the end, and its
        // label and clickability come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertFalse(getCode.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());
    }

    @Test
    public void wrongCodeIsRefusedWithServerErrorRightCodeOpensMain() throws Exception {
        LoginActivity login = open(SCHOOL, PARENT);
        login.findViewById(R.id.btn_get_code).performClick();
        await(toast("发送验证码成功"));
        EditText code = (EditText) login.findViewById(R.id.et_code);
        // Appending a digit makes the code differ from the issued one; the refusal must start no
        // activity and save no user.
        code.setText(server.lastCode(PARENT) + "9");
        login.findViewById(R.id.btn_login).performClick();
        await(toast("验证码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(PreferencesUtils.getUser(login));

        code.setText(server.lastCode(PARENT));
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(next(login) instanceof MainActivity);
        // The right code opens MainActivity, finishes the login screen and saves the user returned
        // by the server.
        assertTrue(login.isFinishing());
        assertEquals("张伟", PreferencesUtils.getUser(login).getLoginInfo().getUser().getName());
    }

    @Test
    public void emptySchoolOrPhoneIsRefusedByTheScreen() throws Exception {
        LoginActivity login = open("", PARENT);
        login.findViewById(R.id.btn_get_code).performClick();
        // The empty school is refused at once, without a server call, so the toast is read
        // directly.
        assertEquals("请输入学校编号", ShadowToast.getTextOfLatestToast());

        login = open(SCHOOL, "");
        login.findViewById(R.id.btn_get_code).performClick();
        // The empty-phone toast is awaited, and afterwards the get-code button must not be left in
        // countdown.
        await(toast("请输入手机号"));
        assertTrue(login.findViewById(R.id.btn_get_code).isClickable());
        assertEquals("获取验证码", text(login, R.id.btn_get_code));
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        // Reset so the next assertion sees only the toast from the login button.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inactiveSchoolAndUnknownPhoneAreRefused() throws Exception {
        // An inactive school and a phone not registered at the school are both refused, and no
        // code is issued for the unknown phone.
        open("school2", PARENT).findViewById(R.id.btn_get_code).performClick();
        await(toast("学校编号不正确或状态未启用"));

        open(SCHOOL, "13600000009").findViewById(R.id.btn_get_code).performClick();
        await(toast("发送验证码失败：该手机号未在本校登记"));
        assertNull(server.lastCode("13600000009"));
    }

    @Test
    public void schoolCodeRefusedByServerLeavesGetCodeUsable() throws Exception {
        // Sixty-five '1' characters, one more than the server's 64-character limit for a school
        // code.
        LoginActivity login = open(new String(new char[65]).replace('\0', '1'), PARENT);
        login.findViewById(R.id.btn_get_code).performClick();
        await(toast("学校编号不能超过64个字符"));
        assertTrue(login.findViewById(R.id.btn_get_code).isClickable());
        assertEquals("获取验证码", text(login, R.id.btn_get_code));
    }

    @Test
    public void codeRequestLostOnTheNetworkLeavesGetCodeUsable() throws Exception {
        LoginActivity login = open(SCHOOL, PARENT);
        login.findViewById(R.id.btn_get_code).performClick();
        // the school check is answered (the reply waits for the main thread); the server goes away before the code request
        while (OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) Thread.sleep(20);
        int port = serverDown();
        try {
            await(toast("发送验证码失败，请检查网络状态"));
            assertTrue(login.findViewById(R.id.btn_get_code).isClickable());
            assertEquals("获取验证码", text(login, R.id.btn_get_code));
        } finally {
            server = SchoolServer.start(port);
        }
    }
}
