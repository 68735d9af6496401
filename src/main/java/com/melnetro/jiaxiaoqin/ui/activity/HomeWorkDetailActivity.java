/*
 * Shows the homework list for one class and course, lets a teacher publish homework from the input
 * pad or the camera and delete entries, and opens image homework full screen. launch puts the
 * course and a role string into the intent, and initView reads them back. The role decides whether
 * the input pad sends (Teacher) or is hidden (Parents). loadHomeWork fetches the head of the list,
 * rebuilds the adapter and resets currentPage to 2; loadMoreListener then appends later pages
 * through loadPage and advances currentPage. A successful publish or delete, and a
 * pull-to-refresh, each end in a reload without the loading overlay, while camera results are
 * scaled on a worker thread and passed to onSend.
 */
package com.melnetro.jiaxiaoqin.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.HomeWorkApi;
import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.jiaxiaoqin.model.homework.ClassCourse;
import com.melnetro.jiaxiaoqin.model.homework.HomeWorkInfo;
import com.melnetro.jiaxiaoqin.model.homework.PagedHomeWork;
import com.melnetro.jiaxiaoqin.role.Action;
import com.melnetro.jiaxiaoqin.role.RBACManager;
import com.melnetro.jiaxiaoqin.ui.adapter.HomeWorkAdapter;
import com.melnetro.jiaxiaoqin.ui.adapter.OnItemClickListener;
import com.melnetro.jiaxiaoqin.ui.base.BaseActivity;
import com.melnetro.jiaxiaoqin.ui.view.InputPad;
import com.melnetro.jiaxiaoqin.ui.view.NoNetView;
import com.melnetro.jiaxiaoqin.ui.view.PageHeaderView;
import com.melnetro.jiaxiaoqin.ui.view.RefreshRecyclerView;
import com.melnetro.jiaxiaoqin.utils.FileUtil;
import com.melnetro.jiaxiaoqin.utils.PhotoUtil;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.callback.SimpleCallBack;
import com.melnetro.netcore.model.response.BaseResponse;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.BitmapUtils;
import com.melnetro.utils.DensityUtils;
import com.melnetro.utils.GlideUtils;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.NetUtils;
import com.melnetro.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class HomeWorkDetailActivity extends BaseActivity implements
        PageHeaderView.HeaderListener, InputPad.OnInputListener,
        OnItemClickListener<BaseHomeWork>, SwipeRefreshLayout.OnRefreshListener, RefreshRecyclerView.OnLoadMoreListener {

    /**
     * Extra key for the serializable ClassCourse. The role string goes under a separate fixed key
     * that is set in launch and read in initView.
     */
    public static final String DATA_CLASS_COURSE = "com.melnetro.jxq.data.class_course";
    @BindView(R.id.header_work)
    PageHeaderView headerWork;
    @BindView(R.id.rcv_homework_add)
    RefreshRecyclerView rcvHomeworkAdd;
    @BindView(R.id.input_pad)
    InputPad inputPad;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.fl_content)
    FrameLayout frameLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.vie_no_net)
    NoNetView noNetView;

    /**
     * Replaced on every successful loadHomeWork and null until the first load returns. onSend and
     * loadPage use whichever instance is current.
     */
    HomeWorkAdapter homeWorkAdapter;
    /**
     * Read from the intent in initView; it supplies the class and course ids for listing and
     * publishing.
     */
    ClassCourse course;
    /**
     * Role string, compared with the Teacher and Parents constants and passed to every
     * listHomeWork call.
     */
    private String mType;
    HomeWorkApi homeWorkApi = new HomeWorkApi();

    /**
     * Starts the screen for one course. type should be one of the two role strings checked in
     * initView.
     */
    public static void launch(Activity activity, ClassCourse course, String type) {
        Intent intent = new Intent(activity, HomeWorkDetailActivity.class);
        intent.putExtra(DATA_CLASS_COURSE, course);
        intent.putExtra("com.melnetro.jiaxiaoqin.ui.activity", type);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_homework_detail;
    }

    @Override
    protected void initView() {
        course = (ClassCourse) getIntent().getSerializableExtra(DATA_CLASS_COURSE);
        mType = getIntent().getStringExtra("com.melnetro.jiaxiaoqin.ui.activity");
        // Both extras are required. finish() returns, so the statements below still run.
        if (course == null || mType == null) {
            ToastUtils.show("没有获取到班级信息");
            this.finish();
        } else {
            headerWork.setTitle(course.getClassName() + " - " + course.getCourseName());
        }
        headerWork.setHeaderListener(this);
        // Only the Teacher role gets the pad's send events, and Parents hides the pad. Any other
        // role string leaves the pad showing with no listener.
        if ("com.melnetro.jiaxiaoqin.ui.activity.Teacher".equals(mType)) {
            inputPad.setInputListener(this);
        } else if ("com.melnetro.jiaxiaoqin.ui.activity.Parents".equals(mType)) {
            inputPad.setVisibility(View.GONE);
        }
        // Only a connection present at this moment hides the no-network view. Otherwise it keeps
        // its layout visibility until a response arrives in loadHomeWork.
        if (NetUtils.isNetworkConnected(this)) {
            noNetView.setVisibility(View.GONE);
        }
        // Tapping the no-network view retries the head-of-list load with the loading overlay.
        noNetView.setClickListener(new OnItemClickListener() {
            @Override
            public void onClick(Object data, View view, int position) {
                loadHomeWork(true);
            }

            @Override
            public void onLongClick(Object data, View view, int position) {
            }
        });
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rcvHomeworkAdd.setLayoutManager(linearLayoutManager);
        rcvHomeworkAdd.setOnLoadMoreListener(this);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_green));
        // The spinner can be pulled down to 64 dp, converted to pixels for the screen density.
        swipeRefresh.setProgressViewEndTarget(true, DensityUtils.dp2px(this, 64));
    }

    @Override
    protected void initData() {
        loadHomeWork(true);
    }

    /**
     * showLoading is true for the first load and the retry, and false for refresh and after a
     * publish or delete.
     */
    private void loadHomeWork(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        // No page argument is passed, so this fetches the head of the list; later pages go through
        // loadPage.
        homeWorkApi.listHomeWork(mType, course, new CallBack<PagedHomeWork>() {
            @Override
            public void onSuccess(BaseResponse<PagedHomeWork> response) {
                // Any response, successful or not, hides the no-network view because the request
                // reached the server.
                noNetView.setVisibility(View.GONE);
                if (response.getSuccess()) {
                    Gson gson = new GsonBuilder()
                            .disableHtmlEscaping()
                            .setDateFormat("yyyy-MM-dd HH:mm:ss")
                            .create();
                    Type type = new TypeToken<ArrayList<HomeWorkInfo>>() {
                    }.getType();
                    // Serializing the items and parsing them back with the TypeToken turns the
                    // result list into typed HomeWorkInfo objects, with dates read in the
                    // yyyy-MM-dd HH:mm:ss form.
                    ArrayList<HomeWorkInfo> infoArrayList = gson.fromJson(gson.toJson(response.getResult().getitems()), type);
                    ArrayList<BaseHomeWork> homeWorks = new ArrayList<>();
                    for (int i = 0; i < infoArrayList.size(); i++) {
                        // Only the wrapped homework of each entry goes to the adapter.
                        homeWorks.add(infoArrayList.get(i).getHomework());
                    }
                    // Every successful response replaces the adapter, also an empty one, so rows the
                    // server no longer returns leave the list. An unsuccessful one keeps the rows.
                    homeWorkAdapter = new HomeWorkAdapter(HomeWorkDetailActivity.this, homeWorks);
                }
                // On an unsuccessful first load, an empty adapter is created so the list always has
                // one.
                if (homeWorkAdapter == null) {
                    homeWorkAdapter = new HomeWorkAdapter(HomeWorkDetailActivity.this);
                }
                homeWorkAdapter.setListener(HomeWorkDetailActivity.this);
                rcvHomeworkAdd.setAdapter(homeWorkAdapter);
                rcvHomeworkAdd.notifyAllData();
                // The head of the list was just reloaded, so load-more restarts at page 2 even if
                // later pages had been appended before.
                currentPage = 2;
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // A failure stops the spinner and the overlay but keeps the list, currentPage and
                // the no-network view as they were.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
                hideLoading();
            }

            @Override
            public void onProgress(float percent) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * Publishes a homework for this course. Nothing is sent without the SET_HOMEWORK action or
     * when homework is null.
     */
    @Override
    public void onSend(int type, BaseHomeWork homeWork) {
        if (!RBACManager.hasAction(Action.SET_HOMEWORK) || homeWork == null) {
            return;
        }
        // The ids are sent as strings, so each numeric id is concatenated onto an empty string.
        homeWork.setClassId("" + course.getClassId());
        homeWork.setCourseId("" + course.getCourseId());
        homeWorkApi.addHomeWork(homeWork, new CallBack<BaseResult>() {
            @Override
            public void onSuccess(BaseResponse<BaseResult> response) {
                if (response.getSuccess()) {
                    if (homeWorkAdapter != null) {
                        // The new row shows at once, and then the reload replaces the adapter with
                        // the server's list.
                        homeWorkAdapter.add(homeWork);
                        ToastUtils.show(getString(R.string.publish_success));
                        loadHomeWork(false);
                    }
                } else {
                    ToastUtils.show(getString(R.string.publish_failed) + response.getError());
                }
                // Also closes the overlay that cameraCallBack opens before a photo publish.
                hideLoading();
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.show(getString(R.string.publish_failed) + ":" + message);
            }

            @Override
            public void onProgress(float percent) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void onClick(BaseHomeWork data, View view, int position) {
        // Only type 2 entries with a non-empty URL open the photo viewer, and a tap on the photo
        // hides it again. Other entries do nothing on click.
        if (data.getType() == 2 && !TextUtils.isEmpty(data.getUrl())) {
            photoView.setVisibility(View.VISIBLE);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    photoView.setVisibility(View.GONE);
                    photoView.clearFocus();
                }
            });
            GlideUtils.load(this, data.getUrl(), photoView);
        }
    }

    @Override
    public void onLongClick(BaseHomeWork homeWork, View view, int position) {
        // Parents cannot delete. Every other role string gets a dialog whose single button deletes
        // the entry.
        if (mType.equals("com.melnetro.jiaxiaoqin.ui.activity.Parents")) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setNeutralButton(R.string.delete_homework, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteHomework(homeWork);
            }
        });
        builder.show();
    }

    private void deleteHomework(final BaseHomeWork homeWork) {
        // The id is sent as a string. On success the list reloads without the overlay, and an
        // unsuccessful response leaves the list unchanged.
        homeWorkApi.deleteHomeWork("" + homeWork.getId(), new SimpleCallBack<BaseResult>() {
            @Override
            public void success(BaseResponse<BaseResult> response) {
                if (response.getSuccess()) {
                    loadHomeWork(false);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Waits 1 s before reloading. The swipe spinner is stopped in loadHomeWork's onSuccess and
        // onFailure.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadHomeWork(false);
            }
        }, 1000);
    }

    /**
     * Created along with the activity, so posted runnables run on the main thread. It carries the
     * refresh delay and the delayed page append.
     */
    Handler handler = new Handler();

    @Override
    public void loadMoreListener() {
        // Each load-more waits 1000 ms after the response arrives before it appends anything.
        loadPage(currentPage, 1000);
    }

    /**
     * Next page to request. Example: after a first load it is 2; if page 2 has items they are
     * appended and it becomes 3, while an empty page 2 shows a toast and leaves it at 2.
     */
    private int currentPage = 2;

    private void loadPage(final int page, final long delayed) {
        homeWorkApi.listHomeWork(mType, course, page, new SimpleCallBack<PagedHomeWork>() {
            @Override
            public void success(final BaseResponse<PagedHomeWork> response) {
                // An unsuccessful page has no result; the load just ends.
                if (!response.getSuccess()) {
                    rcvHomeworkAdd.hideFooter();
                    return;
                }
                // The delay starts once the response has arrived, before the items are parsed and
                // appended.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new GsonBuilder()
                                .disableHtmlEscaping()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        Type type = new TypeToken<ArrayList<HomeWorkInfo>>() {
                        }.getType();
                        // Same JSON round trip as in loadHomeWork, so the items arrive as
                        // HomeWorkInfo objects.
                        ArrayList<HomeWorkInfo> infoArrayList = gson.fromJson(gson.toJson(response.getResult().getitems()), type);
                        ArrayList<BaseHomeWork> homeWorks = new ArrayList<>();
                        for (int i = 0; i < infoArrayList.size(); i++) {
                            homeWorks.add(infoArrayList.get(i).getHomework());
                        }
                        // An empty page shows a toast and leaves currentPage unchanged, so the
                        // next load-more asks for the same page again.
                        if (homeWorks.isEmpty()) {
                            ToastUtils.show(getString(R.string.no_more_data));
                        } else {
                            rcvHomeworkAdd.hideFooter();
                            for (BaseHomeWork homework : homeWorks) {
                                // addLast puts each item after the existing rows, so the earlier
                                // pages stay on top.
                                homeWorkAdapter.addLast(homework);
                            }
                            currentPage++;
                        }
                        rcvHomeworkAdd.hideFooter();
                    }
                }, delayed);
            }

            @Override
            public void onFailure(String errMsg) {
                rcvHomeworkAdd.hideFooter();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK deletes the camera cache file and stops there.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            FileUtil.deleteFile(PhotoUtil.getCameraCacheFile());
            return;
        }
        // Only request code 100 is handled. Other codes with RESULT_OK do nothing.
        if (requestCode == 100) { // 发送压缩过的照片给服务器
            cameraCallBack();
        }
    }

    /**
     * Runs on a worker thread. The capture is scaled with a limit of 400 and saved over the same
     * file before it is posted as a type 2 homework. An IOException drops the post, hides the
     * overlay and reports the failure.
     */
    private void cameraCallBack() {
        showLoading("发布中……");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is the shared camera cache file, the same one onActivityResult deletes on a
                // non-OK result.
                String realFilePath = PhotoUtil.getCameraCacheFile().getAbsolutePath();
                Bitmap bitmap = BitmapUtils.createScaledBitmap(realFilePath, 400);
                try {
                    BitmapUtils.saveBitmap(bitmap, realFilePath);
                    BaseHomeWork homework = new BaseHomeWork();
                    homework.setType(2);
                    homework.setBitmap(bitmap);
                    // onSend runs here on the worker thread, and the image travels as the bitmap
                    // rather than as a URL.
                    onSend(3, homework);
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            ToastUtils.show(getString(R.string.publish_failed));
                        }
                    });
                }

                // The path is logged whether or not the save succeeded.
                LogUtils.e("path=" + realFilePath);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound field may be null at this point, so it is checked before use.
        if (inputPad != null) {
            inputPad.onDestroy();
        }
    }
}
