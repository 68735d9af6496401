/*
 * Declares how the About and FAQ content is fetched by a type string, with the result delivered
 * through a CallBack.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.aboutAndfaq.AboutAndFaq;
import com.melnetro.netcore.model.callback.CallBack;

public interface AboutFAQService {
    void getAboutFAQInfo(String type, CallBack<AboutAndFaq> callBack);
}
