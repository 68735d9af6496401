/*
 * Reads and writes class announcements: listing the caller's classes, paging a class's notices,
 * counting comments and creating a notice. Each method builds a new BaseRequest, adds string
 * params and hands it to the shared NetCore along with a result class for parsing. getNotice takes
 * a TheClassResult of the kind getClasses returns and uses only its id.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.ClassNoticeService;
import com.melnetro.jiaxiaoqin.model.ClassNotice.CommonCount;
import com.melnetro.jiaxiaoqin.model.ClassNotice.PagedClassNotice;
import com.melnetro.jiaxiaoqin.model.ClassNotice.SendClassNotice;
import com.melnetro.jiaxiaoqin.model.ClassNotice.TheClassResult;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.netcore.net.NetCore;

import java.util.ArrayList;

public class ClassNoticeApi implements ClassNoticeService {
    @Override
    public void getClasses(int type, CallBack<ArrayList<TheClassResult>> callBack) {
        BaseRequest request=new BaseRequest();
        // The int type is sent as its decimal text, so 2 becomes "2".
        request.addParam("Type",type+"");
        // Only the raw ArrayList class can be given for parsing, because a generic element type
        // cannot be written as a class literal.
        NetCore.getInstance().get("services/app/Clbums/GetMyAll/",request,callBack,ArrayList.class);
    }

    @Override
    public void getNotice(TheClassResult theClassResult, int pageIndex, CallBack<PagedClassNotice> callBack) {
        BaseRequest request=new BaseRequest();
        // pageIndex is 1-based with 10 items per page. Page 1 skips 0 and page 3 skips 20, while
        // page 0 gives a negative skip.
        request.addParam("SkipCount",(pageIndex-1)*10+"");
        request.addParam("MaxResultCount","10");
        request.addParam("ClbumId",String.valueOf(theClassResult.getId()));
        NetCore.getInstance().get("services/app/Announcements/GetAppClbumAnnouncements/",request,callBack,PagedClassNotice.class);
    }

    /**
     * Shortcut for the first page, the same as pageIndex 1, which skips 0 and takes 10.
     */
    public void getNotice(TheClassResult theClassResult,CallBack<PagedClassNotice> callBack){
        getNotice(theClassResult,1,callBack);
    }

    @Override
    public void getCommentCount(CommonCount commonCount, CallBack<BaseResult> callBack) {
        BaseRequest request=new BaseRequest();
        // The comment count is keyed by the same ThirdType and ThirdId pair that the comment calls
        // use.
        request.addParam("ThirdType",commonCount.getThirdType());
        request.addParam("ThirdId",commonCount.getThirdId());
        NetCore.getInstance().post("comment/count/",request,callBack,BaseResult.class);
    }

    @Override
    public void addClassNotice(SendClassNotice sendClassNotice, CallBack<BaseResult> callBack) {
        BaseRequest request=new BaseRequest();
        request.addParam("ClbumId",sendClassNotice.getClassId());
        request.addParam("Content",sendClassNotice.getContent());
        request.addParam("Title",sendClassNotice.getContent());
        NetCore.getInstance().post("services/app/Announcements/CreateOrEditClbumAnnouncement/",request,callBack,BaseResult.class);
    }
}
