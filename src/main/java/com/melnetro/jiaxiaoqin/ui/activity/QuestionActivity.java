/*
 * Shows the FAQ text. launch opens the screen with no extras, and initView wires the header so its
 * left button finishes the screen. initData requests the about/FAQ content and writes its faq
 * field into a single text view. Error replies and transport failures appear as toasts and leave
 * the text view as laid out. No loading dialog is shown for this request.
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

public class QuestionActivity extends BaseActivity implements PageHeaderView.HeaderListener {
    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.tv_question_content)
    TextView mTvFaqContent;

    /**
     * Created in initData, which is where this screen's only request is made.
     */
    private AboutFAQApi mApi;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, QuestionActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderListener(this);
    }

    @Override
    protected void initData() {
        mApi = new AboutFAQApi();
        // "faq" is not sent (the request has no parameters). On success, the reply's faq field
        // fills the text view.
        mApi.getAboutFAQInfo("faq", new CallBack<AboutAndFaq>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onSuccess(BaseResponse<AboutAndFaq> response) {
                // When getSuccess is false there is no usable result, so only the server's error
                // text is shown.
                if (response.getSuccess()) {
                    mTvFaqContent.setText(response.getResult().getfaq());
                } else {
                    ToastUtils.show(response.getError());
                }
            }

            @Override
            public void onFailure(String message) {
                // A transport failure shows the callback's message, and nothing on this screen
                // retries the request.
                ToastUtils.show(message);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }
}
