/*
 * Carries the three values for a new comment, ThirdType, ThirdId and Content, all as strings. The
 * int target constants in CommentsInfo need String.valueOf before they are passed to setThirdType.
 */
package com.melnetro.jiaxiaoqin.model.Comments;

import com.melnetro.netcore.model.response.BaseResult;

public class SendCommentInfo extends BaseResult {
    private String ThirdType;
    private String ThirdId;
    private String Content;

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

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
