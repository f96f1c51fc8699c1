/*
 * Exercises the rows of the settings tab. Each test logs in, builds the main screen, switches to
 * the settings tab and clicks one row. Results are checked through the started activity, its
 * toasts and finishing state, the locally stored user info, and the cache directories. Direct
 * logins through the app's own Retrofit Api show what the server now accepts. The feedback test
 * also feeds a real image file from a temporary folder back through the picture grid's album
 * result.
 */
package com.ixvera.MiSchoolIpad.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.MiSchoolIpad.AppTestBase;
import com.ixvera.MiSchoolIpad.MainActivity;
import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.StartUpActivity;
import com.ixvera.MiSchoolIpad.activity.ChangeInterestActivity;
import com.ixvera.MiSchoolIpad.activity.ChangePhoneActivity;
import com.ixvera.MiSchoolIpad.activity.ChangePwdActivity;
import com.ixvera.MiSchoolIpad.activity.FeedbackActivity;
import com.ixvera.MiSchoolIpad.activity.LoginActivity;
import com.ixvera.MiSchoolIpad.adapter.GridPictureAdapter;
import com.ixvera.MiSchoolIpad.adapter.InterestAdapter;
import com.ixvera.MiSchoolIpad.api.Api;
import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.ixvera.MiSchoolIpad.utils.UserInfoUtils;
import com.ixvera.MiSchoolIpad.widget.GridPictureView;
import com.ixvera.base.dao.factory.RetrofitFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each entry of the settings tab, started from its row after a login. */
public class SettingTest extends AppTestBase {

    /**
     * Holds the PNG written for the feedback picture; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by clickRow; open and the logout test read it to find the activity started from the
     * settings row.
     */
    private MainActivity main;

