/*
 * Click listener that opens ToExamPoActivity from the stored context, passing the integer amount
 * given at construction as an intent extra; the no-argument constructor leaves context null.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * 跳转至目录点界面监听
 */

public class ToExamPoClickListener implements View.OnClickListener {
    private Context context;
    private int amount;

    public ToExamPoClickListener() {
    }

    public ToExamPoClickListener(int amount, Context context) {
        this.amount = amount;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, ToExamPoActivity.class);
        intent.putExtra("", amount);
        context.startActivity(intent);
    }
}
