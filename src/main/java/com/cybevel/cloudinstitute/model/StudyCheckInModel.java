/*
 * Wires a calendar layout binding to a list of check-in records: each day that has a record is
 * marked, the month title follows the calendar, and the previous and next buttons page through
 * months. Everything runs once from the constructor. The dates are copied into the sign set during
 * setup, so later changes to the list are not picked up.
 */
package com.cybevel.cloudinstitute.model;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.hzw.zwcalendar.ZWSignCalendarView;
import com.cybevel.cloudinstitute.databinding.CalendarBaseBinding;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.HashSet;
import java.util.List;

/**
 * 学习打卡Model
 */
public class StudyCheckInModel {

    private CalendarBaseBinding mBingding;
    private List<CheckInData.StudyCheckIn> mCheckInList;
    /**
     * Holds the part of each create_time before the first space; being a set, several check-ins on
     * one day mark that day only once.
     */
    HashSet<String> sign = new HashSet<>();

    public StudyCheckInModel(ViewDataBinding binding, List<CheckInData.StudyCheckIn> list) {
        // The binding must be a CalendarBaseBinding or the cast throws ClassCastException; a null
        // binding passes the cast and setup then does nothing.
        this.mBingding = (CalendarBaseBinding) binding;
        this.mCheckInList = list;
        // setup runs last because it reads both the binding and the list assigned above.
        setup();
    }

    private void getDataList() {
        for (CheckInData.StudyCheckIn list : mCheckInList) {
            String timeString = list.getCreate_time();
            if (StringUtils2.isBlank(timeString)) continue;
            // Records with a blank time are skipped, and so are times starting with a space, since
            // " x" splits into "" and "x" and the blank first part is rejected.
            String[] arr = timeString.split(" ");
            if (StringUtils2.isBlank(arr[0])) continue;
            sign.add(arr[0]);
        }
    }

    private void setup() {
        // With a null binding no listener is attached and the sign set stays empty.
        if (mBingding != null) {
            //日历查询数据
            getDataList();

            mBingding.calendarView.setDateListener(new ZWSignCalendarView.DateListener() {
                public void select(int year, int month, int date, int week) {

                }

                @Override
                public void change(int year, int month) {
                    // Year and month are shown as the calendar view reports them, e.g.
                    // change(year, 3) shows "year 年 3 月".
                    mBingding.tvCalendarShow.setText(String.format("%s 年 %s 月", year, month));
                }
            });
            mBingding.calendarPrevious.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBingding.calendarView.showPreviousMonth();
                }
            });

            mBingding.calendarNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBingding.calendarView.showNextMonth();
                }
            });
            // The marks are applied after the listeners are attached, once getDataList has filled
            // the set.
            mBingding.calendarView.setSignRecords(sign);
        }
    }
}
