/*
 * Pairs a result code with one page of attention records, exposed through plain accessors.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserAttentionBaseData implements Serializable{
    private int code;
    /**
     * Serialized together with this object, so Java serialization of a non-null page succeeds only
     * if UserAttentionListData is serializable too.
     */
    private UserAttentionListData attentionPage;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UserAttentionListData getAttentionPage() {
        return attentionPage;
    }

    public void setAttentionPage(UserAttentionListData attentionPage) {
        this.attentionPage = attentionPage;
    }

    @Override
    public String toString() {
        return "UserAttentionBaseData [code=" + code + ", attentionPage="
                + attentionPage + "]";
    }

}
