/*
 * Immutable vote result: code selects how the page updates, and msg carries a message string.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 点赞成功; code 1 刷新页面, 2 只更新头部
 */
public class UpVoteEvent {
    private int code;
    private String msg;

    public UpVoteEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
