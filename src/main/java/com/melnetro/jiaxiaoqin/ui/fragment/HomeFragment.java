package com.melnetro.jiaxiaoqin.ui.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.badgeview.BadgeFactory;
import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.melnetro.jiaxiaoqin.Event.PRecordClearBadgeDataEvent;
import com.melnetro.jiaxiaoqin.Event.PRecordReceiveJPushEvent;
import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.AdApi;
import com.melnetro.jiaxiaoqin.api.api.LoginApi;
import com.melnetro.jiaxiaoqin.model.ad.AdResult;
import com.melnetro.jiaxiaoqin.ui.activity.ChildManageActivity;
import com.melnetro.jiaxiaoqin.ui.activity.ClassNoticeActivity;
import com.melnetro.jiaxiaoqin.ui.activity.HomeWorkActivity;
import com.melnetro.jiaxiaoqin.ui.activity.ParentsRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.TeacherRecordActivity;
import com.melnetro.jiaxiaoqin.ui.activity.WebActivity;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
import com.melnetro.jiaxiaoqin.ui.view.AdViewPager;
import com.melnetro.jiaxiaoqin.ui.view.DotView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.melnetro.jiaxiaoqin.utils.UserManager;
import com.melnetro.netcore.Session.LoginInfo;
import com.melnetro.netcore.Session.UserInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.User;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen that shows either the parent or the teacher entry panel, chosen from the stored
 * user's type, plus an ad carousel and a badge on the parent record entry. initView sets a default
 * banner, registers for events and attaches the badge; initData loads ads and picks the panel.
 * Each resume sends the push registration id to the backend if none is cached, and redraws the
 * badge from a stored count. Push and clear events delivered on the main thread update the badge,
 * and the clear event also resets the launcher icon count and the stored count.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Preference key holding the push registration id once the backend has accepted it.
     */
    public static final String JPUSH_REGISTRATION_ID = "JPUSH_REGISTRATION_ID";
    public static final boolean FILTER_ROLE = true;
    @BindView(R.id.header_home)
    PageHeaderView headerHome;
    @BindView(R.id.vp_ad)
    AdViewPager vpAd;
    @BindView(R.id.dot_view)
    DotView dotView;
    @BindView(R.id.view_teacher)
    LinearLayout viewTeacher;
    @BindView(R.id.view_parent)
    LinearLayout viewParent;
    @BindView(R.id.tv_record_parent)
    TextView mTvParentRecord;
    //ad请求
    private AdApi adApi;
    private LoginApi mLoginApi = new LoginApi();
    /**
     * Created in initView; onResume and the event handlers assume it already exists, which holds
     * because onCreateView runs before onResume.
     */
    private BadgeView mParentRecordBV;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, but the send only happens while no id is cached.
        registrationJPushId();
        initParentRecordBadge();
    }

    private void registrationJPushId() {
        //尝试获取注册的极光ID
        final String registrationID = PreferencesUtils.get(getContext(), JPUSH_REGISTRATION_ID);
        LogUtils.e("极光registrationID：" + registrationID);
        // A cached id means the backend already has it, so later resumes skip the request.
        if (TextUtils.isEmpty(registrationID)) {
            final String ID = JPushInterface.getRegistrationID(getContext());
            LogUtils.e("极光registrationID：" + ID);
            //将注册ID 发送后台
            mLoginApi.sendJPushRegistrationID(ID, new CallBack() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseResponse response) {
                    //成功后保持ID 以免下次发送
                    if (response.getSuccess()) {
                        // Saving only on success keeps each later resume retrying until the
                        // backend accepts the id.
                        PreferencesUtils.save(getContext(), JPUSH_REGISTRATION_ID, ID);
                    } else {
                        // Clearing the key on rejection or failure makes the next resume send
                        // again.
                        PreferencesUtils.remove(getContext(),JPUSH_REGISTRATION_ID);
                    }
                }

                @Override
                public void onFailure(String message) {
                  if(!TextUtils.isEmpty(PreferencesUtils.get(getContext(),JPUSH_REGISTRATION_ID))){
                      PreferencesUtils.remove(getContext(),JPUSH_REGISTRATION_ID);
                  }
                }

                @Override
                public void onProgress(float progress) {

                }
            });
        }
    }

    @Override
    protected void initView() {
        // Local banner shown until loadAd supplies remote images. Event registration here pairs
        // with unregister in onDestroy, so the subscriber methods receive events only between
        // those two calls.
        vpAd.setViews(new int[]{R.mipmap.img_banner});
        //注册订阅者
        EventBus.getDefault().register(this);
        //添加角标
        mParentRecordBV = BadgeFactory.create(this.getContext())
                .setTextColor(Color.WHITE)
                .setWidthAndHeight(20, 20)
                .setBadgeBackground(Color.RED)
                .setTextSize(10)
                .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                .setShape(BadgeView.SHAPE_CIRCLE)
                .bind(mTvParentRecord);
    }

    private void initParentRecordBadge() {
        // The count is written outside this class. On resume it is shown uncapped, while the push
        // event caps it: a stored 120 shows 120 here but 99 there; 0 or less hides the badge.
        int count = PreferencesUtils.getInt(getContext(), "PARENT_RECORD_MSG_COUNT");
        LogUtils.e("出入角标 Onresume：" + count);
        if (count >= 1) {
            mParentRecordBV.setBadgeCount(count);
            mParentRecordBV.setVisibility(View.VISIBLE);
        } else {
            mParentRecordBV.setVisibility(View.INVISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveJPushEvent(PRecordReceiveJPushEvent event) {
        // Uses the stored count, not the event, so whatever updated the preference before posting
        // decides the number.
        int count = PreferencesUtils.getInt(getContext(), "PARENT_RECORD_MSG_COUNT");
        LogUtils.e("出入角标：" + count);
        mParentRecordBV.setBadgeCount(Math.min(count, 99));
        mParentRecordBV.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearBadgeDataEvent(PRecordClearBadgeDataEvent event) {
        // Resetting the stored count to 0 keeps the badge hidden on the next resume too.
        mParentRecordBV.setVisibility(View.INVISIBLE);
        ShortcutBadger.removeCount(getContext());
        PreferencesUtils.saveInt(getContext(), "PARENT_RECORD_MSG_COUNT", 0);
    }

    @Override
    public void onDestroy() {
        // Unregistering mirrors the registration in initView, so events stop reaching a destroyed
        // fragment.
        super.onDestroy();
        //取消订阅者
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        headerHome.setTitle(getString(R.string.app_name));
        headerHome.setLeftVisible(View.INVISIBLE);
        // The home screen hides the base class's no-network panel regardless of connectivity.
        noNetView.setVisibility(View.GONE);
        loadAd();
        // Missing login info or user returns early, after ads have started loading, leaving both
        // panels as the layout sets them.
        LoginInfo loginInfo = PreferencesUtils.getUser(getActivity()).getLoginInfo();
        if (loginInfo == null) {
            return;
        }

        UserInfo userInfo = loginInfo.getUser();
        if (userInfo == null) {
            return;
        }

        // Any type other than parent or teacher also leaves both panels at their layout defaults.
        int userType = userInfo.getUserType();
        // 2 为家长，1 为教师
        if (userType == User.TYPE_PARENT) {
            showParentView(true);
            showTeacherView(false);
        } else if (userType == User.TYPE_TEACHER) {
            showParentView(false);
            showTeacherView(true);
        }
    }

    //教师首页、家长首页
    @OnClick(R.id.view_home_work_teacher)
    void onStartHomeWork() {
        // Teacher and parent entries open the same homework activity and differ only in this
        // string argument.
        HomeWorkActivity.launch(getActivity(), "com.melnetro.jiaxiaoqin.ui.activity.Teacher");
    }

    @OnClick(R.id.view_homework_parent)
    void onHomeworkParent() {
        HomeWorkActivity.launch(getActivity(), "com.melnetro.jiaxiaoqin.ui.activity.Parents");
    }

    @OnClick(R.id.view_parents_record)
    void onRecordParent() {
        ParentsRecordActivity.launch(getActivity());
    }

    @OnClick(R.id.view_child_manager)
    void onChildManager() {
        ChildManageActivity.launch(getActivity());
    }

    @OnClick(R.id.view_class_notice_p)
    void onClassNoticeP() {
        // The parent and teacher notice entries pass different type constants, which reach
        // ClassNoticeFragment as its nonzero data type.
        ClassNoticeActivity.launch(getActivity(), ClassNoticeActivity.DATA_TYPE_PARENTS);
    }

    @OnClick(R.id.view_class_notice_t)
    void onClassNoticeT() {
        ClassNoticeActivity.launch(getActivity(), ClassNoticeActivity.DATA_TYPE_TEACHER);
    }

    @OnClick(R.id.view_OA)
    void onOA() {
        // The login user's name is used as the phone query parameter; an empty name closes the
        // activity instead of opening the web page.
        String phone = new UserManager(getContext()).getUser().getLoginInfo().getUser().getName();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("获取数据失败，请重新登陆……");
            getActivity().finish();
        } else {
            WebActivity.launch(getActivity(), "http://203.0.113.10:8013/Login/Index?usertel=" + phone);
        }


    }

    @OnClick(R.id.view_record_teacher)
    void onStartRecord() {
        TeacherRecordActivity.launch(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private void showParentView(boolean show) {
        // GONE removes the hidden panel from layout so the visible one takes its space.
        viewParent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showTeacherView(boolean show) {
        viewTeacher.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void loadAd() {
        adApi = new AdApi();
        // The dialog is hidden on success, on an unsuccessful response and on failure alike.
        showLoading();
        adApi.getAd(new CallBack<ArrayList<AdResult>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse<ArrayList<AdResult>> response) {
                if (response.getSuccess()) {
                    Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    Type type = new TypeToken<ArrayList<AdResult>>() {
                    }.getType();
                    // Same JSON round trip as elsewhere, so each element is a concrete AdResult.
                    ArrayList<AdResult> list = gson.fromJson(gson.toJson(response.getResult()), type);
                    // An empty list leaves the default banner from initView in place.
                    if (!list.isEmpty() && list.size() != 0) {
                        vpAd.loadUrls(list);//轮播图渲染
                        // The dot count comes from the raw result, which has the same length as
                        // the converted list.
                        dotView.setDotSize(response.getResult().size());
                        dotView.attachViewPager(vpAd);
                    }

                }
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(R.string.request_failed);
                hideLoading();
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }


}
