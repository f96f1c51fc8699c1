/*
 * Command-line run of the app under Robolectric. main starts a StubServer, stores its address in
 * the ixvera.api.url property and runs only the launch test. launch follows the chain of screens
 * that start another screen and then finish. It stops at the first screen that stays open and
 * prints the visible text of that screen's view tree.
 */
package com.ixvera.MiSchoolIpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ixvera.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the server replacement, launches the manifest's launcher activity in
 * Robolectric, follows the screens it starts and prints the one it lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    public static void main(String[] args) {
        // 0 is passed as the port. The address in use comes from url().
        StubServer server = StubServer.start(0);
        System.setProperty("ixvera.api.url", server.url());
        System.out.println("server replacement at " + server.url());
        // Request.method runs just launch, still under the Robolectric runner named by @RunWith.
        Result result = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        server.stop();
        // The server is stopped after the failure traces are printed. The exit code is 1 if launch
        // failed and 0 if it passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity;
        while (true) {
            // setup takes the activity through its start-up lifecycle. The idle that follows runs
            // work it posted, such as starting another screen.
            activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Moves on only when a screen both started another and is finishing. For example, a
            // start screen that opens login and finishes leads to login being built next. A screen
            // that starts nothing, or stays open, ends the loop.
            if (next == null || !activity.isFinishing()) break;
            intent = next;
        }
        System.out.println("Screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class name that cannot be loaded becomes an IllegalStateException, which fails
            // launch.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text takes priority over the hint. A hint is printed in brackets only when the text
            // is empty, and a view with neither prints nothing.
            if (text != null && text.length() > 0) System.out.println("  " + text);
            else if (hint != null && hint.length() > 0) System.out.println("  [" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
