// Plain stand-in for Tencent's IM SDK callback (com.tencent.imsdk.v2); see V2TIMManager.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {

    void onSuccess();

    void onError(int code, String desc);
}
