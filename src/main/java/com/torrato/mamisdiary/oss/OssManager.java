package com.torrato.mamisdiary.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.torrato.mamisdiary.model.BaseModel;

import org.droidparts.Injector;

/**
 * Builds an object-storage client and service and keeps them in a static field, handed out by
 * getOssService. initOSS must run first, or the getter returns null. Each call builds a new client
 * with 15-second connection and socket timeouts, at most 5 concurrent requests and 2 retries, and
 * fetches credentials from an endpoint on BaseModel.HOST.
 */
public class OssManager {

    private static OssService ossService;

    public static void initOSS() {
        OSSCredentialProvider credentialProvider = new STSGetter(" http://" + BaseModel.HOST + "/mobile/osstest/index");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);           // 连接超时15秒
        conf.setSocketTimeout(15 * 1000);               // Socket超时15秒
        conf.setMaxConcurrentRequest(5);                // 最大并发请求5个
        conf.setMaxErrorRetry(2);                       // 失败后最大重试2次
        OSS oss = new OSSClient(Injector.getApplicationContext(), "https://oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        ossService = new OssService(oss, "mamiriji");
    }

    public static OssService getOssService() {
        return ossService;
    }
}
