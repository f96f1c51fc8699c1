package com.ixvera.MiSchoolIpad.account;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.activity.NextActivity;

import org.junit.rules.TemporaryFolder;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the account screens as a user would: from StartUpActivity, typing and clicking.
 */
abstract class AccountTestBase extends AppTestBase {

    /**
     * Picture files land here and are deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** StartUpActivity with no saved login, and the login screen it opens. */
    LoginActivity openLogin() {
        // Only create() is run on StartUpActivity. That is enough for it to start the login
        // screen.
        return nextStarted(Robolectric.buildActivity(StartUpActivity.class).create().get(), LoginActivity.class);
    }

    /** Logs in on the login screen's own panel. */
    void login(LoginActivity login, String mobile, String pwd) {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.tv_login);
    }

    /** Waits for the reply that makes `from` start cls, then builds it. */
    <T extends Activity> T awaitStarted(Activity from, Class<T> cls) {
        // peek leaves the intent in place for nextStarted to take.
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return nextStarted(from, cls);
    }

    /** Registers a new mobile on the register panel (code from the server) and returns the profile screen. */
    NextActivity register(String mobile) {
        LoginActivity login = openLogin();
        click(login, R.id.tv_register_index);
        type(login, R.id.et_phone, mobile);
        click(login, R.id.btn_verify);
        // The code is sent asynchronously. It is read from the server once the server has recorded
        // one for this mobile.
        idleUntil(() -> server.lastVerifyCode(mobile) != null);
        type(login, R.id.et_verify, server.lastVerifyCode(mobile));
        type(login, R.id.et_register_pwd, "b123456");
        type(login, R.id.et_register_pwd_again, "b123456");
        type(login, R.id.et_invite, "");
        click(login, R.id.tv_next);
        return awaitStarted(login, NextActivity.class);
    }

    /** The content of the last shown popup (the pops are BasePopup windows). */
    View popup() {
        // The latest popup of the whole application, not of one activity.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", window);
        return window.getContentView();
    }

    boolean popupShowing() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // False both when no popup was ever shown and when the latest one is closed.
        return window != null && window.isShowing();
    }

    void clickInPopup(int id) {
        popup().findViewById(id).performClick();
        idle();
    }

    static boolean hasText(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /**
     * With the photo sheet shown, chooses the album and answers the picker the screen opened with a
     * real picture file.
     */
    void pickFromAlbum(Activity activity) {
        // Granted beforehand so the screen goes straight to the picker instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickInPopup(R.id.tv_photo_album);
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertNotNull("no picker opened", request);
        assertTrue(Intent.ACTION_GET_CONTENT.equals(request.intent.getAction()));
        // Taken here so a later nextStarted or peek does not find the picker intent.
        shadow.getNextStartedActivity(); // the same intent, also listed with the plain starts
        // Answers with RESULT_OK and a file Uri, as an album does with the chosen picture.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        idle();
    }

    private File picture() {
        try {
            File file = folder.newFile();
            // A real 40 by 30 PNG, so code that decodes or compresses the picture gets valid image
            // data.
            BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
            image.setRGB(1, 1, 0xff83b928);
            ImageIO.write(image, "png", file);
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
