/*
 * Shows a paged, pull-to-refresh list of questions for one exam point, loaded through
 * VipPrivateCoachModel, which answers through loadSuccess or loadFailure on this fragment.
 * loadData builds each request from examId, pageNumber and the beginTime echoed by the previous
 * response. loadSuccess copies the user's VIP, certified-teacher and assistant flags into the host
 * ExVipPrivateCoach activity, then either shows the VIP empty state or passes the page to
 * renderPage and fillList, which grow askItems, the list shared with the adapter. Users who are
 * not VIP get a header whose buy button opens the VIP introduction web page. The host must be an
 * ExVipPrivateCoach, and an AddAskOrMsgEvent with code 1 from the EventBus restarts the list from
 * page one.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.AskAdapter;
import com.cybevel.cloudinstitute.databinding.AbstractEmptyListBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.callback.OnLoadCallback;
import com.cybevel.cloudinstitute.data.AskPage;
import com.cybevel.cloudinstitute.data.DeliverQuestionDetail;
import com.cybevel.cloudinstitute.data.TestitemsAskBean;
import com.cybevel.cloudinstitute.event.AddAskOrMsgEvent;
import com.cybevel.cloudinstitute.model.VipPrivateCoachModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExVipPrivateCoach;
import com.cybevel.cloudinstitute.ui.activity.ExameVipReply;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点VIP私教问答
 */

