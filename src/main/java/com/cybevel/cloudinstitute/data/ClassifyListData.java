/*
 * Response wrapper made of a code plus a nested bean that holds an ArrayList of ClassfyList under
 * the field anncla_list.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassifyListData implements Serializable {
    private int code;
    private ClassifyListBean data;

    public int getCode() {
        return code;
    }

    public ClassifyListBean getData() {
        return data;
    }

    public static class ClassifyListBean implements Serializable {
        private ArrayList<ClassfyList> anncla_list;

        /**
         * Returns null if the list was never filled.
         */
        public ArrayList<ClassfyList> getAnncla_list() {
            return anncla_list;
        }
    }
}
