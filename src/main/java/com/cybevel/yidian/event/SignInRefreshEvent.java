/*
 * Event carrying sign-in check-in data and picture data, plus two mutable flags for a flipped
 * state and whether to show a dialog.
 */
package com.cybevel.yidian.event;

import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.SignInPictureData;

public class SignInRefreshEvent {
    private boolean flipped;

    /**
     * The flipped state can change after construction, unlike the two data objects, which have no
     * setters.
     */
    public boolean getFlipped() {
        return flipped;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    private CheckInData checkInData;
    private SignInPictureData picData;
    private boolean showDialog;

    /**
     * Both flags start false; only the data objects are set here.
     */
    public SignInRefreshEvent(CheckInData checkInData, SignInPictureData picData) {
        this.checkInData = checkInData;
        this.picData = picData;
    }

    public CheckInData getCheckInData() {
        return checkInData;
    }

    public SignInPictureData getPicData() {
        return picData;
    }

    /**
     * True when the sign-in was started from the centre tab, which then shows its own dialog.
     */
    public boolean isShowDialog() {
        return showDialog;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public String toString() {
        // The output lists only the two data objects; flipped and showDialog are left out.
        return "SignInRefreshFlipEvent{" +
                "checkInData=" + checkInData +
                ", picData=" + picData +
                '}';
    }
}
