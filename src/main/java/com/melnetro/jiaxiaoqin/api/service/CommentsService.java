/*
 * Declares reading a paged list of comments and posting a new comment, with both results passed to
 * CallBacks.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.Comments.CommentsInfo;
import com.melnetro.jiaxiaoqin.model.Comments.PagedComments;
import com.melnetro.jiaxiaoqin.model.Comments.SendCommentInfo;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

public interface CommentsService {
    /**
     * The CommentsInfo argument picks which comments, and which page of them, come back.
     */
    void getCommentsList(CommentsInfo info, CallBack<PagedComments> callBack);

    void sendComment(SendCommentInfo commentInfo, CallBack<BaseResult> callBack);
}
