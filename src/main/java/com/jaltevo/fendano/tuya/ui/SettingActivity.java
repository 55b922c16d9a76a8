/*
 * Shows the installed app's version name, read from the package manager, under a fixed prefix, and
 * opens PolicyActivity when the policy item is tapped. The back arrow gets an ActionClickListener
 * with code 9.
 */
package com.jaltevo.fendano.tuya.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.jaltevo.fendano.tuya.R;

import app.base.ActionClickListener;
import app.base.BaseActivity;

/**
 * Settings: the app's version and the policy.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.ivBack).setOnClickListener(new ActionClickListener(this, 9));
        findViewById(R.id.policy).setOnClickListener(v -> startActivity(new Intent(this, PolicyActivity.class)));
        // Starts empty so the label shows only the prefix when the lookup below throws.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tvVersion)).setText("当前版本 " + version);
    }
}
