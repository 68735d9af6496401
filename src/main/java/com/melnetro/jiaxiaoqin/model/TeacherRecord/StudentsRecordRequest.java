/*
 * Request data made of a punch date, a class id and an attendance type. Unlike the result types
 * around it, it does not extend BaseResult.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

public class StudentsRecordRequest {

	/**
	 * These are the named AttendanceType values, 1 to 3. AttendanceType defaults to 0, which
	 * matches none of them, so a request that never calls setAttendanceType carries a type outside
	 * this set.
	 */
	public static final int VACATE = 1;
	public static final int ARRIVE = 2;
	public static final int LEAVE = 3;

	private String PunchDate;
	private int ClassId;
	private int AttendanceType;

	public String getPunchDate() {
		return PunchDate;
	}

	public void setPunchDate(String punchDate) {
		PunchDate = punchDate;
	}

	public int getClassId() {
		return ClassId;
	}

	public void setClassId(int classId) {
		ClassId = classId;
	}

	public int getAttendanceType() {
		return AttendanceType;
	}

	public void setAttendanceType(int attendanceType) {
		AttendanceType = attendanceType;
	}
}
