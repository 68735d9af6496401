/*
 * Holds a short form of a notice: Id, title, content and creationTime. The accessors use
 * lower-case names such as gettitle and getcreationtime, and PagedNoticeThumb keeps a list of
 * these.
 */
package com.melnetro.jiaxiaoqin.model.notice;

import com.melnetro.netcore.model.response.BaseResult;

public class NoticeThumb extends BaseResult {
    private int    Id;
    private String title; // title
    private String content; // content
    private String creationTime; // CreationTime

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getcontent() {
        return content;
    }

    public void setcontent(String content) {
        this.content = content;
    }

    /**
     * Returns the creationTime string exactly as stored; no date parsing happens here.
     */
    public String getcreationtime() {
        return creationTime;
    }

    public void setcreationtime(String creationTime) {
        this.creationTime = creationTime;
    }

    @Override
    public String toString() {
        // toString leaves the content out, labels the creationTime value as CreateTime, and quotes
        // only that value.
        return "NoticeThumb{" +
                "Id=" + Id +
                ", title=" + title +
                ", CreateTime='" + creationTime + '\'' +
                '}';
    }
}
