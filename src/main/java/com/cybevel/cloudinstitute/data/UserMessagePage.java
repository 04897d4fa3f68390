/*
 * Serializable type that declares no members of its own at all.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserMessagePage implements Serializable {
}
