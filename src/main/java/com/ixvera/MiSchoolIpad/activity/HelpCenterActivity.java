/*
 * Displays the activity_help_center layout and nothing else; there is no presenter, no bound views
 * and no start helper.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.MiSchoolIpad.R;

public class HelpCenterActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
    }
}
