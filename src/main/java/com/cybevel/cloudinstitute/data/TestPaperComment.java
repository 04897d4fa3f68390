/*
 * Serializable type with no fields or methods of its own.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TestPaperComment implements Serializable {
}
