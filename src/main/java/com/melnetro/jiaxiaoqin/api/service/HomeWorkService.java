/*
 * Declares the homework operations: listing homework for a course, getting a user's class courses,
 * adding homework, and deleting it by id. A type string is passed to both the list and the course
 * queries.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.jiaxiaoqin.model.homework.ClassCourse;
import com.melnetro.jiaxiaoqin.model.homework.PagedHomeWork;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

import java.util.ArrayList;

public interface HomeWorkService {
    /**
     * The ClassCourse argument can be taken from the list that getClassCourse delivers.
     */
    void listHomeWork(String type, ClassCourse course, CallBack<PagedHomeWork> callBack);

    void getClassCourse(String type, CallBack<ArrayList<ClassCourse>> callBack);

    void addHomeWork(BaseHomeWork work, CallBack<BaseResult> callBack);

    /**
     * Removes homework by its string id, and the outcome comes back as a BaseResult.
     */
    void deleteHomeWork(String id, CallBack<BaseResult> callBack);
}
