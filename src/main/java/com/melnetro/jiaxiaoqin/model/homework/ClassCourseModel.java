package com.melnetro.jiaxiaoqin.model.homework;

import com.melnetro.netcore.model.response.BaseResult;

/**
 * Ids of a class course: the class, the course and its teacher.
 */
public class ClassCourseModel extends BaseResult {
    private int clbumId;
    private int courseId;
    private int teacherId;

    public int getClbumId() {
        return clbumId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getTeacherId() {
        return teacherId;
    }
}
