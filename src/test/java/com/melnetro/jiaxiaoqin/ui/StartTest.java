/*
 * Robolectric tests of app start-up: `start` picks the first screen from what login stored. A
 * stored, valid session leads to `MainActivity`. A stored session whose token the server rejects
 * leads to `LoginActivity` with an expiry toast, and no session at all leads to the login form
 * with its school, phone and code fields.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;
import com.melnetro.jiaxiaoqin.ui.activity.MainActivity;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.melnetro.netcore.Session.SessionInstance;
import com.melnetro.netcore.outDtos.auth.AuthenticateResultModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {
    @Test
    public void startWithStoredSessionOpensMain() throws Exception {
        login(TEACHER);
        // Login stores the session through `PreferencesUtils`; the start after `newProcess` has to
        // rely on that stored copy.
        newProcess();
        assertTrue(start() instanceof MainActivity);
    }

    @Test
    public void startWithSessionTheServerNoLongerKnowsOpensLogin() throws Exception {
        Activity main = login(TEACHER);
        SessionInstance stored = PreferencesUtils.getUser(main);
        // Gson builds an authentication model with only `accessToken` set, to a token the server
        // does not know.
        stored.setAuthenticate(new Gson().fromJson("{\"accessToken\":\"expired\"}", AuthenticateResultModel.class));
        // The changed session is written back, because the next start reads it from preferences.
        PreferencesUtils.saveUser(main, stored);
        newProcess();
        assertTrue(start() instanceof LoginActivity);
        assertEquals("登录过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startWithoutSessionReachesLoginForm() throws Exception {
        Activity screen = start();
        assertTrue(screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.et_school));
        assertNotNull(screen.findViewById(R.id.et_phone));
        assertNotNull(screen.findViewById(R.id.et_code));
    }
}
