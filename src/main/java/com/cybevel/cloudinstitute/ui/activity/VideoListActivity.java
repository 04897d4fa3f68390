/*
 * Shows a pull-to-refresh list of courses from the course list endpoint by filling in the base
 * list activity's hooks. getRequestUrl and getRequestParams build the request, parseResponse turns
 * the JSON into VideoIndexData, checkResponse judges it and extractList pulls out the course rows.
 * The first load is issued only after the video SDK client reports it has loaded. A broadcast
 * marks one course as bought in place, EventBus events scroll to the top and refresh or show an
 * upgrade dialog, and taps open the player for logged-in users. The receiver and the EventBus
 * registration made in onCreate are both undone in onDestroy.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.easefun.polyvsdk.PolyvDevMountInfo;
import com.easefun.polyvsdk.demo.PolyvUtil;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CoursePageListAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BasePullToListViewActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.CoursePage;
import com.cybevel.cloudinstitute.data.CoursePageList;
import com.cybevel.cloudinstitute.data.VideoIndexData;
import com.cybevel.cloudinstitute.event.AddQuestionMsgUpgradeEvent;
import com.cybevel.cloudinstitute.event.VideoListRefreshEvent;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 类描述:视频列表Activity
 */
public class VideoListActivity extends BasePullToListViewActivity {
    public static final String TAG = "VideoListActivity";

    private boolean hasClicked = true;

    //----------------------- 广播接收器 -------------------------

    /**
     * 刷新界面广播接收者
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action must match the filter built in updateRefreshTime. packageId defaults to 0
            // when the extra is missing, so such intents are ignored, as are intents that arrive
            // before any items exist.
            if (intent.getAction().equals("INTENT_ACTION_UPDATA_VIDEO_LIST")) {
                List<CoursePageList> mList = getItems();
                int packageId = intent.getIntExtra("packageId", 0);
                if (mList == null || packageId == 0) {
                    return;
                }
                int size = mList.size();
                // Linear scan for the first row whose course id equals packageId. For example,
                // packageId 12 matching row 3 sets that item's buy status to 1 and redraws only
                // row 3, with no new request. The break means later rows with the same id are left
                // unchanged.
                for (int i = 0; i < size; i++) {
                    CoursePageList item = mList.get(i);
                    if (item.getCourse_id() == packageId) {
                        item.setBuyStatus(1);
                        refreshItemView(i);
                        break;
                    }
                }
            }
        }
    };

    //----------------------- 生命周期方法 -------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The adapter is built over the same list that getItems returns, so in-place edits such as
        // the buy-status update show up after refreshItemView.
        super.onCreate(savedInstanceState);

        /** 注册EventBus */
        registerEventBus();

        /** 刷新广播监听 */
        updateRefreshTime();

        //设置标题
        setTitle("视频");

        //设置背景为空
        getWindow().setBackgroundDrawable(null);

        //设置adapter
        CoursePageListAdapter mAdapter = new CoursePageListAdapter(this, getItems());
        setAdapter(mAdapter);

