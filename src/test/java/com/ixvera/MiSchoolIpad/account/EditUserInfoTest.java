/*
 * Tests profile editing. The first case opens MainActivity after a login and checks that the edit
 * form is filled from the saved profile. It then changes the nickname and city, saves, and checks
 * both the stored user and the user centre once it resumes. The second case saves a profile with a
 * picture already set, picks a new avatar, and checks that only the head image changes.
 */
package com.ixvera.MiSchoolIpad.account;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.EditUserInfoActivity;
import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.UserInfoBean;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.base.dao.factory.RetrofitFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Edit the profile from the user centre with NextActivity's form. */
public class EditUserInfoTest extends AccountTestBase {

    private String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void savedProfileIsShownChangedAndShownInUserCentre() {
        Context context = RuntimeEnvironment.getApplication();
        loginAs("13800000001");
        // Only the intent is taken from StartUpActivity. MainActivity is built through its own
        // controller so the test can pause and resume it later.
        Intent intent = shadowOf(Robolectric.buildActivity(StartUpActivity.class).create().get()).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity main = controller.get();
        click(main, R.id.rb_user_center);
        // The name is filled by a server reply, so the test waits for it.
        idleUntil(() -> "王老师".equals(text(main, R.id.tv_user_name)));

        click(main, R.id.tv_edit_user_info);
        // Main is paused and stopped as it would be behind the edit screen, so the later start and
        // resume act as a return to it.
        controller.pause().stop();
        EditUserInfoActivity edit = nextStarted(main, EditUserInfoActivity.class);
        assertEquals("编辑资料", text(edit, R.id.tv_title));
        assertEquals("王老师", text(edit, R.id.et_nickname));
        assertEquals("男", text(edit, R.id.tv_sex));
        assertEquals("1985", text(edit, R.id.tv_birthday));
        assertEquals("北京市", text(edit, R.id.et_city));
        assertEquals("高中数学教师，教龄十二年。", text(edit, R.id.et_introduction));

        type(edit, R.id.et_nickname, "王建国老师");
        type(edit, R.id.et_city, "天津市");
        click(edit, R.id.tv_sure);
        // The edit screen finishes after the save reply, so its finishing marks the end of the
        // save.
        idleUntil(edit::isFinishing);
        assertEquals("保存成功", lastToast());
        UserInfoBean user = UserInfoUtils.getUserInfo(context);
        assertEquals("王建国老师", user.getUser_nickname());
        // The city field is stored as province.
        assertEquals("天津市", user.getProvince());
        assertEquals("高中数学教师，教龄十二年。", user.getIntroduction());
        // auth_status is not on the form and must still be 3 after the save.
        assertEquals(3, user.getAuth_status());

        // back on the user centre, which reloads on resume
        controller.start().resume();
        idleUntil(() -> "王建国老师".equals(text(main, R.id.tv_user_name)));
    }

    @Test
    public void aNewAvatarKeepsTheSavedPictures() {
        Context context = RuntimeEnvironment.getApplication();
        loginAs("13800000001");
        // a picture already in the profile
        UserInfoUtils.saveUserInfo(context, RetrofitFactory.getInstance(context).create(Api.class)
                .chageUserInfo("1", null, null, null, null, null, null, null, "1").blockingFirst().getData().getUserinfo());
        // Built with no parent screen; the form only needs the user saved above.
        EditUserInfoActivity edit = Robolectric.buildActivity(EditUserInfoActivity.class).setup().get();
        // The avatar click shows the photo sheet that pickFromAlbum answers.
        click(edit, R.id.iv_avatar);
        pickFromAlbum(edit);
        click(edit, R.id.tv_sure);
        idleUntil(edit::isFinishing);
        UserInfoBean user = UserInfoUtils.getUserInfo(context);
        // After the save, the head image must differ from "1" while introduction_img keeps the "1"
        // set above.
        assertNotEquals("1", user.getHead_img());
        assertEquals("1", user.getIntroduction_img());
    }
}
