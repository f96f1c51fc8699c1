/*
 * Runs a teacher's live class. It joins the TRTC room whose number is the liveId extra as anchor,
 * then previews and pushes the local camera and microphone. Buttons call the presenter, which
 * answers through the View methods: questions sent to the group, answer results in a pop, and
 * pause or resume, which mute or unmute local video and audio. Ending takes two steps:
 * getLiveCloseInfo leads to showCloseResult, which opens EndRecordPop, and that pop's confirm
 * calls endLive, whose success leaves the room and closes. A main-thread timer set from endTime
 * opens WarnPop2, and its confirm starts the same ending path.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.bean.AnswerResultBean;
import com.ixvera.MiSchoolIpad.bean.CommonDataLiveM;
import com.ixvera.MiSchoolIpad.contract.BlackboardContract;
import com.ixvera.MiSchoolIpad.pop.AnswerResultPop;
import com.ixvera.MiSchoolIpad.pop.EndRecordPop;
import com.ixvera.MiSchoolIpad.pop.PopAnswer;
import com.ixvera.MiSchoolIpad.pop.WarnPop2;
import com.ixvera.MiSchoolIpad.presenter.BlackboardPresenter;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

/**
 * 老师端黑板：以主播身份进入直播课的 TRTC 房间（房间号 = liveId）并推送本地摄像头和麦克风，
 * 可提问/查看答题结果、暂停/继续、结束直播。到了 endTime（秒）提示上课时间已到，确认后走结束流程。
 */
public class BlackboardActivity extends BasicsMVPActivity<BlackboardPresenter> implements BlackboardContract.View, View.OnClickListener {

