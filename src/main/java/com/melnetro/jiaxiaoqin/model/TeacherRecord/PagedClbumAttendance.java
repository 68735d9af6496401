/*
 * Holds a list of AttendanceInfo items together with a separate totalCount. The list size and
 * totalCount are set independently, so nothing ties one to the other.
 */
package com.melnetro.jiaxiaoqin.model.TeacherRecord;

import com.melnetro.netcore.model.response.BaseResult;

import java.util.List;

public class PagedClbumAttendance extends BaseResult {
    private List<AttendanceInfo> items;
    private int totalCount;

	public int gettotalCount() {
		return totalCount;
	}

	public void settotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public List<AttendanceInfo> getitems() {
        return items;
    }

    public void setitems(List<AttendanceInfo> items) {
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
