/*
 * Shows a static about page. getLayoutId supplies the layout, and initView routes header clicks to
 * this class. initData sends one request, and its callback either fills mTvAbout or shows a toast.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.AboutFAQApi;
import com.melnetro.jiaxiaoqin.model.aboutAndfaq.AboutAndFaq;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.ToastUtils;

/**
 * 关于我们页面
 */

public class AboutActivity extends BaseActivity implements PageHeaderView.HeaderListener {

    /**
     * Created in initData, so it stays null until that runs.
     */
    private AboutFAQApi mApi;
    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.tv_about)
    TextView mTvAbout;

    /**
     * Static entry point; the screen needs no intent extras.
     */
    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        // Header clicks arrive at onLeftClick and onRightClick below; only the left one acts.
        mHeaderView.setHeaderListener(this);
    }

    @Override
    protected void initData() {
        mApi = new AboutFAQApi();
        // "intro" is not sent (the request has no parameters); the about text is read from the
        // reply. A response marked unsuccessful shows its error as a toast instead of the text,
        // and the text view keeps its layout default.
        mApi.getAboutFAQInfo("intro", new CallBack<AboutAndFaq>() {
            @Override
            public void onSuccess(BaseResponse<AboutAndFaq> response) {
                if (response.getSuccess()) {
                    // The result is read only after success is true, and its config value becomes
                    // the page text.
                    mTvAbout.setText(response.getResult().getConfigDataValue());
                } else {
                    ToastUtils.show(response.getError());
                }
            }

            @Override
            public void onFailure(String message) {
                // A transport failure only shows a toast of the given message; the page stays open
                // with its default text.
                ToastUtils.show(message);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    @Override
    public void onLeftClick(View v) {
        // The left header button closes the screen, acting as back.
        finish();
    }

    @Override
    public void onRightClick(View v) {
    }
}
