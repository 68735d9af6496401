/*
 * Holds one feedback entry with two text fields and an integer type. Unlike the other models here,
 * it does not extend BaseResult.
 */
package com.melnetro.jiaxiaoqin.model.aboutAndfaq;

//意见反馈
public class AdviceInfo {
    private String FeedbackContent;
    /**
     * FeedbackType is a plain int, so it reads 0 until a setter assigns another value.
     */
    private int FeedbackType;
    private String Content;

    public String getFeedbackContent() {
        return FeedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        FeedbackContent = feedbackContent;
    }

    public int getFeedbackType() {
        return FeedbackType;
    }

    public void setFeedbackType(int feedbackType) {
        FeedbackType = feedbackType;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
