/*
 * Describes one change to a student's attendance: the student id, a status code, and the punch
 * date as a string. Status takes any int; nothing here limits its range.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

public class ChangeStuRecord extends BaseResult {
    private String PunchDate;
    private int StudentId;
    private int Status;

	public String getPunchDate() {
		return PunchDate;
	}

	public void setPunchDate(String punchDate) {
		PunchDate = punchDate;
	}

	public int getStudentId() {
		return StudentId;
	}

	public void setStudentId(int studentId) {
		StudentId = studentId;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
}
