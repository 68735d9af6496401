/*
 * Declares the teacher's attendance checks for one day. It lists classes as a paged result and
 * queries a class's students with a request object. It can also read a student's arrival or leave
 * check info and mark arrival checked, leave checked, or absent.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.TeacherRecord.PagedClbumAttendance;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentConfirmInfo;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordRequest;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentsRecordResponse;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

/**
 * Every per-student call takes a date string and a student id string, and every update returns
 * only a BaseResult, so the caller has to query again to see the new state. Arrival and leave each
 * have their own query and update pair.
 */
public interface TeacherRecordService2 {
    //获取老师班级接送列表
    void getTeacherClass(String currentTime, CallBack<PagedClbumAttendance> callBack);

    //查询班级学生的考勤记录
    void getClassRecordInfo(StudentsRecordRequest studentsRecordInput, CallBack<StudentsRecordResponse> callBack);

    //查询学生到校核对信息
    void getConfirmArriveInfo(String date, String studentId, CallBack<StudentConfirmInfo> callBack);

    //查询学生离校核对信息
    void getConfirmLeaveInfo(String date, String studentId, CallBack<StudentConfirmInfo> callBack);

    //修改到校状态为核对
    void updateEnterCheck(String date, String studentId, CallBack<BaseResult> callBack);

    //修改离校状态为核对
    void updateLeaveCheck(String date, String studentId, CallBack<BaseResult> callBack);

    //未到修改状态
    void updateVacate(String date, String studentId, CallBack<BaseResult> callBack);
}
