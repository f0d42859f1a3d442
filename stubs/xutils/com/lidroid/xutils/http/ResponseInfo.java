package com.lidroid.xutils.http;

// Stand-in for xUtils 2's ResponseInfo (com.lidroid.xutils, not served): the reply's body.

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
