package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * One collected test item: its own id and a testitems_id, two names, a graspStatus, days as text,
 * an error count and a float rate.
 */
public class PageCollectTestitem implements Serializable {
    private int id;
    private int testitems_id;
    private String name;
    private String testitemsName;
    private int graspStatus;
    private String days;
    private int errorCount;
    /**
     * A float, so a rate such as 2/3 is stored as about 0.6666667. Compare with a tolerance rather
     * than with ==.
     */
    private float rate;

    public int getId() {
        return id;
    }

    public int getTestitems_id() {
        return testitems_id;
    }

    public String getName() {
        return name;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public int getGraspStatus() {
        return graspStatus;
    }

    public String getDays() {
        return days;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public float getRate() {
        return rate;
    }
}
