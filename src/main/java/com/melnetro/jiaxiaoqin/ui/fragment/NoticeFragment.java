/*
 * Shows a paged list of notice summaries with pull-to-refresh and load-more, and opens a detail
 * screen when one is tapped. initData fetches page 1, onRefresh resets mCurrentPage to 1, and
 * loadMoreListener advances it, each of the last two after a one-second delay, and all three go
 * through loadNotice. loadNotice's callback merges the returned items into mList, which the
 * adapter was built with, then stops the refresh spinner and hides the load-more footer on success
 * or failure. mCurrentPage is the only paging state and all three paths share it, so a failed
 * later page steps it back.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.NoticeApi;
import com.melnetro.jiaxiaoqin.model.notice.NoticeThumb;
import com.melnetro.jiaxiaoqin.model.notice.PagedNoticeThumb;
import com.melnetro.jiaxiaoqin.ui.activity.NoticeDetailActivity;
import com.melnetro.jiaxiaoqin.ui.adapter.NoticeAdapter;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;
import com.melnetro.netcore.model.callback.SimpleCallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own listener for item clicks, swipe refresh and load more, and
 * initRecyclerView registers it for each of these.
 */
public class NoticeFragment extends BaseFragment implements
        PageHeaderView.HeaderListener,
        OnItemClickListener<NoticeThumb>,
        SwipeRefreshLayout.OnRefreshListener,
        RefreshRecyclerView.OnLoadMoreListener {

    @BindView(R.id.header_notice)
    PageHeaderView headerView;

    @BindView(R.id.rcv_notice)
    RefreshRecyclerView mRcvView;

    @BindView(R.id.refresh_ll)
    SwipeRefreshLayout mRefreshLl;

    @BindView(R.id.tv_no_data)
    TextView mTvNoData;

    private NoticeAdapter noticeAdapter;
    /**
     * The adapter was given this instance, and loadNotice clears it and appends to it in place
     * instead of assigning a new list.
     */
    private List<NoticeThumb> mList = new ArrayList<>();
    /**
     * One-based number of the last page requested; initData and onRefresh set it to 1.
     */
    private int mCurrentPage;
    private NoticeApi noticeApi;

    /**
     * Created with the fragment, so the delayed refresh and load-more runnables run on the looper
     * of the thread that constructed it.
     */
    private Handler handler = new Handler();

    @Override
    protected void initView() {
        // INVISIBLE hides the left header control but keeps its space in the header layout.
        headerView.setLeftVisible(View.INVISIBLE);
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        noticeAdapter = new NoticeAdapter(getActivity(), mList);
        noticeAdapter.setClickListener(this);

        mRefreshLl.setOnRefreshListener(this);
        mRefreshLl.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.color_green));
        // The spinner comes to rest at the pixel offset DensityUtils.dp2px gives for 64, and true
        // lets it scale as it appears.
        mRefreshLl.setProgressViewEndTarget(true, DensityUtils.dp2px(getContext(), 64));

        mRcvView.setLayoutManager(manager);
        mRcvView.setAdapter(noticeAdapter);
        mRcvView.setOnLoadMoreListener(this);
    }

    @Override
    public void onLeftClick(View view) {
    }

    @Override
    protected void initData() {
        // loadNotice dereferences noticeApi, so any call to it needs initData to have run first.
        noticeApi = new NoticeApi();
        mCurrentPage = 1;
        loadNotice(mCurrentPage);
    }

    /**
     * currentPage is fixed when the request is made, and the callback compares it rather than
     * mCurrentPage, which may have changed by the time the response arrives.
     */
    private void loadNotice(final int currentPage) {
        noticeApi.list(currentPage, new SimpleCallBack<PagedNoticeThumb>() {
            @Override
            public void success(BaseResponse<PagedNoticeThumb> response) {
                if (response.getSuccess()) {
                    mTvNoData.setVisibility(View.GONE);
                    List<NoticeThumb> list = response.getResult().getitems();
                    // This checks the page this response answers, so a later page that comes
                    // back after a refresh reset the counter is still appended.
                    if (currentPage == 1) mList.clear();
                    mList.addAll(list);
                    mRcvView.notifyAllData();
                } else {
                    // A failed first page shows no toast. Only later pages report the server
                    // error, and move the counter back so the next load-more asks for them again.
                    if (currentPage > 1) {
                        ToastUtils.show(response.getError());
                        mCurrentPage--;
                    }
                }
                // Runs after a success and after a server error alike, so the swipe spinner does
                // not stay up after any response.
                if (mRefreshLl.isRefreshing()) {
                    mRefreshLl.setRefreshing(false);
                }
                mRcvView.hideFooter();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String strMsg) {
                if (mRefreshLl.isRefreshing()) {
                    mRefreshLl.setRefreshing(false);
                }
                mRcvView.hideFooter();
                // This is the same rollback as for a server error: if page 3 fails, mCurrentPage
                // returns to 2 and the next load-more asks for page 3 again. Unlike a server
                // error, this path shows a toast even for page 1.
                if (currentPage > 1) mCurrentPage--;

                ToastUtils.show(strMsg);
                super.onFailure(strMsg);
            }
        });
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onClick(NoticeThumb item, View view, int position) {
        // launch receives the tapped summary, and position is not used.
        NoticeDetailActivity.launch(getActivity(), item);
    }

    @Override
    public void onLongClick(NoticeThumb item, View view, int position) {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The reset to page 1 happens only when the runnable runs, 1000 ms after the swipe. A
        // second swipe in that window posts a second runnable and sends a second request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = 1;
                loadNotice(mCurrentPage);
            }
        }, 1000);
    }

    @Override
    public void loadMoreListener() {
        // Each trigger posts its own runnable, so two triggers within 1000 ms advance mCurrentPage
        // twice and request two different pages.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The counter moves forward before the request and is moved back if the
                // request fails.
                mCurrentPage++;
                loadNotice(mCurrentPage);
            }
        }, 1000);
    }
}
