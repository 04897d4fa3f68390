/*
 * Carries a college name and a major name for a change of either. The getters never return null:
 * an unset or null name reads as an empty string.
 */
package com.cybevel.cloudinstitute.event;

public class CollegeAndMajorChangeEvent {
  private String collegeName; //校区名
  private String majorName;   //专业名

  public CollegeAndMajorChangeEvent(){}

  public CollegeAndMajorChangeEvent(String collegeName, String majorName) {
    this.collegeName = collegeName;
    this.majorName = majorName;
  }

  /**
   * Swaps null for "" so receivers can use the value without a null check; the same applies to
   * getMajorName.
   */
  public String getCollegeName() {
    return collegeName == null ? "" : collegeName;
  }

  public void setCollegeName(String collegeName) {
    this.collegeName = collegeName;
  }

  public String getMajorName() {
    return majorName == null ? "" : majorName;
  }

  public void setMajorName(String majorName) {
    this.majorName = majorName;
  }
}
