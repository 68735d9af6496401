package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.os.Looper;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.LaunchActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;
import com.melnetro.jiaxiaoqin.ui.activity.MainActivity;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.melnetro.netcore.Session.SessionContext;
import com.melnetro.netcore.Session.SessionInstance;
import com.melnetro.netcore.outDtos.auth.AuthenticateResultModel;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {
    /** A new process starts with an empty session in memory; only the stored one counts. */
    @Before
    public void newProcess() {
        SessionContext.setAuthenticate(null);
        SessionContext.setTenantInfo(null);
        SessionContext.setLoginInfo(null);
    }

    /** Lets ButterKnife's click debounce re-enable itself (it is static), so later clicks count. */
    @After
    public void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity splash() throws Exception {
        Activity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    @Test
    public void startWithStoredSessionOpensMain() throws Exception {
        login("13800000001");
        newProcess();
        assertTrue(splash() instanceof MainActivity);
    }

    @Test
    public void startWithSessionTheServerNoLongerKnowsOpensLogin() throws Exception {
        Activity main = login("13800000001");
        SessionInstance stored = PreferencesUtils.getUser(main);
        stored.setAuthenticate(new Gson().fromJson("{\"accessToken\":\"expired\"}", AuthenticateResultModel.class));
        PreferencesUtils.saveUser(main, stored);
        newProcess();
        assertTrue(splash() instanceof LoginActivity);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithoutSessionReachesLoginForm() throws Exception {
        Activity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = next(splash);
        assertTrue(screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.et_school));
        assertNotNull(screen.findViewById(R.id.et_phone));
        assertNotNull(screen.findViewById(R.id.et_code));
    }
}
