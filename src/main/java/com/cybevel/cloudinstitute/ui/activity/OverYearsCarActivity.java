/*
 * Shows the answer card for a past-paper attempt as a five-column grid of question numbers.
 * Questions come from the cached "qListData" paper, flattened in radio, checkbox, estimate,
 * reading and input order. Answers come as SerializableMap extras keyed by question id. A cell is
 * highlighted when its question id is in any of those maps. Tapping a cell returns its zero-based
 * position with result code 100.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.MyAnswerBean;
import com.cybevel.cloudinstitute.data.SerializableMap;
import com.cybevel.cloudinstitute.data.TestpaperBean;
import com.cybevel.cloudinstitute.util.cache.CacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 历年真题的答题卡: 按做题页的顺序列出题号, 已作答的高亮; 点击题号返回做题页并跳到该题(结果码100, "subject_type1")
 */
public class OverYearsCarActivity extends BaseFragmentActivity {
    /**
     * Question ids in grid order; the index is the grid position.
     */
    private List<Integer> questionIds = new ArrayList<>();
    /**
     * One answer map for each extra that is present, keyed by question id.
     */
    private List<Map<Integer, String>> answerMaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("答题卡");
        // 试卷由做题页放在缓存"qListData"中, 题目顺序与做题页相同
        TestpaperBean paper = (TestpaperBean) CacheManager.get(this).getAsObject("qListData");
        // With no cached paper the grid stays empty.
        if (paper != null) {
            List<MyAnswerBean> questions = new ArrayList<>();
            questions.addAll(paper.getRadioList());
            questions.addAll(paper.getCheckboxList());
            questions.addAll(paper.getEstimateList());
            questions.addAll(paper.getReadingList());
            questions.addAll(paper.getInputList());
            // Example: 3 radio and 2 checkbox questions put the first checkbox question at
            // position 3, shown as "4".
            for (MyAnswerBean question : questions) {
                questionIds.add(question.getId());
            }
        }
        Bundle extras = getIntent().getExtras();
        // Missing keys and maps with no content are skipped, so answerMaps may hold fewer than
        // four maps.
        for (String key : new String[]{"mRHashmap", "mCHashmap", "mReadingHashmap", "mEHashmap"}) {
            SerializableMap map = (SerializableMap) extras.getSerializable(key);
            if (map != null && map.getMap() != null) {
                answerMaps.add(map.getMap());
            }
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(5);
        grid.setAdapter(new CardAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Returns the zero-based grid position, not the question id.
                data.putExtra("subject_type1", position);
                setResult(100, data);
                finish();
            }
        });
        setContentView(grid);
    }

    /**
     * A question counts as answered if its id is a key in any map, whatever value is stored for
     * it.
     */
    private boolean isAnswered(int position) {
        for (Map<Integer, String> map : answerMaps) {
            if (map.containsKey(questionIds.get(position))) {
                return true;
            }
        }
        return false;
    }

    private class CardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return questionIds.size();
        }

        @Override
        public Object getItem(int position) {
            return questionIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so the text and background are set again on every call.
                convertView = LayoutInflater.from(OverYearsCarActivity.this).inflate(R.layout.item_gv_card_new, parent, false);
            }
            TextView cardText = (TextView) convertView.findViewById(R.id.tv_item_card);
            // One-based label: position 0 shows "1".
            cardText.setText(String.valueOf(position + 1));
            cardText.setBackgroundResource(isAnswered(position)
                    ? R.drawable.btn_do_questions_single_checked : R.drawable.btn_do_questions_single_normal);
            return convertView;
        }
    }
}
