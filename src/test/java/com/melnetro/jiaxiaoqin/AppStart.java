package com.melnetro.jiaxiaoqin;

import android.app.Activity;
import android.os.Looper;

import com.melnetro.jiaxiaoqin.ui.activity.LaunchActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Starts the app the way its host does (README: the start command; left out of the test run):
 * MyApplication, then LaunchActivity and its 2 s, then the screen it reaches, drawn into target/start.png.
 * With -Dlogin=PHONE it logs in there as that seeded user and draws the screen that follows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppRun {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = next(splash);
        String phone = System.getProperty("login");
        if (phone != null && screen instanceof LoginActivity) {
            screen = login((LoginActivity) screen, phone);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " -> " + shot(screen, "start"));
    }
}
