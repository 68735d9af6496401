/*
 * Names a comment target through ThirdType and ThirdId, both stored as strings.
 */
package com.melnetro.jiaxiaoqin.model.Comments;

import com.melnetro.netcore.model.response.BaseResult;

public class CommentsInfo extends BaseResult {

	/**
	 * These constants are ints while ThirdType is a String, so a caller must convert them; for
	 * example, String.valueOf(THIRD_TYPE_NOTICE) gives "2".
	 */
	public final static int THIRD_TYPE_HOMEWORK= 1;	// 作业评论
	public final static int THIRD_TYPE_NOTICE = 2; // 通知评论

	private String ThirdType;
	private String ThirdId;

	public String getThirdType() {
		return ThirdType;
	}

	public void setThirdType(String thirdType) {
		ThirdType = thirdType;
	}

	public String getThirdId() {
		return ThirdId;
	}

	public void setThirdId(String thirdId) {
		ThirdId = thirdId;
	}
}
