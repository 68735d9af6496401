/*
 * Declares fetching the app's version information through a CallBack.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.Version.VersionResult;
import com.melnetro.netcore.model.callback.CallBack;

public interface VersionService {
    void getVersionInfo(CallBack<VersionResult> callBack);
}
