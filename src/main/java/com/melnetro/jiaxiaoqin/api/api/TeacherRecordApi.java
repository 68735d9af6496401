/*
 * Reads and updates daily class punch (attendance) records for a teacher. Each method puts a date
 * and, where needed, a class or student id into a BaseRequest and posts it through the NetCore
 * singleton. The two getClassRecordInfo overloads send identical requests; they differ only in
 * whether the class id arrives as an int or a String. No state is shared between calls.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.TeacherRecordService;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.ChangeStuRecord;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.ClassRecordRsult;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.StudentRecordRsult;
import com.melnetro.jiaxiaoqin.model.TeacherRecord.TeacherClassRsult;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TeacherRecordApi implements TeacherRecordService{

    /*
    *  获取老师当天所有班级
    * */
    @Override
    public void getTeacherClass(String currentTime,CallBack<List<TeacherClassRsult>> callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",currentTime);
        // The decode target is the raw ArrayList class; TeacherClassRsult appears only in the
        // callback's generic type.
        NetCore.getInstance().post("ClassPunch/ClassPunchList",request,callBack,ArrayList.class);
    }
    /*
    *  获取班级当天所有学生出席记录
    * */
    @Override
    public void getClassRecordInfo(String currentTime,int classId,CallBack<ClassRecordRsult> callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",currentTime);
        request.addParam("ClassId",classId+"");
        NetCore.getInstance().post("ClassPunch/StudentPunchList",request,callBack,ClassRecordRsult.class);

    }
    /*
   *  获取班级当天所有学生出席记录
   * */
    public void getClassRecordInfo(String currentTime,String classId,CallBack<ClassRecordRsult> callBack) {
        // Concatenating with "" leaves a String id unchanged, but a null id is sent as the text
        // "null".
        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",currentTime);
        request.addParam("ClassId",classId+"");
        NetCore.getInstance().post("ClassPunch/StudentPunchList",request,callBack,ClassRecordRsult.class);

    }

    /*
    *  获取学生当天-历史记录
    * */
    @Override
    public void getStudentRecordInfo(String currentTime,int studentId, CallBack<Collection<StudentRecordRsult>>callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",currentTime);
        request.addParam("StudentId",studentId+"");
        // The decode target is the raw Collection interface; the element type lives only in the
        // callback's generic type.
        NetCore.getInstance().post("ClassPunch/StuPunch",request,callBack,Collection.class);

    }
    /*
    *  更改学生的当天状态记录
    * */
    @Override
    public void changeSudentRecord(ChangeStuRecord changeStuRecord, CallBack<BaseResult> callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("PunchDate",changeStuRecord.getPunchDate());
        // The student id and status become strings by concatenation, while PunchDate is passed as
        // returned by the object.
        request.addParam("StudentId",changeStuRecord.getStudentId()+"");
        request.addParam("Status",changeStuRecord.getStatus()+"");
        // Unlike the reads above, this update goes to a Punch path rather than a ClassPunch path.
        NetCore.getInstance().post("Punch/SavePunch",request,callBack,BaseResult.class);

    }


}
