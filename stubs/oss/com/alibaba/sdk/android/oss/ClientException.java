package com.alibaba.sdk.android.oss;

// Stand-in for the Aliyun OSS Android SDK's ClientException (not served): the request never got
// an answer (file unreadable, network down).

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
