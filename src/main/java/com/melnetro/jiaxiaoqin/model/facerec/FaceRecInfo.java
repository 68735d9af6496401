package com.melnetro.jiaxiaoqin.model.facerec;

import com.melnetro.netcore.model.response.BaseResult;

/**
 * One registered face photo of a child. An empty id means the slot is free.
 */
public class FaceRecInfo extends BaseResult {
    private String id;
    private String webUrl;

    public String getId() {
        return id;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
