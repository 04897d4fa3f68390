/*
 * Mutable pair of flags, both false until set: result marks a refresh after answering questions,
 * login a refresh after signing in.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 考点列表刷新: 做题结果或登录后
 */
public class ExamPointRefreshEvent {
    private boolean result;
    private boolean login;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
