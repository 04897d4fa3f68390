package com.cybevel.cloudinstitute.data;

/**
 * Extends CheckOrderBean.BaseBean with a package's id, title, integral value, share count, two
 * test-item counts and a video cover image, all read-only.
 */
public class PackageInfo extends CheckOrderBean.BaseBean {
    private int id;
    private String title;
    private int integral;
    private int share_num;
    private int testitemsCount;
    /**
     * This is separate from testitemsCount, and nothing here requires it to stay at or below that
     * count.
     */
    private int testitemsEssenceCount;
    private String video_cover_image;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIntegral() {
        return integral;
    }

    public int getShare_num() {
        return share_num;
    }

    public int getTestitemsCount() {
        return testitemsCount;
    }

    public int getTestitemsEssenceCount() {
        return testitemsEssenceCount;
    }

    public String getVideo_cover_image() {
        return video_cover_image;
    }
}
