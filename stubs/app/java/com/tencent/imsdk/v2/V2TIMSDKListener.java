// Plain stand-in for Tencent's IM SDK listener (com.tencent.imsdk.v2); see V2TIMManager.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {

    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
