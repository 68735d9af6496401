/*
 * Declares submitting user feedback. The method returns void, so the server's outcome reaches the
 * caller only as a BaseResult passed to the CallBack.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.aboutAndfaq.AdviceInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

public interface AdviceService {
    void commitAdvice(AdviceInfo adviceInfo, CallBack<BaseResult> callBack);
}
