/*
 * Lets the user choose an exam category for a question and then posts that question. Top-level
 * categories become radio buttons, and checking one shows a TestItemFragment with its children. At
 * startup, the button whose grandchildren contain the stored category id is checked. The fragment
 * reports a pick through onSelect, which only stores it. Tapping the submit text sends the user
 * id, chosen category, content and image from the intent to the ask endpoint. On success it
 * broadcasts ADD_QUESTION and FINISH, and then closes.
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragmentActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.Category;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.ui.fragment.TestItemFragment;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.TestItemCustomView;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择考试类目页面
 */

public class SelectTestItemActivity extends BaseFragmentActivity implements View.OnClickListener, TestItemCustomView.OnTestItemSelect {

    //basic
    private int userId;

    //widgets
    private ImageView backButton;
    private TextView titleText;
    private TextView submitText;
    private ScrollView categoryScroll;
    private RadioGroup radioGroup;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private CategoryData categoryData;
    //variats
    private int testItemId;
    /**
     * Replaced in onCreate by the "img" extra, which is null when the intent lacks it.
     */
    private String imgUrl = "";
    private String content;
    /**
     * Set only by onSelect. It stays null until the fragment reports a pick, and while it is null,
     * submitting shows a toast instead.
     */
    private Category selectedCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_test_item);
        userId = BaseApplication.getInstance().getUserId();
        // Used only to decide which category button starts checked.
        testItemId = BaseApplication.getInstance().getCategoryId();
        imgUrl = getIntent().getStringExtra("img");
        content = getIntent().getStringExtra("content");
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        submitText = (TextView) findViewById(R.id.iv_singup);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("");
        backButton.setOnClickListener(this);
        submitText.setOnClickListener(this);
        categoryScroll = (ScrollView) findViewById(R.id.category_list);
        radioGroup = new RadioGroup(this);
        categoryData = CategoryModel.getCategoryData(this);
        // Without category data, the page shows an empty list and no fragment.
        if(categoryData != null && categoryData.getCategoryList() != null) {
            int size = categoryData.getCategoryList().size();
            for (int i = 0; i < size; i++) {
                final RadioButton radioButton = new RadioButton(this);
                // The height wraps the text, unlike the fixed 50dp rows on the book page.
                radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                radioButton.setButtonDrawable(null);
                radioButton.setText(categoryData.getCategoryList().get(i).getName());
                radioButton.setTextColor(Color.BLACK);
                radioButton.setPadding(15, 15, 15, 15);
                radioButton.setGravity(Gravity.CENTER);
                radioButton.setTextSize(14);
                // An empty StateListDrawable hides the radio circle, so only the selector
                // background shows the checked state.
                radioButton.setButtonDrawable(new StateListDrawable());
                radioButton.setBackground(ResourceUtil.getDrawable(R.drawable.selector_list_item));
                radioGroup.addView(radioButton, i);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                        // Button index equals list index here, because no placeholder is inserted.
                        // Button 3 shows the children of entry 3.
                        fragmentTransaction1.replace(R.id.content, new TestItemFragment(SelectTestItemActivity.this, categoryData.getCategoryList().get(group.indexOfChild(group.findViewById(checkedId))).getChildList()));
                        fragmentTransaction1.commitAllowingStateLoss();
                    }
                });
                // Every category must have a non-null child list, and every child a non-null
                // grandchild list, because their sizes are read without checks.
                int size1 = categoryData.getCategoryList().get(i).getChildList().size();
                for(int j  = 0; j < size1; j++) {
                    int size2 = categoryData.getCategoryList().get(i).getChildList().get(j).getChildList().size();
                    for(int k = 0; k < size2; k++) {
                        if(testItemId == categoryData.getCategoryList().get(i).getChildList().get(j).getChildList().get(k).getId()) {
                            // RadioGroup gives the dynamically added button an id, so it can be
                            // checked by that id.
                            radioGroup.check(radioButton.getId());
                            fragmentManager = getSupportFragmentManager();
                            fragmentTransaction = fragmentManager.beginTransaction();
                            TestItemFragment fragment = new TestItemFragment(this, categoryData.getCategoryList().get(i).getChildList());
                            fragmentTransaction.replace(R.id.content, fragment).commitAllowingStateLoss();
                        }
                    }
                }
            }
            // the scroll view can host only one child, so the group is added once
            categoryScroll.addView(radioGroup);
        }
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_singup:
                getActivityName();
                break;
            case R.id.zhuce1_back:
                finish();
                break;
        }
    }

    //提问
    private void getActivityName() {
        if (selectedCategory != null) {
            RequestQueue mQueue = BaseApplication.getRequestQueue();
            Map<String, String> map = new HashMap<>();
            // userId was read from the application in onCreate.
            map.put("uid", String.valueOf(userId));
            map.put("categoryId", String.valueOf(selectedCategory.getId()));
            map.put("content", content);
            map.put("img", imgUrl);
            // The test item id is always sent as "0". Only the category identifies where the
            // question goes.
            map.put("testitemsId", "0");
            GsonRequest<Base> request = new GsonRequest<>(Request.Method.POST, ApiUrls.addAskUrl, Base.class, map, new Response.Listener<Base>() {
                @Override
                public void onResponse(Base response) {

                    // Only code 1 counts as success. Any other code hides the dialog and shows the
                    // commit error text.
                    if (response.getCode() == 1) {
                        hideWaitDialog();
                        // Two broadcasts go out by action name, for receivers that listen for
                        // ADD_QUESTION and FINISH.
                        Intent intent = new Intent("ADD_QUESTION");
                        sendBroadcast(intent);
                        Intent intent1 = new Intent("FINISH");
                        sendBroadcast(intent1);
                        ToastUtil.showShortToast(SelectTestItemActivity.this, "");
                        finish();
                    } else {
                        hideWaitDialog();
                        ToastUtil.showCustomToast(activity, getResources().getString(R.string.commit_error));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    hideWaitDialog();
                    ToastUtil.showCustomToast(activity, "");
                }
            });
            // A custom retry policy replaces Volley's default timeout and retry settings for this
            // post.
            request.setRetryPolicy(new RequestRetryPolicy());
            mQueue.add(request);
            // The dialog is shown after the request is queued. Volley delivers callbacks on the
            // main thread later, so hideWaitDialog always runs after this call.
            showWaitDialog("");
        } else {
            ToastUtil.showCustomToast(this, "");
        }
    }


    @Override
    public void onSelect(Category category) {
        // Only records the pick. The request is sent when the submit text is tapped.
        selectedCategory = category;
    }

    @Override
    public void onSelect1(CategoryChild category) {

    }
}
