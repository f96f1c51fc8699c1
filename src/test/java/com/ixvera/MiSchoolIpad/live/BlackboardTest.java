/*
 * Runs a live lesson on BlackboardActivity, started from the live list the way a teacher would
 * start it. startLesson logs in the approved account, builds MainActivity, grants camera and
 * microphone, and waits for course rows. It then skips rows whose end time has passed to reach the
 * first lesson not ended, clicks it, confirms the pop and returns the started blackboard. Pops are
 * read through popup, which idles and then searches the latest pop window, so questions, answer
 * results, pause, resume and ending are all driven through it. The last test stops the server to
 * see the screen close when the closing figures cannot load.
 */
package com.ixvera.MiSchoolIpad.live;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.BlackboardActivity;
import com.ixvera.MiSchoolIpad.adapter.LiveCourseAdapter;
import com.ixvera.MiSchoolIpad.bean.AnswerResultBean;
import com.ixvera.MiSchoolIpad.pop.AnswerResultPop;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A lesson started from the live list (first lesson not ended: 105, group g105, 5 students,
 * ends an hour after the server starts).
 */
public class BlackboardTest extends AppTestBase {

    private BlackboardActivity startLesson() {
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Granted before the row is clicked, so the start path finds both permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RecyclerView rvCourse = main.findViewById(R.id.rv_course);
        idleUntil(() -> rvCourse.getAdapter() != null && rvCourse.getAdapter().getItemCount() > 0);
        LiveCourseAdapter adapter = (LiveCourseAdapter) rvCourse.getAdapter();
        // End times are compared in seconds, hence the division by 1000; with the seed the loop
        // stops on lesson 105.
        long now = System.currentTimeMillis() / 1000;
        int position = 0;
        // Relies on at least one listed lesson not having ended, since nothing bounds the index.
        while (adapter.getItem(position).getEnd_time() < now) {
            position++;
        }
        assertEquals("105", adapter.getItem(position).getLive_id());
        // RecyclerView makes view holders only during layout, so it is measured and laid out at
        // 1000 by 3000 pixels to give the chosen row a holder to click.
        rvCourse.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rvCourse.layout(0, 0, 1000, 3000);
        rvCourse.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        popup(R.id.tv_sure).performClick();
        // The blackboard is started only after the confirm's work has run, so the test waits until
        // an activity is queued.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return nextStarted(main, BlackboardActivity.class);
    }

    /** A view of the pop shown last. */
    private View popup(int id) {
        // Idling first lets pending work bring the pop up before it is searched.
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private String text(BlackboardActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void teachingEntersTheRoomWithTheCamera() {
        BlackboardActivity activity = startLesson();
        assertTrue(activity.findViewById(R.id.video_view) instanceof TXCloudVideoView);
        assertEquals("直播中", text(activity, R.id.tv_status));
    }

    @Test
    public void askAQuestionThenSeeTheAnswers() {
        BlackboardActivity activity = startLesson();
        activity.findViewById(R.id.tv_ask).performClick();
        popup(R.id.rb_answer_b).performClick();
        popup(R.id.tv_sure).performClick();
        // The question is sent to the server, so the test waits for the confirming toast.
        idleUntil(() -> "题目已发送".equals(lastToast()));

        activity.findViewById(R.id.tv_answer_result).performClick();
        idleUntil(() -> popup(R.id.rv_answer) != null);
        RecyclerView rvAnswer = (RecyclerView) popup(R.id.rv_answer);
        // One row for each of the five students in the room; none has answered, so the right count
        // reads 0人.
        assertEquals(5, rvAnswer.getAdapter().getItemCount());
        assertEquals("0人", ((TextView) popup(R.id.tv_total_right_person)).getText().toString());

        // results given again to the same pop replace the rows shown
        AnswerResultPop pop = new AnswerResultPop(activity);
        // Two empty entries in arr give two rows. setData is called twice so a second call must
        // replace the rows, not append them, which would show four.
        AnswerResultBean result = new Gson().fromJson("{\"arr\":[{},{}]}", AnswerResultBean.class);
        pop.setData(result);
        pop.setData(result);
        assertEquals(2, ((RecyclerView) pop.getContentView().findViewById(R.id.rv_answer)).getAdapter().getItemCount());
    }

    @Test
    public void answersBeforeAnyQuestionShowTheServersMessage() {
        BlackboardActivity activity = startLesson();
        activity.findViewById(R.id.tv_answer_result).performClick();
        // With no question sent yet, the server's message is toasted and the screen stays open.
        idleUntil(() -> "暂无答题".equals(lastToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pauseAndResume() {
        BlackboardActivity activity = startLesson();
        activity.findViewById(R.id.tv_pause).performClick();
        // Pause swaps the pause button for resume once its work has run, so the wait is on resume
        // becoming visible.
        idleUntil(() -> activity.findViewById(R.id.tv_resume).getVisibility() == View.VISIBLE);
        assertEquals("已暂停", text(activity, R.id.tv_status));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_pause).getVisibility());

        activity.findViewById(R.id.tv_resume).performClick();
        idleUntil(() -> activity.findViewById(R.id.tv_pause).getVisibility() == View.VISIBLE);
        assertEquals("直播中", text(activity, R.id.tv_status));
    }

    @Test
    public void endShowsTheFiguresAndConfirmCloses() {
        BlackboardActivity activity = startLesson();
        activity.findViewById(R.id.tv_end).performClick();
        idleUntil(() -> popup(R.id.tv_watch_num) != null);
        // The closing figures count the five students as watchers, shown as 5人.
        assertEquals("5人", ((TextView) popup(R.id.tv_watch_num)).getText().toString());
        popup(R.id.tv_sure).performClick();
        idleUntil(activity::isFinishing);
    }

    @Test
    public void scheduledEndWarnsAndLeadsToTheSameEnd() {
        BlackboardActivity activity = startLesson();
        // The lesson ends an hour after the server started, so moving the main looper 61 minutes
        // passes the scheduled end and raises the warning toast and pop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertEquals("上课时间已到", lastToast());
        // Accepting the warning leads to the same closing-figures pop as the end button.
        popup(R.id.iv_yes).performClick();
        idleUntil(() -> popup(R.id.tv_watch_num) != null);
        popup(R.id.tv_sure).performClick();
        idleUntil(activity::isFinishing);
    }

    @Test
    public void failedCloseInfoClosesTheScreen() {
        BlackboardActivity activity = startLesson();
        // With the server stopped the closing info cannot be fetched, and the screen still
        // finishes.
        server.stop();
        activity.findViewById(R.id.tv_end).performClick();
        idleUntil(activity::isFinishing);
    }
}
