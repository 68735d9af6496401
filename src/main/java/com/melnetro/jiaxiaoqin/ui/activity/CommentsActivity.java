/*
 * Shows and posts comments on either a homework item or a class notice, chosen by the comment type
 * passed in the launching intent. initView reads the type and the matching serialized item, then
 * builds the header, the list and the input box. initData fills the query and loads the first page
 * with a loading dialog. Pull-to-refresh and reaching the list end each wait one second on the
 * shared handler, then either reload the whole list or append the next page, with mCurrentPage
 * tracking the last page fetched. Each accepted post reloads the list, and the post count is
 * handed back to the caller when the screen closes.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.CommentsApi;
import com.melnetro.jiaxiaoqin.model.ClassNotice.ClassNoticeResult;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfo;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfoResult;
import com.melnetro.jiaxiaoqin.model.Comments.PagedComments;
import com.melnetro.jiaxiaoqin.model.Comments.SendCommentInfo;
import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.jiaxiaoqin.ui.adapter.CommentsAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.DeviceUtils;
import com.melnetro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity implements PageHeaderView.HeaderListener,
        SwipeRefreshLayout.OnRefreshListener, RefreshRecyclerView.OnLoadMoreListener {

    /**
     * Extra key for the serialized item under discussion. It holds a notice or a homework object
     * depending on the comment type, so readers must cast by that type.
     */
    public final static String DATA_CLASS_NOTICE_RESULT = "com.melnetro.jxq.data.ClassNoticeResult";
    public static final String DATA_COMMENTS_TYPE = "com.melnetro.jxq.data.CommentType";
    /**
     * Result extra holding how many comments were posted while the screen was open.
     */
    public static final String SEND_SUCCESS_COUNT = "com.melnetro.jxq.data.SendSuccessCount";
    public static final String DATA_POSITION = "com.melnetro.jxq.data.Position";
    /**
     * Used both as the request code when launching for a result and as the result code set on
     * closing.
     */
    public static final int COMMENTS_RESULT_CODE = 291;

    @BindView(R.id.header_view)
    PageHeaderView mHeaderView;
    @BindView(R.id.rcv_notice_comments)
    RefreshRecyclerView mRcvNoticeComments;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLl;
    @BindView(R.id.tv_input_comment)
    TextView mTvInputComment;
    @BindView(R.id.et_input_content)
    EditText mEtInputContent;

    private CommentsAdapter mAdapter;
    //评论类型：1 作业，2 公告
    private int mCommentsType;
    private Handler handler = new Handler();

    private ClassNoticeResult mClassNoticeResult;
    /**
     * Passed to the adapter when it is created; first-page loads clear and refill this same list
     * rather than assigning a new one.
     */
    private List<CommentsInfoResult> mCommtensList = new ArrayList<>();
    private CommentsApi mCommentsApi = new CommentsApi();
    /**
     * Query for the comment list; its target id and type are set in initData and reused by every
     * refresh and load-more.
     */
    private CommentsInfo mCommentsInfo = new CommentsInfo();
    /**
     * Reused for every post; target id, type and text are overwritten before each send.
     */
    private SendCommentInfo mSendCommentInfo = new SendCommentInfo();
    private BaseHomeWork mBaseHomeWork;
    /**
     * Incremented once per post the server accepted, and returned through finishMineSelf.
     */
    private int mSendSuccessCount = 0;
    /**
     * Last page fetched: a full reload resets it to 1, and load-more increments it before asking
     * and decrements it again on failure.
     */
    private int mCurrentPage = 1;

    /**
     * Launches for a result, so the caller can learn the post count and which row (position)
     * opened the screen.
     */
    public static void launch(Activity activity, int commentsType, ClassNoticeResult classNoticeResult, int position) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra(DATA_CLASS_NOTICE_RESULT, classNoticeResult);
        intent.putExtra(DATA_COMMENTS_TYPE, commentsType);
        intent.putExtra(DATA_POSITION, position);
        activity.startActivityForResult(intent, COMMENTS_RESULT_CODE);

    }

    /**
     * Homework variant: it puts no position extra and starts the screen without asking for a
     * result.
     */
    public static void launch(Activity activity, int commentsType, BaseHomeWork homeWork) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra(DATA_CLASS_NOTICE_RESULT, homeWork);
        intent.putExtra(DATA_COMMENTS_TYPE, commentsType);
        activity.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when the extra is missing. That value matches neither type, so no item is
        // read and no adapter is created.
        mCommentsType = getIntent().getIntExtra(DATA_COMMENTS_TYPE,0);
        // initHeader must run before initRecyclerView, because it reads the item that the adapter
        // is constructed with.
        initHeader();
        initRecyclerView();
        initInputView();
    }

    @Override
    protected void initData() {
        // Relies on initHeader having already read mBaseHomeWork or mClassNoticeResult from the
        // intent.
        if(mCommentsType == CommentsInfo.THIRD_TYPE_HOMEWORK){
            mCommentsInfo.setThirdId(String.valueOf(mBaseHomeWork.getId()));
        }
        if(mCommentsType == CommentsInfo.THIRD_TYPE_NOTICE){
            mCommentsInfo.setThirdId(String.valueOf(mClassNoticeResult.getId()));
        }
        mCommentsInfo.setThirdType(String.valueOf(mCommentsType));

        // true shows the loading dialog; refresh and post reloads pass false.
        loadCommtensInfo(true);
    }

    /**
     * Reads the item matching the comment type and sets the title. A missing item shows a toast
     * and calls finish.
     */
    private void initHeader() {
        //初始化标题栏
        mHeaderView.setHeaderListener(this);

        if(mCommentsType == CommentsInfo.THIRD_TYPE_HOMEWORK){
            mBaseHomeWork = (BaseHomeWork) getIntent().getSerializableExtra(DATA_CLASS_NOTICE_RESULT);
            if(mBaseHomeWork == null || mCommentsType == 0){
                ToastUtils.show("没有获取到作业信息");
                finish();
            }
            mHeaderView.setTitle("作业详情");
        }
        if(mCommentsType == CommentsInfo.THIRD_TYPE_NOTICE){
            mClassNoticeResult = (ClassNoticeResult) getIntent().getSerializableExtra(DATA_CLASS_NOTICE_RESULT);
            if(mClassNoticeResult == null || mCommentsType == 0){
                ToastUtils.show("没有获取到公告信息");
                finish();
            }
            mHeaderView.setTitle("公告详情");
        }


    }

    //发布评论的按钮监听
    private void initInputView() {
        mEtInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button is visible only while the box has text. Clearing the box after a
                // successful post hides it again through this listener.
                if(TextUtils.isEmpty(s)){
                    mTvInputComment.setVisibility(View.GONE);
                }else{
                    mTvInputComment.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mTvInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Target id and type are taken from the item at click time, and the box's current
                // text becomes the comment content.
                if(mCommentsType == CommentsInfo.THIRD_TYPE_HOMEWORK){
                    mSendCommentInfo.setThirdId(String.valueOf(mBaseHomeWork.getId()));
                }
                if(mCommentsType == CommentsInfo.THIRD_TYPE_NOTICE){
                    mSendCommentInfo.setThirdId(String.valueOf(mClassNoticeResult.getId()));
                }
                mSendCommentInfo.setThirdType(String.valueOf(mCommentsType));
                mSendCommentInfo.setContent(mEtInputContent.getText().toString());
                mCommentsApi.sendComment(mSendCommentInfo, new CallBack<BaseResult>() {
                    @Override
                    public void onStart() {
                        showLoading("发布中...");
                    }

                    @Override
                    public void onFailure(String error) {
                        hideLoading();
                        ToastUtils.show(getString(R.string.publish_failed) + ":" + error);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BaseResult> response) {

                        // Only when an adapter exists does a success reload the list without the
                        // dialog, count the post, clear the box and hide the keyboard. The posting
                        // dialog is hidden in every outcome.
                        if (response.getSuccess()) {
                            if (mAdapter != null) {
                                loadCommtensInfo(false);
                                ToastUtils.show(getString(R.string.publish_success));
                                mSendSuccessCount++;
                                mEtInputContent.setText("");
                                DeviceUtils.hideKeyBoard(CommentsActivity.this, mEtInputContent);
                            }

                        } else {
                            // A rejected post shows the failure text followed directly by the
                            // server's error.
                            ToastUtils.show(getString(R.string.publish_failed) + response.getError());
                        }
                        hideLoading();

                    }

                    @Override
                    public void onProgress(float progress) {

                    }

                });
            }
        });
    }


    //加载评论列表

    private void loadCommtensInfo(boolean isLoad) {
        // Only the first load shows this dialog; refresh reloads show the swipe spinner instead,
        // and post reloads already have the posting dialog.
        if(isLoad){
            showLoading();
        }

        mCommentsApi.getCommentsList(mCommentsInfo, new CallBack<PagedComments>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String error) {
                // Clears the swipe spinner if this load came from a pull-to-refresh. A generic
                // toast is shown instead of the error text.
                if (mRefreshLl.isRefreshing())
                    mRefreshLl.setRefreshing(false);
                hideLoading();
                ToastUtils.show("加载失败");
            }

            @Override
            public void onSuccess(BaseResponse<PagedComments> response) {
                // A response marked unsuccessful goes through the same failure path, so the
                // spinner and dialog are cleared either way.
                if (!response.getSuccess()) {
                    onFailure(response.getError());
                    return;
                }
                // Replaces the whole list with this first page. For example, after three
                // load-mores (counter at 4) a refresh shows page 1 only and sets the counter back
                // to 1, so the next load-more asks for page 2.
                List<CommentsInfoResult> commentsInfoResults = response.getResult().getitems();
                mCommtensList.clear();
                mCommtensList.addAll(commentsInfoResults);
                mRcvNoticeComments.notifyAllData();
                mCurrentPage = 1;
                if (mRefreshLl.isRefreshing())
                    mRefreshLl.setRefreshing(false);
                hideLoading();
            }


            @Override
            public void onProgress(float progress) {

            }
        });

    }

    /**
     * Wires the list and the swipe layout to this activity's listeners, and builds the adapter for
     * the comment type with the item read in initHeader.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRcvNoticeComments.setLayoutManager(linearLayoutManager);
        mRcvNoticeComments.setOnLoadMoreListener(this);

        mRefreshLl.setOnRefreshListener(this);
        mRefreshLl.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_green));
        // The spinner settles 64 dp below the top, converted to pixels for the screen, with
        // scaling on.
        mRefreshLl.setProgressViewEndTarget(true, DensityUtils.dp2px(this, 64));
        if (mCommentsType == CommentsInfo.THIRD_TYPE_NOTICE){
            mAdapter = new CommentsAdapter(this, mCommtensList, mCommentsType,mClassNoticeResult);
        }
        if(mCommentsType == CommentsInfo.THIRD_TYPE_HOMEWORK){
            mAdapter = new CommentsAdapter(this, mCommtensList, mCommentsType,mBaseHomeWork);
        }

        mRcvNoticeComments.setAdapter(mAdapter);

    }


    @Override
    public void onLeftClick(View v) {
        // Closes through finishMineSelf so the post count is returned, the same as the Back key.
        finishMineSelf();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onRefresh() {

        // The reload runs after one second without the dialog; both callbacks clear the spinner.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadCommtensInfo(false);
            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sets the result before closing; other keys keep their system
        // functions.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishMineSelf();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A refresh or load-more still waiting for its one second does not run on a closed screen.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The result carries the post count and the position from the launch intent. The position is 0
     * when none was given, as with the homework launch.
     */
    private void finishMineSelf() {
        Intent intent = new Intent();
        intent.putExtra(SEND_SUCCESS_COUNT, mSendSuccessCount);
        intent.putExtra(DATA_POSITION, getIntent().getIntExtra(DATA_POSITION, 0));
        setResult(COMMENTS_RESULT_CODE, intent);
        finish();
    }

    @Override
    public void loadMoreListener() {
        // Same one-second wait as refresh before the next page is fetched.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMoreCommtensInfo();
            }
        }, 1000);
    }

    /**
     * The counter is bumped before the request, so the call asks for the page after the last one
     * shown.
     */
    private void loadMoreCommtensInfo() {
        //加载更多数据
        mCurrentPage++;
        mCommentsApi.getCommentsList(mCommentsInfo, mCurrentPage, new CallBack<PagedComments>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse<PagedComments> response) {
                // An unsuccessful response runs onFailure, which also rolls back the page counter.
                if (!response.getSuccess()) {
                    onFailure(response.getError());
                    return;
                }
                List<CommentsInfoResult> itemOfPageCommentsInfoResult = response.getResult().getitems();
                // An empty page shows a no-more-data toast and adds nothing; the counter keeps its
                // new value.
                if (itemOfPageCommentsInfoResult.isEmpty()) {
                    ToastUtils.show(getString(R.string.no_more_data));
                } else {
                    for (CommentsInfoResult itemMoreComments : itemOfPageCommentsInfoResult) {
                        // New items are appended one by one through the adapter, after the
                        // existing rows.
                        mAdapter.addLast(itemMoreComments);
                    }
                }
                // Hides the footer after a success; the failure path hides it too.
                mRcvNoticeComments.hideFooter();
            }

            @Override
            public void onFailure(String error) {
                // The page was not loaded, so the next load-more asks for it again.
                mCurrentPage--;
                mRcvNoticeComments.hideFooter();
                ToastUtils.show("加载失败");
            }

            @Override
            public void onProgress(float progress) {

            }
        });

    }


}
