/*
 * Declares notice lookups that return nothing directly and deliver results through a callback: one
 * page of notices, or a single notice by its id.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.notice.Notice;
import com.melnetro.jiaxiaoqin.model.notice.PagedNoticeThumb;
import com.melnetro.netcore.model.callback.CallBack;

public interface NoticeService {
    void list(int pageIndex, CallBack<PagedNoticeThumb> callBack);

    void detail(int noticeId, CallBack<Notice> callBack);
}
