/*
 * Bundles four public string fields for identity details, which callers read and write directly.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * 维权item
 */
public class AuthenticationBean implements Serializable{
    public String mobile;
    public String realName;
    public String idCard;
    public String idCardLocalPath;

}
