/*
 * Entry screen for smart practice: tapping the start button opens SmartLearningActivity and closes
 * this screen.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.ActivitySmartLearningSettingBinding;

/**
 * 智能练习入口: 开始一组智能练习
 */
public class SmartLearningSettingActivity extends DataBindingBaseActivity<ActivitySmartLearningSettingBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_learning_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("智能练习");
        // The button is looked up from the root view rather than through a binding field.
        binding.getRoot().findViewById(R.id.tv_start_practice).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_start_practice) {
            startActivity(new Intent(this, SmartLearningActivity.class));
            // Finishing here takes the entry screen off the back stack, so Back from the practice
            // does not return to it.
            finish();
        }
    }
}
