/*
 * Starts TestVideoActivity for classId 1024 after logging in. It checks, through the devtag log
 * lines its listener writes, that it entered the room, readied the camera and sent its first local
 * frame. The controller then takes the activity through pause, stop and destroy. The test uses the
 * shared TRTCCloud instance to show that nothing more is logged under devtag and that exitRoom
 * brings no onExitRoom to a newly set listener.
 */
package com.ixvera.MiSchoolIpad.live;

import android.content.Intent;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.activity.TestVideoActivity;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertTrue;

/**
 * The TRTC test screen joins room classId as anchor and previews the camera; its
 * listener logs the callbacks.
 */
public class TestVideoTest extends AppTestBase {

    @Test
    public void entersTheRoomAndSendsThePreview() {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestVideoActivity.class).putExtra("classId", "1024");
        ActivityController<TestVideoActivity> controller = Robolectric.buildActivity(TestVideoActivity.class, intent).setup();
        idle();
        // Only the messages are kept, and the list is passed to each assert so a failure prints
        // everything logged.
        List<String> logs = ShadowLog.getLogsForTag("devtag").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(logs.toString(), logs.contains("onEnterRoom"));
        assertTrue(logs.toString(), logs.contains("onCameraDidReady"));
        assertTrue(logs.toString(), logs.contains("onSendFirstLocalVideoFrame"));

        // leaving the screen leaves the room and lets its listener go
        controller.pause().stop().destroy();
        // Clearing the log first means any devtag line after this can only come from a listener
        // still attached.
        ShadowLog.clear();
        List<String> exits = new ArrayList<>();
        TRTCCloud cloud = TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
        cloud.startLocalPreview(true, null);
        idle();
        // A preview call would make an attached listener log, so an empty log shows the screen's
        // listener was let go.
        assertTrue(ShadowLog.getLogsForTag("devtag").isEmpty());
        cloud.setListener(new TRTCCloudListener() {
            @Override
            public void onExitRoom(int reason) {
                exits.add("onExitRoom");
            }
        });
        cloud.exitRoom();
        idle();
        // No onExitRoom after exitRoom is taken to mean the destroyed screen had already left the
        // room.
        assertTrue(exits.isEmpty());
    }
}
