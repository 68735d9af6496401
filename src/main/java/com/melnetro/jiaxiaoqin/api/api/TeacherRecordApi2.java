/*
 * A second attendance API built from the same pattern: each method fills a BaseRequest and hands
 * it to the NetCore singleton with a path and a decode class. Class statistics and student lists
 * are GETs under services/app/AttendanceClbumStatisticses. The arrival and leave confirmation
 * reads and the three update calls instead POST a PunchDate and StudentId pair to Attendance
 * paths. No state is kept, so each call stands alone.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.TeacherRecordService2;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.PagedClbumAttendance;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentConfirmInfo;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordRequest;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordResponse;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;

public class TeacherRecordApi2 implements TeacherRecordService2 {

    /*
     *  1 获取老师当天所有班级 (考勤班级统计列表)
     *  返回 PagedClbumAttendance
     * */
    @Override
    public void getTeacherClass(String currentTime, CallBack<PagedClbumAttendance> callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("AttendanceDateFilter",currentTime);
        request.addParam("SkipCount","0");
        // Only the first page of up to 50 classes is requested, and no paging argument exists, so
        // classes past the fiftieth are never asked for.
        request.addParam("MaxResultCount","50");
        NetCore.getInstance().get("services/app/AttendanceClbumStatisticses/GetClbumList/",
                request,callBack,PagedClbumAttendance.class);
    }

    /**
     * 2 获取班级当天所有学生出席记录
     * 返回 StudentsRecordResponse
     * 参数 StudentsRecordRequest
     * */
    @Override
    public void getClassRecordInfo(StudentsRecordRequest studentsRecordRequest, CallBack<StudentsRecordResponse> callBack) {

        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",studentsRecordRequest.getPunchDate());
        // The object's class id is sent under the ClbumId name, and the int is turned into a
        // string by concatenation.
        request.addParam("ClbumId",studentsRecordRequest.getClassId()+"");
        // The attendance type from the request object is also sent as a concatenated string.
        request.addParam("AttendanceType",studentsRecordRequest.getAttendanceType()+"");
        NetCore.getInstance().get("services/app/AttendanceClbumStatisticses/GetStudentList/",
                request,callBack,StudentsRecordResponse.class);
    }

    /**
     * 3 到校确认信息
     * 返回 StudentConfirmInfo
     * */
    @Override
    public void getConfirmArriveInfo(String date,String studentId,CallBack<StudentConfirmInfo> callBack) {

        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",date);
        request.addParam("StudentId",studentId);
        // The arrival and leave reads send identical parameters and differ only in path.
        NetCore.getInstance().post("Attendance/GetEnterCheck/",request,callBack,StudentConfirmInfo.class);
    }
    /**
     * 4 离校确认信息
     * */
    @Override
    public void getConfirmLeaveInfo(String date,String studentId,CallBack<StudentConfirmInfo> callBack) {

        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",date);
        request.addParam("StudentId",studentId);
        // The date and student id pass through unchanged, as in the arrival read.
        NetCore.getInstance().post("Attendance/GetLeaveCheck/",request,callBack,StudentConfirmInfo.class);
    }
    /**
     * 5 修改到校
     * */
    @Override
    public void updateEnterCheck(String date, String studentId, CallBack<BaseResult> callBack) {

        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",date);
        request.addParam("StudentId",studentId);
        // The three update methods send the same two parameters as the reads and differ only in
        // their path.
        NetCore.getInstance().post("Attendance/UpdateEnterCheck/",request,callBack,StudentConfirmInfo.class);
    }
    /**
     * 6 修改离校
     * */
    @Override
    public void updateLeaveCheck(String date, String studentId, CallBack<BaseResult> callBack) {

        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",date);
        request.addParam("StudentId",studentId);
        NetCore.getInstance().post("Attendance/UpdateLeaveCheck/",request,callBack,StudentConfirmInfo.class);
    }
    /**
     * 7 修改请假
     * */
    @Override
    public void updateVacate(String date, String studentId, CallBack<BaseResult> callBack) {

        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",date);
        request.addParam("StudentId",studentId);
        NetCore.getInstance().post("Attendance/UpdateVacate/",request,callBack,StudentConfirmInfo.class);
    }

}
