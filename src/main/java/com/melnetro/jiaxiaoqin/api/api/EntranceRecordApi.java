/*
 * Reads entry and exit records: one day's list by date, one record's detail by id, and one
 * attendance detail by id. Each method is a GET on the shared NetCore, with the reply parsed into
 * the matching model class.
 */
package com.melnetro.jiaxiaoqin.api.api;

import com.melnetro.jiaxiaoqin.api.service.EntranceRecordService;
import com.melnetro.jiaxiaoqin.model.record.AttendanceForView;
import com.melnetro.jiaxiaoqin.model.record.EntranceRecord;
import com.melnetro.jiaxiaoqin.model.record.PagedEntranceRecord;
import com.melnetro.netcore.model.callback.CallBack;
import com.melnetro.netcore.model.request.BaseRequest;
import com.melnetro.netcore.net.NetCore;

/**
 * 进出记录API
 */
public class EntranceRecordApi implements EntranceRecordService {
    @Override
    public void listRecords(String date, CallBack<PagedEntranceRecord> callBack) {
        BaseRequest request = new BaseRequest();
        // The date string is passed unchanged as PassDate, and the list is capped at the first 100
        // entries with no later pages requested.
        request.addParam("PassDate", date);
        request.addParam("SkipCount","0");
        request.addParam("MaxResultCount","100");

        NetCore.getInstance().get("AccessRecord/GetListForParents/", request, callBack, PagedEntranceRecord.class);
    }

    @Override
    public void getRecord(String id, CallBack<EntranceRecord> callBack) {
        BaseRequest request = new BaseRequest();
        request.addParam("Id", id);
        NetCore.getInstance().get("AccessRecord/GetDetail/", request, callBack, EntranceRecord.class);
    }

    @Override
    public void getAttendanceDetail(String id, CallBack<AttendanceForView> callBack) {
        BaseRequest request = new BaseRequest();
        // Uses the same Id param name as getRecord, but calls the attendance path and parses the
        // reply as AttendanceForView.
        request.addParam("Id", id);
        NetCore.getInstance().get("Attendance/GetRecordDetail/",request,callBack,AttendanceForView.class);
    }
}
