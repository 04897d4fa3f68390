/*
 * Shows the signed-in user's notes as a paged timeline list, which can be narrowed to one question
 * or one test item passed in the starting intent. The methods overridden from the base list
 * activity turn the JSON into UserNoteListData, report its status flags and extract the rows.
 * Extracting the rows also records the last note id and begin time, and getRequestParams sends
 * these as cursors for later pages. EventBus events keep the list in step with other screens: item
 * updates refresh matching rows, and a deleted note makes the list load again.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.cybevel.cloudinstitute.adapter.TimelineAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.UserNoteListData;
import com.cybevel.cloudinstitute.event.DeleteNoteSuccessEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.util.TimelineConverter;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 笔记列表页
 */
public class MyNoteListActivity extends BasePullToListViewActivity {
    /**
     * Set from the question_id extra; when above 0 the request filters by question and sends
     * note_list_type 2.
     */
    private int questionId;        //类型为2的时候的id
    /**
     * Set from the testitems_id extra; when above 0 the request sends note_list_type 1, which wins
     * over the question type if both ids are set.
     */
    private int testItemsId;       // 类型为1的时候
    private String title;                   //列表页层头部的title
    /**
     * Id of the last note in the latest extracted page, sent as begin_id for pages after the
     * first; an empty page leaves it unchanged.
     */
    private int lastNoteId;     //最后一条数据的id
    /**
     * Time cursor from the latest page that carried a non-blank begin_time; a blank value in a
     * later page keeps the older one.
     */
    private String beginTime = ""; //最后一条数据的第二个游标（时间）

    @Override
    public Object parseResponse(String json) {

        UserNoteListData userNoteListData = parseData(json);
        return userNoteListData;
    }

    @Override
    public List extractList(Object response) {
        // The unchecked cast relies on response being the UserNoteListData built by parseResponse.
        UserNoteListData userNoteListData = (UserNoteListData) response;
        return parseNoteList(userNoteListData);
    }

    @Override
    public boolean[] checkResponse(Object response) {
        UserNoteListData userNoteListData = (UserNoteListData) response;
        return getResultFlags(userNoteListData);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(null);
        // Intent extras are read first because setupTitleBar uses the title and getRequestParams
        // uses the ids.
        updateRefreshTime();
        setupTitleBar();
        // Registered before the first load so update and delete events posted while this screen is
        // alive reach the handlers below.
        registerEventBus();
        // The adapter is given the list from getItems() and also serves as the row click listener.
        TimelineAdapter adapter = new TimelineAdapter(this, getItems());
        adapter.setShowFollow(false);
        adapter.setActivity(this);
        setAdapter(adapter);
        getListView().setOnItemClickListener(adapter);
        reload(false);
    }

    /**
     * 初始化第几种类型笔记
     */
    private void updateRefreshTime() {
        // Only reads the intent extras: missing ids default to 0, meaning no filter, and a missing
        // title stays null.
        Intent intent = getIntent();
        if (intent != null) {
            questionId = intent.getIntExtra("question_id", 0);
            testItemsId = intent.getIntExtra("testitems_id", 0);
            title = intent.getStringExtra("title");
        }
    }

    /**
     * 关闭页面，注销eventbus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The default bus keeps registered subscribers until they are unregistered, so this stops
        // events reaching a destroyed activity.
        unregisterEventBus();
    }


    /**
     * 注册eventbus
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 注销eventbus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化标题栏
     */
    private void setupTitleBar() {
        getTitleBar().setViewLineVisible(0);
        //设置标题
        if (!StringUtils2.isBlank(title)) {
            setTitle(title);
        } else {
            setTitle("全部笔记");
        }

        //设置分隔线样式
        ResourceUtil.setListDivider(getListView());
    }

    @Override
    public String getRequestUrl() {
        String url = ApiUrls.noteUserUrl;
        return url;
    }


    public List<TimeLineNewDataBean.DataBean.ListBean> parseNoteList(UserNoteListData data) {
        // Null data gives a null list, not an empty one, and the cursors are left as they were.
        if (data == null) {
            return null;
        }
        UserNoteListData.DataBean pageBean = data.getData();
        ArrayList<TimeLineNewDataBean.DataBean.ListBean> noteList = TimelineConverter.toTimelineFromUserNotes(data);

        // 更新游标
        updateCursor(pageBean, noteList);
        return noteList;
    }

