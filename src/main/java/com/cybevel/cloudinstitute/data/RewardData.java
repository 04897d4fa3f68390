/*
 * Declares a type with no members of its own, so all of its state and behavior come from Base.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

public class RewardData extends Base {
}
