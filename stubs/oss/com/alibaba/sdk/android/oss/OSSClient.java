package com.alibaba.sdk.android.oss;

// Stand-in for the Aliyun OSS Android SDK's OSSClient (not served by any registry). It stores
// objects on the app server's stand-in instead of the cloud: PUT http://<host>/files/<object key>,
// read back from the same URL. <host> is the "mamisdiary.host" setting (else the endpoint's host).

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class OSSClient implements OSS {
    private final String base;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.base = "http://" + System.getProperty("mamisdiary.host", URI.create(endpoint).getHost()) + "/files/";
        this.conf = conf;
    }

    @Override
    public void putObject(PutObjectRequest request) throws ClientException, ServiceException {
        int code;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(base + request.getObjectKey()).openConnection();
            conn.setConnectTimeout(conf.connectionTimeout);
            conn.setReadTimeout(conf.socketTimeout);
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            try (InputStream in = new FileInputStream(request.getUploadFilePath()); OutputStream out = conn.getOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            code = conn.getResponseCode();
            conn.disconnect();
        } catch (IOException | RuntimeException e) {
            throw new ClientException(e);
        }
        if (code != 200) throw new ServiceException("put " + request.getObjectKey() + " answered " + code);
    }

    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return base + objectKey;
    }
}
