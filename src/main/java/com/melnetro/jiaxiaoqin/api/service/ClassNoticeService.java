/*
 * Declares the class notice operations. They fetch the classes of a given type, page through one
 * class's notices, post a notice, and ask for a comment count. Every result comes back through a
 * CallBack instead of a return value.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.ClassNotice.CommonCount;
import com.melnetro.jiaxiaoqin.model.ClassNotice.PagedClassNotice;
import com.melnetro.jiaxiaoqin.model.ClassNotice.SendClassNotice;
import com.melnetro.jiaxiaoqin.model.ClassNotice.TheClassResult;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.response.BaseResult;

import java.util.ArrayList;

public interface ClassNoticeService {
    void getClasses(int type, CallBack<ArrayList<TheClassResult>> callBack);

    /**
     * Takes a class object returned by getClasses together with a page index, so the class list
     * has to be loaded first.
     */
    void getNotice(TheClassResult theClassResult, int pageIndex, CallBack<PagedClassNotice> callBack);

    void addClassNotice(SendClassNotice send, CallBack<BaseResult> callBack);

    /**
     * The count comes back as a BaseResult rather than as a number type.
     */
    void getCommentCount(CommonCount commonCount, CallBack<BaseResult> callBack);
}
