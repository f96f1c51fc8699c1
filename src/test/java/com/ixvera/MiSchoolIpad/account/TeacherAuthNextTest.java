/*
 * Reaches the teacher check by logging in with the account whose pop asks for it, then fills in
 * the title and code. A first submit without a certificate photo is refused on the device. After
 * an album pick, a second submit goes to the server and brings up the review notice.
 */
package com.ixvera.MiSchoolIpad.account;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.activity.TeacherAuthNextActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher check, then "waiting for review". */
public class TeacherAuthNextTest extends AccountTestBase {

    @Test
    public void titleCodeAndCertificateAreSubmittedThenReviewNotice() {
        LoginActivity login = openLogin();
        login(login, "13800000003", "a123456");
        idleUntil(this::popupShowing);
        clickInPopup(R.id.tv_sure);
        TeacherAuthNextActivity check = nextStarted(login, TeacherAuthNextActivity.class);

        type(check, R.id.et_title, "高级教师");
        type(check, R.id.et_code, "20190001234");
        click(check, R.id.tv_submit);
        assertEquals("请选择教师资格证照片", lastToast());

        click(check, R.id.iv_certificate);
        pickFromAlbum(check);
        click(check, R.id.tv_submit);
        idleUntil(() -> popupShowing() && hasText(popup(), "认证资料已提交，请耐心等待审核"));
        // The screen stays open while the notice shows; it finishes only after the pop is
        // dismissed.
        assertFalse(check.isFinishing());
        // closing the notice leaves the screen
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        layout();
        assertTrue(check.isFinishing());
    }
}
