/*
 * Holds the result of a version check: a must-update flag, a version code, a URL and a content
 * string. Each one is read and written through a plain getter and setter pair.
 */
package com.melnetro.jiaxiaoqin.model.Version;

import com.melnetro.netcore.model.response.BaseResult;

public class VersionResult extends BaseResult {

    /*是否必须更新的标识*/
    public final static int IS_MUST = 1;

    /*0普通 1必须 */
    private int IsMust;
    private String VersionCode;
    private String URL;
    private String Content;

    public int getIsMust() {
        return IsMust;
    }

    public void setIsMust(int isMust) {
        IsMust = isMust;
    }

    public String getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(String versionCode) {
        VersionCode = versionCode;
    }

    public String getURL() {
        return URL;
    }

    /**
     * The parameter has the same name as the field URL, so this. is needed to assign the field and
     * not the parameter.
     */
    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
