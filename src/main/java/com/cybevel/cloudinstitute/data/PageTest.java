/*
 * Describes one test paper entry with counts such as person_count, userDone, errorCount and
 * total_num. Only id, name and isBuy have setters, so those three are the only values callers can
 * change after the object is filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PageTest implements Serializable {
    private int id;
    private String name;
    private String shopName;
    private int person_count;
    private int userDone;
    /**
     * isBuy is stored as an int, so setIsBuy accepts any value and not just 0 or 1.
     */
    private int isBuy;
    private int integral;
    private int errorCount;
    private int total_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopName() {
        return shopName;
    }

    public int getPerson_count() {
        return person_count;
    }

    public int getUserDone() {
        return userDone;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIntegral() {
        return integral;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public int getTotal_num() {
        return total_num;
    }
}
