/*
 * Tests the real-name check screen. open() logs in with the account lacking that check, confirms
 * the warning pop and returns the started TeacherAuthActivity. A complete submit of name, ID
 * number and all three album photos moves on to the teacher check and finishes this screen. The
 * refusals are local: an ID differing from the accepted one only in its last character, and a
 * missing back-side photo.
 */
package com.ixvera.MiSchoolIpad.account;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthNextActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The real-name check, reached from the login of an account that still needs it. */
public class TeacherAuthTest extends AccountTestBase {

    private TeacherAuthActivity open() {
        LoginActivity login = openLogin();
        login(login, "13800000002", "a123456");
        idleUntil(this::popupShowing);
        clickInPopup(R.id.tv_sure);
        return nextStarted(login, TeacherAuthActivity.class);
    }

    @Test
    public void nameIdAndThreePhotosAreSubmittedThenTeacherCheck() {
        TeacherAuthActivity auth = open();
        type(auth, R.id.et_user_name, "李明");
        type(auth, R.id.et_user_id, "11010519491231002X");
        // Each photo slot is tapped and answered from the album in turn.
        for (int id : new int[]{R.id.iv_id_card_front, R.id.iv_id_card_back, R.id.iv_user_id_card}) {
            click(auth, id);
            pickFromAlbum(auth);
        }
        click(auth, R.id.tv_next);
        awaitStarted(auth, TeacherAuthNextActivity.class);
        assertTrue(auth.isFinishing());
    }

    @Test
    public void invalidIdOrMissingPhotoIsRefused() {
        TeacherAuthActivity auth = open();
        type(auth, R.id.et_user_name, "李明");
        type(auth, R.id.et_user_id, "110105194912310021");
        click(auth, R.id.tv_next);
        // The ID is checked before any photo, since none has been picked yet and the ID message is
        // the one shown.
        assertEquals("请输入正确的身份证号", lastToast());

        type(auth, R.id.et_user_id, "11010519491231002X");
        click(auth, R.id.iv_id_card_front);
        pickFromAlbum(auth);
        click(auth, R.id.tv_next);
        // With a valid ID and only the front photo, the next refusal names the emblem-side photo,
        // and no screen opens.
        assertEquals("请选择身份证国徽面照片", lastToast());
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }
}
