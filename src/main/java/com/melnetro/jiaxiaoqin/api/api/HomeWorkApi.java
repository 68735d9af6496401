/*
 * Sends homework requests for teachers and parents. Each method fills a BaseRequest with
 * parameters and hands it to the NetCore singleton, together with a server path and the class to
 * decode into, and NetCore reports back through the caller's CallBack. Reads and deletion go
 * straight to NetCore from the calling thread. The two kinds of read first require a user from
 * PreferencesUtils.getUser. Creating homework goes through EncodeTask instead, which builds the
 * request on a background thread and posts it only afterwards, from the main thread. No state is
 * kept between calls.
 */
package com.melnetro.jiaxiaoqin.api.api;

import android.os.AsyncTask;

import com.melnetro.jiaxiaoqin.api.service.HomeWorkService;
import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.jiaxiaoqin.model.homework.ClassCourse;
import com.melnetro.jiaxiaoqin.model.homework.PagedHomeWork;
import com.melnetro.jiaxiaoqin.ui.MyApplication;
import com.melnetro.jiaxiaoqin.utils.PreferencesUtils;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;
import com.melnetro.utils.LogUtils;

import java.util.ArrayList;

public class HomeWorkApi implements HomeWorkService {
    /*
     * 获取老师的班级课程
     */
    @Override
    public void getClassCourse(String type, CallBack<ArrayList<ClassCourse>> callBack) {
        BaseRequest request = new BaseRequest();
        // This check runs after the request object exists but before anything is sent. With no
        // user, the method logs and returns without touching callBack, so the caller gets neither
        // onStart nor a failure. The type argument is not used, and the request carries no
        // parameters.
        if (PreferencesUtils.getUser(MyApplication.getInstance()).getLoginInfo().getUser()==null){
            LogUtils.e("未获取到用户信息.");
            return;
        }
        // The decode target is the raw ArrayList class; ClassCourse appears only in the callback's
        // generic type.
        NetCore.getInstance().get("services/app/ClbumCourses/GetMyAll/", request, callBack, ArrayList.class);
    }

    /*
     * 创建作业
     */
    @Override
    public void addHomeWork(BaseHomeWork homeWork, CallBack<BaseResult> callBack) {
        // Each call creates a fresh task, since an AsyncTask instance can execute only once.
        new EncodeTask(callBack).execute(homeWork);
    }

    /*
    *  老师-初始加载已经布置作业列表
    */
    @Override
    public void listHomeWork(String type, ClassCourse classCourse, CallBack<PagedHomeWork> callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("ClbumId", classCourse.getClassId() + "");
        request.addParam("CourseId", classCourse.getCourseId() + "");
        // This is always the first page: skip 0, take 10. The paged overload below computes the
        // skip instead.
        request.addParam("SkipCount", "0");
        request.addParam("MaxResultCount", "10");
        if (PreferencesUtils.getUser(MyApplication.getInstance()).getLoginInfo().getUser()==null){
            LogUtils.e("未获取到用户信息.");
            return;
        }
        // type must equal one of these two type strings exactly. Any other value sends
        // nothing and leaves the callback uncalled. Both branches request the same path with the
        // same parameters.
        if(type.equals("com.melnetro.jiaxiaoqin.ui.activity.Teacher")){
            NetCore.getInstance().get("services/app/Homeworks/GetMyAll/", request, callBack, PagedHomeWork.class);
        }else if(type.equals("com.melnetro.jiaxiaoqin.ui.activity.Parents")){
            NetCore.getInstance().get("services/app/Homeworks/GetMyAll/", request, callBack, PagedHomeWork.class);
        }
    }

    /**
     * 支持分页
     * */
    public void listHomeWork(String type, ClassCourse classCourse , int currentPage, CallBack<PagedHomeWork> callBack){
        BaseRequest request = new BaseRequest();
        request.addParam("ClbumId", classCourse.getClassId() + "");
        request.addParam("CourseId", classCourse.getCourseId() + "");
        // Pages count from 1: currentPage 1 skips 0, and currentPage 3 skips (3-1)*10 = 20,
        // matching the MaxResultCount of 10.
        request.addParam("SkipCount", ((currentPage-1)*10) + "");
        request.addParam("MaxResultCount", "10");
        if (PreferencesUtils.getUser(MyApplication.getInstance()).getLoginInfo().getUser()==null){
            LogUtils.e("未获取到用户信息.");
            return;
        }
        // This is the same type filter as the unpaged overload, so only the two exact strings
        // trigger a request.
        if(type.equals("com.melnetro.jiaxiaoqin.ui.activity.Teacher")){
            NetCore.getInstance().get("services/app/Homeworks/GetMyAll/", request, callBack, PagedHomeWork.class);
        }else if(type.equals("com.melnetro.jiaxiaoqin.ui.activity.Parents")){
            NetCore.getInstance().get("services/app/Homeworks/GetMyAll/", request, callBack, PagedHomeWork.class);
        }
    }

    /*
     * 老师-删除布置作业
     */
    @Override
    public void deleteHomeWork(String id, CallBack<BaseResult> callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("Id", id);
        // The id goes into the query string unencoded and is also added as a request parameter. No
        // user check is made here.
        NetCore.getInstance().delete("services/app/Homeworks/Delete?Id=" + id, request, callBack, BaseResult.class);
    }

    //编码
    class EncodeTask extends AsyncTask<BaseHomeWork, Void, BaseRequest> {
        /**
         * The callback is passed on to NetCore in onPostExecute, so one callback sees onStart from
         * this task and then the network result.
         */
        CallBack<BaseResult> callBack;

        public EncodeTask(CallBack<BaseResult> callBack) {
            this.callBack = callBack;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the main thread before doInBackground, so onStart fires even when
            // encoding later fails and onFailure follows.
            callBack.onStart();
        }

        @Override
        protected BaseRequest doInBackground(BaseHomeWork... params) {
            BaseRequest request = new BaseRequest();
            // Only the first argument is read; addHomeWork always executes with exactly one
            // homework.
            BaseHomeWork homeWork = params[0];
            request.addParam("ClbumId", homeWork.getClassId());
            request.addParam("CourseId", homeWork.getCourseId());
            // The type is converted with String.valueOf and the play time by string concatenation,
            // while the class and course ids are passed as returned.
            request.addParam("MediaType", String.valueOf(homeWork.getType()));
            request.addParam("PlaySeconds", homeWork.getPlayTime()+"");

            LogUtils.e("PlayTime:"+homeWork.getPlayTime());
            try {
                request.addParam("Content", homeWork.getData());
                LogUtils.e("postHomeRequest:" + request.toString());
                LogUtils.e("PlayTime:"+homeWork.getPlayTime());
                return request;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when building the Content parameter throws. onPostExecute then skips
            // the POST, logs and reports the failure to the callback.
            return null;
        }

        @Override
        protected void onPostExecute(BaseRequest request) {
            if (request != null) {
                // This runs on the main thread after doInBackground returns, so the POST is
                // started from there.
                NetCore.getInstance().post("services/app/Homeworks/AppCreate/", request, callBack, BaseResult.class);
            } else {
                LogUtils.e("Encoder failed");
                callBack.onFailure("Encoder failed");
            }
        }
    }

}
