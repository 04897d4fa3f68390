/*
 * Wraps one UserRelationBean page beside an int code; getData returns null when no page was
 * filled.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserRelation implements Serializable {
    private int code;
    private UserRelationBean data;

    public int getCode() {
        return code;
    }

    public UserRelationBean getData() {
        return data;
    }
}
