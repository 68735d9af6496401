/*
 * Declares fetching the list of ads, which is passed back to a CallBack as an ArrayList.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.ad.AdResult;
import com.melnetro.netcore.model.callback.CallBack;

import java.util.ArrayList;

public interface AdService {
    void getAd(CallBack<ArrayList<AdResult>> callBack);
}