        /** 加载云视频SDK */
        PolyvUtil.initPolyvCilent(new PolyvDevMountInfo.OnLoadCallback() {
            // No request is made until this callback runs, so the list stays empty until the SDK
            // client has loaded.
            @Override
            public void callback() {
                /** 加载完毕刷新列表 */
                reload(false);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is ended in onPause, so each visible period is counted
        // once.
        MobclickAgent.onPageStart("视频列表");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频列表");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registrations made in onCreate.
        unregisterReceiver(updateReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getRequestUrl() {
        return ApiUrls.baseUrl + ApiUrls.courseListUrl;
    }

    @Override
    public List extractList(Object responseData) {
        // The cast relies on responseData being the VideoIndexData that parseResponse builds.
        VideoIndexData mBase = (VideoIndexData) responseData;
        return getCourseList(mBase);
    }

    @Override
    public boolean[] checkResponse(Object responseData) {
        VideoIndexData mBase = (VideoIndexData) responseData;
        return getResultFlags(mBase);
    }

    @Override
    public Object parseResponse(String responseString) {
        return parseIndexData(responseString);
    }

    @Override
    public String getEmptyContent() {
        return "视频内容为空";
    }

    //----------------------- 解析方法 -------------------------

    public List<CoursePageList> getCourseList(VideoIndexData mBase) {
        // A response without a course page yields a null list rather than an empty one. mBase
        // itself must not be null here.
        CoursePage mCoursePage = mBase.getCoursePage();
        if (mCoursePage == null) {
            return null;
        } else {
            return mCoursePage.getList();
        }
    }

    public VideoIndexData parseIndexData(String responseString) {
        // Gson throws on malformed JSON, so a bad body fails at this point rather than producing a
        // partial object.
        VideoIndexData group = GsonUtil.getGson().fromJson(responseString,
                VideoIndexData.class);
        return group;
    }

    @Override
    public HashMap<String, String> getRequestParams() {
        /** 视频列表请求参数 */
        int categoryId = BaseApplication.getInstance().getCategoryId();
        int uId = BaseApplication.getInstance().getUserId();

        HttpParamsMap httpParams = new HttpParamsMap();
        // A negative category id leaves the parameter out entirely, while 0 and above are sent.
        // uid is always sent.
        if (categoryId >= 0) {
            httpParams.put("categoryId", String.valueOf(categoryId));
        }
        httpParams.put("uid", String.valueOf(uId));
        return httpParams;
    }

    //----------------------- 公共方法 -------------------------

    public boolean[] getResultFlags(VideoIndexData base) {
        // The first flag is true only for a non-null body whose code is 1 or 20002. For example,
        // code 20002 gives {true, false} and a null body gives {false, false}. The second flag is
        // always false.
        boolean[] result = new boolean[]{
                base != null && (base.getCode() == 1 ||
                        base.getCode() == 20002),
                false
        };
        return result;
    }

    /**
     * 注册刷新列表广播
     */
    private void updateRefreshTime() {
        // The action string must stay identical to the one compared in onReceive.
        IntentFilter intentFilter = new IntentFilter("INTENT_ACTION_UPDATA_VIDEO_LIST");
        registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        // The isRegistered guard stops a second register call from throwing when the activity is
        // already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * EventBus监听事件
     */
    public void onEventMainThread(AddQuestionMsgUpgradeEvent event) {
        // Only events with id 8 that carry a non-null Base open the upgrade dialog. All other
        // events are ignored.
        if (event != null && event.getId() == 8) {
            Base base = event.getBase();
            if (base != null) {
                UpgradeDialogHelper.showUpgradeDialog(this, base);
            }
        }
    }

    //----------------------- 点击事件处理 -------------------------

    @Override
    public void onItemClick(AdapterView a, View v, int position, long id) {
        super.onItemClick(a, v, position, id);
        // Users who are not logged in never reach the list lookup and are sent to sign-in instead.
        if (BaseApplication.getInstance().isLoggedIn())  //是否登录
        {
            List<CoursePageList> mList = getItems();
            if (position >= 0) {
                if (!hasClicked) {
                    hasClicked = true;
                }
                int pos = position;
                // position is used directly as the list index, so it must line up with the
                // adapter's rows.
                if (mList == null || pos < 0) {
                    return;
                }
                CoursePageList item = mList.get(pos);
                if (item != null) {
                    int cousreId = item.getCourse_id();
                    Intent intent = new Intent(mContext, IjkVideoActicity.class);
                    // The course id is passed as a string under "courseId".
                    intent.putExtra("courseId", String.valueOf(cousreId));
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
                }
            }
        } else  //如果没登录进入登录界面
        {
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
        }
    }

    /**
     * 刷新列表事件
     */
    public void onEventMainThread(VideoListRefreshEvent event) {
        if (event != null) {
            refreshToTop();
        }
    }

    /**
     * 刷新到顶部，刷新请求数据
     */
    private void refreshToTop() {
        // The list is scrolled to the first row before the refresh starts, so the pull-to-refresh
        // header is in view.
        getListView().setSelection(0);
        autoRefresh();
    }
}
