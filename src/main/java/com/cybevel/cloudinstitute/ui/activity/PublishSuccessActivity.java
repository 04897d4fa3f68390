/*
 * Shows a full-screen completion screen built from activity_post_trade_success and closes it when
 * tapped. onCreate reads a share id, a title and a serialized PublishSuccessEvent from the
 * launching Intent, then registers this activity as the click listener of the finish text. onClick
 * ends the activity for either the back or the finish view id.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.FinishBaseBinding;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.event.PublishSuccessEvent;

public class PublishSuccessActivity extends DataBindingBaseActivity<FinishBaseBinding> {

    private int shareId;
    private String title;
    private PublishSuccessEvent shareSummary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadIntentExtras();
        bindListeners();
    }

    /**
     * 加载intent参数
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the launcher put no shareId extra; with no Intent at all the
            // fields keep 0 and null.
            shareId = intent.getIntExtra("shareId", -1);
            title = intent.getStringExtra("title");
            // The cast requires a PublishSuccessEvent under this key; any other Serializable
            // throws ClassCastException.
            shareSummary = (PublishSuccessEvent) intent.getSerializableExtra("shareSummary");
        }
    }

    private void bindListeners() {
        binding.finishText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.login1_back:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }

    @Override
    protected int getActivityName() {
        return R.layout.activity_post_trade_success;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
