/*
 * Hosts the three main tabs (home, notices, my info) in a ViewPager linked to a TabLayout with
 * custom tab views. When data is initialized it asks the server for version info and shows an
 * update dialog if the server's version code is higher. Each time the screen resumes, it copies
 * the login info, authentication and tenant info held by userManager's user back into
 * SessionContext. On destroy it cancels all pending requests on the shared NetCore instance.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.LoginApi;
import com.melnetro.jiaxiaoqin.api.api.VersionInfoApi;
import com.melnetro.jiaxiaoqin.config.AppConfig;
import com.melnetro.jiaxiaoqin.model.Version.VersionResult;
import com.melnetro.jiaxiaoqin.ui.adapter.MyFragmentPagerAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
import com.melnetro.jiaxiaoqin.ui.fragment.HomeFragment;
import com.melnetro.jiaxiaoqin.ui.fragment.MyInfoFragment;
import com.melnetro.jiaxiaoqin.ui.fragment.NoticeFragment;
import com.melnetro.jiaxiaoqin.ui.view.VersionUpdateDialog;
import com.melnetro.jiaxiaoqin.utils.SystemUtils;
import com.melnetro.jiaxiaoqin.utils.UserManager;
import com.melnetro.netcore.Session.SessionContext;
import com.melnetro.netcore.Session.SessionInstance;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.net.NetCore;

public class MainActivity extends BaseActivity {
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewPager)
	ViewPager viewPager;
	/**
	 * A reference to this activity, which gotoLogin uses to start LoginActivity.
	 */
	MainActivity main = this;
	LoginApi loginApi = new LoginApi();
	/**
	 * Built during field initialization, before onCreate runs, with this activity as its argument.
	 */
	UserManager userManager = new UserManager(this);
	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}
	@Override
	protected void initData() {
		checkVersionUpdate();
	}
	@Override
	protected void initView() {
		initTabLayout();
	}

	
	private void gotoLogin(){
		Intent intent = new Intent(main, LoginActivity.class);
		main.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This runs on every resume, not only the first, so SessionContext is overwritten from
		// userManager.getUser() each time the screen comes back.
		SessionInstance user = userManager.getUser();
		SessionContext.setLoginInfo(user.getLoginInfo());
		SessionContext.setAuthenticate(user.getAuthenticate());
		SessionContext.setTenantInfo(user.getTenantInfo());
	}
	/**
	 * 检查版本
	 */
	private void checkVersionUpdate() {
		VersionInfoApi versionInfoApi = new VersionInfoApi();
		versionInfoApi.getVersionInfo(new CallBack<VersionResult>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onFailure(String error) {
			}

			@Override
			public void onProgress(float progress) {
			}

			@Override
			public void onSuccess(BaseResponse<VersionResult> resp) {
				// A null result is ignored, and so is a failure reply. The versions are compared
				// as integers: a server code "12" against client version 11 shows the dialog,
				// while an equal or lower code does nothing.
				VersionResult versionUpdate = resp.getResult();
				if (versionUpdate != null) {
					int serverVersion = Integer.valueOf(versionUpdate
							.getVersionCode());
					int clientVersion = SystemUtils.getVersion(MainActivity.this);
					if (serverVersion > clientVersion) {
						new VersionUpdateDialog(MainActivity.this,
								versionUpdate).showUpdateDialog();
					}
				}
			}
		});

	}

	/**
	 * 初始化TabLayout
	 */
	private void initTabLayout() {
		// The array order sets the page order and also indexes AppConfig.HOME_ICONS and
		// HOME_TITLES in the loop below, so those arrays need at least three entries.
		BaseFragment[] fragments = new BaseFragment[3];
		fragments[0] = new HomeFragment();
		fragments[1] = new NoticeFragment();
		fragments[2] = new MyInfoFragment();
		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// A limit of 2 with three pages keeps all three fragments alive whichever page is showing.
		viewPager.setOffscreenPageLimit(2);
		tabLayout.setupWithViewPager(viewPager);
		// A height of zero hides the tab indicator line.
		tabLayout.setSelectedTabIndicatorHeight(0);

		for (int i = 0; i < fragments.length; i++) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.view_tab_view, null);
			ImageView ivTabIc = (ImageView) view.findViewById(R.id.iv_tab_ic);
			TextView tvTabTitle = (TextView) view
					.findViewById(R.id.tv_tab_title);
			ivTabIc.setImageResource(AppConfig.HOME_ICONS[i]);
			tvTabTitle.setText(AppConfig.HOME_TITLES[i]);
			// getTabAt(i) is non-null here because setupWithViewPager created one tab for each of
			// the adapter's three pages.
			tabLayout.getTabAt(i).setCustomView(view);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// NetCore is reached through getInstance, so this cancels all requests on the shared
		// instance, not only the ones this screen started.
		NetCore.getInstance().cancelAll();
	}

	public static void launch(Activity from) {
		Intent intent = new Intent(from, MainActivity.class);
		from.startActivity(intent);
	}

	/**
	 * index is a page position from 0 to 2, in the order built in initTabLayout.
	 */
	public void switchPager(int index) {
		viewPager.setCurrentItem(index);
	}

}
