/*
 * A TextWatcher that does nothing, so a subclass overrides only the callbacks it needs instead of
 * implementing all three.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher的空实现，按需覆写
 */

public class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
