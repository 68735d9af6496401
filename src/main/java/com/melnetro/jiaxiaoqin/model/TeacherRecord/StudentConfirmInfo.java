/*
 * Bundles a date, mark and URL, all strings, for one confirmation entry. The only constructor
 * takes all three, so Java provides no no-argument constructor for this class.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

public class StudentConfirmInfo extends BaseResult {

    private String Date;
    private String Mark;
    private String Url;

    /**
     * Stores the arguments as given, in date, mark, url order; null values are kept without any
     * check.
     */
    public StudentConfirmInfo(String date, String mark, String url) {
        Date = date;
        Mark = mark;
        Url = url;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMark() {
        return Mark;
    }

    public void setMark(String mark) {
        Mark = mark;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    /**
     * Wraps each field in single quotes, so a null prints as the word null inside quotes, for
     * example Date='null'.
     */
    @Override
    public String toString() {
        return "StudentConfirmInfo{" +
                "Date='" + Date + '\'' +
                ", Mark='" + Mark + '\'' +
                ", Url='" + Url + '\'' +
                '}';
    }
}
