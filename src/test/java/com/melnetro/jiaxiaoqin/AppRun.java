package com.melnetro.jiaxiaoqin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnetro.jiaxiaoqin.ui.activity.LaunchActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;
import com.melnetro.netcore.Session.SessionContext;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import schoolserver.SchoolServer;

import static org.junit.Assert.assertTrue;

/**
 * Runs the app as its host does: the stand-in server in-process, activities started as the app starts them.
 * Screen tests extend it.
 */
public abstract class AppRun {
    public static final String SCHOOL = "school1";
    /** Phones of the seeded users of SCHOOL. */
    public static final String TEACHER = "13800000001", PARENT = "13900000002", PARENT_WITHOUT_CHILDREN = "13700000003";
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

    /** The server goes away; SchoolServer.start(port) brings a fresh one, knowing no session, to the same address. */
    public static int serverDown() {
        int port = URI.create(server.root()).getPort();
        server.stop();
        OkHttpUtils.getInstance().getOkHttpClient().connectionPool().evictAll();
        return port;
    }

    /** The server restarts at the same address with its seeded store: it forgets the app's session and refuses its next calls. */
    public static void restartServer() {
        server = SchoolServer.start(serverDown());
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
        return (T) open(from).get();
    }

    /** Like next(), but keeps the controller so the screen can be resumed when the user comes back. */
    @SuppressWarnings("unchecked")
    public static ActivityController<Activity> open(final Activity from) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return Shadows.shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Lets the main looper run for ms of its clock (layout, delayed posts). */
    public static void frames(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    public static void click(View v) {
        assertTrue(v.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the view with this id in a row or screen. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Waits until the list holds this many rows and is laid out. */
    public static void awaitCount(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == count && !list.isLayoutRequested();
            }
        });
        frames(50);
    }

    /** The row at this adapter position, brought on screen. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        frames(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drag over the view, from "from" pixels below its middle, by dy pixels. */
    public static void drag(View view, int from, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f + from;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 50; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 50f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5100, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The user drags the list up, slowly, by far more than its height: it shows its end. */
    public static void scrollToEnd(RecyclerView list) throws Exception {
        drag(list, 0, -2000);
        frames(1000); // the fling settles
        frames(1000); // the app's one-second delay before it loads more
    }

    /** The user pulls the list down far and lets go; the spinner's animation ends, the list reloads, the spinner stops. */
    public static void pull(final SwipeRefreshLayout layout) throws Exception {
        drag(layout, -layout.getHeight() / 2 + 10, 1000);
        assertTrue(layout.isRefreshing());
        frames(1000);
        // Robolectric runs the spinner's animation but not the view's onAnimationEnd, which tells the app to refresh
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (!(layout.getChildAt(i) instanceof RecyclerView)) end.invoke(layout.getChildAt(i));
        }
        frames(1000); // the app's one-second delay before it reloads
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !layout.isRefreshing();
            }
        });
    }

    /** Starts the app as the launcher does: LaunchActivity, its 2 s, then the screen it opens, with the splash closed behind it. */
    public static Activity start() throws Exception {
        Activity splash = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = next(splash);
        assertTrue(splash.isFinishing());
        return screen;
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
