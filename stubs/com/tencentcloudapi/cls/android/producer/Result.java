/*
 * Stand-in for the Tencent Cloud CLS send result, com.tencentcloudapi.cls.android.producer.Result
 * (not served).
 */
package com.tencentcloudapi.cls.android.producer;

public class Result {
    private final boolean successful;
    private final String errorCode;
    private final String errorMessage;

    public Result(boolean successful, String errorCode, String errorMessage) {
        this.successful = successful;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccessful() {
        return successful;
    }

    @Override
    public String toString() {
        return "Result{successful=" + successful + ", errorCode='" + errorCode + "', errorMessage='" + errorMessage + "'}";
    }
}
