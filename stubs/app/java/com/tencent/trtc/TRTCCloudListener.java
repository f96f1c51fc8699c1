// Plain stand-in for the listener of Tencent's TRTC SDK, which can't run in this host. Every callback
// the app overrides is here with an empty body; TRTCCloud (the stand-in) calls the ones its room and
// preview state lead to.
package com.tencent.trtc;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * A subclass overrides only the callbacks it needs; of these, the TRTCCloud here calls only
 * onEnterRoom, onExitRoom, onError, onCameraDidReady, onFirstVideoFrame, onMicDidReady,
 * onSendFirstLocalVideoFrame and onSendFirstLocalAudioFrame, so the remote-user, network,
 * statistics and screen-capture callbacks never fire from it.
 */
public abstract class TRTCCloudListener {

    /** result &gt; 0: milliseconds the join took; &lt; 0: error code. */
    public void onEnterRoom(long result) {}
    public void onExitRoom(int reason) {}
    public void onError(int errCode, String errMsg, Bundle extraInfo) {}
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {}
    public void onSwitchRole(int errCode, String errMsg) {}
    public void onConnectOtherRoom(String userId, int errCode, String errMsg) {}
    public void onDisConnectOtherRoom(int errCode, String errMsg) {}
    public void onRemoteUserEnterRoom(String userId) {}
    public void onRemoteUserLeaveRoom(String userId, int reason) {}
    public void onUserSubStreamAvailable(String userId, boolean available) {}
    public void onUserVideoAvailable(String userId, boolean available) {}
    public void onUserAudioAvailable(String userId, boolean available) {}
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {}
    public void onFirstAudioFrame(String userId) {}
    public void onSendFirstLocalVideoFrame(int streamType) {}
    public void onSendFirstLocalAudioFrame() {}
    @Deprecated
    public void onUserEnter(String userId) {}
    @Deprecated
    public void onUserExit(String userId, int reason) {}
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {}
    public void onStatistics(TRTCStatistics statistics) {}
    public void onConnectionLost() {}
    public void onTryToReconnect() {}
    public void onConnectionRecovery() {}
    @Deprecated
    public void onSpeedTest(TRTCCloudDef.TRTCSpeedTestResult currentResult, int finishedCount, int totalCount) {}
    public void onCameraDidReady() {}
    public void onMicDidReady() {}
    public void onAudioRouteChanged(int route, int fromRoute) {}
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {}
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {}
    public void onMissCustomCmdMsg(String userId, int cmdID, int errCode, int missed) {}
    public void onRecvSEIMsg(String userId, byte[] data) {}
    public void onStartPublishing(int errCode, String errMsg) {}
    public void onStopPublishing(int errCode, String errMsg) {}
    public void onStartPublishCDNStream(int errCode, String errMsg) {}
    public void onStopPublishCDNStream(int errCode, String errMsg) {}
    public void onSetMixTranscodingConfig(int errCode, String errMsg) {}
    @Deprecated
    public void onAudioEffectFinished(int effectId, int code) {}
    public void onScreenCaptureStarted() {}
    public void onScreenCapturePaused() {}
    public void onScreenCaptureResumed() {}
    public void onScreenCaptureStopped(int reason) {}
}
