package com.melnetro.jiaxiaoqin.ui;

import android.app.Activity;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {
    @Test
    public void startWithoutSessionReachesLoginForm() throws Exception {
        Activity screen = start();
        assertTrue(screen instanceof LoginActivity);
        assertNotNull(screen.findViewById(R.id.et_school));
        assertNotNull(screen.findViewById(R.id.et_phone));
        assertNotNull(screen.findViewById(R.id.et_code));
    }
}
