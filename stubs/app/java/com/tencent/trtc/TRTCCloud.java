// Plain stand-in for Tencent's TRTC SDK, which can't run in this host (its Java calls into native
// libraries). It keeps the room and preview state and answers through the listener the app sets,
// on the main thread as the SDK does, without camera, network or renderer: nothing is captured,
// sent or drawn, and no other users ever join.
package com.tencent.trtc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    /** The SDK's error code for a missing or invalid room id or user id. */
    private static final int ERR_ENTER_ROOM_PARAM_NULL = -3316;

    private static TRTCCloud instance;

    private TRTCCloudListener listener;
    /** Params of the room joined, null when in no room. */
    private TRTCCloudDef.TRTCParams room;
    /** View of the local preview, null when it is off. */
    private TXCloudVideoView previewView;
    private boolean audioStarted;
    private boolean videoMuted;
    private boolean audioMuted;
    /** Whether the room gets the camera / the microphone now. */
    private boolean videoSending;
    private boolean audioSending;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /**
     * Joins the room at once (a room already joined is left first); onEnterRoom reports the time
     * taken, or ERR_ENTER_ROOM_PARAM_NULL without a room id or user id. The SDKAppID and userSig
     * are not checked, there is no server to check them against.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        if (params == null || params.roomId <= 0 || TextUtils.isEmpty(params.userId)) {
            post(new Callback() {
                public void run(TRTCCloudListener l) {
                    l.onError(ERR_ENTER_ROOM_PARAM_NULL, "enterRoom param is invalid", new Bundle());
                    l.onEnterRoom(ERR_ENTER_ROOM_PARAM_NULL);
                }
            });
            return;
        }
        if (room != null) {
            exitRoom();
        }
        room = new TRTCCloudDef.TRTCParams();
        room.sdkAppId = params.sdkAppId;
        room.userId = params.userId;
        room.userSig = params.userSig;
        room.roomId = params.roomId;
        room.role = params.role;
        // The join is instant here, so the time is only the wait for this callback, at least 1 so
        // it reads as success; the SDK reports the real join time.
        post(new Callback() {
            public void run(TRTCCloudListener l) {
                l.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
        sendLocalStreams();
    }

    public void exitRoom() {
        if (room == null) {
            return;
        }
        room = null;
        videoMuted = audioMuted = videoSending = audioSending = false;
        post(new Callback() {
            public void run(TRTCCloudListener l) {
                l.onExitRoom(0);
            }
        });
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        previewView = view;
        post(new Callback() {
            public void run(TRTCCloudListener l) {
                l.onCameraDidReady();
                // The size is 0 by 0 as nothing is captured, where the SDK gives the frame's real
                // width and height.
                l.onFirstVideoFrame("", TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, 0, 0);
            }
        });
        sendLocalStreams();
    }

    public void stopLocalPreview() {
        previewView = null;
        sendLocalStreams();
    }

    public void startLocalAudio(int quality) {
        audioStarted = true;
        post(new Callback() {
            public void run(TRTCCloudListener l) {
                l.onMicDidReady();
            }
        });
        sendLocalStreams();
    }

    public void stopLocalAudio() {
        audioStarted = false;
        sendLocalStreams();
    }

    /** true stops sending the camera to the room (the preview stays), false sends it again. */
    public void muteLocalVideo(boolean mute) {
        videoMuted = mute;
        sendLocalStreams();
    }

    /** true stops sending the microphone to the room, false sends it again. */
    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
        sendLocalStreams();
    }

    /**
     * An anchor in a room sends the camera and the microphone while they are on and not muted; the
     * listener hears of the first frame each time one starts being sent.
     */
    private void sendLocalStreams() {
        boolean anchor = room != null && room.role == TRTCCloudDef.TRTCRoleAnchor;
        boolean video = anchor && previewView != null && !videoMuted;
        boolean audio = anchor && audioStarted && !audioMuted;
        if (video && !videoSending) {
            post(new Callback() {
                public void run(TRTCCloudListener l) {
                    l.onSendFirstLocalVideoFrame(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                }
            });
        }
        if (audio && !audioSending) {
            post(new Callback() {
                public void run(TRTCCloudListener l) {
                    l.onSendFirstLocalAudioFrame();
                }
            });
        }
        videoSending = video;
        audioSending = audio;
    }

    private interface Callback {
        void run(TRTCCloudListener l);
    }

    /** Delivers to the listener set at delivery time, as the SDK calls back later on the main thread. */
    private void post(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TRTCCloudListener l = listener;
                if (l != null) {
                    callback.run(l);
                }
            }
        });
    }
}
