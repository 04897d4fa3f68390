/*
 * Carries a single read-only int ask_id, which is 0 when unset.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserAttentionData implements Serializable {
    private int ask_id;

    public int getAsk_id() {
        return ask_id;
    }
}
