/*
 * Holds a list of ClassNoticeResult items together with a separate totalCount. The list size and
 * totalCount are set independently, so nothing ties one to the other.
 */
package com.melnetro.jiaxiaoqin.model.ClassNotice;

import com.melnetro.netcore.model.response.BaseResult;

import java.util.List;

public class PagedClassNotice extends BaseResult {
    private List<ClassNoticeResult> items;
    private int totalCount;

	public int gettotalCount() {
		return totalCount;
	}

	public void settotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<ClassNoticeResult> getitems() {
        return items;
    }

    public void setitems(List<ClassNoticeResult> items) {
        this.items = items;
    }
    /**
     * Reports only totalCount; the items list is left out of the text.
     */
    @Override
    public String toString() {
        return "NoticeThumbL{" +
                "totalCount=" + totalCount +
                '}';
    }
}
