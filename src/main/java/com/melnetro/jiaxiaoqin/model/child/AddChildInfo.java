/*
 * Holds six string fields about a student and a parent: student number and name, displayed
 * content, a QR code string, the parent's name and the relationship. Every accessor is a plain
 * getter or setter with no checks, so fields that are never set stay null.
 */
package com.melnetro.jiaxiaoqin.model.child;

import com.melnetro.netcore.model.response.BaseResult;

public class AddChildInfo extends BaseResult {
    // 学号
    private String StudentNumber;
    // 学生姓名
    private String StudentName;
    // 显示的内容
    private String Content;
    // 二维码
    private String QRCode;
    //家长姓名
    private String ParentName;
    // 与家长关系
    private String Relationship;

    public String getStudentNumber() {
        return StudentNumber;
    }

    public void setStudentNumber(String studentNumber) {
        StudentNumber = studentNumber;
    }

    public String getStudentName() {
        return StudentName;
    }

    public void setStudentName(String studentName) {
        StudentName = studentName;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getQRCode() {
        return QRCode;
    }

    /**
     * The parameter has the same name as the field QRCode, so this. is required here; without it
     * the parameter would be assigned to itself.
     */
    public void setQRCode(String QRCode) {
        this.QRCode = QRCode;
    }

    public String getParentName() {
        return ParentName;
    }

    public void setParentName(String parentName) {
        ParentName = parentName;
    }

    public String getRelationship() {
        return Relationship;
    }

    public void setRelationship(String relationship) {
        Relationship = relationship;
    }
}
