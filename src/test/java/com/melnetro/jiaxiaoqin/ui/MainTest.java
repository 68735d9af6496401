/*
 * Checks the main screen after login: its three tabs, the role-specific home grids and where each
 * tile leads, the push-id upload, the update prompt, the ad banner, logout and the offline notice
 * tab. main logs in and waits until views from the home and me pages exist; grid adds a check that
 * only one role's tile group is visible; tap clicks a tile and returns the started intent after
 * checking its target class. Later tests reuse main and read the server's Store to confirm what
 * the app sent.
 */
package com.melnetro.jiaxiaoqin.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnetro.jiaxiaoqin.AppRun;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.role.Action;
import com.melnetro.jiaxiaoqin.role.RBACManager;
import com.melnetro.jiaxiaoqin.ui.activity.ChildManageActivity;
import com.melnetro.jiaxiaoqin.ui.activity.ClassNoticeActivity;
import com.melnetro.jiaxiaoqin.ui.activity.HomeWorkActivity;
import com.melnetro.jiaxiaoqin.ui.activity.LoginActivity;
import com.melnetro.jiaxiaoqin.ui.activity.MainActivity;
import com.melnetro.jiaxiaoqin.ui.activity.ParentsRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.TeacherRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.WebActivity;
import com.melnetro.jiaxiaoqin.ui.fragment.HomeFragment;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainTest extends AppRun {

    /** Logs in and waits until the three tabs' pages are laid out. */
    public static MainActivity main(String phone) throws Exception {
        // Both a me-page view and a home-tile view are awaited, since the tabs' pages are laid out
        // after login returns.
        final MainActivity main = login(phone);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return main.findViewById(R.id.tv_name) != null && main.findViewById(R.id.tv_homework) != null;
            }
        });
        return main;
    }

    /** Logs in and checks that the home grid shows this role's tiles only. */
    private static MainActivity grid(String phone, int shown, int hidden) throws Exception {
        MainActivity main = main(phone);
        assertEquals(View.VISIBLE, main.findViewById(shown).getVisibility());
        assertEquals(View.GONE, main.findViewById(hidden).getVisibility());
        return main;
    }

    /** Taps a tile, checks that it asks for this screen and returns the request. */
    private static Intent tap(MainActivity main, int id, Class<?> screen) {
        // Returns the intent so callers can check its extras, such as the homework DATA_TYPE or
        // the notice type.
        click(main.findViewById(id));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mainScreenHasHomeNoticeAndMeTabs() throws Exception {
        MainActivity main = main(PARENT);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"首页", "消息", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], text(tabs.getTabAt(i).getCustomView(), R.id.tv_tab_title));
        }
        // Selecting tab 2 must move the pager to page 2 and mark that tab's custom view selected.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(2).getCustomView().isSelected());
    }

    @Test
    public void teacherGridShowsTeacherTilesEachOpeningItsScreen() throws Exception {
        MainActivity main = grid(TEACHER, R.id.view_teacher, R.id.view_parent);

        Intent i = tap(main, R.id.tv_homework, HomeWorkActivity.class);
        assertEquals(HomeWorkActivity.DATA_TYPE_TEACHER, i.getStringExtra(HomeWorkActivity.DATA_TYPE));
        i = tap(main, R.id.tv_class_notice_t, ClassNoticeActivity.class);
        // Class notices open with type 2 for a teacher and 3 for a parent.
        assertEquals(2, i.getIntExtra(ClassNoticeActivity.DATA_TYPE, 0));
        tap(main, R.id.tv_access_records, TeacherRecordActivity.class);
        i = tap(main, R.id.tv_oa, WebActivity.class);
        // The OA tile opens a web page whose URL ends with the logged-in teacher's name as
        // usertel.
        assertTrue(i.getStringExtra(WebActivity.DATA_WEB_URL).endsWith("usertel=王老师"));
        // the role gate agrees with the grid: a teacher may set homework
        assertTrue(RBACManager.hasAction(Action.SET_HOMEWORK));
    }

    @Test
    public void parentGridShowsParentTilesEachOpeningItsScreen() throws Exception {
        MainActivity main = grid(PARENT, R.id.view_parent, R.id.view_teacher);

        Intent i = tap(main, R.id.tv_homework_parent, HomeWorkActivity.class);
        assertEquals(HomeWorkActivity.DATA_TYPE_PARENTS, i.getStringExtra(HomeWorkActivity.DATA_TYPE));
        tap(main, R.id.tv_child_manage, ChildManageActivity.class);
        i = tap(main, R.id.tv_class_notice_p, ClassNoticeActivity.class);
        assertEquals(3, i.getIntExtra(ClassNoticeActivity.DATA_TYPE, 0));
        tap(main, R.id.tv_record_parent, ParentsRecordActivity.class);
        // a parent may add a child but not set homework
        assertTrue(RBACManager.hasAction(Action.ADD_CHILD));
        assertTrue(!RBACManager.hasAction(Action.SET_HOMEWORK));
    }

    @Test
    public void homeTabUploadsPushId() throws Exception {
        final MainActivity main = main(PARENT);
        // The upload is complete once the id is saved under HomeFragment's preference key; the
        // server must then list it among the parent's devices.
        final String id = JPushInterface.getRegistrationID(main);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return id.equals(PreferencesUtils.get(main, HomeFragment.JPUSH_REGISTRATION_ID));
            }
        });
        assertTrue(server.store().devices(PARENT).contains(id));
    }

    @Test
    public void newerVersionOnServerShowsUpdatePrompt() throws Exception {
        MainActivity main = main(PARENT);
        final AlertDialog[] prompt = new AlertDialog[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Every shown dialog is scanned, since other dialogs may be open; only a showing
                // one with the new-version title is kept.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && "发现新版本".equals(shadowOf((AlertDialog) d).getTitle().toString())) prompt[0] = (AlertDialog) d;
                }
                return prompt[0] != null;
            }
        });
        assertTrue(shadowOf(prompt[0]).getMessage().toString().contains("新增作业语音播放"));
        // Accepting the prompt starts an ACTION_VIEW on the server's download URL for the apk.
        click(prompt[0].getButton(DialogInterface.BUTTON_POSITIVE));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.root() + "download/jiaxiaoqin-12.apk", view.getDataString());
    }

    @Test
    public void bannerShowsServerAds() throws Exception {
        final MainActivity main = main(PARENT);
        final ViewPager banner = (ViewPager) main.findViewById(R.id.vp_ad);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return banner.getAdapter().getCount() == 4; // two ads plus the two wrap-around pages
            }
        });
        android.view.ViewGroup dots = (android.view.ViewGroup) main.findViewById(R.id.dot_view);
        assertEquals(2, dots.getChildCount());
        for (int i = 0; i < banner.getChildCount(); i++) {
            Object url = banner.getChildAt(i).getTag(R.id.tag_url);
            if (url != null) assertTrue(url.toString().startsWith(server.root() + "files/"));
        }
        // every 3 s the next ad: real pages 1 and 2 in turn, never a wrap-around copy, and the lit dot is the ad shown
        int page = banner.getCurrentItem();
        for (int flip = 0; flip < 3; flip++) {
            frames(3000);
            assertEquals(page % 2 + 1, banner.getCurrentItem());
            page = banner.getCurrentItem();
            assertTrue(dots.getChildAt(page - 1).isSelected());
            assertTrue(!dots.getChildAt(2 - page).isSelected());
        }
    }

    @Test
    public void bannerStopsFlippingOnceMainScreenIsClosed() throws Exception {
        // The activity is built by hand after login so that its controller can be destroyed.
        login(PARENT);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        final ViewPager banner = (ViewPager) screen.get().findViewById(R.id.vp_ad);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return banner.getAdapter().getCount() == 4;
            }
        });
        screen.pause().stop().destroy();
        int page = banner.getCurrentItem();
        // 6000 ms is two 3 s flip periods; the current page must not move once the screen is gone.
        frames(6000);
        assertEquals(page, banner.getCurrentItem());
    }

    @Test
    public void meTabShowsNameAndLogoutForgetsDeviceAndUser() throws Exception {
        final MainActivity main = main(PARENT);
        assertEquals("张伟", text(main, R.id.tv_name));
        assertEquals("切换用户", text(main, R.id.btn_login));
        final String id = JPushInterface.getRegistrationID(main);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.store().devices(PARENT).contains(id);
            }
        });

        main.findViewById(R.id.btn_login).performClick();
        // Logout opens the login screen, finishes main, forgets the saved user and removes the
        // device id from the server.
        assertTrue(next(main) instanceof LoginActivity);
        assertTrue(main.isFinishing());
        assertNull(PreferencesUtils.getUser(main));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.store().devices(PARENT).contains(id);
            }
        });
        // the app started again in the same process no longer sends the old session
        assertTrue(start() instanceof LoginActivity);
    }

    @Test
    public void offlineNoticeTabShowsOverlayWhoseRefreshReloadsOnceOnline() throws Exception {
        login(PARENT);
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // The network is taken away before MainActivity is built, so the notice page starts
        // offline and shows its overlay.
        shadowOf(net).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View page = ((ViewPager) main.findViewById(R.id.viewPager)).getChildAt(1);
        View overlay = page.findViewById(R.id.view_no_net);
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rcv_notice);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // With the network back, the overlay's refresh button loads the notices, 10 rows, and
        // hides the overlay.
        shadowOf(net).setActiveNetworkInfo(online);
        click(overlay.findViewById(R.id.btn_refresh));
        frames(1000);
        awaitCount(list, 10);
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
