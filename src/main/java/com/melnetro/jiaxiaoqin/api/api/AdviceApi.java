/*
 * Submits user feedback by copying an AdviceInfo's content, feedback content and feedback type
 * into a POST to Feedback/Add, with the reply parsed as BaseResult.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.AdviceService;
import com.melnetro.jiaxiaoqin.model.aboutAndfaq.AdviceInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;

/**
 * 意见建议提交
 */
public class AdviceApi implements AdviceService {
    @Override
    public void commitAdvice(AdviceInfo info, CallBack<BaseResult> callBack) {
        BaseRequest request=new BaseRequest();
        request.addParam("Content",info.getContent());
        request.addParam("FeedbackContent",info.getFeedbackContent());
        // Appending an empty string turns the feedback type into text, matching the string values
        // given to the other params.
        request.addParam("FeedbackType",info.getFeedbackType()+"");

        NetCore.getInstance().post("Feedback/Add",request,callBack,BaseResult.class);
    }
}
