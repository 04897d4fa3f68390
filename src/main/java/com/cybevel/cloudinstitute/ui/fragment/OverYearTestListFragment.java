/*
 * Lists past exam papers filtered by paper type and exam category, with two drop-down pickers
 * above the list. getParams hands out the shared params map. initParams fills it once, and
 * fillParams clears and rebuilds it whenever a picker choice or a category-change event arrives,
 * using selectedTypeId and selectedCategoryId as the remembered half of the filter.
 * OverYearPopwindowModel loads the picker options into testTypes and categoryList. EventBus events
 * carry picker choices, app-wide category changes and purchase updates, and the first two paths
 * end by reloading the list. Tapping a paper opens the reading or result screen depending on its
 * completion state.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.PageTestAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.PullToListFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.OverYearPopwindowData;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.PageTestBean;
import com.cybevel.cloudinstitute.data.PageTestpaper;
import com.cybevel.cloudinstitute.event.ExamOverYearPopwindowRefresh;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateOverYearsItemEvnet;
import com.cybevel.cloudinstitute.model.OverYearPopwindowModel;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsResultActivity;
import com.cybevel.cloudinstitute.view.OverYearsPopWindow;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OverYearTestListFragment extends PullToListFragment
        implements OverYearPopwindowModel.LoadOverYearPopwindowListener {
    private RelativeLayout typeLayout;
    private RelativeLayout subjectLayout;
    private TextView typeText;
    private TextView subjectText;
    private LinearLayout indicateLayout;
    /**
     * The type id sent before the user picks a type; it goes back to 0 when the app-wide category
     * changes.
     */
    private int selectedTypeId = 0;
    /**
     * The category currently used in the filter. It starts as the app-wide category and is
     * replaced when the user picks a category or the app-wide category changes.
     */
    private int selectedCategoryId;
    private int initialCategoryId;
    /**
     * getParams returns this map itself, so changes fillParams makes are seen by the next request
     * without replacing the map.
     */
    private HashMap<String, String> params = new HashMap<>();
    private ArrayList<OverYearPopwindowData.TypeListBean> testTypes;
    private ArrayList<OverYearPopwindowData.TypeListBean> categoryList;
    private OverYearPopwindowModel popwindowModel;

    @Override
    public List parseList(Object bodyObject) {
        return getTestList((PageTestBean) bodyObject);
    }

    @Override
    public boolean[] parseStatus(Object bodyObject) {
        return validateResponse((PageTestBean) bodyObject);
    }

    @Override
    public Object parseResponse(String responseString) {
        return parseTestBean(responseString);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the picker options with code 0, so loadOverYearPopwindowSuccess only stores the
        // option lists and does not rebuild params or reload.
        loadPopwindowData();
        initLists();
        bindViews(view);
        // Must run before reload below, since getParams returns the map filled here; the first
        // request then carries type, uid and, when available, category_id.
        initParams();
        initialCategoryId = BaseApplication.getInstance().getCategoryId();
        // Registering here pairs with unregistering in onDestroyView, so each view registers once.
        EventBus.getDefault().register(this);
        setAdapter(new PageTestAdapter(getActivity(), getItems(), 1));
        reload(false);
    }

    private void initLists() {
        testTypes = new ArrayList<>();
        categoryList = new ArrayList<>();
    }

    private void loadPopwindowData() {
        popwindowModel = new OverYearPopwindowModel();
        popwindowModel.loadOverYearWindowLists(this, 0);
    }

    private void bindViews(View view) {
        typeText = (TextView) view.findViewById(R.id.tv_test_type);
        subjectText = (TextView) view.findViewById(R.id.tv_exam_subject);
        typeLayout = (RelativeLayout) view.findViewById(R.id.rel_test_type);
        subjectLayout = (RelativeLayout) view.findViewById(R.id.rel_exam_subject);
        indicateLayout = (LinearLayout) view.findViewById(R.id.linear_over_year_indicate);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // The fragment itself is the click listener; onClick routes by view id.
        typeLayout.setOnClickListener(this);
        subjectLayout.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page view that resetAndReload starts, and each reload starts a new
        // one.
        MobclickAgent.onPageEnd("历年真题");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The event handlers below touch views such as typeText and indicateLayout, so they stop
        // receiving events once the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_over_year;
    }

    public static OverYearTestListFragment newInstance() {
        return new OverYearTestListFragment();
    }

    @Override
    public String getEmptyText() {
        return "找不到符合条件的试卷";
    }

    @Override
    public String getUrl() {
        return ApiUrls.baseUrl + ApiUrls.testPaperIndex3Url;
    }

    /**
     * Returns null when the response has no page object, the same case validateResponse reports as
     * empty.
     */
    public List<PageTest> getTestList(PageTestBean mPageTestBean) {
        PageTestpaper mTestpaper = mPageTestBean.getPageTestpaper();
        if (mTestpaper != null) {
            return mTestpaper.getList();
        } else {
            return null;
        }
    }

    public PageTestBean parseTestBean(String responseString) {
        return GsonUtil.getGson().fromJson(responseString, PageTestBean.class);
    }

    private void initParams() {
        int userId = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        selectedCategoryId = categoryId;
        // A negative app-wide category leaves category_id out, while type and uid are always
        // added. For example, category -1 sends only type=0 and the user id.
        if (categoryId >= 0) {
            params.put("category_id", String.valueOf(categoryId));
        }
        params.put("type", String.valueOf(selectedTypeId));
        params.put("uid", String.valueOf(userId));
    }

    @Override
    public HashMap<String, String> getParams() {
        return params;
    }

    public boolean[] validateResponse(PageTestBean bean) {
        // Codes 1 and 20002 count as success. empty is true only for a non-null bean with no page
        // object, so a null bean is a failure rather than an empty result.
        boolean status = bean != null && (bean.getCode() == 1
                || bean.getCode() == 20002);
        boolean empty = bean != null && bean.getPageTestpaper() == null;
        return new boolean[]{status, empty};
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Logged-out users get a toast and are sent to sign-in instead of opening the paper.
        if (BaseApplication.getInstance().isLoggedIn()) {
            List<PageTest> pageTests = getItems();
            // A position at or past the list size, or a null item, is ignored.
            if (pageTests == null || pageTests.size() <= position) {
                return;
            }
            PageTest mPageTest = pageTests.get(position);
            if (mPageTest == null) {
                return;
            }
            int testpaperId = mPageTest.getId();
            // userDone picks the screen: 0 opens the paper fresh, 1 opens it with continue=true,
            // and 2 or 3 open the result screen. Any other value does nothing. In every case the
            // paper id travels as a String extra.
            switch (mPageTest.getUserDone()) {
                case 0: {
                    Intent intent = new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                    intent.putExtra("testpaperId", String.valueOf(testpaperId));
                    startActivity(intent);
                    getActivity().overridePendingTransition(
                            R.anim.in_trans,
                            R.anim.out_trans);
                }
                break;
                case 1: {
                    Intent intent = new Intent(getActivity(), OverYearsReadingQuestionsActivity.class);
                    intent.putExtra("continue", true);
                    intent.putExtra("testpaperId", String.valueOf(testpaperId));
                    startActivity(intent);
                    getActivity().overridePendingTransition(
                            R.anim.in_trans,
                            R.anim.out_trans);
                }
                break;
                case 2:
                case 3: {
                    Intent intent = new Intent(getActivity(), OverYearsResultActivity.class);
                    intent.putExtra("testpaperId", String.valueOf(testpaperId));
                    getActivity().startActivity(intent);
                }
                break;
            }
        } else {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the two picker rows are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rel_test_type:
                showPopWindow(true);
                break;
            case R.id.rel_exam_subject:
                showPopWindow(false);
                break;
        }
    }

    private void showPopWindow(final boolean isTestType) {
        OverYearsPopWindow mOverYearsPopWindow;
        // The tapped picker's label keeps this color until the popup closes, when onDismiss resets
        // both labels.
        int textViewColor = ResourceUtil.getColor(R.color.c_register_code_on);
        if (isTestType) {
            String text = typeText.getText().toString().trim();
            typeText.setTextColor(textViewColor);
            mOverYearsPopWindow = new OverYearsPopWindow(getActivity(), true, text, testTypes);
            // The indicator strip uses a left or right background to point at the tapped picker.
            indicateLayout.setBackgroundResource(R.drawable.topic_choice2left);
        } else {
            String text = subjectText.getText().toString().trim();
            subjectText.setTextColor(textViewColor);
            mOverYearsPopWindow = new OverYearsPopWindow(getActivity(), false, text, categoryList);
            indicateLayout.setBackgroundResource(R.drawable.topic_choice2right);
        }
        // On close, the tapped label's arrow switches back, the strip turns white and both labels
        // return to the normal color, undoing what was set before showing.
        mOverYearsPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = ResourceUtil.getDrawable(R.drawable.icon_arrow4_sel);
                // setCompoundDrawables uses the drawable's existing bounds, so they are set to its
                // minimum size first; the same is done before showing.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                if (isTestType) {
                    typeText.setCompoundDrawables(null, null, drawable, null);
                    typeText.setCompoundDrawablePadding(5);
                } else {
                    subjectText.setCompoundDrawables(null, null, drawable, null);
                    subjectText.setCompoundDrawablePadding(5);
                }
                int background = ResourceUtil.getColor(R.color.white);
                indicateLayout.setBackgroundColor(background);
                int textViewColor = ResourceUtil.getColor(R.color.linchartset);
                typeText.setTextColor(textViewColor);
                subjectText.setTextColor(textViewColor);
            }
        });

        // While the popup is open, the tapped label shows the other arrow drawable.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow4_pre);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (isTestType) {
            typeText.setCompoundDrawables(null, null, drawable, null);
            typeText.setCompoundDrawablePadding(5);
        } else {
            subjectText.setCompoundDrawables(null, null, drawable, null);
            subjectText.setCompoundDrawablePadding(5);
        }
        // The popup is anchored below the indicator strip.
        mOverYearsPopWindow.showAsDropDown(indicateLayout);
    }

    private void resetAndReload() {
        MobclickAgent.onPageStart("历年真题");
        // Scrolls to the first row before the delayed refresh, so new results are shown from the
        // top.
        getListView().setSelection(0);
        startRefreshWithDelay();
    }

    /**
     * The int argument named params holds the chosen id and hides the field, hence this.params for
     * the map. The map is cleared first, so only the keys set here survive, and uid is added only
     * for a positive user id.
     */
    private void fillParams(boolean isTestType, int params, int categoryChangeCode) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int userId = BaseApplication.getInstance().getUserId();
        this.params.clear();
        if (userId > 0) {
            this.params.put("uid", String.valueOf(userId));
        }
        if (isTestType) {
            // For a type pick, category_id is the app-wide category when the code is 10 or when
            // the remembered category equals it; otherwise it is the remembered category. Example:
            // app-wide 5, selectedCategoryId 7 and code 0 give category_id=7 and type set to the
            // picked id.
            if (categoryChangeCode == 10) {
                this.params.put("category_id", String.valueOf(categoryId));
            } else {
                if (selectedCategoryId == categoryId) {
                    this.params.put("category_id", String.valueOf(categoryId));
                } else {
                    this.params.put("category_id", String.valueOf(selectedCategoryId));
                }
            }
            this.params.put("type", String.valueOf(params));
        } else {
            // For a category pick, the picked id becomes category_id and the last picked type is
            // kept.
            this.params.put("category_id", String.valueOf(params));
            this.params.put("type", String.valueOf(selectedTypeId));
        }
    }

    public void onEventMainThread(ExamOverYearPopwindowRefresh event) {
        boolean isTestType = event.isTestType();
        OverYearPopwindowData.TypeListBean mTypeListBean = event.getTypeListBean();
        // An event with no bean skips the label and params update, but the list still reloads with
        // the existing params.
        if (mTypeListBean != null) {
            int textViewColor = ResourceUtil.getColor(R.color.linchartset);
            String typeName = mTypeListBean.getName();
            int params = mTypeListBean.getId();
            if (isTestType) {
                // Stored before fillParams, so a later category pick keeps this type.
                selectedTypeId = params;
                // The "全部" entry restores the placeholder label instead of showing its own name.
                if ("全部".equals(typeName)) {
                    typeText.setText("试卷类型");
                } else {
                    typeText.setText(typeName);
                }
                typeText.setTextColor(textViewColor);
            } else {
                selectedCategoryId = params;
                if ("全部".equals(typeName)) {
                    subjectText.setText("考试科目");
                } else {
                    subjectText.setText(typeName);
                }
                subjectText.setTextColor(textViewColor);
            }
            fillParams(isTestType, params, 0);
        }
        resetAndReload();
    }

    public void onEventMainThread(ExamOverYearsRefreshEvent event) {
        // The event is ignored when the fragment is not attached.
        if (!isAdded()) {
            return;
        }
        int categoryChange = event.getCategoryChangeCode();
        // Code 10 marks an app-wide category change. The selection is reset to that category and
        // type 0, the labels go back to placeholders, and the picker lists are reloaded with code
        // 10, so the success callback rebuilds params and reloads. Other codes just reload with
        // the current params.
        if (categoryChange == 10) {
            selectedCategoryId = BaseApplication.getInstance().getCategoryId();
            selectedTypeId = 0;
            resetLabels();
            popwindowModel.loadOverYearWindowLists(this, categoryChange);
        } else {
            resetAndReload();
        }
    }

    public void onEventMainThread(UpdateOverYearsItemEvnet evnet) {
        int intExtraId = evnet.packageId;
        Logger.logError("intExtraId=" + intExtraId);
        // An id of 0 is ignored. Otherwise the first paper with the same id is marked as bought
        // and only that row is refreshed.
        if (intExtraId == 0) {
            return;
        }
        for (int i = 0; i < getItems().size(); i++) {
            PageTest pageTest2 = (PageTest) getItems().get(i);
            int tempId = pageTest2.getId();
            Logger.logError("tempId=" + tempId);
            if (tempId == intExtraId) {
                pageTest2.setIsBuy(1);
                refreshItem(i);
                return;
            }
        }
    }

    private void resetLabels() {
        typeText.setText("试卷类型");
        subjectText.setText("考试科目");
    }

    @Override
    public void loadOverYearPopwindowSuccess(OverYearPopwindowData overYearPopwindowData, int params) {
        applyPopwindowData(overYearPopwindowData);
        // Only code 10 rebuilds params, with type 0 and the app-wide category, and reloads; the
        // initial load with code 0 only stores the options.
        if (params == 10) {
            fillParams(true, 0, params);
            resetAndReload();
        }
    }

    private void applyPopwindowData(OverYearPopwindowData overYearPopwindowData) {
        // Each list is replaced only when the response has a non-empty one, so a missing or empty
        // list keeps the previous options. Contents are swapped in place, so each new popup is
        // handed the same list objects.
        ArrayList<OverYearPopwindowData.TypeListBean> typeList = overYearPopwindowData.getTypeList();
        ArrayList<OverYearPopwindowData.TypeListBean> dataList = overYearPopwindowData.getCategoryList();
        if (typeList != null && typeList.size() > 0) {
            testTypes.clear();
            testTypes.addAll(typeList);
        }
        if (dataList != null && dataList.size() > 0) {
            categoryList.clear();
            categoryList.addAll(dataList);
        }
    }

    @Override
    public void loadOverYearPopwindowFailure() {
        // 不做处理
    }
}
