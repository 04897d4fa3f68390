/*
 * Shows the first-level category list fetched by CategoryModel and sends the user on to finer
 * selection or straight into the app. onCreate runs loadCategories, which registers on EventBus,
 * reads the intent flags, sets up the views and then requests data; the callback fills the list
 * and keeps the first parent and its first child as defaults. Tapping a row opens
 * ChooseSignUpSchoolActivity or CategoryActivity for that parent. The skip path stores the
 * defaults in BaseApplication and preferences and opens MainActivity. A CloseSelectedCategoryEvent
 * closes the screen, and the bus registration made here is undone in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategoryListAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.event.CloseSelectedCategoryEvent;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.util.analysis.AnalyticsReporter;
import com.cybevel.cloudinstitute.util.analysis.ProfileTracker;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.yidian.util.LaunchHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目选择界面
 */
public class SelectedCategory extends BaseActivity {
    private ListView listView;//ListView
    private ItemClickListener itemClickListener;//条目点击监听类
    private CategoryListAdapter categoryAdapter;
    /**
     * Filled by showCategories; both the row listener and the skip path index into it, so they
     * find it null until data has loaded.
     */
    private List<CategoryChildList> categoryLists;
    /**
     * parentId and childId stay 0 until showCategories finds a first parent and child; a row click
     * later replaces only parentId.
     */
    private int parentId;//科目ID
    private int childId;//科目课程
    private String parentName;
    private String childName;
    /**
     * Never changed in this class, so ChooseSignUpSchoolActivity always receives true as
     * isShowSkip.
     */
    private boolean showSkip = true;
    private boolean showSkipSelected = false;
    /**
     * Set to true by the skip path when the app key is GSE; the row listener recomputes it from
     * the tapped row's key.
     */
    private boolean isGseCategory = false;
    private ImageView backView;//返回
    /**
     * Defaults to true and becomes false only when the intent explicitly passes back=false;
     * initViews reads it to decide whether the back listener is attached.
     */
    private boolean backEnabled = true;
    /**
     * Passed to the CategoryModel constructor; it can only become true when back=false is also
     * passed.
     */
    private boolean continueFlag = false;//继续标示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_category);
        loadCategories();
    }

    private void loadCategories() {
        // Registration here is paired with unregisterEventBus in onDestroy, so the activity stays
        // subscribed for its whole life.
        registerEventBus();//注册事件接收
        // Must run before initViews and the model: backEnabled decides the back button and
        // continueFlag goes into CategoryModel.
        readIntent();//读取标识
        initViews();
        JeaLightEmptyLayout errorLayout = (JeaLightEmptyLayout) findViewById(R.id.error_layout);
        CategoryModel categoryModel = new CategoryModel(continueFlag, mContext, errorLayout);
        // isSuccess is ignored; showCategories itself returns early when data is null.
        categoryModel.get(new CategoryModel.CallBack() {
            @Override
            public void onResponse(boolean isSuccess, CategoryData data) {
                showCategories(data);
            }
        });
    }

    /**
     * 统计分析onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so each start has a matching end.
        MobclickAgent.onPageStart("\u9009\u62e9\u4e00\u7ea7\u7c7b\u76ee");
        MobclickAgent.onResume(mContext);
    }

    /**
     * 统计分析onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("\u9009\u62e9\u4e00\u7ea7\u7c7b\u76ee");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();//反注册事件
    }

    /**
     * 读取intent标识
     */
    private void readIntent(){
        Intent intent = getIntent();
        if(null != intent){
            // The continue flag is read only inside this branch. For example, back=false with
            // continue=true hides nothing here, disables the back handling and builds the model
            // with continueFlag true. Without back=false, continue is ignored.
            boolean flag = intent.getBooleanExtra("back",true);
            if(!flag){
                backEnabled = intent.getBooleanExtra("back",true);
                continueFlag = intent.getBooleanExtra("continue", false);
            }
            showSkipSelected = intent.getBooleanExtra("showSkipSelected",false);
        }
    }

    /**
     * 初始化View
     */
    private void initViews(){
        listView = (ListView) findViewById(R.id.lsv_home_selected);
        listView.setDivider(ResourceUtil.getDrawable(R.drawable.list_divider_left53));
        listView.setDividerHeight(2);
        backView = (ImageView) findViewById(R.id.zhuce1_back);
        // When back is disabled, the view keeps whatever visibility the layout gives it and no
        // listener is attached here.
        if(backEnabled){
            backView.setVisibility(View.VISIBLE);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = getIntent();
                    // With animation=true the tap reports an event and relaunches through
                    // LaunchHelper instead of just closing. It then finishes with transition
                    // resources of -1.
                    boolean animation = intent.getBooleanExtra("animation", false);
                    if(animation){
                        AnalyticsReporter.reportEvent("bkt_switching_interestlearning_click");
                        LaunchHelper.startAppropriateScreen(mContext, true);
                        ((Activity) mContext).finish();
                        ((Activity) mContext).overridePendingTransition(-1, -1);
                    }else{
                        finish();
                    }
                }
            });
        }
    }

    private void registerEventBus(){
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers the event on the UI thread because of the MainThread suffix, so finish()
     * is called safely from there.
     */
    public void onEventMainThread(CloseSelectedCategoryEvent event){
        if(event != null){
            finish();
        }
    }

    /**
     * 显示类目
     */
    private void showCategories(CategoryData data){
        if(data == null){
            return;
        }
        // Only the first parent, and that parent's first child, become the defaults the skip path
        // saves; childId stays 0 when the child list is null or empty.
        categoryLists = data.getCategoryList();
        if(categoryLists != null){
            CategoryChildList parent = categoryLists.get(0);
            if(parent != null){
                parentId = parent.getId();
                parentName = parent.getName();
                List<CategoryChild> childs = parent.getChildList();
                if(childs != null && childs.size() > 0){
                    CategoryChild child = childs.get(0);
                    if(child != null){
                        childId = child.getId();
                        childName = child.getName();
                    }
                }
            }
            //设置数据源
            categoryAdapter = new CategoryListAdapter(mContext, categoryLists, R.layout.item_lsv_tab_1);
            itemClickListener = new ItemClickListener();
            listView.setAdapter(categoryAdapter);
            listView.setOnItemClickListener(itemClickListener);
        }
    }

    //控件监听
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches by view id: the back id just finishes, while the skip id saves the defaults
        // and enters the app.
        switch (v.getId()){
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.tvSkip:
                saveSelectionAndEnter();
                break;
            default:
                break;
        }
    }

    /**
     * 保存并进入
     */
    private void saveSelectionAndEnter(){
        BaseApplication application = BaseApplication.getInstance();
        if(categoryLists != null){
            CategoryChildList parent = categoryLists.get(0);
            if(parent != null){
                String appKey = parent.getApp_key();
                if(!StringUtils2.isBlank(appKey)){
                    // This path only ever sets the flag to true; a non-GSE key leaves its earlier
                    // value.
                    if("GSE".equals(appKey)){
                        isGseCategory = true;
                    }
                    SpUtil.putString(this, "selected_app_key", appKey);
                }
                int isMultipleChoice = parent.getIs_multiple_choice();
                // A value of exactly 1 means multiple choice and marks every child of the first
                // parent as selected; any other value switches to single choice.
                if(isMultipleChoice == 1 ){//如果父级类目为多选，即默认选择所有子项+设置为多选
                    application.setMultiple(true);
                    saveChildSelection(parent);//默认选择所有子项
                }else{
                    application.setMultiple(false);
                }
            }
        }
        // Written even when no categories loaded, so the selection counts as done in either case.
        SpUtil.putBoolean(mContext, "CATEGORY_SELECTED", true);
        // Names replace stored values only when not blank, but both ids are always written and are
        // 0 if nothing loaded.
        if(!StringUtils2.isBlank(parentName)){
            application.setMainCategoryName(parentName);
        }
        application.setMainCategoryId(parentId);
        if(!StringUtils2.isBlank(childName)){
            application.setCategoryName(childName);
        }
        application.setCategoryId(childId);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 保存子类目选择
     */
    private void saveChildSelection(CategoryChildList parent){
        if(parent != null){
            ArrayList<CategoryChild> data = new ArrayList<CategoryChild>();
            // Every child of the parent is flagged with setSelected(1) and the whole list goes to
            // a fresh CategoryModel to be stored.
            for(CategoryChild child : parent.getChildList()){
                child.setSelected(1);
                data.add(child);
            }
            CategoryModel categoryModel = new CategoryModel(this);
            categoryModel.setSelectedCategory(data);
        }
    }

    /**
     *  设置条目点击监听内部类
     */
    class ItemClickListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The row position indexes categoryLists directly, because the adapter was built from
            // that same list.
            CategoryChildList childList = categoryLists.get(position);
            if(childList != null){
                int id1 = childList.getId();
                String name = childList.getName();
                // Only the parent fields change; childId and childName keep the defaults from
                // showCategories.
                parentId = id1;
                if(!StringUtils2.isBlank(name)){
                    parentName = name;
                }
                String appKey = childList.getApp_key();
                // A blank key leaves isGseCategory at its previous value, so an earlier GSE tap
                // can still count.
                if(!StringUtils2.isBlank(appKey)){
                    if(appKey.equals("GSE")){
                        isGseCategory = true;
                    }else{
                        isGseCategory = false;
                    }
                }
                ProfileTracker.reportEvent("bkt_choiceofsubjects_saveselection_click");
                int isMultipleChoice = childList.getIs_multiple_choice();
                // Reads 'first_install' from the 'first_install' preference file and treats a
                // missing value as true.
                boolean isFirstInstall = SharedPrefUtils.getBoolean(SelectedCategory.this, "first_install", "first_install", true);
                // The school chooser opens only for a GSE category on first install; every other
                // case goes to CategoryActivity with the is_multiple_choice integer. This activity
                // stays open in both cases.
                if(isGseCategory && isFirstInstall){
                    Intent intent = new Intent(SelectedCategory.this, ChooseSignUpSchoolActivity.class);
                    intent.putExtra("isShowSkip", showSkip);
                    intent.putExtra("categorychildlist", childList);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, CategoryActivity.class);
                    intent.putExtra("categorychildlist", childList);
                    intent.putExtra("isMultiple", isMultipleChoice);
                    startActivity(intent);
                }
            }
        }
    }
}
