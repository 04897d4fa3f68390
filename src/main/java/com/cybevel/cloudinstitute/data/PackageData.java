/*
 * Holds one package: a buyIf flag, counts of right test items and of package details, and a nested
 * PackageInfo, all as plain fields with accessors.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PackageData implements Serializable {
    //试题详情里面的可回答已选和不可回答的套包
    private boolean buyIf;   //是否可回答
    /**
     * The two counts are independent, and both start at 0.
     */
    private int countRightTestitems;
    private int packageDetailCount;
    private PackageInfo packageInfo;

    /**
     * A fresh bean reads false, the case where the package cannot be answered.
     */
    public boolean getBuyIf() {
        return buyIf;
    }

    public void setBuyIf(boolean buyIf) {
        this.buyIf = buyIf;
    }

    public int getCountRightTestitems() {
        return countRightTestitems;
    }

    public void setCountRightTestitems(int countRightTestitems) {
        this.countRightTestitems = countRightTestitems;
    }

    public int getPackageDetailCount() {
        return packageDetailCount;
    }

    public void setPackageDetailCount(int packageDetailCount) {
        this.packageDetailCount = packageDetailCount;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * packageInfo prints through its own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "PackageData [buyIf=" + buyIf + ", countRightTestitems=" + countRightTestitems + ", packageDetailCount="
                + packageDetailCount + ", packageInfo=" + packageInfo + "]";
    }

}
