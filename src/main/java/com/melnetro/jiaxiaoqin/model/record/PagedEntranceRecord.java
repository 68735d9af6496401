/*
 * Holds one page of EntranceRecord entries plus a totalCount. The count is set independently of
 * the list, so nothing here keeps the two in step.
 */
package com.melnetro.jiaxiaoqin.model.record;

import com.melnetro.netcore.model.response.BaseResult;

import java.util.List;

public class PagedEntranceRecord extends BaseResult {
    private int totalCount;
    private List<EntranceRecord> items;

    public int gettotalCount() {
        return totalCount;
    }

    public void settotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public List<EntranceRecord> getitems() {
        return items;
    }

    public void setitems(List<EntranceRecord> items) {
        this.items = items;
    }
    @Override
    public String toString() {
        // toString prints only totalCount, not the entries.
        return "NoticeThumbL{" +
                "totalCount=" + totalCount +
                '}';
    }
}
