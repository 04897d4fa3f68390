/*
 * Adds no members to Base, so an instance holds only what Base declares.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

public class PostExamBean extends Base {
}
