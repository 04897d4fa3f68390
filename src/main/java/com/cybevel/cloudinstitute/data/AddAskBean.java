/*
 * Wraps a single int, askId, on top of the state inherited from Base, and can be serialized;
 * toString reports only askId, so inherited state never shows in its output.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;

/**
 * 发布提问的实体数据
 */
public class AddAskBean extends Base implements Serializable {

    private int askId;

    public int getAskId() {
        return askId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    @Override
    public String toString() {
        return "AddAskBean{" +
                "askId=" + askId +
                '}';
    }
}
