// Plain stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): the real SDK calls native libraries
// that do not load in this host. Written from its callers (MyApplication, MainActivity,
// LoginActivity). No connection is made: initSDK reports a connection at once, and login succeeds
// once initSDK has run and fails before.
package com.tencent.imsdk.v2;

import android.content.Context;

public class V2TIMManager {

    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private boolean initialized;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        // Both callbacks run inside initSDK, where the SDK reports connecting later.
        if (listener != null) {
            listener.onConnecting();
            listener.onConnectSuccess();
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (callback == null) {
            return;
        }
        if (initialized) {
            callback.onSuccess();
        } else {
            callback.onError(6013, "sdk not initialized");
        }
    }
}
