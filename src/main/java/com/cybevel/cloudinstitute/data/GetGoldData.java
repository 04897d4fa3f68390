package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

/**
 * Function: 获取金币
 */
public class GetGoldData extends Base {
}
