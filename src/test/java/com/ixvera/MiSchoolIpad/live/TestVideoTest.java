package com.ixvera.MiSchoolIpad.live;

import android.content.Intent;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.activity.TestVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertTrue;

/**
 * Issue 7, job 5: the TRTC test screen joins room classId as anchor and previews the camera; its
 * listener logs the callbacks.
 */
public class TestVideoTest extends AppTestBase {

    @Test
    public void entersTheRoomAndSendsThePreview() {
        loginAs("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestVideoActivity.class).putExtra("classId", "1024");
        Robolectric.buildActivity(TestVideoActivity.class, intent).setup();
        idle();
        List<String> logs = ShadowLog.getLogsForTag("devtag").stream().map(l -> l.msg).collect(Collectors.toList());
        assertTrue(logs.toString(), logs.contains("onEnterRoom"));
        assertTrue(logs.toString(), logs.contains("onCameraDidReady"));
        assertTrue(logs.toString(), logs.contains("onSendFirstLocalVideoFrame"));
    }
}
