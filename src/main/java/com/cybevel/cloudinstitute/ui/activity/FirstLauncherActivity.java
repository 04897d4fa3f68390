/*
 * Launcher screen that only supplies the activity_first_launcher layout to
 * DataBindingBaseActivity, typed with LauncherBinding; its onCreate adds nothing beyond the base
 * class.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.LauncherBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;

public class FirstLauncherActivity extends DataBindingBaseActivity<LauncherBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
