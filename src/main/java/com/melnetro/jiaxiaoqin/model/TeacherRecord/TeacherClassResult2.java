/*
 * Per-class attendance summary: class id, grade, class name, class-teacher id and flag, plus four
 * counts. Several accessors use names that differ from their fields: getClassId reads clbumId,
 * getScount reads shouldAttendCount, getEnterCheckCount reads actualAttendCount and
 * getLeaveCheckCount reads actualLeaveCount. When renaming either side, search for both names.
 * checkClassTeacher turns the int flag into a boolean.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

import java.io.Serializable;

public class TeacherClassResult2 extends BaseResult implements Serializable {
	/**
	 * The IsClassTeacher value of a class teacher.
	 */
	public static final int ClassTeacher = 1;

	private int clbumId;
	private String Grade;
	private String ClbumName;
	/**
	 * ClassTeacherId is a String while clbumId is an int; nothing here converts between the two
	 * kinds of id.
	 */
	private String ClassTeacherId;
	private int IsClassTeacher;
	/**
	 * The counts are independent ints with no checks, and all start at 0. Nothing enforces a
	 * relation between them, for example that actualAttendCount is at most shouldAttendCount.
	 */
	private int shouldAttendCount;
	private int actualAttendCount;
	private int actualLeaveCount;
	private int vacateCount;

	/**
	 * Returns true only when IsClassTeacher equals 1; any other value, including the default 0 or
	 * a value such as 2, gives false.
	 */
	public boolean checkClassTeacher() {
		return IsClassTeacher == ClassTeacher;
	}

	public int getClassId() {
		return clbumId;
	}

	public void setClassId(int ClassId) {
		this.clbumId = ClassId;
	}

	public String getGrade() {
		return Grade;
	}

	public void setGrade(String grade) {
		Grade = grade;
	}

	public String getClbumName() {
		return ClbumName;
	}

	public void setClbumName(String className) {
		ClbumName = className;
	}

	public String getClassTeacherId() {
		return ClassTeacherId;
	}

	public void setClassTeacherId(String classTeacherId) {
		ClassTeacherId = classTeacherId;
	}

	public int getIsClassTeacher() {
		return IsClassTeacher;
	}

	public void setIsClassTeacher(int isClassTeacher) {
		IsClassTeacher = isClassTeacher;
	}

	public int getScount() {
		return shouldAttendCount;
	}

	public void setScount(int SCount) {
		this.shouldAttendCount = SCount;
	}

	public int getEnterCheckCount() {
		return actualAttendCount;
	}

	public void setEnterCheckCount(int EnterCheckCount) {
		this.actualAttendCount = EnterCheckCount;
	}

	public int getLeaveCheckCount() {
		return actualLeaveCount;
	}

	public void setLeaveCheckCount(int LeaveCheckCount) {
		this.actualLeaveCount = LeaveCheckCount;
	}

	public int getVacateCount() {
		return vacateCount;
	}

	public void setVacateCount(int vacateCount) {
		this.vacateCount = vacateCount;
	}

	@Override
	public String toString() {
		// clbumId is an int but prints inside single quotes, for example clbumId='5', while
		// IsClassTeacher and the counts print without quotes.
		return "TeacherClassResult2{" +
				"clbumId='" + clbumId + '\'' +
				", Grade='" + Grade + '\'' +
				", ClbumName='" + ClbumName + '\'' +
				", ClassTeacherId='" + ClassTeacherId + '\'' +
				", IsClassTeacher=" + IsClassTeacher +
				", shouldAttendCount=" + shouldAttendCount +
				", actualAttendCount=" + actualAttendCount +
				", actualLeaveCount=" + actualLeaveCount +
				", vacateCount=" + vacateCount +
				'}';
	}
}
