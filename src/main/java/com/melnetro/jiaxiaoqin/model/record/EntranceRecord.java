/*
 * Holds one entrance or exit event: id, student name, record time, a direction string, an admin
 * note and a photo URL. TYPE_IN and TYPE_OUT give the two text values of the direction.
 * isImgUrlEmpty tells whether the URL holds a usable value.
 */
package com.melnetro.jiaxiaoqin.model.record;

import android.text.TextUtils;

import com.melnetro.netcore.model.response.BaseResult;

public class EntranceRecord extends BaseResult {

    /**
     * HAS_VALID_ID is 0, the same value that the int id holds when it has never been set.
     */
    public final static int HAS_VALID_ID = 0;

    /**
     * isDirectionEnter is a String, so it is compared with these constants through equals, not ==.
     */
    public final static String TYPE_IN = "true";
    public final static String TYPE_OUT = "false";


    private int id;
    private String studentName;
    private String recordTime;
    private String isDirectionEnter;
    private String adminNote;
    private String onlineUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getRecordTime() {
        return recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public String getIsDirectionEnter() {
        return isDirectionEnter;
    }

    public void setIsDirectionEnter(String isDirectionEnter) {
        this.isDirectionEnter = isDirectionEnter;
    }

    public String getAdminNote() {
        return adminNote;
    }

    public void setAdminNote(String adminNote) {
        this.adminNote = adminNote;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    /**
     * Returns true for null, for an empty string, or for the literal text "null". For example,
     * onlineUrl "null" gives true, while "a.jpg" gives false.
     */
    public boolean isImgUrlEmpty() {
        return TextUtils.isEmpty(onlineUrl) || "null".equals(onlineUrl);
    }

    @Override
    public String toString() {
        return "EntranceRecord{" +
                "id='" + id + '\'' +
                ", studentName='" + studentName + '\'' +
                ", recordTime='" + recordTime + '\'' +
                ", isDirectionEnter='" + isDirectionEnter + '\'' +
                ", adminNote='" + adminNote + '\'' +
                ", onlineUrl='" + onlineUrl + '\'' +
                '}';
    }


}
