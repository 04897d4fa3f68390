/*
 * An empty class whose only feature is implementing Serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserMsgPaperComment implements Serializable {
}
