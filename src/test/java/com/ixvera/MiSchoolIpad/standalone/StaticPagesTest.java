/*
 * Builds each of three static screens with Robolectric and checks that a visible text view
 * somewhere in its content carries the expected title text.
 */
package com.ixvera.MiSchoolIpad.standalone;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.activity.HelpCenterActivity;
import com.ixvera.MiSchoolIpad.activity.LiveActivity;
import com.ixvera.MiSchoolIpad.activity.StatementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The static pages show their layouts.
 */
public class StaticPagesTest extends AppTestBase {

    @Test
    public void staticPagesShowTheirLayouts() {
        assertTrue(shows(LiveActivity.class, "直播"));
        assertTrue(shows(HelpCenterActivity.class, "帮助中心"));
        assertTrue(shows(StatementActivity.class, "法律声明"));
    }

    private boolean shows(Class<? extends Activity> cls, String title) {
        // Each activity gets an explicit intent naming its own class and runs its full lifecycle
        // through setup() before its view tree is searched from the content root.
        Activity activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        return hasText(activity.findViewById(android.R.id.content), title);
    }

    /**
     * Depth-first search: a text view whose text matches counts only if it is shown, and a hidden
     * match returns false so the loop goes on to its siblings; groups recurse over children in
     * order, and any other view yields false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
