/*
 * Holds one attendance entry: the date and duty time, and for both entering and leaving a time, an
 * access record id and a device id. It also holds late, early-leave, additional-recording and
 * teacher-confirmation flags, an admin note, and student, user and group ids. Each field has its
 * own setter and getter, and nothing here computes one field from another. So isLateForAttend and
 * isEarlyForLeave are stored as given, not derived from dutyTime and the enter or leave times.
 * AttendanceForView holds one of these beside the names and URLs used to show it.
 */
package com.melnetro.jiaxiaoqin.model.record;

import com.melnetro.netcore.model.response.BaseResult;

import java.util.Date;

public class AttendanceRecord extends BaseResult {

    private int id;

    /**
     * The four Date fields are stored and returned as the same references. Changing a Date
     * returned by a getter changes the one held in this record.
     */
    private Date attendanceDate;

    private int studentId;

    private Date dutyTime;

    private int attendanceGroupId;

    private Date enterTime;

    /**
     * If the leave side is never set, leaveTime reads null while leaveAccessRecordId and
     * leaveDeviceId read 0. The enter side behaves the same way.
     */
    private int enterAccessRecordId;

    private int enterDeviceId;

    private Date leaveTime;

    private int leaveAccessRecordId;

    private int leaveDeviceId;

    /**
     * The boolean getters use the getIs... form, for example getIsLateForAttend, rather than
     * is.... Every flag reads false until set.
     */
    private boolean isLateForAttend;

    private boolean isEarlyForLeave;

    /**
     * adminNote is the only String field in this class and stays null when unset.
     */
    private String adminNote;

    private boolean isAdditionalRecording;


    private int userId;

    private boolean isEnterTeacherConfirmed;

    private boolean isLeaveTeacherConfirmed;


    public void setIsAdditionalRecording(boolean isAdditionalRecording) {
        this.isAdditionalRecording = isAdditionalRecording;
    }
    public boolean getIsAdditionalRecording() {
        return this.isAdditionalRecording;
    }

    public void setAttendanceDate(Date attendanceDate) {
        this.attendanceDate = attendanceDate;
    }
    public Date getAttendanceDate() {
        return this.attendanceDate;
    }


    public void setEnterTime(Date enterTime) {
        this.enterTime = enterTime;
    }
    public Date getEnterTime() {
        return this.enterTime;
    }


    public void setDutyTime(Date dutyTime) {
        this.dutyTime = dutyTime;
    }
    public Date getDutyTime() {
        return this.dutyTime;
    }


    public void setAdminNote(String adminNote) {
        this.adminNote = adminNote;
    }
    public String getAdminNote() {
        return this.adminNote;
    }


    public void setLeaveTime(Date leaveTime) {
        this.leaveTime = leaveTime;
    }
    public Date getLeaveTime() {
        return this.leaveTime;
    }


    public void setIsEnterTeacherConfirmed(boolean isEnterTeacherConfirmed) {
        this.isEnterTeacherConfirmed = isEnterTeacherConfirmed;
    }
    public boolean getIsEnterTeacherConfirmed() {
        return this.isEnterTeacherConfirmed;
    }


    public void setIsLeaveTeacherConfirmed(boolean isLeaveTeacherConfirmed) {
        this.isLeaveTeacherConfirmed = isLeaveTeacherConfirmed;
    }
    public boolean getIsLeaveTeacherConfirmed() {
        return this.isLeaveTeacherConfirmed;
    }


    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }
    public int getStudentId() {
        return this.studentId;
    }


    public void setUserId(int userId) {
        this.userId = userId;
    }
    public int getUserId() {
        return this.userId;
    }


    public void setAttendanceGroupId(int attendanceGroupId) {
        this.attendanceGroupId = attendanceGroupId;
    }
    public int getAttendanceGroupId() {
        return this.attendanceGroupId;
    }


    public void setEnterAccessRecordId(int enterAccessRecordId) {
        this.enterAccessRecordId = enterAccessRecordId;
    }
    public int getEnterAccessRecordId() {
        return this.enterAccessRecordId;
    }


    public void setEnterDeviceId(int enterDeviceId) {
        this.enterDeviceId = enterDeviceId;
    }
    public int getEnterDeviceId() {
        return this.enterDeviceId;
    }


    public void setLeaveAccessRecordId(int leaveAccessRecordId) {
        this.leaveAccessRecordId = leaveAccessRecordId;
    }
    public int getLeaveAccessRecordId() {
        return this.leaveAccessRecordId;
    }


    public void setLeaveDeviceId(int leaveDeviceId) {
        this.leaveDeviceId = leaveDeviceId;
    }
    public int getLeaveDeviceId() {
        return this.leaveDeviceId;
    }


    public void setIsLateForAttend(boolean isLateForAttend) {
        this.isLateForAttend = isLateForAttend;
    }
    public boolean getIsLateForAttend() {
        return this.isLateForAttend;
    }


    public void setIsEarlyForLeave(boolean isEarlyForLeave) {
        this.isEarlyForLeave = isEarlyForLeave;
    }
    public boolean getIsEarlyForLeave() {
        return this.isEarlyForLeave;
    }


    /**
     * setId and getId are listed last but work like every other accessor pair; id is not checked
     * for range or uniqueness.
     */
    public void setId(int id) {
        this.id = id;
    }
    public int getId() {
        return this.id;
    }

}
