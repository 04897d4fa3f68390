/*
 * Carries data for updating a chapter header. Each constructor fills a different subset of fields,
 * and anything it skips stays null or 0. Receivers therefore need to check which fields are
 * present before reading them. The first two constructors carry the exam point content, and the
 * first also adds a book list. The third carries one book with its position and the total item
 * count.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;

import java.util.List;

/**
 *  章节下头部更新
 */
public class UpdateExamPointContentHeaderEvent {
  private ExamPointContentBean examPointContentBean;
  private BookData bookData;
  private int position; //当前选中位置
  private int itemCount; //总量
  private List<BookData> list;

  /**
   * Leaves bookData null and position and itemCount at 0.
   */
  public UpdateExamPointContentHeaderEvent(ExamPointContentBean examPointContentBean, List<BookData> list) {
    this.examPointContentBean = examPointContentBean;
    this.list = list;
  }

  /**
   * Sets only the content bean; list and bookData stay null.
   */
  public UpdateExamPointContentHeaderEvent(ExamPointContentBean examPointContentBean){
    this.examPointContentBean = examPointContentBean;
  }
  /**
   * For example, (book, 2, 5) describes the third of five items if the position is zero-based;
   * examPointContentBean and list stay null.
   */
  public UpdateExamPointContentHeaderEvent(BookData bookData,int position,int itemCount){
    this.bookData = bookData;
    this.position = position;
    this.itemCount = itemCount;
  }

  public ExamPointContentBean getExamPointContentBean() {
    return examPointContentBean;
  }

  public void setExamPointContentBean(ExamPointContentBean examPointContentBean) {
    this.examPointContentBean = examPointContentBean;
  }

  public BookData getBookData() {
    return bookData;
  }

  public void setBookData(BookData bookData) {
    this.bookData = bookData;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public int getItemCount() {
    return itemCount;
  }

  public void setItemCount(int itemCount) {
    this.itemCount = itemCount;
  }

  public List<BookData> getList() {
    return list;
  }

  public void setList(List<BookData> list) {
    this.list = list;
  }
}
