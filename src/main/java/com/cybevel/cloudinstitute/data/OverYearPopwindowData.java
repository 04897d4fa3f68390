/*
 * Holds a response code and two lists of id and name pairs, typeList and categoryList, which share
 * the TypeListBean shape.
 */
package com.cybevel.cloudinstitute.data;

import java.util.ArrayList;

public class OverYearPopwindowData {
    private int code;

    /**
     * Both lists start null and are stored and returned by reference, so edits made through a
     * getter change this bean's list.
     */
    private ArrayList<TypeListBean> typeList;
    private ArrayList<TypeListBean> categoryList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ArrayList<TypeListBean> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<TypeListBean> typeList) {
        this.typeList = typeList;
    }

    public ArrayList<TypeListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<TypeListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * Static nested class used by both lists; id defaults to 0 and name to null.
     */
    public static class TypeListBean {
        private int id;
        private String name;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
