/*
 * Collects a teacher's identity-verification data: name, ID number and three photos, the ID card
 * front, its back and a photo of the user holding the card. Tapping a photo slot records the slot
 * in selectPhotoType and opens PopSelectPhoto; its camera or album choice asks for permissions,
 * runs the picker and passes each result path to showImage, which fills the slot recorded earlier.
 * The next button validates everything through next and calls presenter.submitAuth; submitSuccess
 * then closes this screen and opens TeacherAuthNextActivity.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvera.MiSchoolIpad.R;
import com.ixvera.MiSchoolIpad.contract.TeacherAuthContract;
import com.ixvera.MiSchoolIpad.pop.PopSelectPhoto;
import com.ixvera.MiSchoolIpad.presenter.TeacherAuthPresenter;
import com.ixvera.MiSchoolIpad.utils.AlbumUtils;
import com.ixvera.MiSchoolIpad.utils.DensityUtils;
import com.ixvera.MiSchoolIpad.utils.UriToFileUtils;
import com.ixvera.MiSchoolIpad.utils.ValidatorUtils;
import com.ixvera.base.ui.activity.BasicsMVPActivity;
import com.ixvera.base.utils.GlideUtils;
import com.ixvera.base.utils.UIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class TeacherAuthActivity extends BasicsMVPActivity<TeacherAuthPresenter> implements TeacherAuthContract.View {
    @BindView(R.id.tv_bar)
    TextView tvBar;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_id)
    EditText etUserId;
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;
    @BindView(R.id.iv_user_id_card)
    ImageView ivUserIdCard;
    /**
     * Slot codes stored in selectPhotoType that tell showImage which image view and path field a
     * picked photo belongs to.
     */
    private static final int SELECT_TYPE_FRONT = 1;
    private static final int SELECT_TYPE_BACK = 2;
    private static final int SELECT_TYPE_USER_ID_CARD = 3;
    PopSelectPhoto popSelectPhoto;
    private RxPermissions permissions;
    /**
     * Set by onViewClicked before the popup opens and read later in the picker callback; its
     * default 0 matches no case in showImage, so a picked photo is ignored until a slot has been
     * tapped.
     */
    private int selectPhotoType;
    /**
     * Local paths of the chosen photos; null until picked, and next refuses to submit while any of
     * them is empty.
     */
    private String idCardFrontPath;
    private String idCardBackPath;
    private String userIdCardPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes tvBar to the height returned by DensityUtils.getBarHeight.
        initBar();
        permissions=new RxPermissions(context);
        popSelectPhoto=new PopSelectPhoto(context);
        popSelectPhoto.setSelectPhotoListener(new PopSelectPhoto.SelectPhotoListener() {
            @Override
            public void selectCamera() {
                // Without the camera permission the callback returns and nothing is picked.
                permissions .request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted){
                            return;
                        }
                        AlbumUtils.chooseCameraAndCrop(context, new OnImagePickCompleteListener() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> images) {
                                // Every image goes to the same slot, so if several arrive the last
                                // path wins.
                                for (int i = 0; i < images.size(); i++) {
                                    showImage(UriToFileUtils.getPath(context, images.get(i)));
                                }
                            }
                        });

                    }
                });

            }

            @Override
            public void selectAlbum() {
                // RxPermissions emits one boolean for the whole request, true only if both storage
                // permissions are granted; bindToLifecycle ties the subscription to the activity's
                // lifecycle.
                permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE).compose(context.<Boolean>bindToLifecycle()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted){
                            return;
                        }

                        AlbumUtils.chooseAlbum(context, 1, new OnImagePickCompleteListener2() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> images) {
                                for (int i = 0; i < images.size(); i++) {
                                    showImage(UriToFileUtils.getPath(context, images.get(i)));
                                }
                            }

                            @Override
                            public void onPickFailed(PickerError error) {

                            }
                        });
                    }
                });

            }
        });
    }

    private void initBar() {
        ViewGroup.LayoutParams layoutParams = tvBar.getLayoutParams();
        layoutParams.height= DensityUtils.getBarHeight();
        tvBar.setLayoutParams(layoutParams);
    }

    /**
     * Loads the picked path into the image view of the slot named by selectPhotoType and keeps the
     * path for submitAuth; for any other value nothing happens.
     */
    private void showImage(String picturePath) {
        switch (selectPhotoType){
            case SELECT_TYPE_FRONT:
                GlideUtils.loadImage(context,picturePath,ivIdCardFront);
                idCardFrontPath=picturePath;
                break;
            case SELECT_TYPE_BACK:
                GlideUtils.loadImage(context,picturePath,ivIdCardBack);
                idCardBackPath=picturePath;
                break;
            case SELECT_TYPE_USER_ID_CARD:
                GlideUtils.loadImage(context,picturePath,ivUserIdCard);
                userIdCardPath=picturePath;
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_auth;
    }

    @Override
    protected TeacherAuthPresenter initPresenter() {
        return new TeacherAuthPresenter(context);
    }


    /**
     * The three photo views set the slot before showing the popup, so the picker result lands in
     * the right place; tv_next runs the validation.
     */
    @OnClick({R.id.iv_id_card_back, R.id.iv_id_card_front, R.id.iv_user_id_card,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_id_card_back:
                selectPhotoType = SELECT_TYPE_BACK;
                popSelectPhoto.showPopupWindow();
                break;
            case R.id.iv_id_card_front:
                selectPhotoType = SELECT_TYPE_FRONT;
                popSelectPhoto.showPopupWindow();
                break;
            case R.id.iv_user_id_card:
                selectPhotoType=SELECT_TYPE_USER_ID_CARD;
                popSelectPhoto.showPopupWindow();
                break;
            case R.id.tv_next:
                next();
                break;
        }
    }

    /**
     * Checks in order and stops at the first failure with a toast: name not blank after trimming,
     * ID number accepted by ValidatorUtils.checkUserId, then the front, back and handheld photo
     * paths present. Only when all pass does it submit.
     */
    private void next() {
        String userName = etUserName.getText().toString().trim();
        String idCard = etUserId.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            UIUtils.showToast("姓名不能为空");
            return;
        }
        if(!ValidatorUtils.checkUserId(idCard)){
            UIUtils.showToast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(idCardFrontPath)){
            UIUtils.showToast("请选择身份证头像面照片");
            return;
        }
        if (TextUtils.isEmpty(idCardBackPath)){
            UIUtils.showToast("请选择身份证国徽面照片");
            return;
        }
        if (TextUtils.isEmpty(userIdCardPath)){
            UIUtils.showToast("请选择手持身份证正面照片");
            return;
        }
        // Sends the trimmed name and ID number with the three photo paths to the presenter.
        presenter.submitAuth(1,userName,idCard,idCardFrontPath,idCardBackPath,userIdCardPath);
    }


    /**
     * Launches this screen from any activity with an explicit intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,TeacherAuthActivity.class));
    }

    @Override
    public void submitSuccess() {
        // Finishing first removes this form from the back stack, so leaving the next screen does
        // not return here.
        finish();
        TeacherAuthNextActivity.start(context);
    }

    /**
     * The iv_left button closes the form without validating or submitting.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
