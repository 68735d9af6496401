/*
 * Shows one notice that arrives as a Serializable extra under DATA_NOTICE. launch puts the
 * NoticeThumb into the intent, and initData reads it back and fills in the title, time and body.
 * Without the extra the text views are left unset.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.NoticeApi;
import com.melnetro.jiaxiaoqin.api.service.NoticeService;
import com.melnetro.jiaxiaoqin.model.notice.NoticeThumb;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;

public class NoticeDetailActivity extends BaseActivity implements
        PageHeaderView.HeaderListener {

    public final static String DATA_NOTICE = "com.melnetro.jxq.data_notice";
    NoticeService noticeService = new NoticeApi();
    @BindView(R.id.header_notice_detail)
    PageHeaderView headerNoticeDetail;
    @BindView(R.id.tv_notice_title)
    TextView tvNoticeTitle;
    @BindView(R.id.tv_notice_time)
    TextView tvNoticeTime;
    @BindView(R.id.tv_notice_detail)
    TextView tvNoticeDetail;
    private NoticeThumb noticeThumb;

    public static void launch(Activity from, NoticeThumb thumb) {
        Intent intent = new Intent(from, NoticeDetailActivity.class);
        intent.putExtra(DATA_NOTICE, thumb);
        from.startActivity(intent);
    }

    @Override
    protected void initView() {
        headerNoticeDetail.setHeaderListener(this);
    }

    @Override
    protected void initData() {
        // Null when the activity was started without the extra. In that case nothing is shown.
        noticeThumb = (NoticeThumb) getIntent().getSerializableExtra(DATA_NOTICE);
        if (noticeThumb != null) {
            setNotice(noticeThumb);
        }
    }

    /**
     * 显示通知
     *
     * @param noticeThumb
     */
    public void setNotice(NoticeThumb noticeThumb) {
        // Every 'T' in the creation time becomes a space, so a date, a T and a clock time display
        // as the date and time separated by a space.
        String time = noticeThumb.getcreationtime().replace('T', ' ');// 去除时间中的T
        tvNoticeTime.setText(time);
        tvNoticeTitle.setText(noticeThumb.gettitle());
        tvNoticeDetail.setText(noticeThumb.getcontent());
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

}
