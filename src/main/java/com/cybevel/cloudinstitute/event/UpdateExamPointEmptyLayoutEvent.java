/*
 * Immutable load outcome; false means loading succeeded and no error page is needed.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 考点内容加载结果; error 为 true 时显示错误页
 */
public class UpdateExamPointEmptyLayoutEvent {
    private boolean error;

    public UpdateExamPointEmptyLayoutEvent(boolean error) {
        this.error = error;
    }

    public boolean isError() {
        return error;
    }
}
