/*
 * Wraps one CheckInData for a sign-in. The no-argument constructor leaves it null until
 * setCheckInData is called.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.CheckInData;

public class MemberShipSignInEvent {

    private CheckInData checkInData;

    public MemberShipSignInEvent() {

    }

    public MemberShipSignInEvent(CheckInData checkInData) {
        this.checkInData = checkInData;
    }

    public CheckInData getCheckInData() {
        return checkInData;
    }

    public void setCheckInData(CheckInData checkInData) {
        this.checkInData = checkInData;
    }
}
