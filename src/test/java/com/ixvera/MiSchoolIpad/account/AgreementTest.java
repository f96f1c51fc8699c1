/*
 * Tests the agreement screen reached from the login screen and from the user centre. Each case
 * opens AgreementActivity, waits until the content starts with the expected heading, and checks
 * the title. The last case stops the server before opening, waits for the error state, restarts
 * the server on the same port, presses retry and waits for the text.
 */
package com.ixvera.MiSchoolIpad.account;

import android.view.View;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.AgreementActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.stubserver.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The agreement texts, with the loading, error and retry states. */
public class AgreementTest extends AccountTestBase {

    private AgreementActivity open(android.app.Activity from, int id) {
        click(from, id);
        // nextStarted removes the started intent, so the same login screen can open a second
        // agreement afterwards.
        return nextStarted(from, AgreementActivity.class);
    }

    private String title(AgreementActivity a) {
        return ((TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    private String content(AgreementActivity a) {
        return ((TextView) a.findViewById(R.id.tv_content)).getText().toString();
    }

    private boolean showing(AgreementActivity a, String state) {
        // The state views inside loading_layout are found by tag: "error", "loading" and
        // "retry_button".
        return a.findViewById(R.id.loading_layout).findViewWithTag(state).getVisibility() == View.VISIBLE;
    }

    @Test
    public void userAgreementAndPrivacyPolicyFromLogin() {
        LoginActivity login = openLogin();
        AgreementActivity agreement = open(login, R.id.tv_user_argument);
        // The test waits on the content because it arrives from the server, and only then checks
        // the title.
        idleUntil(() -> content(agreement).startsWith("用户协议"));
        assertEquals("用户协议", title(agreement));
        assertTrue(content(agreement).contains("1. 用户应提供真实、准确的注册信息。\n2."));

        AgreementActivity privacy = open(login, R.id.tv_privacy_agreement);
        idleUntil(() -> content(privacy).startsWith("隐私政策"));
        assertEquals("隐私政策", title(privacy));
    }

    @Test
    public void statementAndAboutUsFromUserCentre() {
        // A saved login makes StartUpActivity start MainActivity rather than the login screen.
        loginAs("13800000001");
        MainActivity main = nextStarted(Robolectric.buildActivity(StartUpActivity.class).create().get(), MainActivity.class);
        click(main, R.id.rb_user_center);
        // layout() runs the frames that lay out the user-centre page, so its rows can be clicked.
        layout();

        AgreementActivity statement = open(main, R.id.ll_statement);
        idleUntil(() -> content(statement).startsWith("免责声明"));
        assertEquals("声明", title(statement));

        AgreementActivity about = open(main, R.id.ll_about);
        idleUntil(() -> content(about).startsWith("关于我们"));
        assertEquals("关于我们", title(about));
    }

    @Test
    public void failedLoadShowsErrorAndRetryLoads() {
        String url = server.url();
        // With the server stopped before the screen opens, the first load fails.
        server.stop();
        LoginActivity login = openLogin();
        AgreementActivity agreement = open(login, R.id.tv_user_argument);
        idleUntil(() -> showing(agreement, "error"));

        // The server is restarted on the old port, so the address already published still works.
        server = StubServer.start(URI.create(url).getPort());
        agreement.findViewById(R.id.loading_layout).findViewWithTag("retry_button").performClick();
        // No idle has run since the click, so the loading state must show at once, before any
        // reply.
        assertTrue(showing(agreement, "loading"));
        idleUntil(() -> !showing(agreement, "error") && content(agreement).startsWith("用户协议"));
    }
}
