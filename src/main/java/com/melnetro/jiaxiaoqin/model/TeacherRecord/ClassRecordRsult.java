/*
 * Holds an IsLesson code and a list of per-student rows, each with an id, a name and a CStatus
 * code.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

import java.util.List;

public class ClassRecordRsult extends BaseResult {

	/**
	 * The lesson constants and the arrival constants reuse the same numbers, so 1 is both
	 * STATE_IS_LESSON and STATE_ARRIVED. Read a code only against the group meant for its field.
	 */
	public static int STATE_NO_LESSON = 0;
	public static int STATE_IS_LESSON = 1;

	public static int STATE_NOT_TO = 0;
	public static int STATE_ARRIVED = 1;
	public static int STATE_LEAVE = 2;

	private int IsLesson;
	private List<ListClassRecord> listData;

	public int getIsLesson() {
		return IsLesson;
	}

	public void setIsLesson(int isLesson) {
		IsLesson = isLesson;
	}

	public List<ListClassRecord> getListData() {
		return listData;
	}

	public void setListData(List<ListClassRecord> listData) {
		this.listData = listData;
	}

	/**
	 * Static nested class, so rows can be created without a ClassRecordRsult instance; CStatus
	 * defaults to 0 if never set.
	 */
	public static class ListClassRecord {
		private int Id;
		private String Name;
		private int CStatus;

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
	}
}
