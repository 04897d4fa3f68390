/*
 * Shows the post-published screen, reusing the payment result layout and keeping all base-class
 * behaviour.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;

/**
 * 描述：帖子发布成功.
 */
public class PostTradeSuccessActivity extends DataBindingBaseActivity {
    @Override
    protected int getActivityName() {
        return R.layout.activity_payment_result;
    }
}
