/*
 * Fetches announcements: list pages through them ten at a time with a GET, and detail posts a
 * single id and decodes a Notice.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.NoticeService;
import com.melnetro.jiaxiaoqin.model.notice.Notice;
import com.melnetro.jiaxiaoqin.model.notice.PagedNoticeThumb;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.net.NetCore;

public class NoticeApi implements NoticeService {

    /**
     * 通知
     *
     * @param currentPage
     * @param pagedNoticeThumbCallBack
     */
    @Override
    public void list(int currentPage, CallBack<PagedNoticeThumb> pagedNoticeThumbCallBack) {
        BaseRequest request = new BaseRequest();
        // Pages are numbered from 1: page 1 skips 0 and page 4 skips 30, matching the page size of
        // 10 on the next line.
        request.addParam("SkipCount", (10 * (currentPage - 1)) + "");
        request.addParam("MaxResultCount", "10");
        NetCore.getInstance().get("services/app/Announcements/GetAppAnnouncements",
                request, pagedNoticeThumbCallBack, PagedNoticeThumb.class);
    }

    /**
     * 通知详细
     *
     * @param id
     * @param noticeCallBack
     */
    @Override
    public void detail(int id, CallBack<Notice> noticeCallBack) {
        BaseRequest request = new BaseRequest();
        // The id is sent as a decimal string by POST, unlike the GET used by list.
        request.addParam("Id", id + "");
        NetCore.getInstance().post("notice/detail/", request, noticeCallBack, Notice.class);
    }
}
