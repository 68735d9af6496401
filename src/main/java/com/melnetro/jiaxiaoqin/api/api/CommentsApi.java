/*
 * Lists and sends comments attached to either a homework or an announcement. ThirdType picks the
 * target: the value "1" sends ThirdId as homeworkId, and any other value sends it as the
 * announcement id. Both list methods query GetAppCommentsAll with 10 per page, and the one without
 * an index always fetches the first page.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.CommentsService;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfo;
import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfoResult;
import com.melnetro.jiaxiaoqin.model.Comments.PagedComments;
import com.melnetro.jiaxiaoqin.model.Comments.SendCommentInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;

import java.util.List;

public class CommentsApi implements CommentsService {
    @Override
    public void getCommentsList(CommentsInfo commentsInfo, CallBack<PagedComments> callBack) {
        BaseRequest request=new BaseRequest();
        request.addParam("CommentTypeFilter",commentsInfo.getThirdType());
        // Calling equals on the literal lets a null type fall to the else branch instead of
        // throwing, so a type of "2" or null sends AnnoncementId.
        if ("1".equals(commentsInfo.getThirdType())){
            request.addParam("homeworkId",commentsInfo.getThirdId());
        }else {
            request.addParam("AnnoncementId",commentsInfo.getThirdId());
        }
        request.addParam("SkipCount","0");
        request.addParam("MaxResultCount","10");
        NetCore.getInstance().get("services/app/Comments/GetAppCommentsAll/",request,callBack,PagedComments.class);
    }

    /**
     * Paged variant with a 1-based index: index 2 skips 10, and index 1 matches the overload
     * above.
     */
    public void getCommentsList(CommentsInfo commentsInfo,int index,CallBack<PagedComments> callBack){
        BaseRequest request=new BaseRequest();
        request.addParam("CommentTypeFilter",commentsInfo.getThirdType());
        if ("1".equals(commentsInfo.getThirdType())){
            request.addParam("homeworkId",commentsInfo.getThirdId());
        }else {
            request.addParam("AnnoncementId",commentsInfo.getThirdId());
        }
        request.addParam("SkipCount",(index-1)*10+"");
        request.addParam("MaxResultCount","10");
        NetCore.getInstance().get("services/app/Comments/GetAppCommentsAll/",request,callBack,PagedComments.class);
    }

    @Override
    public void sendComment(SendCommentInfo sendCommentInfo, CallBack<BaseResult> callBack) {
        BaseRequest request=new BaseRequest();
        request.addParam("commentType",sendCommentInfo.getThirdType());
        // Same homework-or-announcement rule as listing, but here the param names are lowercase
        // commentType and annoncementId.
        if ("1".equals(sendCommentInfo.getThirdType())){
            request.addParam("homeworkId",sendCommentInfo.getThirdId());
        }else {
            request.addParam("annoncementId",sendCommentInfo.getThirdId());
        }
        request.addParam("Content",sendCommentInfo.getContent());

        NetCore.getInstance().post("services/app/Comments/AppSendComment/",request,callBack,CommentsInfoResult.class);
    }
}
