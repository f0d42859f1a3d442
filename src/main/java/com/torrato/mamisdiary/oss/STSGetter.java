package com.torrato.mamisdiary.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;

/**
 * The upload credentials' source: the app server's token address (stsServer).
 */
public class STSGetter implements OSSCredentialProvider {

    private final String stsServer;

    public STSGetter(String stsServer) {
        this.stsServer = stsServer;
    }
}
