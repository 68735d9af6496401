/*
 * Declares the teacher's pickup-record queries. They go from a date to the teacher's classes, then
 * to one class's records, then to one student's records, and can change a student's pickup state.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.TeacherRecord.ChangeStuRecord;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.ClassRecordRsult;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentRecordRsult;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassRsult;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

import java.util.Collection;
import java.util.List;

/**
 * Dates are passed as currentTime strings, while classes and students are named by int ids, the
 * reverse of TeacherRecordService2, which uses string student ids. A student's records come back
 * as a Collection with no promised order.
 */
public interface TeacherRecordService {
    //获取老师接送班级的列表
    void getTeacherClass(String currentTime, CallBack<List<TeacherClassRsult>> callBack);

    //获取每个班级的总的详细任务
    void getClassRecordInfo(String currentTime, int classId, CallBack<ClassRecordRsult> callBack);

    //查询单个接送的详细任务
    void getStudentRecordInfo(String currentTime, int studentId, CallBack<Collection<StudentRecordRsult>> callBack);

    //修改学生的接送状态
    void changeSudentRecord(ChangeStuRecord changeStuRecord, CallBack<BaseResult> callBack);
}
