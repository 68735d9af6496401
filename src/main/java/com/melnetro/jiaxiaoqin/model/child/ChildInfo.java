package com.melnetro.jiaxiaoqin.model.child;

import com.melnetro.netcore.model.response.BaseResult;

/**
 * A child (student) as the server sends it. encryptStudentNumber is the scanned QR text, set by
 * the app after the lookup.
 */
public class ChildInfo extends BaseResult {
    private int id;
    private String name;
    private String clbumName;
    private String photoUrl;
    private int uploadedFaceCount;
    private String idCardNo;
    private String encryptStudentNumber;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getClbumName() {
        return clbumName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getUploadedFaceCount() {
        return uploadedFaceCount;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getEncryptStudentNumber() {
        return encryptStudentNumber;
    }

    public void setEncryptStudentNumber(String encryptStudentNumber) {
        this.encryptStudentNumber = encryptStudentNumber;
    }
}
