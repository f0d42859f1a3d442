package com.alibaba.sdk.android.oss.common.auth;

// Stand-in for the Aliyun OSS Android SDK's OSSCredentialProvider (not served). The stand-in
// store asks for no credentials, so it has no members.

public interface OSSCredentialProvider {
}
