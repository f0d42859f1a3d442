package com.lidroid.xutils.exception;

// Stand-in for xUtils 2's HttpException (com.lidroid.xutils, not served): a failed request.

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause.toString(), cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(exceptionCode + " " + detailMessage);
    }
}
