package com.melnetro.jiaxiaoqin.model.ClassNotice;

import com.melnetro.netcore.model.response.BaseResult;

/**
 * A class (clbum): its id and name.
 */
public class ClassInfo extends BaseResult {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getname() {
        return name;
    }
}