public class ExamPointVipAnswerFragment extends BaseDataBindingFragment<AbstractEmptyListBinding>
        implements VipPrivateCoachModel.VipPrivateCoachLoadDataListener {
    /**
     * Host activity captured in onCreate; used for intents, toasts, header inflation and the web
     * page launch.
     */
    private Context context7;
    private VipPrivateCoachModel model;
    private ListView listView;
    private AskAdapter adapter;
    private LinearLayout headerView;
    /**
     * Copied from each successful response; once true, a pull-up load returns before any request
     * is sent.
     */
    private boolean lastPage;

    /**
     * One-based page index: reset to 1 on refresh and raised by one on each load-more.
     */
    private int pageNumber = 1;
    private int examId;
    private String pointTitle;
    /**
     * Holds only the page from the latest response, while askItems below accumulates all pages.
     */
    private List<AskPage> askList;
    /**
     * The same instance is handed to AskAdapter, so it is only cleared and appended in place,
     * never reassigned.
     */
    private List<AskPage> askItems = new ArrayList<>();
    /**
     * Null until the first response arrives, then sent back with every later request, including
     * refreshes.
     */
    private String beginTime;
    /**
     * Stays null until a response arrives, so the buy button does nothing before then.
     */
    private String vipPath;
    private int mode;
    private ExVipPrivateCoach coachActivity;

    public ExamPointVipAnswerFragment() {
    }

    /**
     * The exam id travels as a string and is parsed in onCreate; a blank id leaves examId at 0.
     */
    public static ExamPointVipAnswerFragment newInstance(String id, String pointTitle, int mode) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("pointTitle", pointTitle);
        args.putInt("mode", mode);
        ExamPointVipAnswerFragment fragment = new ExamPointVipAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_point_vip_answer;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getArguments().getString("id");
        if (!StringUtils2.isBlank(id)) {
            // Integer.valueOf throws NumberFormatException if the id is not a decimal integer.
            this.examId = Integer.valueOf(id);
        }
        this.pointTitle = getArguments().getString("pointTitle");
        this.mode = getArguments().getInt("mode");
        // Paired with unregister in onDestroy, so events reach the fragment for its whole
        // lifetime.
        EventBus.getDefault().register(this);
        context7 = getActivity();
        // Throws ClassCastException under any other host; the activity later receives the VIP
        // flags from each response.
        coachActivity = (ExVipPrivateCoach) getActivity();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The model must exist before loadData, and initViews must run first because the callbacks
        // use listView and the header.
        initModel();
        initViews();
        loadData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("考点VIP私教");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("考点VIP私教");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initModel() {
        model = new VipPrivateCoachModel();
    }

    private void initViews() {
        // More pages load by scrolling to the bottom rather than by pulling up.
        binding.listView.setPullLoadEnabled(false);
        binding.listView.setScrollLoadEnabled(true);
        listView = binding.listView.getRefreshableView();
        ResourceUtil.setListDivider(listView);
        listView.setMinimumHeight(ScreenUtils.dpToPx(20.0F));
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalScrollBarEnabled(false);
        binding.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                loadData(false);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context7, ExameVipReply.class);
                // The flag comes from the last loadSuccess, the same response that decided in
                // renderPage whether the header is shown. Tapping the header (position 0) clamps
                // to the first item; for a non-VIP user, position 3 opens askItems index 2.
                if (coachActivity.isVip()) {
                    intent.putExtra("askId",
                            String.valueOf(askItems.get(i <= 0 ? 0 : i).getId()));
                } else {
                    // non-VIP users see a header view, which shifts positions by one
                    intent.putExtra("askId",
                            String.valueOf(askItems.get((i - 1 <= 0 ? 0 : i - 1)).getId()));
                }
                intent.putExtra("type", 1);
                // Request code 0 is used here, while onActivityResult only reacts to request code
                // 1.
                startActivityForResult(intent, 0);
            }
        });
        // Shows the loading state until the first response replaces it.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        binding.emptyLayout.setOnClickListener(this);
        // Inflated once with no parent and reused; renderPage attaches or detaches this same
        // instance on each page.
        headerView = (LinearLayout) LayoutInflater.from(context7).inflate(R.layout.layout_exam_answerheader4, null);
        headerView.findViewById(R.id.tv_buy_vip).setOnClickListener(this);

    }

    protected void loadData(boolean isRefresh) {
        if (isRefresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
            // When the previous response was the last page, the load-more footer is switched off
            // and no request goes out.
            if (lastPage) {
                ToastUtil.showCustomToast(context7, "已到达最后一页！");
                binding.listView.setHasMoreData(false);
                return;
            }
        }

        // beginTime is null on the very first load.
        DeliverQuestionDetail questionDetail = new DeliverQuestionDetail(isRefresh, examId, pageNumber, beginTime);
        model.loadData(questionDetail, this);
    }

    protected void renderPage(TestitemsAskBean testitemsAskBean, boolean isRefresh) {
        askList = testitemsAskBean.getTestitemsAskPage().getList();
        beginTime = testitemsAskBean.getBeginTime();
        vipPath = testitemsAskBean.getVipIntroducePath();
        // The header is removed before it may be added back, so two copies never stack; its
        // presence follows the latest response's VIP flag.
        if (listView.getHeaderViewsCount() != 0) {
            listView.removeHeaderView(headerView);
        }
        if (testitemsAskBean.getMyIsVip() != 1) {
            listView.addHeaderView(headerView);
        }
        if (askList != null && askList.size() >= 0) {
            fillList(askList, isRefresh);
        }
        // Both indicators are stopped because this method serves refresh and load-more alike.
        binding.listView.onPullDownRefreshComplete();
        binding.listView.onPullUpRefreshComplete();
    }

    /**
     * On refresh the old rows are cleared first; otherwise the page is appended. The adapter is
     * created on the first call and only notified afterwards.
     */
    private void fillList(List<AskPage> items, boolean isRefresh) {
        if (items == null) {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
            return;
        }
        if (isRefresh) {
            askItems.clear();
        }
        askItems.addAll(items);
        if (adapter == null) {
            adapter = new AskAdapter(getActivity(), askItems);
            adapter.setFragment(this);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_vip:
                openVipPage();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request code 1 returns result 800 with a non-null intent, showing the
        // loading state first.
        if (requestCode == 1 && resultCode == 800) {
            if (data == null) {
                return;
            }
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
            loadData(true);

        }
    }

    private void openVipPage() {
        if (!StringUtils2.isBlank(vipPath)) {
            // The user id and category id are added as a new query string that begins with '?'.
            String url = vipPath + "?uid=" + BaseApplication.getInstance().getUserId() + "&category_id=" + BaseApplication.getInstance().getCategoryId();
            CommonWebViewActivity.start(context7, "VIP购买页", "VIP特权说明", url);
        }
    }

    /**
     * Switches the empty layout to its VIP no-data mode, tells it whether the user is VIP, and
     * routes its buy action to the same web page.
     */
    private void showVipState(TestitemsAskBean testitemsAskBean) {
        binding.emptyLayout.setVip(testitemsAskBean.getMyIsVip() == 1);
        binding.emptyLayout.setErrorType(JeaEmptyLayout.EXAME_VIP_NODATA);
        binding.emptyLayout.setOnBuyVipListener(new OnLoadCallback() {
            @Override
            public void onLoad() {
                openVipPage();
            }
        });

    }

    @Override
    public void loadSuccess(TestitemsAskBean testitemsAskBean, boolean isRefresh) {
        int code = testitemsAskBean.getCode();
        // A response counts as success only with code 1 and a non-null page; the host activity's
        // flags are updated in both branches.
        if (code == 1 && testitemsAskBean.getTestitemsAskPage() != null) {
            vipPath = testitemsAskBean.getVipIntroducePath();
            lastPage = testitemsAskBean.getTestitemsAskPage().isLastPage();
            ArrayList<AskPage> askPageList = (ArrayList<AskPage>) testitemsAskBean.getTestitemsAskPage().getList();
            coachActivity.setVip(testitemsAskBean.getMyIsVip() == 1);
            coachActivity.setWebUrl(testitemsAskBean.getVipIntroducePath());
            coachActivity.setPageIndex(testitemsAskBean.getIsmyIsCertifiedTeacher());
            coachActivity.setVipChecked(testitemsAskBean.getMyIsAssistant() == 1);
            // Only an empty first page shows the VIP empty state; an empty later page still goes
            // through renderPage and keeps the rows already shown.
            if (isRefresh && askPageList.size() == 0) {
                showVipState(testitemsAskBean);
                // Only the pull-down indicator is stopped, since a refresh has no load-more in
                // progress.
                binding.listView.onPullDownRefreshComplete();
            } else {
                binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                renderPage(testitemsAskBean, isRefresh);
            }
        } else {
            // After a failed load-more, only the indicators are stopped and the activity and empty
            // layout are left as they were.
            if (isRefresh) {
                coachActivity.setVip(testitemsAskBean.getMyIsVip() == 1);
                coachActivity.setWebUrl(testitemsAskBean.getVipIntroducePath());
                coachActivity.setPageIndex(testitemsAskBean.getIsmyIsCertifiedTeacher());
                coachActivity.setVipChecked(testitemsAskBean.getMyIsAssistant() == 1);
                vipPath = testitemsAskBean.getVipIntroducePath();
                showVipState(testitemsAskBean);
            }
            binding.listView.onPullDownRefreshComplete();
            binding.listView.onPullUpRefreshComplete();
        }
    }

    @Override
    public void loadFailure() {
        // Shows the network error state and a toast, then stops both indicators so the user can
        // pull again.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
        ToastUtil.showCustomToast(context7, context7.getResources().getString(R.string.error_network_request));
        binding.listView.onPullDownRefreshComplete();
        binding.listView.onPullUpRefreshComplete();
    }

    /**
     * EventBus calls this on the main thread. Code 1 starts the list's pull-down refresh after a
     * 500 ms delay; other codes are ignored.
     */
    public void onEventMainThread(AddAskOrMsgEvent event) {
        if (event == null) {
            return;
        }
        if (event.getCode() == 1) {
            binding.listView.doPullRefreshing(true, 500L);
        }
    }
}
