/*
 * Screen that only supplies activity_base_result as its layout to DataBindingBaseActivity, leaving
 * all setup to the base class.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.os.Bundle;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ResultBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;

public class ResultBaseActivity extends DataBindingBaseActivity<ResultBaseBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
