package com.torrato.mamisdiary.model.adapter;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

/**
 * HttpUtils that notes each request's URL in DebugModel, where debug.getInfo joins it to the reply.
 */
public class HttpUtilNew extends HttpUtils {

    public HttpUtilNew(int connTimeout) {
        super(connTimeout);
    }

    @Override
    public <T> void send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        DebugModel.getInstance().url = url;
        super.send(method, url, params, callBack);
    }
}
