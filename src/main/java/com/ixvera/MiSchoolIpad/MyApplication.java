/*
 * Initialises the IM SDK once when the application process starts, after BasicsApp's own setup,
 * with info-level logging. The connection listener only logs success or failure under the
 * app_debug tag and does nothing while connecting; MainActivity's later IM login relies on this
 * initialisation having happened.
 */
package com.ixvera.MiSchoolIpad;

import android.util.Log;

import com.ixvera.base.app.BasicsApp;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class MyApplication extends BasicsApp {

    // 腾讯 IM SDKAppID
    private static final int TX_SDK_APP_ID = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        initTXIM();
    }

    private void initTXIM() {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        V2TIMManager.getInstance().initSDK(context, TX_SDK_APP_ID, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
            }

            @Override
            public void onConnectSuccess() {
                Log.i("app_debug", "腾讯 IM 初始化成功");
            }

            @Override
            public void onConnectFailed(int i, String s) {
                Log.i("app_debug", "腾讯 IM 初始化失败");
            }
        });
    }
}
