/*
 * A serializable type that has no fields or methods at all.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TimelineTopicBean implements Serializable {
}
