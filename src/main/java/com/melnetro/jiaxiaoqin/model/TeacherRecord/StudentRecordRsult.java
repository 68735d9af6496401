/*
 * Holds one student's attendance record: id and name, a status code, the punch date, entry and
 * leave times each with a URL and a mark, a general mark, an IsClassTeacher flag and a
 * TeacherUpdate flag. All fields are plain values set through setters, with no checks or derived
 * values.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

public class StudentRecordRsult extends BaseResult {

	/**
	 * These are the named values for TeacherUpdate. An unset field reads 0, which equals
	 * NO_TEACHER_UPDATE.
	 */
	public static final int NO_TEACHER_UPDATE = 0;
	public static final int IS_TEACHER_UPDATE = 1;

	private int Id;
	private String Name;
	/**
	 * CStatus is an int code with no range check. ClassRecordRsult names the values 0, 1 and 2 for
	 * its own CStatus, but this class does not refer to them.
	 */
	private int CStatus;
	private String PunchDate;
	/**
	 * Entry and leave data come as parallel groups of time, URL and mark, all plain strings with
	 * no format check; any of them is null until set.
	 */
	private String EnterTime;
	private String EnterUrl;
	private String LeaveTime;
	private String LeaveUrl;
	/**
	 * IsClassTeacher is a bare int here, unlike TeacherClassResult2, which offers a boolean check
	 * against 1.
	 */
	private int IsClassTeacher;
	private String EnterMark;
	private String LeaveMark;
	/**
	 * Mark is kept apart from EnterMark and LeaveMark; nothing here copies one into another.
	 */
	private String Mark;
	private int TeacherUpdate;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getCStatus() {
		return CStatus;
	}

	public void setCStatus(int CStatus) {
		this.CStatus = CStatus;
	}

	public String getPunchDate() {
		return PunchDate;
	}

	public void setPunchDate(String punchDate) {
		PunchDate = punchDate;
	}

	public String getEnterTime() {
		return EnterTime;
	}

	public void setEnterTime(String enterTime) {
		EnterTime = enterTime;
	}

	public String getEnterUrl() {
		return EnterUrl;
	}

	public void setEnterUrl(String enterUrl) {
		EnterUrl = enterUrl;
	}

	public String getLeaveTime() {
		return LeaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		LeaveTime = leaveTime;
	}

	public String getLeaveUrl() {
		return LeaveUrl;
	}

	public void setLeaveUrl(String leaveUrl) {
		LeaveUrl = leaveUrl;
	}

	public int getIsClassTeacher() {
		return IsClassTeacher;
	}

	public void setIsClassTeacher(int isClassTeacher) {
		IsClassTeacher = isClassTeacher;
	}

	public String getEnterMark() {
		return EnterMark;
	}

	public void setEnterMark(String enterMark) {
		EnterMark = enterMark;
	}

	public String getLeaveMark() {
		return LeaveMark;
	}

	public void setLeaveMark(String leaveMark) {
		LeaveMark = leaveMark;
	}

	public String getMark() {
		return Mark;
	}

	public void setMark(String mark) {
		Mark = mark;
	}

	public int getTeacherUpdate() {
		return TeacherUpdate;
	}

	public void setTeacherUpdate(int teacherUpdate) {
		TeacherUpdate = teacherUpdate;
	}
}
