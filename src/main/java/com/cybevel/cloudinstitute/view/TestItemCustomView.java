/*
 * Builds one block of a category picker from a CategoryChild. The block has a heading with the
 * child's name, a clickable total label, and one radio-style button for each Category in the child
 * list. The buttons are placed in a FlowRadioGroup inside the inflated FlowLayout. The constructor
 * inflates the layout, then initView finds the views and setData fills them, so initView must run
 * first. Checking a button reports its Category both to the hosting context and to the clear-check
 * callback. clearCheck lets the owner uncheck this block's group.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

public class TestItemCustomView extends LinearLayout {

    private View rootView;

    private CategoryChild categoryChild;

    private TextView category_name;

    private TextView parent_total;

    private Context context;

    private FlowLayout flowLayout;

    private OnTestItemSelect onTestItemSelect;

    private FlowRadioGroup group;

    private int categoryId;

    private OnTestItemClearCheck clearCheck;

    /**
     * The context must implement OnTestItemSelect or the cast throws ClassCastException. The
     * clear-check callback is passed in separately and is called on every selection after the
     * select callback.
     */
    public TestItemCustomView(Context context, CategoryChild categoryChild, OnTestItemClearCheck onTestItemClearCheck) {
        super(context);
        this.context = context;
        this.categoryChild = categoryChild;
        this.onTestItemSelect= (OnTestItemSelect) context;
        this.clearCheck=onTestItemClearCheck;
        categoryId = BaseApplication.getInstance().getCategoryId();
        rootView = LayoutInflater.from(context).inflate(R.layout.test_item_layout, this);
        initView();
        setData();
    }

    /**
     * The group is created here during construction, so it is never null when clearCheck is called
     * later. A null child list leaves the group empty, but the group is still added to the flow
     * layout.
     */
    private void setData() {
        category_name.setText(categoryChild.getName());
        group = new FlowRadioGroup(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        group.setLayoutParams(params);
        if (categoryChild.getChildList() != null) {
            for (int i = 0; i < categoryChild.getChildList().size(); i++) {
                // Declared final so the anonymous listener below reports the Category of its own
                // button rather than a shared loop variable.
                final Category category = categoryChild.getChildList().get(i);
                LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                params1.setMargins(10, 100, 10, 10);
                RadioButton radioButton = new RadioButton(context);
                radioButton.setLayoutParams(params1);
                radioButton.setButtonDrawable(null);
                radioButton.setText(category.getName());
                radioButton.setTextColor(Color.BLACK);
                radioButton.setPadding(100, 30, 100, 30);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextSize(14);
                // An empty StateListDrawable replaces the radio circle, so the checked look comes
                // only from the background drawable set on the next line.
                radioButton.setButtonDrawable(new StateListDrawable());
                radioButton.setBackground(ResourceUtil.getDrawable(R.drawable.radio));
                radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only a change to checked fires the callbacks. A button losing its check
                        // arrives with b false and is ignored.
                        if (b) {
                            onTestItemSelect.onSelect(category);
                            clearCheck.onClearCheck(category);
                        }
                    }
                });
                group.addView(radioButton);
                if(categoryId==categoryChild.getChildList().get(i).getId()){
                }
            }
        }
        flowLayout.addView(group);
    }

    private void initView() {
        category_name = findViewById(R.id.parent_name);
        parent_total = (TextView) findViewById(R.id.parent_total);
        // The total label reports the whole CategoryChild through onSelect1, not a single
        // Category.
        parent_total.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTestItemSelect.onSelect1(categoryChild);
            }
        });
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
    }

    public interface OnTestItemSelect {
        void onSelect(Category category);

        void onSelect1(CategoryChild category);

    }

    /**
     * Buttons that become unchecked here take the false branch of their listener, so this does not
     * call onSelect or onClearCheck.
     */
    public void clearCheck() {
        group.clearCheck();
    }

    public interface OnTestItemClearCheck{
        void onClearCheck(Category category);
    }
}
