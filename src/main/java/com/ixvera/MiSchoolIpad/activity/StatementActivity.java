/*
 * Shows the activity_statement layout and nothing else; it has no fields, bindings or handlers of
 * its own.
 */
package com.ixvera.MiSchoolIpad.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvera.MiSchoolIpad.R;

public class StatementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
    }
}
