/*
 * A serializable class that declares no fields or methods at all.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserAttentionListData implements Serializable {
}
