/*
 * MVP contract for the teacher's blackboard during a live session. Each presenter request has a
 * matching view callback. getAnswerResult leads to showAnswerResult, sendAnswer to
 * sendAnswerSuccess, pauseVideo and resumeVideo to the view methods of the same names, and endLive
 * to endLiveSuccess, with the summary statistics passed as a CommonDataLiveM. Answer calls are
 * keyed by group ID and video and live calls by live ID.
 */
package com.ixvera.MiSchoolIpad.contract;

import com.ixvera.MiSchoolIpad.bean.AnswerResultBean;
import com.ixvera.MiSchoolIpad.bean.CommonDataLiveM;
import com.ixvera.base.contract.BasicsMVPContract;

/**
 * 老师端黑板
 */
public interface BlackboardContract {
    interface View extends BasicsMVPContract.View {
        void showAnswerResult(AnswerResultBean result);
        void sendAnswerSuccess();
        void pauseVideo();
        void resumeVideo();
        void endLiveSuccess();
        /**
         * Receives the end-of-session statistics, all as Strings.
         */
        void showCloseResult(CommonDataLiveM m);
        void closeLive();
    }

    interface Presenter extends BasicsMVPContract.Presenter<View> {
        void getAnswerResult(String groupId);
        /**
         * successAnswer and option are both Strings, so several options can travel in one value.
         */
        void sendAnswer(String groupId, String successAnswer, String option);
        void pauseVideo(String liveId);
        void resumeVideo(String liveId);
        void endLive(String liveId);
    }
}
