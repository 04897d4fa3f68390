/*
 * Carries a package id set by the constructor, plus a public PageTest that is null until the
 * sender assigns it.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.PageTest;

public class UpdateOverYearsItemEvnet { //更新试卷题目情况
  public int packageId;
  public PageTest pageTest; //当前的试卷

  public UpdateOverYearsItemEvnet(int packageId){
    this.packageId = packageId;
  }
}
