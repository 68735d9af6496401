package com.melnetro.jiaxiaoqin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;

import com.melnetro.jiaxiaoqin.ui.activity.LaunchActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;
import com.melnetro.netcore.Session.SessionContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

/**
 * Runs the app as its host does: the stand-in server in-process, activities started as the app starts them.
 * Screen tests extend it.
 */
public abstract class AppRun {
    public static final String SCHOOL = "school1";
    public static SchoolServer server;

    @BeforeClass
    public static void startServer() {
        server = SchoolServer.start(0);
        System.setProperty("jiaxiaoqin.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A new process starts with an empty session in memory; only the stored one counts. */
    @Before
    public void newProcess() {
        SessionContext.setAuthenticate(null);
        SessionContext.setTenantInfo(null);
        SessionContext.setLoginInfo(null);
        try {
            // FileProvider keeps the app folders of its first use, but each test gets new ones
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets ButterKnife's click debounce (static) re-enable itself, so the next test's clicks count. */
    @After
    public void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run (and the server answer) until the condition holds; fails after 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Exception notYet = null;
            try {
                if (condition.call()) return;
            } catch (Exception e) { // e.g. a row not laid out yet
                notYet = e;
            }
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting", notYet);
            Thread.sleep(20);
        }
    }

    /** Waits for the activity that {@code from} starts, and starts it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(final Activity from) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Shadows.shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app as the launcher does: LaunchActivity, its 2 s, then the screen it opens. */
    public static Activity start() throws Exception {
        Activity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /** Logs in on the login screen as a user does: school code, SMS code from the server, login; returns the main screen. */
    public static <T extends Activity> T login(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login(login, phone);
    }

    public static <T extends Activity> T login(LoginActivity login, final String phone) throws Exception {
        ((EditText) login.findViewById(R.id.et_school)).setText(SCHOOL);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.btn_get_code).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.lastCode(phone) != null;
            }
        });
        ((EditText) login.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    /** Draws the activity's window into target/NAME.png. */
    public static String shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        String file = "target/" + name + ".png";
        FileOutputStream out = new FileOutputStream(file);
        try {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
