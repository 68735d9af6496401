/*
 * Combines a CommentsInfoModel with the commenter's phone string. getId, getUserId, getContent and
 * getDate read straight through to the wrapped model.
 */
package com.melnetro.jiaxiaoqin.model.Comments;

import com.melnetro.netcore.model.response.BaseResult;

public class CommentsInfoResult extends BaseResult {
	private CommentsInfoModel comment;
	private String userPhone;

	public CommentsInfoModel getcomment() {
		return comment;
	}

	public void setcomment(CommentsInfoModel comment) {
		this.comment = comment;
	}

	/**
	 * Each delegating getter needs comment to be set; if it is null, the call throws
	 * NullPointerException.
	 */
	public int getId() {
		return this.comment.getId();
	}

	public int getUserId() {
		return this.comment.getUserId();
	}

	/**
	 * getPhone and setPhone expose the userPhone field under a shorter name.
	 */
	public String getPhone() {
		return this.userPhone;
	}

	public void setPhone(String phone) {
		this.userPhone = phone;
	}

	public String getContent() {
		return this.comment.getContent();
	}

	public String getDate() {
		return this.comment.getCreationTime();
	}

}
