/*
 * Combines one AttendanceRecord with the display text around it. That text covers student and user
 * names, the attendance group name, and an online URL and face device name for both entering and
 * leaving. Every member is a plain setter or getter, so the object holds exactly what callers put
 * in, and fields never set stay null.
 */
package com.melnetro.jiaxiaoqin.model.record;

import com.melnetro.netcore.model.response.BaseResult;

public class AttendanceForView extends BaseResult {

    private String studentName;

    private String userName;

    private String attendanceGroupName;

    /**
     * The enter and leave URL and device name fields are set separately, so one side can be filled
     * while the other is still null.
     */
    private String enterOnlineUrl;

    private String enterFaceDeviceName;

    private String leaveOnlineUrl;

    private String leaveFaceDeviceName;

    /**
     * The nested record holds the ids, times and flags for the same entry. getAttendanceRecord
     * returns the stored reference itself, not a copy.
     */
    private AttendanceRecord attendanceRecord;

    public void setAttendanceRecord(AttendanceRecord attendanceRecord) {
        this.attendanceRecord = attendanceRecord;
    }
    public AttendanceRecord getAttendanceRecord() {
        return this.attendanceRecord;
    }



    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
    public String getStudentName() {
        return this.studentName;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }
    public String getUserName() {
        return this.userName;
    }


    public void setAttendanceGroupName(String attendanceGroupName) {
        this.attendanceGroupName = attendanceGroupName;
    }
    public String getAttendanceGroupName() {
        return this.attendanceGroupName;
    }


    public void setEnterOnlineUrl(String enterOnlineUrl) {
        this.enterOnlineUrl = enterOnlineUrl;
    }
    public String getEnterOnlineUrl() {
        return this.enterOnlineUrl;
    }


    public void setEnterFaceDeviceName(String enterFaceDeviceName) {
        this.enterFaceDeviceName = enterFaceDeviceName;
    }
    public String getEnterFaceDeviceName() {
        return this.enterFaceDeviceName;
    }


    public void setLeaveOnlineUrl(String leaveOnlineUrl) {
        this.leaveOnlineUrl = leaveOnlineUrl;
    }
    public String getLeaveOnlineUrl() {
        return this.leaveOnlineUrl;
    }


    public void setLeaveFaceDeviceName(String leaveFaceDeviceName) {
        this.leaveFaceDeviceName = leaveFaceDeviceName;
    }
    public String getLeaveFaceDeviceName() {
        return this.leaveFaceDeviceName;
    }

}
