/*
 * A serializable type with no fields or methods of its own.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TimelineRecommendUserBean implements Serializable {
}
