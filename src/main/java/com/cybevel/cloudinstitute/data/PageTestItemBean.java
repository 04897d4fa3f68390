/*
 * Groups a status code, one PageTestItems payload and an optional continue-practice pointer, each
 * stored and returned as given. The nested ContinueTestitems names a package, a test item and a
 * display name. Because it is static, it can be built and held without any PageTestItemBean
 * instance, which is how PackagePageList keeps one as a field.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 试卷试题对象
 *
 */
public class PageTestItemBean {
    private int code;//状态码(200成功)
    private PageTestItems pageTestitems;//返回对象
    private ContinueTestitems continueTestitems;//继续练习

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PageTestItems getPageTestitems() {
        return pageTestitems;
    }

    public void setPageTestitems(PageTestItems pageTestitems) {
        this.pageTestitems = pageTestitems;
    }

    public ContinueTestitems getContinueTestitems() {
        return continueTestitems;
    }

    public void setContinueTestitems(ContinueTestitems continueTestitems) {
        this.continueTestitems = continueTestitems;
    }

    /**
     * Static and Serializable, as PackagePageList carries it in the extras that open the purchase
     * screen.
     */
    public static class ContinueTestitems implements Serializable {//继续练习

        /**
         * package_id and testitem_id start at 0 and name at null when not set, so an id of 0
         * cannot be told apart from a missing one.
         */
        private int package_id;
        private int testitem_id;
        private String name;

        public int getPackage_id() {
            return package_id;
        }

        public void setPackage_id(int package_id) {
            this.package_id = package_id;
        }

        public int getTestitem_id() {
            return testitem_id;
        }

        public void setTestitem_id(int testitem_id) {
            this.testitem_id = testitem_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
