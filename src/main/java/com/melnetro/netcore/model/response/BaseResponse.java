package com.melnetro.netcore.model.response;

import java.io.Serializable;

/**
 * Envelope of every server reply: success, result, error and unAuthorizedRequest. The payload
 * type T is the result; error is the server's message as plain text.
 */
public class BaseResponse<T> implements Serializable {
    private boolean success;
    private T result;
    private String error;
    private boolean unAuthorizedRequest;

    public BaseResponse() {
    }

    public boolean getSuccess() {
        return success;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "success=" + success +
                ", result=" + result +
                ", error='" + error + '\'' +
                ", unAuthorizedRequest=" + unAuthorizedRequest +
                '}';
    }
}
