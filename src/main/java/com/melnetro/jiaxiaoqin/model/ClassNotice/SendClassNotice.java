/*
 * Pairs a class id and notice content, both held as strings, in a BaseResult subclass; neither
 * value is checked when set.
 */
package com.melnetro.jiaxiaoqin.model.ClassNotice;

import com.melnetro.netcore.model.response.BaseResult;

public class SendClassNotice extends BaseResult {
    private String ClassId;
    private String Content;

	public String getClassId() {
		return ClassId;
	}

	public void setClassId(String classId) {
		ClassId = classId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
	
}
