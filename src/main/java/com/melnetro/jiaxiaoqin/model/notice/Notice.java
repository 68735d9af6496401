/*
 * Represents one notice: an int Id, a title, content and a creation time string. Each has a plain
 * getter and setter, and toString lists all four.
 */
package com.melnetro.jiaxiaoqin.model.notice;

import com.melnetro.netcore.model.response.BaseResult;

public class Notice extends BaseResult {


    /**
     * Id is a plain int and reads 0 until setId assigns another value.
     */
    private int Id;    // ID
    private String Title; // title
    private String Content; // content
    /**
     * CreateTime is kept as a String, so any parsing or formatting of the time is left to callers.
     */
    private String CreateTime; // CreateTime


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        this.CreateTime = createTime;
    }

    @Override
    public String toString() {
        return "Notice{" +
                "Id=" + Id +
                ", Title=" + Title +
                ", Content='" + Content + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }
}
