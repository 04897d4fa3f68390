/*
 * Displays order details using the activity_order_details layout through the data-binding base
 * activity, adding no behavior of its own.
 */
package com.cybevel.cloudinstitute.ui.activity;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.databinding.OrderDetailBinding;

public class OrderDetailActivity extends DataBindingBaseActivity<OrderDetailBinding> {
    @Override
    protected int getActivityName() {
        return R.layout.activity_order_details;
    }
}
