/*
 * Shows the given beans' names as a full-width, single-choice popup list and checks the row whose
 * name equals selectedName. A tap posts an ExamOverYearPopwindowRefresh on the default EventBus
 * and then closes the popup. The event carries the tapped bean and the isTestType flag, so the
 * caller learns the choice through an EventBus subscriber instead of a return value.
 */
package com.cybevel.cloudinstitute.view;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.data.OverYearPopwindowData;
import com.cybevel.cloudinstitute.event.ExamOverYearPopwindowRefresh;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 历年真题的筛选列表（试卷类型或考试科目），当前选中项打勾；选中后发出ExamOverYearPopwindowRefresh
 */
public class OverYearsPopWindow extends PopupWindow {

    public OverYearsPopWindow(FragmentActivity activity, final boolean isTestType, String selectedName,
                              final ArrayList<OverYearPopwindowData.TypeListBean> list) {
        super(activity);
        ArrayList<String> names = new ArrayList<>();
        for (OverYearPopwindowData.TypeListBean bean : list) {
            names.add(bean.getName());
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        // When no name equals selectedName, indexOf returns -1 and no row is checked. When several
        // names match, only the first one is checked.
        int selected = names.indexOf(selectedName);
        if (selected >= 0) {
            listView.setItemChecked(selected, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes straight into list because names was built from list in the
                // same order, one entry per bean.
                EventBus.getDefault().post(new ExamOverYearPopwindowRefresh(list.get(position), isTestType));
                dismiss();
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older platform versions a PopupWindow dismisses on outside touches only when it has a
        // background. The transparent ColorDrawable(0) meets that without drawing anything.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
