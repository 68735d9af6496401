/*
 * Shows a class's students for one date and attendance type in two lists, both filled from one
 * request. The owner must call setAttendanceType, setPunchDate and setClassInfo before initData
 * runs, because initData builds the request from those three fields and calls
 * classInfo.getClassId(). initView only gives both RecyclerViews layout managers, and the adapters
 * are attached when the response arrives.
 */
package com.melnetro.jiaxiaoqin.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.api.api.TeacherRecordApi2;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordRequest;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordResponse;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassResult2;
import com.melnetro.jiaxiaoqin.ui.activity.ClassRecordActivity2;
import com.melnetro.jiaxiaoqin.ui.adapter.ClassStudentAdapter;
import com.melnetro.jiaxiaoqin.ui.base.BaseFragment;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResponse;

import java.util.List;

public class RecordConfirmArriveFragment extends BaseFragment {


    @BindView(R.id.rcv_class_record_confirm)
    RecyclerView rcvConfirm;

    @BindView(R.id.rcv_class_record_unconfirm)
    RecyclerView rcvUnConfirm;

    TeacherRecordApi2 recordService2 = new TeacherRecordApi2();
    private int attendanceType;
    private String punchDate;

    ClassRecordActivity2 mActivity;

    /**
     * This must be set before initData runs; a null value there throws on getClassId().
     */
    TeacherClassResult2 classInfo;

    ClassStudentAdapter unConfirmAdapter;
    ClassStudentAdapter confirmAdapter;

    @Override
    protected void initView() {
        initRecyclerView();
    }

    public void setAttendanceType(int attendanceType) {
        this.attendanceType = attendanceType;
    }

    public void setPunchDate(String date) {
        this.punchDate = date;
    }

    public void setClassInfo(TeacherClassResult2 resultBean) {
        this.classInfo = resultBean;
    }

    @Override
    public void initData() {
        StudentsRecordRequest recordRequest = new StudentsRecordRequest();
        recordRequest.setPunchDate(punchDate);
        recordRequest.setClassId(classInfo.getClassId());
        recordRequest.setAttendanceType(attendanceType);
        recordService2.getClassRecordInfo(recordRequest, new CallBack<StudentsRecordResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse<StudentsRecordResponse> response) {
                // A non-success response or a failure attaches no new adapters, so both lists keep
                // what they showed before, or stay empty on the first load.
                if (response.getSuccess()) {
                    StudentsRecordResponse result = response.getResult();
                    // Any value other than 1 from getIsClassTeacher counts as not the class
                    // teacher, and the flag goes to both adapters.
                    boolean isTeacher = response.getResult().getIsClassTeacher() == 1;
                    // upData fills the unconfirm list and downData fills the confirm list.
                    setUnconfirmData(isTeacher, result.getUpData());
                    setConfirmData(isTeacher, result.getDownData());
                }
            }

            @Override
            public void onProgress(float rate) {

            }

            @Override
            public void onFailure(String desc) {
            }
        });

    }

    private void initRecyclerView() {
        rcvConfirm.setLayoutManager(new LinearLayoutManager(getActivity()));
        rcvUnConfirm.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Each load builds a new adapter instead of updating the old one, so a reload replaces the
     * whole list. The adapter receives attendanceType and punchDate as they are at that moment.
     */
    private void setConfirmData(boolean isTeacher, List<StudentsRecordResponse.StudentState> downData) {
        confirmAdapter = new ClassStudentAdapter(getActivity(), downData, attendanceType, isTeacher, punchDate);
        rcvConfirm.setAdapter(confirmAdapter);
    }

    private void setUnconfirmData(boolean isTeacher, List<StudentsRecordResponse.StudentState> upData) {
        unConfirmAdapter = new ClassStudentAdapter(getActivity(), upData, attendanceType, isTeacher, punchDate);
        rcvUnConfirm.setAdapter(unConfirmAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record_arrvive;
    }

}
