/*
 * A teacher's view of one class: name, id, grade as an int, teacher id and name, and int flags and
 * counts. Unlike the other models here, every instance field is public, so callers can read and
 * write the fields directly and bypass the getters and setters. No accessor adds logic.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

public class TeacherClassRsult extends BaseResult {
	/**
	 * These are the named values for IsClass and IsClassTeacher. Both fields default to 0, which
	 * equals NO_CLASS and NO_CLASS_TEACHER.
	 */
	public static int IS_CLASS = 1;
	public static int NO_CLASS = 0;

	public static int IS_CLASS_TEACHER = 1;
	public static int NO_CLASS_TEACHER = 0;

	public String ClassName;
	public int ClassId;
	/**
	 * Grade is an int here but a String in TeacherClassResult2, so copying between the two types
	 * needs an explicit conversion.
	 */
	public int Grade;
	public int TTeacherId;
	public String TeacherName;
	public int IsClassTeacher;
	/**
	 * SCount, IsIn, IsLeave and IsAbsence are stored exactly as given, with no range check; each
	 * reads 0 until set.
	 */
	public int SCount;
	public int IsIn;
	public int IsLeave;
	public int IsAbsence;
	public int IsClass;

	public int getTTeacherId() {
		return TTeacherId;
	}

	public void setTTeacherId(int TTeacherId) {
		this.TTeacherId = TTeacherId;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public void setTeacherName(String teacherName) {
		TeacherName = teacherName;
	}

	public int getClassId() {
		return ClassId;
	}

	public void setClassId(int classId) {
		ClassId = classId;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public int getGrade() {
		return Grade;
	}

	public void setGrade(int grade) {
		Grade = grade;
	}

	public int getSCount() {
		return SCount;
	}

	public void setSCount(int SCount) {
		this.SCount = SCount;
	}

	public int getIsClassTeacher() {
		return IsClassTeacher;
	}

	public void setIsClassTeacher(int isClassTeacher) {
		IsClassTeacher = isClassTeacher;
	}

	public int getIsIn() {
		return IsIn;
	}

	public void setIsIn(int isIn) {
		IsIn = isIn;
	}

	public int getIsLeave() {
		return IsLeave;
	}

	public void setIsLeave(int isLeave) {
		IsLeave = isLeave;
	}

	public int getIsAbsence() {
		return IsAbsence;
	}

	public void setIsAbsence(int isAbsence) {
		IsAbsence = isAbsence;
	}

	public int getIsClass() {
		return IsClass;
	}

	public void setIsClass(int isClass) {
		IsClass = isClass;
	}
}
