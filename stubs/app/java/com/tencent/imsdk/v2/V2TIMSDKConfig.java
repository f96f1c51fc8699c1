// Plain stand-in for Tencent's IM SDK config (com.tencent.imsdk.v2); see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {

    public static final int V2TIM_LOG_INFO = 4;

    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
