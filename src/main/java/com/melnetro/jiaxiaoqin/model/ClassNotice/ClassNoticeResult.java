/*
 * Holds one class notice as the server sends it. The comment count is the only value that can be
 * changed after loading, and the creation time is given out only in display form.
 */
package com.melnetro.jiaxiaoqin.model.ClassNotice;

import com.melnetro.jiaxiaoqin.utils.DateUtil;
import com.melnetro.netcore.model.response.BaseResult;

/**
 * One notice of a class: its text, sender, time and comment count.
 */
public class ClassNoticeResult extends BaseResult {
    private int id;
    private String content;
    private String creationTime;
    private String userName;
    private int commentCount;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * creationTime shown as "yyyy-MM-dd HH:mm:ss".
     */
    public String getCreateTimeString() {
        // DateUtil turns the 'T' into a space and keeps at most the first 19 characters, so second
        // fractions and a zone offset are cut off; a null time gives an empty string.
        return DateUtil.getDateTime(creationTime);
    }
}
