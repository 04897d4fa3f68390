/*
 * Read-only display data for a shop: rank level, learn count, name, location, introduction and
 * icon.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BookShow implements Serializable {
    private int rank_level;
    private int learn_count;
    private String shop_name;
    private String location;
    private String intro;
    /**
     * Icon held as text, unlike the resource-id icon in AccumulatePointBean.
     */
    private String shop_icon;

    public int getRank_level() {
        return rank_level;
    }

    public int getLearn_count() {
        return learn_count;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getLocation() {
        return location;
    }

    public String getIntro() {
        return intro;
    }

    public String getShop_icon() {
        return shop_icon;
    }
}
