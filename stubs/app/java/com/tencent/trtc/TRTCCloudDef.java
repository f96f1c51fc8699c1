// Plain stand-in for the definitions of Tencent's TRTC SDK, which can't run in this host: the room
// parameters and the constants and listener parameter types the app uses.
package com.tencent.trtc;

public class TRTCCloudDef {

    /** Role that may publish audio and video in the live scene. */
    public static final int TRTCRoleAnchor = 20;

    public static final int TRTC_APP_SCENE_LIVE = 1;

    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;

    /** Parameters of enterRoom. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public int role = TRTCRoleAnchor;
    }

    public static class TRTCQuality {
    }

    public static class TRTCSpeedTestResult {
    }

    public static class TRTCVolumeInfo {
    }
}
