/*
 * A web payment callback that receives payment parameters or an error message.
 */
package com.cybevel.cloudinstitute.callback;

import java.util.HashMap;

/**
 * Web端支付的回调
 */

public interface WebPayCallback {
    void onPayParams(HashMap<String, String> map);

    void onPayError(String msg);
}
