/*
 * Base for app tests. Before each test it starts a new StubServer and publishes its address in
 * ixvera.api.url, and it stops the server after the test. The helpers drive screens on
 * Robolectric's main looper: typing, clicking and then idling, building the screen that another
 * screen started, reading the latest toast, and polling until replies from background threads
 * arrive.
 */
package com.ixvera.MiSchoolIpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.dao.factory.RetrofitFactory;
import com.ixvera.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh server replacement (stubs/server) that RetrofitFactory is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("ixvera.api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in with the seed password through the app's own Api and saves it as LoginActivity does. */
    protected void loginAs(String mobile) {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // blockingFirst waits for the login reply on the test thread, so the user is saved before
        // the test goes on.
        UserInfoBean bean = RetrofitFactory.getInstance(context).create(Api.class)
                .login(mobile, "a123456").blockingFirst().getData().getUserinfo();
        UserInfoUtils.saveUserInfo(context, bean);
        UserInfoUtils.saveUserToken(context, bean.getUser_token());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 20 ms. Each round first drains the main looper so that posted replies are
     * delivered, then checks the condition, and fails the test after about 10 seconds.
     */
    protected void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            // The deadline is checked only after a failed check, so a condition that holds on the
            // last round still passes.
            if (System.currentTimeMillis() > end) fail("condition not reached");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Sets the text directly; unlike click, it does not idle afterwards.
     */
    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle runs whatever the click posted before the test looks at the screen.
        idle();
    }

    /** Lets the main looper run the layout frames (RecyclerView children, popups). */
    protected void layout() {
        // idleFor moves the looper clock forward 100 ms, which also runs delayed messages due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected <T extends Activity> T nextStarted(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the list, so each started screen is taken
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup takes the new screen through its start-up lifecycle, so it is ready for clicks.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
