/*
 * Wraps a single Url string on top of BaseResult, with a toString that prints only that field.
 */
package com.melnetro.jiaxiaoqin.model.ad;

import com.melnetro.netcore.model.response.BaseResult;

public class AdResult extends BaseResult {


    String Url;


    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        this.Url = url;
    }


    @Override
    public String toString() {
        return "AdResult{" +
                "url='" + Url + '\'' +
                '}';
    }
}
