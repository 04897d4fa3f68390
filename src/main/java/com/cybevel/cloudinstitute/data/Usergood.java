/*
 * An empty serializable type with no state or behaviour.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Usergood implements Serializable {
}