    /**
     * 更新游标，加载更多使用
     *
     * @param pageBean 原始数据
     * @param askList  解析后的列表
     */
    private void updateCursor(UserNoteListData.DataBean pageBean,
                              ArrayList<TimeLineNewDataBean.DataBean.ListBean> askList) {
        if (pageBean != null) {
            String beginTime = pageBean.getBegin_time();
            if (!StringUtils2.isBlank(beginTime)) {
                this.beginTime = beginTime;
            }
        }
        if (askList == null) {
            return;
        }
        int size = askList.size();
        if (size < 1) {
            return;
        }
        // Only the last row's id is kept, because getRequestParams sends it as begin_id for the
        // next page.
        TimeLineNewDataBean.DataBean.ListBean lastItem = askList.get(size - 1);
        if (lastItem != null) {
            lastNoteId = lastItem.getId();
        }
    }

    /**
     * 将json字符串解析为实体bean返回
     */
    public UserNoteListData parseData(String json) {
        return GsonUtil.getGson().fromJson(json, UserNoteListData.class);
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        HttpParamsMap params = new HttpParamsMap();
        int uid = BaseApplication.getInstance().getUserId();
        int categoryId = BaseApplication.getInstance().getCategoryId();
        params.put("uid", String.valueOf(uid));
        params.put("category_id", String.valueOf(categoryId));
        // Example: on page 2, after a page whose last note id was 88 and whose begin_time was
        // non-blank, both begin_time and begin_id 88 are added. Page 1 never carries cursors, and
        // begin_id is sent on later pages even while it is still 0.
        int page = getCurrentPage();
        if (page > 1 && !StringUtils2.isBlank(beginTime)) {
            params.put("begin_time", beginTime);
        }
        if (page > 1) {
            params.put("begin_id", String.valueOf(lastNoteId));
        }
        // Page size is fixed at 10; note_list_type starts at 0 for the unfiltered list, and the
        // filters below overwrite it.
        params.put("limit", String.valueOf(10));
        params.put("note_list_type", String.valueOf(0));
        if (questionId > 0) {
            params.put("question_id", String.valueOf(questionId));
            params.put("note_list_type", String.valueOf(2));
        }
        // Checked after the question filter, so with both ids set the request carries both ids and
        // note_list_type 1.
        if (testItemsId > 0) {
            params.put("testitems_id", String.valueOf(testItemsId));
            params.put("note_list_type", String.valueOf(1));
        }
        return params;
    }

    public boolean[] getResultFlags(UserNoteListData returnBean) {
        // The first flag is true only for result codes 1 and 20002; a null response or any other
        // code leaves it false. The second flag is always false.
        boolean flag1 = false;
        if (returnBean != null) {
            if (returnBean.getCode() == 1
                    || returnBean.getCode() == 20002) {
                flag1 = true;
            }
        }
        boolean flag2 = false;
        return new boolean[]{flag1, flag2};
    }


    /**
     * 监听圈子更新事件
     *
     * @param event TimelineUpdateItemEvent实体bean
     */
    public void onEventMainThread(TimelineUpdateItemEvent event) {
        // Events flagged userHome are ignored on this screen.
        if (event.userHome) {
            return;
        }

        //原数据源
        TimeLineNewDataBean.DataBean.ListBean targetBean = event.timeNewLineBean;
        for (int i = 0; i < getItems().size(); i++) {
            TimeLineNewDataBean.DataBean.ListBean refreshBean = (TimeLineNewDataBean.DataBean.ListBean) getItems().get(i);
            // The same object was already changed by its sender, so only the row view is redrawn
            // and the scan stops. A different object with the same id gets the follow, praise,
            // comment and top values copied and its share info unlocked, and the scan goes on to
            // any other rows with that id.
            if (refreshBean == targetBean) {
                refreshItemView(i);
                break;
            } else if (refreshBean.getId() == targetBean.getId()) {
                refreshBean.setIs_follow(targetBean.getIs_follow());
                refreshBean.setPraiseCount(targetBean.getPraiseCount());
                refreshBean.setCommentCount(targetBean.getCommentCount());
                refreshBean.setTop_status(targetBean.getTop_status());
                TimeLineNewDataBean.DataBean.ListBean.ShareInfoBean shareInfo = refreshBean.getShareInfo();
                if (shareInfo != null) {
                    shareInfo.setUnlock(true);
                }
                refreshItemView(i);
            }
        }
    }


    public void onEventMainThread(DeleteNoteSuccessEvent event) {
        if (event != null) {
            // A deleted note is dropped by fetching the list again rather than by editing the
            // rows.
            reload(false);
        }
    }

    @Override
    public String getEmptyContent() {
        return "暂无笔记";
    }
}
