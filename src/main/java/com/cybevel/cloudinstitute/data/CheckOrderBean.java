/*
 * Order-check response: the package, its unbought parts, a test item with a rate, the user's gold
 * and discount figures, and level text. unBuyPackage extends the empty BaseBean, while the other
 * nested types stand alone.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CheckOrderBean implements Serializable {
    private int code;
    private PackageInfo packageInfo;
    private List<unBuyPackage> unBuyPackageList;
    private UnBuyInfo unBuyInfo;
    private TestItem testitems;
    /**
     * userGold is an int while discountGold is a float, so mixing them in arithmetic promotes the
     * result to float.
     */
    private int userGold;
    private float discountGold;
    /**
     * discount, levelsName and userLevels are held only as text; no numeric form is kept.
     */
    private String discount;
    private String levelsName;
    private String userLevels;

    public int getCode() {
        return code;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public List<unBuyPackage> getUnBuyPackageList() {
        return unBuyPackageList;
    }

    public UnBuyInfo getUnBuyInfo() {
        return unBuyInfo;
    }

    public TestItem getTestitems() {
        return testitems;
    }

    public int getUserGold() {
        return userGold;
    }

    public float getDiscountGold() {
        return discountGold;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLevelsName() {
        return levelsName;
    }

    public String getUserLevels() {
        return userLevels;
    }

    /**
     * Common type of the rows that can be bought: the package itself and its unbought parts.
     */
    public static class BaseBean implements Serializable {
    }

    /**
     * Its integral and share_num are ints that stay 0 unless filled.
     */
    public static class unBuyPackage extends BaseBean {
        private int id;
        private int integral;
        private int share_num;

        public int getId() {
            return id;
        }

        public int getIntegral() {
            return integral;
        }

        public int getShare_num() {
            return share_num;
        }
    }

    /**
     * Holds one integral value apart from the integral on each unBuyPackage; nothing here sums
     * them.
     */
    public static class UnBuyInfo implements Serializable {
        private int integral;

        public int getIntegral() {
            return integral;
        }
    }

    public static class TestItem implements Serializable {
        private String name;
        /**
         * Float rate whose scale this class does not fix.
         */
        private float rate;

        public String getName() {
            return name;
        }

        public float getRate() {
            return rate;
        }
    }
}
