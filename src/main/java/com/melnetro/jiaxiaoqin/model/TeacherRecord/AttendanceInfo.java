/*
 * Pairs a class name with a TeacherClassResult2 that holds that class's attendance counts.
 * PagedClbumAttendance uses it as its list element type.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

import java.io.Serializable;

public class AttendanceInfo extends BaseResult implements Serializable {


	/**
	 * TeacherClassResult2 also implements Serializable, matching this class's own Serializable
	 * declaration.
	 */
	private TeacherClassResult2 attendanceClbumStatistics;

	public void setAttendanceClbumStatistics(TeacherClassResult2 attendanceClbumStatistics) {
		this.attendanceClbumStatistics = attendanceClbumStatistics;
	}

	public TeacherClassResult2 getAttendanceClbumStatistics() {
		return attendanceClbumStatistics;
	}

	private String clbumName;

	public void setClbumName(String clbumName) {
		this.clbumName = clbumName;
	}

	public String getClbumName() {
		return clbumName;
	}
}
