/*
 * Registers a new mobile number through the base class's register helper, which returns the
 * NextActivity profile screen, then fills that screen and checks what gets stored. The
 * full-profile test sets every field, including an avatar and one introduction picture picked from
 * the album. It submits, waits for InterestActivity, and reads the saved UserInfoBean. The other
 * test submits at once and expects a local refusal.
 */
package com.ixvera.MiSchoolIpad.account;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.activity.InterestActivity;
import com.ixvera.MiSchoolIpad.activity.NextActivity;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Complete the profile after registering. */
public class ProfileTest extends AccountTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void fullProfileIsSentAndInterestsOpen() {
        NextActivity next = register("13900000011");

        click(next, R.id.iv_avatar);
        pickFromAlbum(next);
        type(next, R.id.et_nickname, "赵老师");
        click(next, R.id.tv_sex);
        // Choosing the girl option shows 女 and is stored as sex 2, as checked at the end.
        clickInPopup(R.id.tv_girl);
        assertEquals("女", ((TextView) next.findViewById(R.id.tv_sex)).getText().toString());
        click(next, R.id.tv_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the field reads 1990-05-06.
        date.updateDate(1990, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's positive-button handler write the date before it is read.
        idle();
        assertEquals("1990-05-06", ((TextView) next.findViewById(R.id.tv_birthday)).getText().toString());
        type(next, R.id.et_city, "上海市");
        type(next, R.id.et_introduction, "小学语文老师");
        // A layout pass runs before the add-picture view is looked up and clicked directly. The
        // idle then lets that click open the picker before pickFromAlbum answers it.
        layout();
        next.findViewById(R.id.iv_picture_add).performClick();
        idle();
        pickFromAlbum(next);

        click(next, R.id.tv_sure);
        awaitStarted(next, InterestActivity.class);
        assertTrue(next.isFinishing());
        UserInfoBean user = UserInfoUtils.getUserInfo(context);
        assertEquals("赵老师", user.getUser_nickname());
        assertEquals(2, user.getSex());
        assertEquals("1990-05-06", user.getBirth_year());
        // The text typed into et_city is stored as the province field.
        assertEquals("上海市", user.getProvince());
        assertEquals("小学语文老师", user.getIntroduction());
        assertFalse(user.getHead_img().isEmpty());
        // One picture was added, so exactly one introduction image URL is saved; the avatar pick
        // leaves a non-empty head image.
        assertEquals(1, user.getIntroduction_img_url().size());
    }

    @Test
    public void emptyNicknameIsRefused() {
        NextActivity next = register("13900000012");
        click(next, R.id.tv_sure);
        // With every field empty, the nickname is the one reported, and no screen opens.
        assertEquals("请输入昵称", lastToast());
        assertNull(shadowOf(next).peekNextStartedActivity());
    }
}
