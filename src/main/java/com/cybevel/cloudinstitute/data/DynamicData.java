package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

/**
 * 动态
 */
public class DynamicData extends Base {
}
