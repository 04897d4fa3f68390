/*
 * Holds an int code and one InformationBean with a banner path, a redirect URL, an int status and
 * a title, all read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class WelfareData implements Serializable {
    private int code;
    private InformationBean information;

    public int getCode() {
        return code;
    }

    public InformationBean getInformation() {
        return information;
    }

    public static class InformationBean implements Serializable {
        private String banner_path;
        private String redirect_url;
        /**
         * status is a bare int whose values are not defined here; unset, it reads 0.
         */
        private int status;
        private String title;

        public String getBanner_path() {
            return banner_path;
        }

        public String getRedirect_url() {
            return redirect_url;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }
    }
}
