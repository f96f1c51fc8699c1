/*
 * Joins a TRTC room as an anchor as soon as this screen is created and shows the local camera
 * preview in the bound video view. The room number comes from the "classId" extra that start()
 * puts on the intent, and the user id and signature come from the stored user info. onDestroy
 * undoes the setup in reverse order. MyListener only writes each SDK callback's name to the log,
 * so no callback changes this screen's state.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.ui.activity.BasicsActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.tencent.trtc.TRTCStatistics;

import java.util.ArrayList;

public class TestVideoActivity extends BasicsActivity {
    /**
     * Set by enterRoom and used again in onDestroy; it stays null until enterRoom has run, so
     * onDestroy relies on onCreate having got that far.
     */
    private TRTCCloud mTRTCCloud;
    @BindView(R.id.video_view)
    TXCloudVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: enterRoom reads videoView and context, and this class never assigns
        // either of them itself.
        super.onCreate(savedInstanceState);
        enterRoom();
    }

    /**
     * The classId must be a decimal integer string, because enterRoom passes it to
     * Integer.parseInt; for example "1024" becomes room 1024, while "12a" or a missing extra
     * throws NumberFormatException in onCreate.
     */
    public static void start(Activity activity, String classId) {
        Intent intent = new Intent(activity, TestVideoActivity.class);
        intent.putExtra("classId", classId);
        activity.startActivity(intent);
    }

    private void enterRoom() {
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        // The listener is attached before enterRoom is called, so the callbacks caused by entering
        // the room, such as onEnterRoom and onError, reach MyListener.
        mTRTCCloud.setListener(new MyListener());

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // TRTC SDKAppID placeholder
        params.sdkAppId = 0;
        // Concatenating with an empty string turns the numeric id into the userId text, so 57
        // becomes "57".
        params.userId = UserInfoUtils.getUserInfo(context).getT_user_id() + "";
        // This parse is where a non-numeric or missing classId fails.
        params.roomId = Integer.parseInt(getClassId());
        params.userSig = UserInfoUtils.getUserInfo(context).getUser_sig();
        // The anchor role in the live scene lets this user publish the camera stream that the
        // preview shows, rather than only watching.
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        // enterRoom reports its outcome later through onEnterRoom or onError on the listener, not
        // as a return value, so the code continues straight to the preview.
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);

        // The true argument selects the front camera, and frames are drawn into videoView from the
        // layout.
        mTRTCCloud.startLocalPreview(true, videoView);

    }

    private String getClassId() {
        return getIntent().getStringExtra("classId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_video;
    }

    @Override
    protected void onDestroy() {
        // The shared instance outlives this screen: the preview and the room are left, and the
        // listener is let go, as BlackboardActivity does.
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.exitRoom();
        mTRTCCloud.setListener(null);
        // The SDK is released before the base class tears down the activity, while mTRTCCloud and
        // the view are still in place.
        super.onDestroy();
    }


    /**
     * 记录 TRTC 的各个回调
     */
    public class MyListener extends TRTCCloudListener {

        /**
         * Every override below follows the same pattern: it calls super first, then logs only the
         * callback's name under the tag "devtag". None of them reads its arguments or touches the
         * activity.
         */
        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            super.onRemoteUserLeaveRoom(userId, reason);
            // Neither the userId nor the reason is recorded, so the log does not show which user
            // left or why.
            Log.i("devtag", "onRemoteUserLeaveRoom");
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            // errCode and errMsg are passed to super but not written to the log line.
            Log.i("devtag", "onError");
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
            Log.i("devtag", "onWarning");
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            // The result value is not inspected, so every call to onEnterRoom produces the same
            // log line.
            Log.i("devtag", "onEnterRoom");
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            Log.i("devtag", "onExitRoom");
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            super.onSwitchRole(errCode, errMsg);
            Log.i("devtag", "onSwitchRole");
        }

        @Override
        public void onConnectOtherRoom(String userId, int errCode, String errMsg) {
            super.onConnectOtherRoom(userId, errCode, errMsg);
            Log.i("devtag", "onConnectOtherRoom");
        }

        @Override
        public void onDisConnectOtherRoom(int errCode, String errMsg) {
            super.onDisConnectOtherRoom(errCode, errMsg);
            Log.i("devtag", "onDisConnectOtherRoom");
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            super.onRemoteUserEnterRoom(userId);
            Log.i("devtag", "onRemoteUserEnterRoom");
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
            super.onUserSubStreamAvailable(userId, available);
            Log.i("devtag", "onUserSubStreamAvailable");
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            super.onUserVideoAvailable(userId, available);
            // The available flag is not logged, so a stream appearing and a stream disappearing
            // leave identical lines.
            Log.i("devtag", "onUserVideoAvailable");
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            super.onUserAudioAvailable(userId, available);
            Log.i("devtag", "onUserAudioAvailable");
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            super.onFirstVideoFrame(userId, streamType, width, height);
            Log.i("devtag", "onFirstVideoFrame");
        }

        @Override
        public void onFirstAudioFrame(String userId) {
            super.onFirstAudioFrame(userId);
            Log.i("devtag", "onFirstAudioFrame");
        }

        @Override
        public void onSendFirstLocalVideoFrame(int streamType) {
            super.onSendFirstLocalVideoFrame(streamType);
            Log.i("devtag", "onSendFirstLocalVideoFrame");
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            super.onSendFirstLocalAudioFrame();
            Log.i("devtag", "onSendFirstLocalAudioFrame");
        }

        @Override
        @Deprecated
        public void onUserEnter(String userId) {
            // This deprecated callback is still overridden alongside onRemoteUserEnterRoom, so
            // both log if the SDK calls both.
            super.onUserEnter(userId);
            Log.i("devtag", "onUserEnter");
        }

        @Override
        @Deprecated
        public void onUserExit(String userId, int reason) {
            // This is the deprecated counterpart of onRemoteUserLeaveRoom and, like it, only logs
            // the name.
            super.onUserExit(userId, reason);
            Log.i("devtag", "onUserExit");
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
            super.onNetworkQuality(localQuality, remoteQuality);
            // The quality data is dropped; only the callback name reaches the log, each time it is
            // delivered.
            Log.i("devtag", "onNetworkQuality");
        }

        @Override
        public void onStatistics(TRTCStatistics statistics) {
            super.onStatistics(statistics);
            // As with the other callbacks, the statistics object itself is not logged.
            Log.i("devtag", "onStatistics");
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            // onConnectionLost, onTryToReconnect and onConnectionRecovery only log, so this screen
            // shows nothing to the user while the connection drops and returns.
            Log.i("devtag", "onConnectionLost");
        }

        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
            Log.i("devtag", "onTryToReconnect");
        }

        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();
            Log.i("devtag", "onConnectionRecovery");
        }

        @Override
        public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {
            super.onSpeedTest(currentResult, finishedCount, totalCount);
            Log.i("devtag", "onSpeedTest");
        }

        @Override
        public void onCameraDidReady() {
            super.onCameraDidReady();
            Log.i("devtag", "onCameraDidReady");
        }

        @Override
        public void onMicDidReady() {
            super.onMicDidReady();
            Log.i("devtag", "onMicDidReady");
        }

        @Override
        public void onAudioRouteChanged(int route, int fromRoute) {
            super.onAudioRouteChanged(route, fromRoute);
            Log.i("devtag", "onAudioRouteChanged");
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
            super.onUserVoiceVolume(userVolumes, totalVolume);
            // The volume list and the total are not logged, only the callback name.
            Log.i("devtag", "onUserVoiceVolume");
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
            super.onRecvCustomCmdMsg(userId, cmdID, seq, message);
            // The message bytes and cmdID are not logged or parsed here.
            Log.i("devtag", "onRecvCustomCmdMsg");
        }

        @Override
        public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {
            super.onMissCustomCmdMsg(userId, cmdID, errCode, missed);
            Log.i("devtag", "onMissCustomCmdMsg");
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {
            super.onRecvSEIMsg(userId, data);
            Log.i("devtag", "onRecvSEIMsg");
        }

        @Override
        public void onStartPublishing(int errCode, String errMsg) {
            super.onStartPublishing(errCode, errMsg);
            Log.i("devtag", "onStartPublishing");
        }

        @Override
        public void onStopPublishing(int errCode, String errMsg) {
            super.onStopPublishing(errCode, errMsg);
            Log.i("devtag", "onStopPublishing");
        }

        @Override
        public void onStartPublishCDNStream(int errCode, String errMsg) {
            super.onStartPublishCDNStream(errCode, errMsg);
            Log.i("devtag", "onStartPublishCDNStream");
        }

        @Override
        public void onStopPublishCDNStream(int errCode, String errMsg) {
            super.onStopPublishCDNStream(errCode, errMsg);
            Log.i("devtag", "onStopPublishCDNStream");
        }

        @Override
        public void onSetMixTranscodingConfig(int errCode, String errMsg) {
            super.onSetMixTranscodingConfig(errCode, errMsg);
            Log.i("devtag", "onSetMixTranscodingConfig");
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {
            super.onAudioEffectFinished(effectId, code);
            Log.i("devtag", "onAudioEffectFinished");
        }

        @Override
        public void onScreenCaptureStarted() {
            super.onScreenCaptureStarted();
            Log.i("devtag", "onScreenCaptureStarted");
        }

        @Override
        public void onScreenCapturePaused() {
            super.onScreenCapturePaused();
            Log.i("devtag", "onScreenCapturePaused");
        }

        @Override
        public void onScreenCaptureResumed() {
            super.onScreenCaptureResumed();
            Log.i("devtag", "onScreenCaptureResumed");
        }

        @Override
        public void onScreenCaptureStopped(int reason) {
            super.onScreenCaptureStopped(reason);
            // The stop reason is not logged.
            Log.i("devtag", "onScreenCaptureStopped");
        }

    }

}
