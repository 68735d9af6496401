/*
 * Pairs a ClassCourseModel with a course name and a clbumName. The teacher, course and class id
 * getters read through to that model rather than keeping their own copies.
 */
package com.melnetro.jiaxiaoqin.model.homework;

import com.melnetro.netcore.model.response.BaseResult;

public class ClassCourse extends BaseResult {
    private String courseName;
    private String clbumName;

    private ClassCourseModel clbumCourse;

    public ClassCourseModel getclbumCourse() {
        return clbumCourse;
    }

    public void setclbumCourse(ClassCourseModel clbumCourse) {
        this.clbumCourse = clbumCourse;
    }

    /**
     * The id getters and toString all dereference clbumCourse. They throw NullPointerException if
     * setclbumCourse was never called or was given null.
     */
    public int getTeacherId() {
        return clbumCourse.getTeacherId();
    }

    public int getCourseId() {
        return clbumCourse.getCourseId();
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * getClassId reads the model's getClbumId. getClassName and setClassName read and write the
     * clbumName field.
     */
    public int getClassId() {
        return clbumCourse.getClbumId();
    }

    public String getClassName() {
        return clbumName;
    }

    public void setClassName(String clbumName) {
        this.clbumName = clbumName;
    }

    @Override
    public String toString() {
        return "ClassCourse{" +
                "TeacherId='" + clbumCourse.getTeacherId() + '\'' +
                ", CourseId='" + clbumCourse.getCourseId() + '\'' +
                ", courseName='" + courseName + '\'' +
                ", ClassId='" + clbumCourse.getClbumId() + '\'' +
                ", clbumName='" + clbumName + '\'' +
                '}';
    }

}
