/*
 * Declares reading entrance records. It can list them for a date, fetch one record, or fetch the
 * attendance detail linked to a record id.
 */
package com.melnetro.jiaxiaoqin.api.service;

import com.melnetro.jiaxiaoqin.model.record.AttendanceForView;
import com.melnetro.jiaxiaoqin.model.record.EntranceRecord;
import com.melnetro.jiaxiaoqin.model.record.PagedEntranceRecord;
import com.melnetro.netcore.model.callback.CallBack;

public interface EntranceRecordService {
    /**
     * Takes the date as a string, so the caller must format it the way the server expects.
     */
    void listRecords(String date, CallBack<PagedEntranceRecord> cb);

    void getRecord(String recordId, CallBack<EntranceRecord> cb);

    /**
     * Uses the same record id as getRecord but returns an attendance view.
     */
    void getAttendanceDetail(String recordId, CallBack<AttendanceForView> callBack);
}
