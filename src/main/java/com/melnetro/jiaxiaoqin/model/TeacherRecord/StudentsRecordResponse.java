/*
 * Holds an isClassTeacher flag and two lists of StudentState rows. The accessors use different
 * names from the fields: getUpData and setUpData reach currentStatesStudents, and getDownData and
 * setDownData reach otherStatesStudents. Callers working with the up and down names are therefore
 * working with the current and other lists.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

import java.io.Serializable;
import java.util.List;

public class StudentsRecordResponse extends BaseResult {

	private int isClassTeacher;
	private List<StudentState> currentStatesStudents;
	private List<StudentState> otherStatesStudents;

	public int getIsClassTeacher() {
		return isClassTeacher;
	}

	public void setIsClassTeacher(int isClassTeacher) {
		this.isClassTeacher = isClassTeacher;
	}

	public List<StudentState> getUpData() {
		return currentStatesStudents;
	}

	/**
	 * The list reference is stored as passed, not copied, so later changes the caller makes to
	 * that list show up here.
	 */
	public void setUpData(List<StudentState> data) {
		this.currentStatesStudents = data;
	}

	public List<StudentState> getDownData() {
		return otherStatesStudents;
	}

	public void setDownData(List<StudentState> data) {
		this.otherStatesStudents = data;
	}

	@Override
	public String toString() {
		// isClassTeacher and currentStatesStudents are joined with no comma between them, giving
		// for example isClassTeacher=1currentStatesStudents=[...]; each list prints through
		// StudentState.toString.
		return "StudentsRecordResponse{" +
				"isClassTeacher=" + isClassTeacher +
				"currentStatesStudents=" + currentStatesStudents +
				", otherStatesStudents=" + otherStatesStudents +
				'}';
	}

	/**
	 * Serializable nested class for one student row: the student id, the name and an int state
	 * code.
	 */
	public static class StudentState implements Serializable{

		private int studentId;
		private String name;
		private int state;

		public int getStudentId() {
			return studentId;
		}

		public void setStudentId(int studentId) {
			this.studentId = studentId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		@Override
		public String toString() {
			// state is an int but prints inside single quotes, for example state='2'.
			return "StudentState{" +
					"studentId=" + studentId +
					", name='" + name + '\'' +
					", state='" + state + '\'' +
					'}';
		}
	}
}
