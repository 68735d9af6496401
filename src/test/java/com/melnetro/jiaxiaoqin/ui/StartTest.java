package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;
import android.os.Looper;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.LaunchActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {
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
