/*
 * Lists a book's test items in a pull-to-refresh list and opens ExamPointActivity for a tapped
 * item. The book id, title and a type string come from the launching Intent. The type picks which
 * of two URLs is loaded, and every request posts the book id and the current user id. Each parsed
 * page adds its ids to testitemIds, which the adapter and the click handler share, so a list
 * position indexes the matching id. A ReviewExEvent with exType 1 scrolls to the top and
 * refreshes, and a flag makes the next parsed page replace the ids instead of adding to them.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.TestitemAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.OtherPullToListViewActivity;
import com.cybevel.cloudinstitute.data.PageCollectData;
import com.cybevel.cloudinstitute.data.PageCollectTestitem;
import com.cybevel.cloudinstitute.data.PageCollectTestitemBean;
import com.cybevel.cloudinstitute.event.ReviewExEvent;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HaveExActivity extends OtherPullToListViewActivity<PageCollectData, PageCollectTestitem> {
    // 书籍的id
    private int bookId;
    // 类型
    private String type;
    private String titleName;
    /**
     * Holds the id of every loaded item, in load order, so that a list position doubles as an
     * index into it. Each parseList call appends more ids, and it is cleared when the data of a
     * refresh triggered by ReviewExEvent arrives.
     * The click handler casts it to ArrayList, which holds because of this initializer.
     */
    private List<Integer> testitemIds = new ArrayList<>();
    /**
     * Set by the event handler and consumed by the next collectTestitemIds call, which clears the
     * ids first so refreshed items are not preceded by stale ids.
     */
    private boolean clearIdsOnNextLoad;

    @Override
    public List<PageCollectTestitem> parseList(PageCollectData data) {
        return getTestitems(data);
    }

    @Override
    public PageCollectData parseResponse(String result) {
        return parseCollectData(result);
    }

    @Override
    public boolean[] parseStatus(PageCollectData data) {
        return computeFlags(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        readIntentExtras(getIntent());
        setTitle(titleName);
        setPageSize(10000);
        setAdapter(new TestitemAdapter(activity, getItems(), R.layout.view_home_menu6, testitemIds, type));
        // Runs after the adapter is set, since the parse hooks below fill both the list items and
        // testitemIds.
        reload(false);
    }

    private void readIntentExtras(Intent starIntent) {
        Bundle extras = starIntent.getExtras();
        if (extras != null) {
            try {
                // The id extra must be a String holding a number; a cast or parse failure is only
                // logged and leaves bookId at 0, which the check below treats as missing.
                bookId = Integer.valueOf((String) extras.get("id"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            titleName = (String) extras.get("titleName");
            type = (String) extras.get("type");
        }
        // finish() only schedules closing, so onCreate still goes on to set the adapter and start
        // a load after this returns.
        if (titleName == null || bookId == 0 || StringUtils2.isBlank(type)) {
            finish();
        }
    }

    /**
     * Only the exact, case-sensitive type reviewex selects the review-items URL; every other type
     * loads the error-items URL.
     */
    @Override
    public String getUrl() {
        //根据type的值来区别哪个接口
        if(type.equals("reviewex")){
            return ApiUrls.bookReviewItemsUrl;
        }else{
            return ApiUrls.bookErrorItemsUrl;
        }
    }

    @Override
    public String getEmptyText() {
        return "暂无考点";
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public String getLoadedAllText() {
        return "我是有底线的";
    }

    public List<PageCollectTestitem> getTestitems(PageCollectData data) {
        PageCollectTestitemBean testItemBean = data.getTestitems();
        if (testItemBean != null) {
            collectTestitemIds(testItemBean.getList());
        }
        // Returns null when the response has no testitems block, the same case computeFlags
        // reports as empty.
        return testItemBean != null ? testItemBean.getList() : null;
    }

    private void collectTestitemIds(List<PageCollectTestitem> testitems) {
        if (clearIdsOnNextLoad) {
            clearIdsOnNextLoad = false;
            testitemIds.clear();
        }
        for (int i = 0; i < testitems.size(); i++) {
            testitemIds.add(testitems.get(i).getTestitems_id());
        }
    }

    // 解析收藏考点的数据PageCollectData
    public PageCollectData parseCollectData(String response) {
        return GsonUtil.getGson().fromJson(response, PageCollectData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bookId", String.valueOf(bookId));
        params.put("uid", String.valueOf(BaseApplication.getInstance().getUserId()));
        return params;
    }

    /**
     * For example, a null response gives {false, false}, and code 1 with no testitems block gives
     * {true, true}.
     */
    public boolean[] computeFlags(PageCollectData data) {
        // 返回码是否有效，以及考点数据是否为空
        return new boolean[]{data != null && (data.getCode() == 1 || data.getCode() == 20002), data != null && data.getTestitems() == null};
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到考点活动
        List<PageCollectTestitem> testitems = getItems();
        // Ignores a position past the loaded items, e.g. position 5 when only 5 items are loaded.
        if (testitems == null || testitems.size() <= position)
            return;
        PageCollectTestitem testitem = testitems.get(position);
        if (testitem == null)
            return;
        Intent intent = new Intent(activity, ExamPointActivity.class);
        intent.putExtra("id", testitem.getTestitems_id());//保存考点id
        intent.putIntegerArrayListExtra("testitemsIdList", (ArrayList<Integer>) testitemIds);//保存题目id
        intent.putExtra("index", position);//保存题目index
        intent.putExtra("examCount", testitemIds.size());//保存题目数量
        // Stores whether the tapped item has the same getId() as the last loaded item; with
        // distinct ids only a tap on the final position stores true.
        SharedPrefUtils.putBoolean(this, "isLast_Ponint", "isLast_Ponint", testitem.getId() == testitems.get(testitems.size() - 1).getId());
        startActivity(intent);
        overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    public void onEventMainThread(ReviewExEvent event) {
        // Other exType values are ignored. The flag is set before startRefresh so that the
        // refreshed data replaces testitemIds rather than extending it.
        if (event.getExType() == 1) {
            getListView().setSelection(0);
            clearIdsOnNextLoad = true;
            startRefresh();// 重新刷新一次数据
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
