package com.melnetro.jiaxiaoqin;

import android.app.Activity;

import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way its host does (README: the start command; left out of the test run):
 * MyApplication, then LaunchActivity and its 2 s, then the screen it reaches, drawn into target/start.png.
 * With -Dlogin=PHONE it logs in there as that seeded user and draws the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppRun {
    @Test
    public void launch() throws Exception {
        Activity screen = start();
        String phone = System.getProperty("login");
        if (phone != null && screen instanceof LoginActivity) {
            screen = login((LoginActivity) screen, phone);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " -> " + shot(screen, "start"));
    }
}
