/*
 * Lets the user pick a book category from a two-level list, with an extra first entry meaning
 * "none". Top-level categories become radio buttons in a scroll view, and checking one loads a
 * TestItemFragment with that category's children. At startup, the button whose grandchildren
 * contain the current test item id is checked, and its fragment is shown. Picks from the fragment
 * come back through onSelect or onSelect1, which return the chosen id with result code 100 or 200
 * depending on the intent's type and then finish. A placeholder is inserted at index 0 of the
 * category list while the buttons are built and removed afterwards, so later listener calls
 * subtract one from the button index.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.ui.fragment.TestItemFragment;
import com.cybevel.cloudinstitute.view.TestItemCustomView;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SelectBookTestItemActivity extends BaseFragmentActivity implements View.OnClickListener, TestItemCustomView.OnTestItemSelect {
    private String tag = SelectBookTestItemActivity.class.getSimpleName();
    //basic
    private int userId;

    //widgets
    private ImageView backButton;
    private TextView titleText;
    private ScrollView categoryScroll;
    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private CategoryData categoryData;
    //variats
    private int testItemId;
    private String imgUrl = "";
    private String content;
    private Category selectedCategory;
    private CategoryChild selectedChild;
    /**
     * Holds the id of the last pick, which is returned as the result extra.
     */
    private int selectedId;
    /**
     * Selects the result code: 0 gives 100 and 1 gives 200. It is -1 when the intent has no type.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_test_item);
        userId = BaseApplication.getInstance().getUserId();
        testItemId = BaseApplication.getInstance().getCategoryId();
        int booktestItemid=getIntent().getIntExtra("",0);
        // An intent value of 0 or less means none was given, so the id stored by the application
        // is kept.
        if (booktestItemid>0){
            testItemId=booktestItemid;
        }
        imgUrl = getIntent().getStringExtra("img");
        content = getIntent().getStringExtra("content");
        type = getIntent().getIntExtra("type", -1);
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("");
        backButton.setOnClickListener(this);
        categoryScroll = (ScrollView) findViewById(R.id.category_list);
        radioGroup = new RadioGroup(this);
        categoryData = CategoryModel.getCategoryData(this);
        if(categoryData != null) {
            Logger.logError("", CategoryModel.getCategoryData(SelectBookTestItemActivity.this).toString());
            List<CategoryChildList> list = categoryData.getCategoryList();
            // The placeholder becomes button 0. It has id 0 and no children.
            CategoryChildList childList = new CategoryChildList();
            childList.setName("");
            childList.setId(0);
            list.add(0, childList);
            Logger.logError("", list.toString());
            Logger.logError("", categoryData.toString());
            Logger.logError("", CategoryModel.getCategoryData(SelectBookTestItemActivity.this).toString());
            if(list != null && list.size() > 0) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    final RadioButton radioButton = new RadioButton(this);
                    // Each button is 50dp tall and as wide as the scroll view.
                    radioButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(50)));
                    radioButton.setButtonDrawable(null);
                    radioButton.setText(list.get(i).getName());
                    radioButton.setTextColor(Color.BLACK);
                    radioButton.setPadding(15, 15, 15, 15);
                    radioButton.setGravity(Gravity.CENTER);
                    radioButton.setTextSize(14);
                    // An empty StateListDrawable draws nothing, which hides the radio circle. The
                    // selector background alone marks the checked row.
                    radioButton.setButtonDrawable(new StateListDrawable());
                    radioButton.setBackground(ResourceUtil.getDrawable(R.drawable.selector_list_item));
                    radioGroup.addView(radioButton, i);
                    // The same listener is set on every pass, so the last one set stays. All of
                    // them behave the same way.
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // Button 0 is the placeholder. It returns -1 as the selected id. With
                            // any type other than 0 or 1, it neither sets a result nor finishes.
                            if (group.indexOfChild(group.findViewById(checkedId))==0){
                                Intent intent=new Intent();
                                intent.putExtra("",-1);
                                switch (type) {
                                    case 0:
                                        setResult(100, intent);
                                        finish();
                                        break;

                                    case 1:
                                        setResult(200, intent);
                                        finish();
                                        break;
                                }

                            }else {
                                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                                // The placeholder has already been removed by the time the user
                                // taps, so the button index is one ahead. For example, button 2
                                // shows the children of list entry 1.
                                fragmentTransaction1.replace(R.id.content, new TestItemFragment(SelectBookTestItemActivity.this, categoryData.getCategoryList().get(group.indexOfChild(group.findViewById(checkedId)) - 1).getChildList()));
                                fragmentTransaction1.commit();
                            }
                        }
                    });
                    // The placeholder is skipped because it has no children to match.
                    if(i != 0) {
                        if (list.get(i).getChildList() != null) {
                            for (int j = 0; j < list.get(i).getChildList().size(); j++) {
                                // A child without a grandchild list is skipped instead of being
                                // read.
                                if (list.get(i).getChildList().get(j).getChildList()!=null){
                                for (int k = 0; k < list.get(i).getChildList().get(j).getChildList().size(); k++) {
                                    if (testItemId == list.get(i).getChildList().get(j).getChildList().get(k).getId()) {
                                        // RadioGroup gives each added button a generated id, so
                                        // checking by that id selects this row.
                                        radioGroup.check(radioButton.getId());
                                        fragmentManager = getSupportFragmentManager();
                                        fragmentTransaction = fragmentManager.beginTransaction();
                                        TestItemFragment fragment = new TestItemFragment(this, list.get(i).getChildList());
                                        // commitAllowingStateLoss lets the fragment swap go
                                        // through even if the state has already been saved.
                                        fragmentTransaction.replace(R.id.content, fragment).commitAllowingStateLoss();
                                    }
                                }
                                }
                            }
                        }
                    }
                }
                // A ScrollView can hold only one child, so the whole group is added once after the
                // loop.
                categoryScroll.addView(radioGroup);
                // Removes the placeholder again, so the list holds only real categories and the
                // index offset in the listener applies.
                list.remove(0);
            }
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("书本筛选类目");
        MobclickAgent.onResume(this.activity);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("书本筛选类目");
        MobclickAgent.onPause(this.activity);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }

    @Override
    public void onSelect(Category category) {
        selectedCategory = category;
        selectedId = category.getId();
        Intent intent = new Intent();
        intent.putExtra("", selectedId);
        switch (type) {
            case 0:
                setResult(100, intent);
                break;

            case 1:
                setResult(200, intent);
                break;
        }
        finish();
    }

    @Override
    public void onSelect1(CategoryChild category) {
            selectedChild = category;
            selectedId = category.getId();
            Intent intent = new Intent();
            intent.putExtra("", selectedId);
            switch (type) {
                case 0:
                    setResult(100, intent);
                    break;

                case 1:
                    setResult(200, intent);
                    break;
            }
            finish();

    }
}
