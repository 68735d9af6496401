/*
 * Wraps one BaseHomeWork together with the names of its class and course, so display names travel
 * with the homework object. PagedHomeWork keeps a list of these entries.
 */
package com.melnetro.jiaxiaoqin.model.homework;

import com.melnetro.netcore.model.response.BaseResult;

public class HomeWorkInfo extends BaseResult {
    private BaseHomeWork homework;
    private String clbumName;
    private String courseName;

    /**
     * The homework reference is stored as given; a null here makes getHomework return null.
     */
    public void setHomework(BaseHomeWork baseHomeWork) {
        homework = baseHomeWork;
    }
    public BaseHomeWork getHomework() {
        return homework;
    }

    //clbumName

    public void setClbumName(String clbumName) {
        this.clbumName = clbumName;
    }

    public String getClbumName() {
        return clbumName;
    }
    //course name
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    public String getCourseName() {
        return courseName;
    }

}
