/*
 * Carries two flags: whether red envelopes are present and whether authorization applies. Both are
 * set in the only constructor.
 */
package com.cybevel.cloudinstitute.event;

public class DoExerciseEvent {
    private boolean hasRedEnvelopes;
    private boolean isAuthorization;

    public DoExerciseEvent(boolean hasRedEnvelopes, boolean isAuthorization) {
        this.hasRedEnvelopes = hasRedEnvelopes;
        this.isAuthorization = isAuthorization;
    }

    public boolean isHasRedEnvelopes() {
        return hasRedEnvelopes;
    }

    public void setHasRedEnvelopes(boolean hasRedEnvelopes) {
        this.hasRedEnvelopes = hasRedEnvelopes;
    }

    public boolean isAuthorization() {
        return isAuthorization;
    }

    /**
     * The setter is named setAuthorization but writes the isAuthorization field, which
     * isAuthorization() reads back.
     */
    public void setAuthorization(boolean authorization) {
        isAuthorization = authorization;
    }
}