    /** Logs in, opens the main screen, switches to the settings tab and clicks the row. */
    private void clickRow(int row) {
        loginAs("13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_setting);
        click(main, row);
    }

    private <T extends Activity> T open(int row, Class<T> cls) {
        clickRow(row);
        return nextStarted(main, cls);
    }

    /** The reply code of a login through the app's Api. */
    private int login(String mobile, String pwd) {
        // blockingFirst waits for the reply, so the code is known before the next assertion. The
        // phone and password tests expect 1 for the new credentials and 0 for the old ones.
        return RetrofitFactory.getInstance(context).create(Api.class).login(mobile, pwd).blockingFirst().getCode();
    }

    /**
     * Lays the list out again after each click, so the next findViewHolderForAdapterPosition finds
     * a bound holder.
     */
    private void tap(RecyclerView rv, int position) {
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        layout();
    }

    @Test
    public void changePhoneTakesTheCodeSentToTheNewNumber() throws Exception {
        ChangePhoneActivity change = open(R.id.rl_change_phone, ChangePhoneActivity.class);
        type(change, R.id.et_phone, "13900000061");
        click(change, R.id.btn_verify);
        // The stub server records the last code sent to each number, and the test waits for it to
        // appear.
        idleUntil(() -> server.lastVerifyCode("13900000061") != null);
        String code = server.lastVerifyCode("13900000061");

        // The wrong code always differs from the real one: if the sent code is 123456 the test
        // types 654321, and otherwise it types 123456.
        type(change, R.id.et_verify, code.equals("123456") ? "654321" : "123456");
        click(change, R.id.tv_sure);
        idleUntil(() -> "验证码错误".equals(lastToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.et_verify, code);
        click(change, R.id.tv_sure);
        idleUntil(change::isFinishing);
        // After success, the stored mobile is the new number, and the two logins below show the
        // account moved to it.
        assertEquals("13900000061", UserInfoUtils.getUserInfo(context).getMobile());
        assertEquals(1, login("13900000061", "a123456"));
        assertEquals(0, login("13800000001", "a123456"));
    }

    @Test
    public void changePwdChecksTheRepeatAndTheOldPassword() {
        ChangePwdActivity change = open(R.id.rl_change_pwd, ChangePwdActivity.class);
        type(change, R.id.et_old_pwd, "a654321");
        type(change, R.id.et_new_pwd, "b123456");
        // The repeat swaps two digits. The mismatch toast is asserted without idling, so this
        // check is made before any request.
        type(change, R.id.et_new_pwd_again, "b123465");
        click(change, R.id.tv_sure);
        assertEquals("两次输入的密码不一致", lastToast());

        type(change, R.id.et_new_pwd_again, "b123456");
        click(change, R.id.tv_sure);
        // With a matching repeat, the wrong old password reaches the server, and the error it
        // returns keeps the screen open.
        idleUntil(() -> "原密码错误".equals(lastToast()));
        assertFalse(change.isFinishing());

        type(change, R.id.et_old_pwd, "a123456");
        click(change, R.id.tv_sure);
        idleUntil(change::isFinishing);
        assertEquals(1, login("13800000001", "b123456"));
        assertEquals(0, login("13800000001", "a123456"));
    }

    @Test
    public void feedbackSendsTheTextAndAPicture() throws Exception {
        FeedbackActivity feedback = open(R.id.rl_feed_back, FeedbackActivity.class);
        // An empty submission is refused at once with a toast.
        click(feedback, R.id.tv_submit);
        assertEquals("反馈内容不能为空", lastToast());

        // the grid's "add" cell opens the photo sheet; the album answers with a real picture
        GridPictureView grid = feedback.findViewById(R.id.grid_picture);
        layout();
        RecyclerView pictures = grid.findViewById(R.id.rv_picture);
        // While the grid holds no pictures, position 0 is the add cell.
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture_add).performClick();
        idle();
        // The permissions are granted after the add click has opened the sheet and before the
        // album entry is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_photo_album).performClick();
        idle();
        ShadowActivity shadow = shadowOf(feedback);
        // The album click starts a picker for a result. Answering it with a file Uri of a real
        // 40×30 PNG lets the picture be added, so the grid holds one.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        File file = folder.newFile();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
        assertEquals(1, grid.getPictureSize());

        type(feedback, R.id.et_content, "希望增加课程回放");
        click(feedback, R.id.tv_submit);
        idleUntil(feedback::isFinishing);
        assertEquals("提交成功", lastToast());

        // nine pictures fill the grid, which then offers no "add" cell
        for (int i = 1; i < 9; i++) {
            // Starting from 1 adds eight pictures to the one already in the grid, making nine.
            grid.addPicture(new GridPictureAdapter.GridPicture(file.getPath()));
        }
        ((GridPictureAdapter) pictures.getAdapter()).monitorCountChange();
        assertEquals(9, pictures.getAdapter().getItemCount());
    }

    @Test
    public void interestsStartFromTheSavedOnesAndNeedThree() {
        ChangeInterestActivity change = open(R.id.rl_interest, ChangeInterestActivity.class);
        RecyclerView rv = change.findViewById(R.id.rv_interest);
        InterestAdapter adapter = (InterestAdapter) rv.getAdapter();
        idleUntil(() -> adapter.getItemCount() > 0);
        layout();
        List<String> chosen = new ArrayList<>();
        for (CateBean cate : adapter.getData()) {
            // Collects the aid of each selected category in list order; the saved interests select
            // 2, 4 and 12.
            if (cate.isSelect()) chosen.add(cate.getAid());
        }
        assertEquals("[2, 4, 12]", chosen.toString());

        // Positions 0, 1 and 2 hold aids 1, 2 and 3. Tapping 1 drops aid 2 and leaves two choices,
        // below the minimum, so the submit is refused locally.
        tap(rv, 1); // 数学 off
        click(change, R.id.tv_sure);
        assertEquals("至少选择三项", lastToast());
        assertFalse(change.isFinishing());

        // Tapping 0 and 2 adds aids 1 and 3 to 4 and 12, giving four choices, which are saved as
        // 1,3,4,12.
        tap(rv, 0);
        tap(rv, 2);
        click(change, R.id.tv_sure);
        idleUntil(change::isFinishing);
        assertEquals("1,3,4,12", UserInfoUtils.getUserInfo(context).getInterest());
    }

    @Test
    public void clearCacheEmptiesTheCacheDirectories() throws Exception {
        // One file goes in each cache directory. After the clear, both directories must list
        // nothing, so the luban_disk_cache subdirectory is removed too.
        File picked = new File(context.getExternalCacheDir(), "1234photo.jpg");
        File compressed = new File(context.getCacheDir(), "luban_disk_cache/upload.jpg");
        compressed.getParentFile().mkdirs();
        assertTrue(picked.createNewFile() && compressed.createNewFile());
        clickRow(R.id.rl_clean_cache);
        assertEquals("清除缓存成功", lastToast());
        assertEquals(0, context.getExternalCacheDir().list().length);
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void logOutOpensLoginAndForgetsTheLogin() {
        clickRow(R.id.tv_exit);
        // Logout starts the login screen and finishes the main one.
        nextStarted(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(UserInfoUtils.isLogin(context));
        // A freshly created start-up activity also goes to login, which shows the stored login is
        // gone.
        nextStarted(Robolectric.buildActivity(StartUpActivity.class).create().get(), LoginActivity.class);
    }
}
