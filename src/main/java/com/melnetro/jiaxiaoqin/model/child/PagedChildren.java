/*
 * Holds one page of ChildInfo items plus a totalCount. The count is stored separately from the
 * list, and nothing here ties it to items.size().
 */
package com.melnetro.jiaxiaoqin.model.child;

import com.melnetro.netcore.model.response.BaseResult;

import java.util.ArrayList;

public class PagedChildren extends BaseResult {
    private int totalCount;
    private ArrayList<ChildInfo> items;

    public int gettotalCount() {
        return totalCount;
    }

    public void settotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public ArrayList<ChildInfo> getitems() {
        return items;
    }

    public void setitems(ArrayList<ChildInfo> items) {
        this.items = items;
    }
    @Override
    public String toString() {
        // toString reports only totalCount and leaves the items out of the printed form.
        return "NoticeThumbL{" +
                "totalCount=" + totalCount +
                '}';
    }
}