    private TRTCCloud mTRTCCloud;
    private TXCloudVideoView videoView;
    private TextView tvStatus;
    private TextView tvPause;
    private TextView tvResume;
    private PopAnswer popAnswer;
    private EndRecordPop endRecordPop;
    private WarnPop2 warnPop2;
    /**
     * Bound to the main looper so timeUp runs on the UI thread and can show toasts and pops;
     * onDestroy removes any pending post.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Fires once at the planned end and only warns; the live ends only if the teacher confirms
     * WarnPop2.
     */
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            showToast("上课时间已到");
            warnPop2.showPopupWindow();
        }
    };

    /**
     * endTime is a string of seconds since the epoch, parsed in scheduleTimeUp. liveId must be a
     * decimal number because enterRoom turns it into the room id.
     */
    public static void start(Activity activity, String groupId, String liveId, String endTime) {
        Intent intent = new Intent(activity, BlackboardActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("liveId", liveId);
        intent.putExtra("endTime", endTime);
        activity.startActivity(intent);
    }

    /**
     * groupId addresses questions and answer results, while liveId addresses the live itself:
     * pause, resume, close info and end.
     */
    private String getGroupId() {
        return getIntent().getStringExtra("groupId");
    }

    private String getLiveId() {
        return getIntent().getStringExtra("liveId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = findViewById(R.id.video_view);
        tvStatus = findViewById(R.id.tv_status);
        tvPause = findViewById(R.id.tv_pause);
        tvResume = findViewById(R.id.tv_resume);
        findViewById(R.id.tv_ask).setOnClickListener(this);
        findViewById(R.id.tv_answer_result).setOnClickListener(this);
        findViewById(R.id.tv_end).setOnClickListener(this);
        tvPause.setOnClickListener(this);
        tvResume.setOnClickListener(this);

        popAnswer = new PopAnswer(context);
        popAnswer.setSureAnswerListener(new PopAnswer.SureAnswerListener() {
            @Override
            public void sureAnswer(String strAnswer) {
                // 正确答案 + 本题的选项
                presenter.sendAnswer(getGroupId(), strAnswer, "a,b,c,d,e");
            }
        });
        endRecordPop = new EndRecordPop(context);
        endRecordPop.setSureListener(new EndRecordPop.SureListener() {
            @Override
            public void sure() {
                // This confirm is the only caller of endLive; showCloseResult fills the pop with
                // close info before it is shown.
                presenter.endLive(getLiveId());
            }
        });
        warnPop2 = new WarnPop2(context);
        warnPop2.setOnSureListener(new WarnPop2.OnSureListener() {
            @Override
            public void sure() {
                // The warning closes first, then the request goes down the same path as the end
                // button, through showCloseResult.
                warnPop2.dismiss();
                presenter.getLiveCloseInfo(getLiveId());
            }
        });

        enterRoom();
        scheduleTimeUp();
    }

    private void enterRoom() {
        mTRTCCloud = TRTCCloud.sharedInstance(getApplicationContext());
        mTRTCCloud.setListener(new TRTCCloudListener() {
            @Override
            public void onEnterRoom(long result) {
                // TRTC reports a positive elapsed time in milliseconds on success and a negative
                // error code on failure; the code is shown in the toast.
                if (result > 0) {
                    tvStatus.setText("直播中");
                } else {
                    showToast("进入直播间失败(" + result + ")");
                }
            }
        });

        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // TRTC SDKAppID placeholder
        params.sdkAppId = 0;
        // userId is the user's t_user_id as a string, and the userSig from the same saved user
        // must belong to that id for the room to accept it.
        params.userId = UserInfoUtils.getUserInfo(context).getT_user_id() + "";
        // roomId is an int, so liveId must be a decimal within int range; "1024" gives room 1024.
        params.roomId = Integer.parseInt(getLiveId());
        params.userSig = UserInfoUtils.getUserInfo(context).getUser_sig();
        // The anchor role in the live scene is what lets this user push streams into the room.
        params.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
        // Local preview starts the camera and renders it into videoView; audio capture is started
        // separately on the next line.
        mTRTCCloud.startLocalPreview(true, videoView);
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT);
    }

    /**
     * endTime 是计划结束时间（秒）；无法解析时不提醒。
     */
    private void scheduleTimeUp() {
        try {
            long endTime = Long.parseLong(getIntent().getStringExtra("endTime"));
            // The delay is endTime in milliseconds minus now, clamped at 0. If endTime is 600 s
            // ahead, the delay is 600000 ms; a time already past gives 0 and warns at once.
            handler.postDelayed(timeUp, Math.max(0, endTime * 1000 - System.currentTimeMillis()));
        } catch (NumberFormatException e) {
            // no scheduled end
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ask:
                popAnswer.showPopupWindow();
                break;
            case R.id.tv_answer_result:
                presenter.getAnswerResult(getGroupId());
                break;
            case R.id.tv_pause:
                presenter.pauseVideo(getLiveId());
                break;
            case R.id.tv_resume:
                presenter.resumeVideo(getLiveId());
                break;
            // The end button only fetches close info; the live actually ends from EndRecordPop's
            // confirm.
            case R.id.tv_end:
                presenter.getLiveCloseInfo(getLiveId());
                break;
        }
    }

    @Override
    public void showAnswerResult(AnswerResultBean result) {
        AnswerResultPop answerResultPop = new AnswerResultPop(context);
        answerResultPop.setData(result);
        answerResultPop.showPopupWindow();
    }

    @Override
    public void sendAnswerSuccess() {
        popAnswer.dismiss();
        showToast("题目已发送");
    }

    @Override
    public void pauseVideo() {
        // Muting keeps the room and the stream and only stops sending, so resume just unmutes.
        mTRTCCloud.muteLocalVideo(true);
        mTRTCCloud.muteLocalAudio(true);
        tvStatus.setText("已暂停");
        // Swapping the two buttons keeps visible only the action that fits the current state.
        tvPause.setVisibility(View.GONE);
        tvResume.setVisibility(View.VISIBLE);
    }

    @Override
    public void resumeVideo() {
        mTRTCCloud.muteLocalVideo(false);
        mTRTCCloud.muteLocalAudio(false);
        tvStatus.setText("直播中");
        tvResume.setVisibility(View.GONE);
        tvPause.setVisibility(View.VISIBLE);
    }

    @Override
    public void endLiveSuccess() {
        // The room is left before finish() so the push stops at once; onDestroy calls exitRoom
        // again afterwards.
        endRecordPop.dismiss();
        exitRoom();
        finish();
    }

    @Override
    public void showCloseResult(CommonDataLiveM closeInfo) {
        endRecordPop.setCloseInfo(closeInfo);
        endRecordPop.showPopupWindow();
    }

    @Override
    public void closeLive() {
        // Leaves and closes without the end pop.
        exitRoom();
        finish();
    }

    /**
     * 离开房间，停止推流；可重复调用
     */
    private void exitRoom() {
        mTRTCCloud.stopLocalPreview();
        mTRTCCloud.stopLocalAudio();
        mTRTCCloud.exitRoom();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timeUp so it cannot open WarnPop2 on a finished screen.
        handler.removeCallbacks(timeUp);
        exitRoom();
        // TRTCCloud.sharedInstance is a singleton that outlives this activity, so the listener
        // that holds tvStatus is cleared.
        mTRTCCloud.setListener(null);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_blackboard;
    }

    @Override
    protected BlackboardPresenter initPresenter() {
        return new BlackboardPresenter(context);
    }
}
