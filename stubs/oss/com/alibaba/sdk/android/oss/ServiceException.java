package com.alibaba.sdk.android.oss;

// Stand-in for the Aliyun OSS Android SDK's ServiceException (not served): the store refused.

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
