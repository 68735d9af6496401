/*
 * Shows the notices of one class, which arrives as a serialized intent extra, and lets the teacher
 * type post new ones from an input row. initView reads the extras and sets up the views, and
 * initData starts the first full load. loadClassNotice replaces the contents of mResultList and
 * resets mCurrentPage to 1. loadPage appends later pages through the adapter and moves
 * mCurrentPage back when a page fails. Swipe refresh and load-more both run through the shared
 * handler after a one-second delay. When CommentsActivity returns, its count of sent comments is
 * added to the matching notice.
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
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.ClassNoticeApi;
import com.melnetro.jiaxiaoqin.model.ClassNotice.ClassNoticeResult;
import com.melnetro.jiaxiaoqin.model.ClassNotice.PagedClassNotice;
import com.melnetro.jiaxiaoqin.model.ClassNotice.SendClassNotice;
import com.melnetro.jiaxiaoqin.model.ClassNotice.TheClassResult;
import com.melnetro.jiaxiaoqin.ui.adapter.ClassNoticeDetailAdapter;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.DeviceUtils;
import com.melnetro.utils.NetUtils;
import com.melnetro.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassNoticeDetailActivity extends BaseActivity implements PageHeaderView.HeaderListener,
                                                                       RefreshRecyclerView.OnLoadMoreListener,
                                                                       SwipeRefreshLayout.OnRefreshListener {

  /**
   * Intent key for the serialized TheClassResult; launch writes it and initIntent reads it.
   */
  public final static String DATA_THE_CLASS = "com.melnetro.jxq.data.TheClass";

  @BindView(R.id.header_view) PageHeaderView mHeaderView;
  @BindView(R.id.view_no_net) NoNetView mNoNetView;
  @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
  @BindView(R.id.rcv_class_notice_detail) RefreshRecyclerView mRefreshRcv;
  @BindView(R.id.et_input_content) EditText mEtInputContent;
  @BindView(R.id.ll_input) LinearLayout mLlInput;
  @BindView(R.id.tv_input_send) TextView mTvInputSend;
  @BindView(R.id.tv_no_data) TextView mTvNoData;

  /**
   * The class whose notices are shown. It is passed to every notice request, and its id is sent
   * when a notice is posted.
   */
  private TheClassResult mTheClassResult;

  /**
   * Created while the activity is constructed, so its delayed tasks run on that thread's looper.
   */
  private Handler handler = new Handler();

  private ClassNoticeApi mClassNoticeApi = new ClassNoticeApi();
  private ClassNoticeDetailAdapter mDetailAdapter;
  /**
   * Handed to the adapter's constructor. Full reloads clear and refill this same object instead of
   * assigning a new list.
   */
  private List<ClassNoticeResult> mResultList = new ArrayList<>();

  /**
   * Number of the last page requested. Example: after a reload it is 1, so load-more asks for page
   * 2; if that fails it drops back to 1.
   */
  private int mCurrentPage = 1;
  /**
   * Created only in initInputView, so only for the teacher type, and reused for every send.
   */
  private SendClassNotice mSendClassNotice;
  private int mType; //2,显示输入框;3,隐藏输入框

  @Override protected int getLayoutId() {
    return R.layout.activity_class_notice_detail;
  }

  /**
   * type is expected to be one of ClassNoticeActivity's type constants. A null class or a type of
   * 0 makes initHeader show a toast and finish.
   */
  public static void launch(Activity activity, TheClassResult theClassResult, int type) {
    Intent intent = new Intent(activity, ClassNoticeDetailActivity.class);
    intent.putExtra(DATA_THE_CLASS, theClassResult);
    intent.putExtra(ClassNoticeActivity.DATA_TYPE, type);
    activity.startActivity(intent);
  }

  /**
   * initIntent must run first, because the header and input setup read mTheClassResult and mType.
   */
  @Override protected void initView() {
    initIntent();
    initHeader();
    initInputViewISshow();
    initNoNetView();
    initRecyclerView();
  }

  private void initNoNetView() {
    // The no-net view is hidden only if the device is connected when the view is set up; otherwise
    // it stays as the layout declares it.
    if (NetUtils.isNetworkConnected(this)) {
      mNoNetView.setVisibility(View.GONE);
    }
    mNoNetView.setClickListener(new OnItemClickListener() {
      @Override public void onClick(Object entry, View view, int position) {
        // Tapping the no-net view retries the full load with the loading dialog.
        loadClassNotice(true);
      }

      @Override public void onLongClick(Object entry, View view, int position) {

      }
    });
  }

  /**
   * Any type other than the two constants leaves the input row as the layout has it and skips
   * initInputView, so the send button gets no click listener.
   */
  private void initInputViewISshow() {
    if (mType == ClassNoticeActivity.DATA_TYPE_PARENTS) {
      mLlInput.setVisibility(View.GONE);
    } else if (mType == ClassNoticeActivity.DATA_TYPE_TEACHER) {
      mLlInput.setVisibility(View.VISIBLE);
      initInputView();
    }
  }

  private void initIntent() {
    mTheClassResult = (TheClassResult) getIntent().getSerializableExtra(DATA_THE_CLASS);
    // A missing type reads as 0, which initHeader treats as missing data.
    mType = getIntent().getIntExtra(ClassNoticeActivity.DATA_TYPE, 0);
  }

  private void initHeader() {
    // The header listener below is attached in both branches, even after finish() has been called.
    if (mTheClassResult != null && mType != 0) {
      mHeaderView.setTitle(mTheClassResult.getname());
    } else {
      ToastUtils.show("没有获取到公告信息");
      finish();
    }
    mHeaderView.setHeaderListener(this);
  }

  private void initInputView() {
    mSendClassNotice = new SendClassNotice();
    mEtInputContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button shows only while the field has text and hides again once it is cleared.
        if (TextUtils.isEmpty(s)) {
          mTvInputSend.setVisibility(View.GONE);
        } else {
          mTvInputSend.setVisibility(View.VISIBLE);
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
    mTvInputSend.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The class id and the current text are copied into the shared mSendClassNotice on each
        // tap, so every send carries fresh values.
        mSendClassNotice.setClassId(String.valueOf(mTheClassResult.getId()));
        mSendClassNotice.setContent(mEtInputContent.getText().toString());
        mClassNoticeApi.addClassNotice(mSendClassNotice, new CallBack<BaseResult>() {

          @Override public void onStart() {
            showLoading("发布中...");
          }

          @Override public void onSuccess(BaseResponse<BaseResult> response) {
            if (response.getSuccess()) {
              // On success the list reloads without a second dialog, since "发布中..." is already
              // showing, and the field and keyboard are cleared. hideLoading below runs for both
              // outcomes.
              if (mDetailAdapter != null) {
                loadClassNotice(false);
                ToastUtils.show(getString(R.string.publish_success));
                mEtInputContent.setText("");
                DeviceUtils.hideKeyBoard(ClassNoticeDetailActivity.this, mEtInputContent);
              }
            } else {
              ToastUtils.show(getString(R.string.publish_failed) + response.getError());
            }
            hideLoading();
          }

          @Override public void onProgress(float progress) {

          }

          @Override public void onFailure(String msg) {
            hideLoading();
            ToastUtils.show(getString(R.string.publish_failed) + ":" + msg);
          }
        });
      }
    });
  }

  @Override protected void initData() {
    loadClassNotice(true);
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mRefreshRcv.setLayoutManager(layoutManager);
    mRefreshRcv.setOnLoadMoreListener(this);
    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_green));
    mRefreshLayout.setProgressViewEndTarget(true, DensityUtils.dp2px(this, 64));
    mDetailAdapter = new ClassNoticeDetailAdapter(this, mResultList);
    mRefreshRcv.setAdapter(mDetailAdapter);
  }

  @Override public void onLeftClick(View v) {
    finish();
  }

  @Override public void onRightClick(View v) {

  }

  @Override public void loadMoreListener() {
    // The page number is advanced inside the delayed task, just before the request, one second
    // after the trigger. A failed page moves it back, so the next load-more asks for it again.
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        mCurrentPage++;
        loadPage(mCurrentPage);
      }
    }, 1000L);
  }

  /**
   * Appends one page to the list. An empty page only shows a "no more data" toast. The footer is
   * hidden on success and on failure; a non-success response is handled as a failure.
   */
  private void loadPage(int currentPage) {
    mClassNoticeApi.getNotice(mTheClassResult, currentPage, new CallBack<PagedClassNotice>() {
      @Override public void onStart() {

      }

      @Override public void onSuccess(BaseResponse<PagedClassNotice> response) {
        if (!response.getSuccess()) {
          // Routing a non-success reply through onFailure also moves mCurrentPage back one page.
          onFailure(response.getError());
          return;
        }
        List<ClassNoticeResult> result = response.getResult().getitems();
        if (result.isEmpty()) {
          ToastUtils.show(getString(R.string.no_more_data));
        } else {
          for (ClassNoticeResult classNoticeResult : result) {
            mDetailAdapter.addLast(classNoticeResult);
          }
        }
        mRefreshRcv.hideFooter();
      }

      @Override public void onProgress(float progress) {

      }

      @Override public void onFailure(String msg) {
        mCurrentPage--;
        mRefreshRcv.hideFooter();
        ToastUtils.show("加载失败");
      }
    });
  }

  /**
   * Waits one second and then reloads the first page without the dialog; loadClassNotice stops the
   * spinner.
   */
  @Override public void onRefresh() {
    handler.postDelayed(new Runnable() {
      @Override public void run() {
        loadClassNotice(false);
      }
    }, 1000L);
  }

  /**
   * Uses the getNotice overload without a page number. loading only controls whether the dialog is
   * shown; hideLoading runs on every outcome.
   */
  private void loadClassNotice(boolean loading) {
    if (loading) {
      showLoading();
    }
    mClassNoticeApi.getNotice(mTheClassResult, new CallBack<PagedClassNotice>() {
      @Override public void onStart() {

      }

      @Override public void onSuccess(BaseResponse<PagedClassNotice> response) {
        // Any reply, successful or not, counts as reachable, so the no-net view is hidden and the
        // list is shown.
        mNoNetView.setVisibility(View.GONE);
        mRefreshRcv.setVisibility(View.VISIBLE);
        if (response.getSuccess()) {
          mTvNoData.setVisibility(View.GONE);
          List<ClassNoticeResult> result = response.getResult().getitems();
          mResultList.clear();
          mResultList.addAll(result);
          mRefreshRcv.notifyAllData();
        } else {
          // On a non-success reply the no-data text appears, but the list keeps whatever items it
          // already held.
          mTvNoData.setVisibility(View.VISIBLE);
        }

        if (mRefreshLayout.isRefreshing()) {
          mRefreshLayout.setRefreshing(false);
        }
        // The page counter goes back to 1 even when the reply was not a success.
        mCurrentPage = 1;
        hideLoading();
      }

      @Override public void onProgress(float progress) {

      }

      @Override public void onFailure(String msg) {
        // On failure the no-net view takes over, and the list and no-data text are made INVISIBLE
        // so they keep their space.
        mNoNetView.setVisibility(View.VISIBLE);
        mTvNoData.setVisibility(View.INVISIBLE);
        mRefreshRcv.setVisibility(View.INVISIBLE);
        mRefreshLayout.setRefreshing(false);
        hideLoading();
      }
    });
  }

  /**
   * Request COMMENTS_RESULT_CODE carries the position of a notice and how many comments were sent
   * from it. For example, with 4 comments and 2 sent, the count becomes 6. A count of 0 changes
   * nothing.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == CommentsActivity.COMMENTS_RESULT_CODE) {
      // A missing position reads as 0, which is the first notice.
      int position = data.getIntExtra(CommentsActivity.DATA_POSITION, 0);
      int sendSuccessCount = data.getIntExtra(CommentsActivity.SEND_SUCCESS_COUNT, 0);
      if (sendSuccessCount == 0) {
        return;
      }
      // The copy holds the same element objects as mResultList, so the count is read from and
      // written to the same notice. Refilling mResultList and notifying then redraws the list.
      List<ClassNoticeResult> classNoticeResults = new ArrayList<>();
      classNoticeResults.clear();
      classNoticeResults.addAll(mResultList);
      classNoticeResults.get(position)
          .setCommentCount(mResultList.get(position).getCommentCount() + sendSuccessCount);

      mResultList.clear();
      mResultList.addAll(classNoticeResults);
      mRefreshRcv.notifyAllData();
    }
  }
}
