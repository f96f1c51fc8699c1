/*
 * Shows two buttons, each opening its own PopSelectPhoto picker; the pickers are built once in
 * onCreate, one with 9 and one with 1, both with false, and each takes a listener that receives
 * the chosen files as a List<File>.
 */
package com.ixvera.MiSchoolIpad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.select_photo.pop.PopSelectPhoto;

import java.io.File;
import java.util.List;

public class SelectPhotoActivity extends AppCompatActivity implements View.OnClickListener {
    private Button btn1, btn2;
    private Activity activity;
    private PopSelectPhoto selectImagePop;
    private PopSelectPhoto selectAvatarPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_photo);

        // Kept so the pickers and other members can be given this activity as their host.
        activity = this;

        initView();

        // The pickers are created once here and reused on every click, so a click that arrives
        // before onCreate finishes would find them null.
        initPop();

    }

    private void initPop() {
        selectImagePop = new PopSelectPhoto(activity, 9, false, new PopSelectPhoto.SelectPhotoListener() {
            @Override
            public void selectPhoto(List<File> list) {

            }
        });

        selectAvatarPop = new PopSelectPhoto(activity, 1, false, new PopSelectPhoto.SelectPhotoListener() {
            @Override
            public void selectPhoto(List<File> list) {

            }
        });
    }

    private void initView() {
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectPhotoActivity.class));
    }

    /**
     * Relies on initPop having run; calling it earlier throws NullPointerException on the null
     * picker.
     */
    public void selectPhoto() {
        selectImagePop.show();
    }

    public void selectAvatar() {
        selectAvatarPop.show();
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; clicks from any other view fall through and do nothing.
        switch (view.getId()) {
            case R.id.btn1:
                selectPhoto();
                break;
            case R.id.btn2:
                selectAvatar();
                break;
        }
    }
}
