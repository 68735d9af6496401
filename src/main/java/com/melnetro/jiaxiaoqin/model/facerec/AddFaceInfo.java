/*
 * Holds an identity number, a Type string and a Content string for a face photo. The static
 * strings PHOTO_FRONT, PHOTO_LEFT and PHOTO_RIGHT are of the same String kind as Type.
 */
package com.melnetro.jiaxiaoqin.model.facerec;

import com.melnetro.netcore.model.response.BaseResult;

public class AddFaceInfo extends BaseResult {

    /**
     * Type is a String, so comparing it with these constants needs equals, not ==.
     */
    public static String PHOTO_FRONT = "1";

    public static String PHOTO_LEFT = "2";

    public static String PHOTO_RIGHT = "3";

    private String IdentityNo;

    private String Type;

    private String Content;

    public String getIdentityNo() {
        return IdentityNo;
    }

    public void setIdentityNo(String identityNo) {
        IdentityNo = identityNo;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
