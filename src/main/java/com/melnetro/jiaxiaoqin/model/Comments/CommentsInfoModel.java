/*
 * Plain holder for one comment record with no logic: id, type, text, display name, user and
 * creator ids, the creation time as text, and announcementId and homeworkId. CommentsInfoResult
 * wraps it and reads id, userId, content and creationTime through it.
 */
package com.melnetro.jiaxiaoqin.model.Comments;

public class CommentsInfoModel {
    /**
     * commentType is a bare int with no named values or range check; it defaults to 0 when never
     * set.
     */
    private int commentType;
    private String content;
	private String showUserName;
	private int userId;
	/**
	 * announcementId and homeworkId are both ints that default to 0, so an unset one reads as 0
	 * rather than as absent.
	 */
	private int announcementId;
	private int homeworkId;
	/**
	 * creationTime is kept as text exactly as given; no date parsing or format check happens here.
	 */
	private String creationTime;
	private int creatorUserId;
	private int id;

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	public int getCommentType() {
		return commentType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setShowUserName(String showUserName) {
		this.showUserName = showUserName;
	}

	public String getShowUserName() {
		return showUserName;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public void setAnnouncementId(int announcementId) {
		this.announcementId = announcementId;
	}

	public int getAnnouncementId() {
		return announcementId;
	}

	public void setHomeworkId(int homeworkId) {
		this.homeworkId = homeworkId;
	}

	public int getHomeworkId() {
		return homeworkId;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreatorUserId(int creatorUserId) {
		this.creatorUserId = creatorUserId;
	}

	public int getCreatorUserId() {
		return creatorUserId;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
