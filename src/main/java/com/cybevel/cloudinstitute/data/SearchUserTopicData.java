/*
 * Response holding a code, a show flag and an ArrayList of DataBean entries, each pairing an id
 * with a name.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchUserTopicData implements Serializable {
    private int code;
    private boolean show;
    private ArrayList<DataBean> data;

    public int getCode() {
        return code;
    }

    public boolean isShow() {
        return show;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * id and name both have setters, so entries can be built or edited in code as well as filled
     * from data.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;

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
    }
}
