/*
 * Inherits everything from Base and declares no members of its own.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

public class RedPackageIsGettingBean extends Base {
}
