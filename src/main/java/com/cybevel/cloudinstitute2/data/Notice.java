/*
 * Serializable type with no fields or methods of its own.
 */
package com.cybevel.cloudinstitute2.data;

import java.io.Serializable;

public class Notice implements Serializable {
}
