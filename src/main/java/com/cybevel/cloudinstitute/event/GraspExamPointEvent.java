/*
 * Payload naming a grasped package by id and name, built either in one constructor call or empty
 * and then filled through setters.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 掌握了考点包
 */
public class GraspExamPointEvent {
    private int packageId;
    private String packageName;

    /**
     * Leaves packageId at 0 and packageName null until the setters run.
     */
    public GraspExamPointEvent() {
    }

    public GraspExamPointEvent(int packageId, String packageName) {
        this.packageId = packageId;
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }
}
