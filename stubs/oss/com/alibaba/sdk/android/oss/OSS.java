package com.alibaba.sdk.android.oss;

// Stand-in for the Aliyun OSS Android SDK's OSS client interface (not served by any registry).

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface OSS {

    /** Stores the request's local file under its object key; blocks until the store answered. */
    void putObject(PutObjectRequest request) throws ClientException, ServiceException;

    /** The public URL the object is read back from. */
    String presignPublicObjectURL(String bucketName, String objectKey);
}
