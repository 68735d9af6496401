/*
 * Holds one page of HomeWorkInfo entries plus a totalCount. The count is set independently of the
 * list, so nothing here keeps the two in step.
 */
package com.melnetro.jiaxiaoqin.model.homework;

import com.melnetro.netcore.model.response.BaseResult;

import java.util.List;

public class PagedHomeWork extends BaseResult {
    private int totalCount;
    private List<HomeWorkInfo> items;

    public int gettotalCount() {
        return totalCount;
    }

    public void settotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public List<HomeWorkInfo> getitems() {
        return items;
    }

    public void setitems(List<HomeWorkInfo> items) {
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
