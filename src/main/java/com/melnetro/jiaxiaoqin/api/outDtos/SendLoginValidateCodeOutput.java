/*
 * Holds the reply to a request for a login validation code: whether the send succeeded, a failure
 * message, and whether the caller may retry.
 */
package com.melnetro.jiaxiaoqin.api.outDtos;

public class SendLoginValidateCodeOutput {

    /**
     * Starts as false until it is set, so an output that is never filled in reads as a failure.
     */
    private boolean isSuccess;

    public void setIsSuccess(boolean success) {
        isSuccess = success;
    }

    public boolean getIsSuccess() {
        return isSuccess;
    }

    private String failMessage;

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public String getFailMessage() {
        return failMessage;
    }

    private boolean isCanRetry;

    public void setIsCanRetry(boolean canRetry) {
        isCanRetry = canRetry;
    }

    public boolean getIsCanRetry() {
        return isCanRetry;
    }

}
