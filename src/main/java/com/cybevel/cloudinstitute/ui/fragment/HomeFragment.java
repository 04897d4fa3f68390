/*
 * Drives the app's home screen: a pull-to-refresh list whose header holds an ad banner, a shortcut
 * grid, a welfare banner and notice tabs, whose rows are the top notices, and whose footer shows
 * hot topics. A pull-down starts a chain of model requests (ads, shortcuts, topics, welfare,
 * notice categories, then one notice page) in which each model's After callback starts the next
 * request. The success and failure callbacks refill the shared lists that the adapters were built
 * on. EventBus events and a broadcast receiver update the category title, trigger reloads and keep
 * the unread-message badge. A title-bar popup switches the category: it stores the choice in
 * BaseApplication and posts refresh events to other screens.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.google.gson.Gson;
import com.selrovan.view.indicator.Indicator;
import com.selrovan.view.indicator.slidebar.ColorBar;
import com.selrovan.view.indicator.transition.OnTransitionTextListener;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.HotTopicAdapter;
import com.cybevel.cloudinstitute.adapter.NoticeAdapter;
import com.cybevel.cloudinstitute.adapter.SignMallAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.HomeBannerBaseBinding;
import com.cybevel.cloudinstitute.databinding.HomeListBaseBinding;
import com.cybevel.cloudinstitute.databinding.MainHometopicFootBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.data.CategoryChild;
import com.cybevel.cloudinstitute.data.CategoryChildList;
import com.cybevel.cloudinstitute.data.CategoryData;
import com.cybevel.cloudinstitute.data.ChildCategoryListData;
import com.cybevel.cloudinstitute.data.ClassfyList;
import com.cybevel.cloudinstitute.data.ClassifyListData;
import com.cybevel.cloudinstitute.data.HomeTopicData;
import com.cybevel.cloudinstitute.data.NoticeListData;
import com.cybevel.cloudinstitute.data.PageNoticeListBean;
import com.cybevel.cloudinstitute.data.PushBean;
import com.cybevel.cloudinstitute.data.SignMallBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.WelfareData;
import com.cybevel.cloudinstitute.event.EssentialListFreshEvent;
import com.cybevel.cloudinstitute.event.ExamOverYearsRefreshEvent;
import com.cybevel.cloudinstitute.event.HomeFragmentRefreshEvent;
import com.cybevel.cloudinstitute.event.InformationEvent;
import com.cybevel.cloudinstitute.event.LoginSuccessEvent;
import com.cybevel.cloudinstitute.event.MainTabIndexEvent;
import com.cybevel.cloudinstitute.event.MessageRefreshEvent;
import com.cybevel.cloudinstitute.event.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.TimelineRefreshEvent;
import com.cybevel.cloudinstitute.event.UpdateGoldEvent;
import com.cybevel.cloudinstitute.model.CategoryModel;
import com.cybevel.cloudinstitute.model.EssentialModel;
import com.cybevel.cloudinstitute.model.HomeFragmentModel;
import com.cybevel.cloudinstitute.model.LoadWelfareModel;
import com.cybevel.cloudinstitute.model.NoticeListModel;
import com.cybevel.cloudinstitute.model.UpdateCategoryModel;
import com.cybevel.cloudinstitute.ui.activity.ActivityDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.NoticeListActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.analysis.ProfileTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.SelectPopupWindow;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.blankj.utilcode.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the banner adapter and delegate, tab selection and every model listener itself, so
 * each model call passes this and all results come back through the callback methods below.
 */
public class HomeFragment extends BaseDataBindingFragment<HomeListBaseBinding> implements BGABanner.Adapter<ImageView, AdvertisementBean.ImageBean>, BGABanner.Delegate<ImageView, AdvertisementBean.ImageBean>, Indicator.OnItemSelectedListener, CategoryModel.GetChildCategoryListener, HomeFragmentModel.LoadAdListener, HomeFragmentModel.LoadHomeTopicListener, HomeFragmentModel.LoadShortCutListener,LoadWelfareModel.LoadWelfareListener, NoticeListModel.LoadNoticeClassifyListListener, NoticeListModel.LoadPageNoticeListListener {
    public static boolean firstLoad = true;
    /**
     * Models are created once in initModels and reused for every refresh; their results arrive on
     * this fragment's listener methods.
     */
    private HomeFragmentModel homeModel;
    private NoticeListModel noticeModel;
    private LoadWelfareModel welfareModel;
    /**
     * The three lists are created before the adapters and are never replaced, only cleared and
     * refilled, so notifyDataSetChanged on the matching adapter is enough to show new contents.
     */
    private ArrayList<NoticeListData.NoticeListBean> noticeList;
    private ArrayList<SignMallBean.SignMallData> signMallList;
    private ArrayList<HomeTopicData.TopicListBean> topicList;
    private NoticeAdapter noticeAdapter;
    private SignMallAdapter categoryAdapter;
    private HotTopicAdapter topicAdapter;
    private LayoutInflater inflater;
    /**
     * Notice categories from the last successful classify request; null until then, which the
     * view-all click and loadNoticeClassifyAfter check for.
     */
    private ArrayList<ClassfyList> classifyList;
    /**
     * Index of the notice tab last chosen; it picks which category loads after a refresh and is
     * passed to NoticeListActivity.
     */
    private int selectedTab;
    /**
     * Header and footer are inflated separately in setupListView and attached to the ListView as
     * header and footer views, outside the fragment's own layout.
     */
    private HomeBannerBaseBinding headerBinding;
    private MainHometopicFootBinding footBinding;
    private final int typeNone = -1;
    /**
     * Type tags set on popup entries by buildCategoryList and read back in itemSelectListener to
     * choose the action.
     */
    private final int typeSelect = 1;
    private final int typeMore = 2;
    private final int typeAll = 3;//全部科目
    /************消息首页************/
    private int pageIndex = 1;
    /**
     * Push messages collected from InformationEvent and handed to InformationActivity; cleared
     * whenever the badge count drops to zero or below.
     */
    private ArrayList<PushBean> pushBeans = new ArrayList<>();
    /**
     * Unread count on the badge: replaced by the broadcasts and by MessageRefreshEvent,
     * incremented by InformationEvent.
     */
    private int messageCount = 0;
    /**
     * Last count bean from the receiver, forwarded to InformationActivity when the message area is
     * tapped.
     */
    private TotalCountBean totalCount;
    /**
     * Handles two actions, each carrying a TotalCountBean extra under the same key as the action.
     * The APPWIDGET_UPDATE path counts VIP question messages and changes the badge only when some
     * count is positive. The other path always recomputes without the VIP count, so all-zero
     * counts hide the badge.
     */
    private final BroadcastReceiver totalCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("APPWIDGET_UPDATE")) {
                TotalCountBean totalCountBean = (TotalCountBean) intent.getSerializableExtra("APPWIDGET_UPDATE");

                if (totalCountBean != null) {
                    totalCount = totalCountBean;
                    // Example: four zero counts with a VIP count of 2 pass this check and give a
                    // badge of 2.
                    if (hasNewMessage(totalCount)) {
                        updateMessageCount(totalCount, true);
                        refreshMessageBadge();
                    }
                }
            } else if (action.equals("INTENT_ACTION_TOTALCOUNT")) {
                TotalCountBean totalCountBean = (TotalCountBean) intent.getSerializableExtra("INTENT_ACTION_TOTALCOUNT");

                if (totalCountBean != null) {
                    totalCount = totalCountBean;
                    // Example: sys 2, attention 1, ask 0, paper 3 and VIP 4 give a badge of 6
                    // here, against 10 on the widget path.
                    updateMessageCount(totalCount, false);
                    refreshMessageBadge();
                }

            }
        }
    };
    /**
     * Welfare block data from the last successful welfare request; a null value hides that block.
     */
    private WelfareData.InformationBean welfareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initAll();
    }

    /**
     * Order matters. Models and lists exist before the adapters, and adapters exist before
     * setupListView attaches them. The inflater is set before any tab view is built. initErrorView
     * runs last because it starts the first refresh, which writes into the header and footer
     * bindings. The early loadNoticeClassifyList call fills the notice tabs independently of the
     * refresh chain.
     */
    private void initAll() {
        registerEventBus();
        registerTotalCountReceiver();
        initModels();
        initLists();
        initAdapters();
        initInflater();
        setupListView();
        loadNoticeClassifyList();
        refreshCategoryName();
        setClickListeners();
        initErrorView();
    }

    private void registerTotalCountReceiver() {
        // Both actions go to one receiver, registered on the host activity; it must be
        // unregistered from that same activity in onDestroy.
        IntentFilter intentFilter = new IntentFilter("APPWIDGET_UPDATE");
        intentFilter.addAction("INTENT_ACTION_TOTALCOUNT");
        getActivity().registerReceiver(totalCountReceiver, intentFilter);
    }

    private void initInflater() {
        // Kept for NoticeTabAdapter, which inflates one tab view per notice category.
        inflater = LayoutInflater.from(context2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in initAll; without this, EventBus and the activity would
        // keep references to a destroyed fragment.
        EventBus.getDefault().unregister(this);
        getActivity().unregisterReceiver(totalCountReceiver);
    }


    @Override
    public void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onPageStart("首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页");
    }

    /**
     * A retry from the empty layout starts a refresh only when the network is up; otherwise
     * nothing happens and the error view stays.
     */
    private void initErrorView() {
        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                if (NetworkUtils2.isNetworkAvailable()) {
                    binding.gridView.doPullRefreshing(true, 500L);

                }
            }
        });
        // On first show, no network gives the error state. Otherwise the loading state covers the
        // list and a pull refresh starts at once, which runs onPullDownToRefresh and the whole
        // load chain.
        if (!NetworkUtils2.isNetworkAvailable()) {
            showNoNetwork();
        } else {
            showLoadingState();
            binding.gridView.doPullRefreshing(false, 0L);
        }
    }

    private void showLoadingState() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
    }

    private void showContent() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
    }

    private void showNoNetwork() {
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
    }

    private void registerEventBus() {
        // The guard avoids a second registration, which EventBus refuses for an already registered
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Entry to the request chain. Only the ad request starts here; shortcuts, topics, welfare,
     * notice categories and the notice page follow in that order from the After callbacks.
     */
    private void reloadData() {
        loadAds();
    }

    private void initLists() {
        noticeList = new ArrayList<>();
        signMallList = new ArrayList<>();
        topicList = new ArrayList<>();
    }

    private void initModels() {
        homeModel = new HomeFragmentModel();
        noticeModel = new NoticeListModel();
        welfareModel = new LoadWelfareModel();
    }

    private void initAdapters() {
        // Each adapter keeps the list instance passed here, which is why the lists are always
        // filled in place.
        noticeAdapter = new NoticeAdapter(getActivity(), noticeList, R.layout.item_main_notice_list);
        categoryAdapter = new SignMallAdapter(getActivity(), signMallList, R.layout.item_gv_tab_2);
        topicAdapter = new HotTopicAdapter(getActivity(), topicList, R.layout.item_home_topic);
    }


    private void loadNoticeClassifyList() {
        noticeModel.loadNoticeClassifyList(this);
    }

    /**
     * Header and footer are inflated with data binding, given their own adapters, and added around
     * the notice adapter. They are added before setAdapter, which older Android versions require
     * for ListView.
     */
    private void setupListView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        footBinding = DataBindingUtil.inflate(inflater, R.layout.main_hometopic_footlayout, null, false);
        headerBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_header, null, false);
        setBannerLayoutParams();

        headerBinding.gridView.setAdapter(categoryAdapter);
        footBinding.topicListView.setAdapter(topicAdapter);

        int selected = ResourceUtil.getColor(R.color.y_bg_main_blue);
        // Underline of the selected notice tab: 2dp high, 12dp wide, in the main blue.
        ColorBar scrollBar = new ColorBar(context2, selected, ScreenUtils.dpToPx(2.0F));
        scrollBar.setWidth(ScreenUtils.dpToPx(12.0F));
        headerBinding.tabIndicator.setScrollBar(scrollBar);
        int color1 = ResourceUtil.getColor(R.color.black_c);
        int color2 = ResourceUtil.getColor(R.color.black_c);
        // Both colors and both sizes are equal, so tab text looks the same selected or not; only
        // the bar marks the selection.
        headerBinding.tabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(color1, color2).setSize(16.0F, 16.0F));

        // These clicks go to onClick, which switches on the view id.
        headerBinding.priceText.setOnClickListener(this);
        footBinding.homeTopicText.setOnClickListener(this);
        headerBinding.rightCenterText.setOnClickListener(this);
        binding.centerMsgLayout.setOnClickListener(this);

        // Logged-out users start without a badge; the receiver and events can still show it later
        // through refreshMessageBadge.
        if (!BaseApplication.getInstance().isLoggedIn()) {
            binding.messageNumText.setVisibility(View.GONE);
        }

        ListView listView = binding.gridView.getRefreshableView();
        listView.setDivider(ResourceUtil.getDrawable(R.drawable.list_divider_left));
        listView.setDividerHeight(1);
        listView.addHeaderView(headerBinding.topLeftLayout);
        listView.addFooterView(footBinding.footLayout);
        listView.setAdapter(noticeAdapter);
        // Pull-down restarts from page 1 and reruns the whole chain; pull-up is left empty, so the
        // list only ever shows the first notices.
        binding.gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                pageIndex = 1;
                reloadData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {

            }
        });

    }

    /**
     * Sizes the banner at 32:13 from the screen width. For example, 1080px gives 1080 / 32.0 * 13
     * = 438.75, truncated to 438. fillBannerItem later replaces these params on each bound item.
     */
    private void setBannerLayoutParams() {
        int screenWidth = ScreenUtils.getScreenWidth();
        int bannerHeight = (int) (screenWidth / 32.0 * 13);
        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(screenWidth, bannerHeight);
        headerBinding.bannerView.setLayoutParams(bannerParams);

    }

    private void loadAds() {
        int adsCode = 5;
        homeModel.loadAd(adsCode, this);
    }

    private void loadNoticePage(int classify_id) {
        // Always passes true together with the current pageIndex for the chosen category.
        noticeModel.loadPageNoticeList(classify_id, true, pageIndex, this);
    }

    private void loadShortCut() {
        homeModel.loadShortCut(this);
    }

    /**
     * Shows the header views that belong to the banner, then binds this fragment as both adapter
     * and click delegate. Data is set only for a non-empty list; hideBanner hides the same two
     * views.
     */
    private void showBanner(ArrayList<AdvertisementBean.ImageBean> array) {
        headerBinding.topRightLayout.setVisibility(View.VISIBLE);
        headerBinding.titleText.setVisibility(View.VISIBLE);
        headerBinding.bannerView.setAdapter(this);
        if (array != null && array.size() > 0) {
            headerBinding.bannerView.setData(array, null);
        }
        headerBinding.bannerView.setDelegate(this);
    }

    private void hideBanner() {
        headerBinding.titleText.setVisibility(View.GONE);
        headerBinding.topRightLayout.setVisibility(View.GONE);
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, AdvertisementBean.ImageBean model, int position) {
        String url = "";
        if (model != null) {
            url = model.getPath();
        }
        url = ApiUrls.baseUrl + url;
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        //获取手机屏幕的宽高
        screenWidth = size.x;
        int padding = ScreenUtils.dpToPx(30.0F);
        int bannerWidth = screenWidth - padding;
        int bannerHeight = Math.round(screenWidth / bannerRatio);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        lp.width = bannerWidth;
        lp.height = bannerHeight;
        banner.setLayoutParams(lp);
        ImageLoader.load(getActivity(), url, itemView, R.drawable.img_bg, lp.width, lp.height);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, AdvertisementBean.ImageBean model, int position) {
        ProfileTracker.reportEvent("bkt_homepaget_carouselfigure_click");
        if (model != null) {
            String title = model.getTitle();
            String url = model.getUrl();
            if (StringUtils2.isBlank(title)) {
                title = "";
            }
            if (StringUtils2.isBlank(url)) {
                url = "";
            }

            // The position is always recorded; the link is recorded only when it is non-blank.
            HashMap<String, String> map = new HashMap<>();
            map.put("图片位置", "" + position);
            if(!StringUtils2.isBlank(url)) {
                map.put("图片链接",url);
            }
            MobclickAgent.onEvent(context2, "action_home_banner", map);

            if (!StringUtils2.isBlank(url)) {
                int hasCommentList = model.getHasCommentList();
                if(url.contains("/api/groupbuying/vip_introduce")){
                    int vipId = parseVid(url);
                    if(vipId > 0) {
                        VipBuyActivity.start(getActivity(), vipId, url);
                    } else {
                        if(hasCommentList == 1){
                            //活动详情页
                            int actId = model.getId();
                            ActivityDetailActivity.start(getActivity(),actId,url);
                        } else {
                            CommonWebViewActivity.start(context2, "首页轮播广告页", title, url);
                        }
                    }

                } else {
                    String yidianIndexUrl = com.cybevel.yidian.config.ApiUrls.answerIndexPath;
                    if(url.contains(yidianIndexUrl)) {
                        String requestCategory = "";
                        String correctCategory = "";
                        YidianMatchActivity.launch(context2, requestCategory, correctCategory, url);
                    } else {
                        if(hasCommentList == 1){
                            //活动详情页
                            int actId = model.getId();
                            ActivityDetailActivity.start(getActivity(),actId,url);
                        } else {
                            CommonWebViewActivity.start(context2, "首页轮播广告页", title, url);
                        }
                    }
                }
            }
        }
    }

    //获取vid
    private int parseVid(String url) {
        // Splits the whole URL on '&' and returns the value after the first '=' of the first part
        // that contains "vid" and parses as an integer. Example: ".../vip_introduce?vid=12&type=1"
        // gives the part "...?vid=12", then ["...?vid", "12"], then 12. Any part merely containing
        // "vid", such as "avid=5", also matches. Non-numeric values are skipped, and no match
        // gives 0.
        if(StringUtils2.isBlank(url)) return 0;
        String[] params = url.split("&");
        for(String param : params) {
            if(param.contains("vid")) {
                String[] vidStrs = param.split("=");
                if(vidStrs.length > 1 && !StringUtils2.isBlank(vidStrs[1])){
                    try {
                        // Integer.valueOf throws for values such as "12#top" or numbers outside
                        // the int range; the catch moves on to the next part.
                        return Integer.valueOf(vidStrs[1]);
                    } catch (NumberFormatException e) {
                        // 非数字，继续查找
                    }
                }
            }
        }

        return 0;
    }


    @Override
    public void loadAdSuccess(AdvertisementBean data) {
        showContent();
        ArrayList<AdvertisementBean.ImageBean> imgList = new ArrayList<>();
        if (data != null) {
            ArrayList<AdvertisementBean.ImageBean> adList = (ArrayList<AdvertisementBean.ImageBean>) data.getAdImgList();
            if (adList != null && adList.size() > 0) {
                imgList.addAll(adList);
            }
        }

        if (imgList.size() > 0) {
            showBanner(imgList);
        } else {
            hideBanner();
        }
    }

    @Override
    public void loadAdFailure() {
        // Shows a toast but still removes the loading cover, so the rest of the page stays usable;
        // the next request is started from loadAdAfter, not here.
        showNetworkError();
        showContent();
    }

    @Override
    public void loadAdAfter() {
        // Second link of the chain: the shortcut grid.
        loadShortCut();
    }

    /**
     * Renders at most the first three notices of the page into noticeList. A null data block
     * clears the list, shows the empty message and stops both pull indicators. A null ann_list
     * changes nothing. An empty list shows the empty message and turns off further loading.
     */
    private void showNoticeList(boolean isRefresh, PageNoticeListBean listBean) {
        PageNoticeListBean.PageNoticeListData data = listBean.getData();
        if (data == null) {
            noticeList.clear();
            noticeAdapter.notifyDataSetChanged();
            headerBinding.emptyLayout.setVisibility(View.VISIBLE);
            headerBinding.emptyLayout.setNoDataContent("暂无公告");
            finishRefresh();
            return;
        }
        NoticeListData ann_list = data.getAnn_list();
        if (ann_list == null) {
            return;
        }

        ArrayList<NoticeListData.NoticeListBean> list = ann_list.getList();
        if (list == null || list.size() <= 0) {
            if (isRefresh) {
                noticeList.clear();
                noticeAdapter.notifyDataSetChanged();

                headerBinding.emptyLayout.setVisibility(View.VISIBLE);
                headerBinding.emptyLayout.setNoDataContent("暂无公告");

            } else {
                noticeList.clear();
                if (noticeList == null || noticeList.size() <= 0) {
                    headerBinding.emptyLayout.setVisibility(View.VISIBLE);
                    headerBinding.emptyLayout.setNoDataContent("暂无公告");
                } else {
                    headerBinding.emptyLayout.setVisibility(View.GONE);
                }

            }
            noticeAdapter.notifyDataSetChanged();
            // Once a page comes back empty, the pull view is told there is no more data.
            binding.gridView.setHasMoreData(false);
            binding.gridView.onPullDownRefreshComplete();
            return;
        }
        ArrayList<NoticeListData.NoticeListBean> tmpList = new ArrayList<>();
        // Caps the rows at three; for example, 7 notices give 3 and 2 notices give 2.
        int maxNum = 0;
        int length = list.size();
        if (length < 3) {
            maxNum = length;
        } else {
            maxNum = 3;
        }

        for (int i = 0; i < maxNum; i++) {
            tmpList.add(list.get(i));
        }
        int tmpListSize = tmpList.size();
        if (isRefresh) {
            noticeList.clear();
            if (tmpListSize > 0) {
                headerBinding.emptyLayout.setVisibility(View.GONE);
                noticeList.addAll(tmpList);
            } else {
                noticeList.clear();
                headerBinding.emptyLayout.setVisibility(View.VISIBLE);
                headerBinding.emptyLayout.setNoDataContent("暂无公告");
            }
            noticeAdapter.notifyDataSetChanged();
            if (tmpListSize < 10) {
                binding.gridView.setHasMoreData(false);
                binding.gridView.onPullDownRefreshComplete();
            } else {
                binding.gridView.onPullDownRefreshComplete();
                binding.gridView.onPullUpRefreshComplete();
            }

        }

    }

    @Override
    public void loadPageNoticeListSuccess(boolean isRefresh, PageNoticeListBean listBean) {
        showContent();
        int code = listBean.getCode();
        // Only these two codes are rendered. Any other code just stops the matching pull indicator
        // and leaves the current notices.
        if (code == 1 || code == 20002) {
            showNoticeList(isRefresh, listBean);
        } else {
            if (isRefresh) {
                finishRefresh();
            } else {
                finishLoadMore();
            }
        }
    }

    @Override
    public void loadPageNoticeListFailure(boolean isRefresh) {
        showNetworkError();
        showContent();
        if (isRefresh) {
            finishRefresh();
        } else {
            finishLoadMore();
        }

        // After a failure the existing notices stay; the empty message appears only when nothing
        // was loaded before.
        if (noticeList.size() > 0) {
            headerBinding.emptyLayout.setVisibility(View.GONE);
        } else {
            headerBinding.emptyLayout.setVisibility(View.VISIBLE);
            headerBinding.emptyLayout.setNoDataContent("暂无公告");
        }
    }

    @Override
    public void loadShortCutSuccess(SignMallBean signMallBean) {
        showContent();
        if (signMallBean.getCode() == 1) {
            ArrayList<SignMallBean.SignMallData> signMallData = (ArrayList<SignMallBean.SignMallData>) signMallBean.getList();
            signMallList.clear();
            if (signMallData != null && signMallData.size() > 0) {
                signMallList.addAll(signMallData);
            }

            showShortCut(signMallBean);
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The price row needs both texts; if either is blank, the whole bottom-left block is hidden.
     */
    private void showShortCut(SignMallBean signMallBean) {
        String buttonText = signMallBean.getButton_text();
        String introduceText = signMallBean.getIntroduce_text();
        boolean isEmptyButtonText = StringUtils2.isBlank(buttonText);
        boolean isIntroduceText = StringUtils2.isBlank(introduceText);
        if (isEmptyButtonText || isIntroduceText) {
            headerBinding.bottomLeftLayout.setVisibility(View.GONE);
        } else {
            headerBinding.priceText.setText(buttonText);
            headerBinding.countText.setText(introduceText);
            headerBinding.bottomLeftLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadShortCutFailure() {
        showNetworkError();
        showContent();
    }

    @Override
    public void loadShortCutAfter() {
        // Third link of the chain: hot topics.
        homeModel.loadHomeTopic(this);
    }

    @Override
    public void loadHomeTopicSuccess(ArrayList<HomeTopicData.TopicListBean> listBeanArray) {
        showContent();
        topicList.clear();
        ListView listView = binding.gridView.getRefreshableView();
        if (listBeanArray != null && listBeanArray.size() > 0) {
            if (listView.getFooterViewsCount() > 0) {
                listView.removeFooterView(footBinding.footLayout);
            }
            listView.addFooterView(footBinding.footLayout);
            footBinding.footLayout.setVisibility(View.VISIBLE);
            int length = listBeanArray.size();
            if (length < 2) {
                for (int i = 0; i < length; i++) {
                    topicList.add(listBeanArray.get(i));
                }
            } else {
                for (int i = 0; i < 2; i++) {
                    topicList.add(listBeanArray.get(i));
                }
            }

            topicAdapter.notifyDataSetChanged();
        } else {
            listView.removeFooterView(footBinding.footLayout);
            footBinding.footLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadHomeTopicFailure() {
        showNetworkError();
        showContent();
        // The footer stays attached but hidden, and topicList keeps its previous items.
        footBinding.footLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadHomeTopicAfter() {
        // Fourth link of the chain: the welfare block.
        loadWelfare();
    }

    private void loadWelfare() {
        welfareModel.loadWelfare(this);
    }

    @Override
    public void loadWelfareSuccess(WelfareData data) {
        welfareInfo = data.getInformation();
        if (welfareInfo == null) {
            headerBinding.bottomRightLayout.setVisibility(View.GONE);
            return;
        }
        String bannerPath = welfareInfo.getBanner_path();
        String url = welfareInfo.getRedirect_url();
        int status = welfareInfo.getStatus();
        String title = welfareInfo.getTitle();

        if (status == 0) {
            headerBinding.bottomRightLayout.setVisibility(View.GONE);
        } else if (welfareInfo != null && !StringUtils2.isBlank(url)) {
            headerBinding.bottomRightLayout.setVisibility(View.VISIBLE);
            if (StringUtils2.isLocalApiPath(bannerPath)) {
                bannerPath = ApiUrls.baseUrl + bannerPath;
            }
            if (StringUtils2.isLocalApiPath(url)) {
                url = ApiUrls.baseUrl + url;
            }
            int user_id = BaseApplication.getInstance().getUserId();
            int category_pid = BaseApplication.getInstance().getCategoryId();
            url = url + "?uid=" + user_id + "&category_id=" + category_pid + "&ver=1";
            ImageLoader.load(context2, bannerPath, headerBinding.roundedImage);
            // Final copies let the click listener capture the computed URL and title.
            final String goUrl = url;
            final String welfareTitle = title;
            headerBinding.roundedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileTracker.reportEvent("bkt_homepaget_welfarezonebanenr_click");
                    CommonWebViewActivity.start(context2,"",welfareTitle,goUrl,true);
                }
            });
        } else {
            headerBinding.bottomRightLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadWelfareFailure(WelfareData data) {
        headerBinding.bottomRightLayout.setVisibility(View.GONE);
    }

    @Override
    public void loadWelfareAfter() {
        // Last link of the chain: reloading notice categories leads to loadNoticeClassifyAfter,
        // which requests the notice page.
        loadNoticeClassifyList();
    }

    private void finishLoadMore() {
        binding.gridView.onPullUpRefreshComplete();
    }

    /**
     * Stops both pull indicators, whichever one is running.
     */
    private void finishRefresh() {
        binding.gridView.onPullUpRefreshComplete();
        binding.gridView.onPullDownRefreshComplete();
    }

    //刷新首页
    public void onEventMainThread(SelectedCategoryIdEvent categoryEvent) {
        // Posted both by other screens and by postRefreshEvents in this class, so choosing a
        // category here also reloads this fragment's own data and title.
        if (categoryEvent != null) {
            binding.gridView.doPullRefreshing(true, 500L);

            refreshCategoryName();
            checkEssentialModule();
        }
    }

    //刷新首页
    public void onEventMainThread(HomeFragmentRefreshEvent event) {
        if (event != null) {
            binding.gridView.doPullRefreshing(true, 500L);
            refreshCategoryName();
        }
    }

    public void onEventMainThread(LoginSuccessEvent event) {
        // After login the user's category setup is fetched; the result comes back in
        // getChildCategorySuccess or getChildCategoryFailure.
        if (event != null) {
            CategoryModel categoryModel = new CategoryModel(getActivity(), true);
            categoryModel.getChildCategory(this);
        }
    }


    @Override
    public void onClick(View v) {
        // Routes clicks from every view that registered this fragment as its listener, switching
        // on the view id.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.rl_center_msg:
                // Messages need a login; without one the user sees a toast and is sent to the
                // sign-in screen.
                if (!BaseApplication.getInstance().isLoggedIn()) {
                    ToastUtil.showToastById(getActivity(), R.string.unlogin);
                    ActivityNavigator.startSignInActivity(getActivity());
                    return;
                }
                trackClick("消息");
                Intent push_intent = new Intent(getActivity(), InformationActivity.class);
                if (totalCount != null) {
                    push_intent.putExtra("totalCountBean", totalCount);
                }
                // pushBeans is passed even when it is empty.
                push_intent.putExtra("pushbeans", pushBeans);
                startActivity(push_intent);
                trackClick("bkt_homepaget_subject_news_click");
                break;
            case R.id.supplier_list_project_homefragment:
                trackClick("bkt_homepage_subject_click");
                // Shows the popup once the category request answers, whatever the success flag
                // says; empty() only shows a toast.
                CategoryModel categoryModel = new CategoryModel(context2, false);
                categoryModel.get(new CategoryModel.CallBack() {
                    @Override
                    public void onResponse(boolean success, CategoryData data) {
                       showCategoryPopup();
                    }

                    @Override
                    public void empty() {
                        super.empty();
                        ToastUtil.showBlueToast("暂无类目");
                    }
                });
                break;
            case R.id.tv_right_home_fragment:
                onSignInClick();
                break;
            case R.id.tv_notice_indicator:
                ArrayList<String> name_list = new ArrayList<>();
                ArrayList<Integer> id_list = new ArrayList<>();
                // Without loaded notice categories nothing opens.
                if (classifyList == null) {
                    return;
                }
                int size = classifyList.size();
                for (int i = 0; i < size; i++) {
                    ClassfyList bean = classifyList.get(i);
                    String className = bean.getName();
                    // A blank name is dropped while its id is still added, so the two lists match
                    // by index only when every name is present.
                    if (!StringUtils2.isBlank(className)) {
                        name_list.add(className);
                    }
                    int classifyId = bean.getId();
                    id_list.add(classifyId);
                }

                Intent intent = new Intent(context2, NoticeListActivity.class);
                intent.putIntegerArrayListExtra("classify_id", id_list);
                intent.putExtra("index", selectedTab);
                intent.putStringArrayListExtra("classify_name", name_list);
                context2.startActivity(intent);
                ProfileTracker.reportEvent("bkt_homepaget_headlineviewall_click");
               break;
            case R.id.home_topic_text:
                TimelineDataBean.ShareInfoBean shareInfoBean4 = new TimelineDataBean.ShareInfoBean();
                // Only the type is set on the bean before it is handed to TimelineActionHelper.
                shareInfoBean4.setType(16);
                TimelineActionHelper.handleShareClick(context2, shareInfoBean4);
                ProfileTracker.reportEvent("bkt_homepaget_hottopicviewall_click");
                break;
            case R.id.tv_seek_button:
                TimelineDataBean.ShareInfoBean shareInfoBean3 = new TimelineDataBean.ShareInfoBean();
                shareInfoBean3.setType(12);
                TimelineActionHelper.handleShareClick(context2, shareInfoBean3);
                trackClick("bkt_homepaget_tingcentrebuttons_click");
                break;
            default:
                break;

        }


    }

    /**
     * Every tracked key goes under the single "click-count" attribute of the
     * "action_select_tabCenter" event.
     */
    private void trackClick(String key) {
        HashMap<String,String> map = new HashMap<>();
        map.put("click-count", key);
        MobclickAgent.onEvent(getActivity(), "action_select_tabCenter", map);
    }

    /**
     * Reports the click with the first and second category joined by "、". A positive user id opens
     * MyMembership; any other id sends the user to sign in.
     */
    private void onSignInClick() {
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("click_sign_in", "点击签到按钮");
        map1.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
        MobclickAgent.onEvent(getActivity(), "action_sign_in_button", map1);
        if (BaseApplication.getInstance().getUserId() > 0) {
            startActivity(new Intent(getActivity(), MyMembership.class));
        } else {
            ToastUtil.showToastById(getActivity(), R.string.unlogin);
            ActivityNavigator.startSignInActivity(getActivity());
        }
    }

    /**
     * Entries from the most recent popup or title refresh; the selection listener ignores clicks
     * while this is null.
     */
    private ArrayList<CategoryChild> categoryChildren;
    /**
     * Acts on the type set in buildCategoryList. typeAll opens CategoryActivity with
     * continue=false. typeMore opens it with the TQ child list when one is stored. typeSelect
     * switches to the clicked category.
     */
    private SelectPopupWindow.IOnItemSelectListener itemSelectListener = new SelectPopupWindow.IOnItemSelectListener() {

        @Override
        public void selectionItemClick(int position, CategoryChild categoryChild) {
            if (categoryChildren != null) {
                int type = categoryChild.getType();
                if (type == typeAll) {
                    goCategoryActivity();
                } else if (type == typeMore) {
                    Intent intent = new Intent(getActivity(), CategoryActivity.class);
                    CategoryChildList categoryData = getCategoryData();
                    if (categoryData != null) {
                        intent.putExtra("categorychildlist", categoryData);
                    }
                    startActivity(intent);
                } else if (type == typeSelect) {
                    onCategoryChosen(categoryChild);
                }
            }
        }
    };

    /**
     * Restores the arrow, sets window alpha back to 1.0 and adds FLAG_DIM_BEHIND; the dismiss
     * listener in showCategoryPopup runs the same steps, so both close paths end in the same
     * window state.
     */
    private SelectPopupWindow.PopWindowListener popWindowListener = new SelectPopupWindow.PopWindowListener() {
        @Override
        public void onPopWindowListener() {
            setArrowIcon(true);
            WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 1.0f;
            getActivity().getWindow().setAttributes(lp);
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    };

    /**
     * Rebuilds the entries from stored category data on every open, so a category change made
     * elsewhere appears the next time. The popup drops below the title bar, and the arrow is
     * switched while it is open.
     */
    private void showCategoryPopup() {

        categoryChildren = buildCategoryList();

        if (categoryChildren != null) {
            SelectPopupWindow selectPopupWindow = new SelectPopupWindow(categoryChildren, getActivity(), itemSelectListener, popWindowListener);
            selectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setArrowIcon(true);
                    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getActivity().getWindow().setAttributes(lp);
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                }
            });

            int width_offset = ScreenUtils.dpToPx(0.0F);
            int height_offset = ScreenUtils.dpToPx(500.0F);
            setArrowIcon(false);
            selectPopupWindow.showAsDropDown(binding.titleLayout);
        }
    }

    private void goCategoryActivity() {
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtra("continue", false);
        startActivity(intent);
    }

    /**
     * Tells other screens that the category changed. The SelectedCategoryIdEvent also reaches this
     * fragment and restarts its own load chain.
     */
    private void postRefreshEvents() {
        //刷新首页关注列表
        SelectedCategoryIdEvent event = new SelectedCategoryIdEvent();
        event.code = 1;
        EventBus.getDefault().post(event);

        // 从新加载精华选题数据
        EssentialListFreshEvent eslEvent = new EssentialListFreshEvent();
        EventBus.getDefault().post(eslEvent);

        // 刷新想册页列表的数据
        TimelineRefreshEvent refreshEvent = new TimelineRefreshEvent();
        EventBus.getDefault().post(refreshEvent);

        //启动"资料"模块的数据加载
        ExamOverYearsRefreshEvent examOverYearsRefreshEvent = new ExamOverYearsRefreshEvent();
        examOverYearsRefreshEvent.setCategoryChangeCode(10);
        EventBus.getDefault().post(examOverYearsRefreshEvent);

        //更新历史类目
        UpdateCategoryModel.updateCategory();

        //通知题库类目变化，更新类目套餐
        UpdateGoldEvent updateEvent = new UpdateGoldEvent(7005);
        EventBus.getDefault().post(updateEvent);
    }

    /**
     * The id is always stored; the name and title only when non-blank, so a nameless category
     * keeps the previous title. The app key is lowercased into the tracking event name; for
     * example, "ABC" gives bkt_selectionoftesttypes_abc_click.
     */
    private void saveSelectedCategory(CategoryChild category) {
        if (category != null) {
            BaseApplication application = BaseApplication.getInstance();
            int id = category.getId();
            String name = category.getName();

            if (!StringUtils2.isBlank(name)) {
                application.setCategoryName(name);
                setCategoryName(name);
            }
            String appKey = category.getApp_key();
            application.setCategoryId(id);
            if (!StringUtils2.isBlank(appKey)) {
                ProfileTracker.reportEvent("bkt_selectionoftesttypes_" + appKey.toLowerCase() + "_click");
            }
        }


    }

    /**
     * Does nothing when no TQ category data is stored. Otherwise the save comes before
     * postRefreshEvents, so listeners reading BaseApplication see the new id and name.
     */
    private void onCategoryChosen(CategoryChild category) {
        CategoryChildList categoryChildList = getCategoryData();
        if (categoryChildList != null) {
            saveSelectedCategory(category);
            setArrowIcon(true);
            postRefreshEvents();
            checkEssentialModule();
        }
    }

    private void checkEssentialModule() {
        EssentialModel.hasEssentialModule();
    }

    /**
     * true sets icon_open and false sets icon_down; the popup opens with false, and every close or
     * choice path sets true.
     */
    private void setArrowIcon(boolean isDown){
        if (isDown){
            binding.arrowImage.setBackgroundResource(R.drawable.icon_open);
        }else {
            binding.arrowImage.setBackgroundResource(R.drawable.icon_down);
        }
    }

    /**
     * Sends clicks on the title bar's project area and right-hand text to onClick.
     */
    private void setClickListeners() {
        binding.projectLayout.setOnClickListener(this);
        binding.rightHomeText.setOnClickListener(this);
    }

    /**
     * Rebuilds the popup entries and shows the stored name; null2Length0 turns a null name into an
     * empty title.
     */
    private void refreshCategoryName() {
        categoryChildren = buildCategoryList();
        //获取类目名字并修改
        String categoryName = getCategoryName();
        setCategoryName(categoryName);
    }

    private void setCategoryName(String categoryName) {
        binding.productText.setText(StringUtils.null2Length0(categoryName));
    }

    private String getCategoryName() {
        String selectedName = BaseApplication.getInstance().getCategoryName();
        return selectedName;
    }

    /**
     * Reads the children of the TQ category and tags each as typeSelect, changing the stored
     * objects themselves. In multiple-choice mode only children marked 1 are kept and a trailing
     * typeMore entry is added. For example, A(1), B(0), C(1) give [A, C, more], while single mode
     * gives [A, B, C]. With no stored data the result is empty, or holds only the more entry in
     * multiple mode.
     */
    private ArrayList<CategoryChild> buildCategoryList() {
        ArrayList<CategoryChild> categoryChildArrayList = new ArrayList<CategoryChild>();
        CategoryChild categoryChild = new CategoryChild();
        CategoryChildList categoryData = getCategoryData();
        boolean isMultiple = BaseApplication.getInstance().isMultiple();

        if (categoryData != null) {
            ArrayList<CategoryChild> childList = (ArrayList<CategoryChild>) categoryData.getChildList();
            int size = 0;
            if (childList != null) {
                size = childList.size();
            }
            for (int i = 0; i < size; i++) {
                categoryChild = childList.get(i);
                categoryChild.setType(typeSelect);
                int selected = categoryChild.isSelected();//1 选中  ，0 未选中
                if (isMultiple) {
                    if (selected == 1) {
                        categoryChildArrayList.add(categoryChild);
                    }
                } else {
                    categoryChildArrayList.add(categoryChild);
                }

            }
        }

        if (isMultiple) {
            CategoryChild more = new CategoryChild();
            String mainCategoryName = BaseApplication.getInstance().getMainCategoryName();
            if (!StringUtils2.isBlank(mainCategoryName)) {
                // The more entry keeps no name when the main category name is blank.
                more.setName("更多 [" + mainCategoryName + "] 科目");
            }
            more.setType(typeMore);
            categoryChildArrayList.add(more);
        }

        return categoryChildArrayList;
    }

    /**
     * Returns null when the activity is gone or no data is stored; otherwise the TQ entry found by
     * findTqCategory.
     */
    private CategoryChildList getCategoryData() {
        CategoryData categoryData = null;
        if (ContextUtil.isContextAlive(getActivity())) {
            categoryData = CategoryModel.getCategoryData(getActivity());
        }

        if (categoryData == null) {
            return null;
        }
        return findTqCategory(categoryData);
    }


    /**
     * Returns the first top-level entry whose app_key is exactly "TQ", skipping null entries;
     * returns null when none matches or the list is missing.
     */
    private CategoryChildList findTqCategory(CategoryData categoryData) {
        if (categoryData != null) {
            ArrayList<CategoryChildList> categoryList = (ArrayList<CategoryChildList>) categoryData.getCategoryList();
            int categorySize = 0;
            if (categoryList != null) {
                categorySize = categoryList.size();
            }
            for (int i = 0; i < categorySize; i++) {
                CategoryChildList categoryChildList = categoryList.get(i);
                if (categoryChildList != null) {
                    String app_key = categoryChildList.getApp_key();
                    if (!StringUtils2.isBlank("TQ")) {
                        if ("TQ".equals(app_key)) {
                            return categoryChildList;
                        }
                    }
                }

            }
        } else {
            return null;
        }
        return null;
    }

    private void showNetworkError() {
        ToastUtil.showCustomToast(context2, "网络出错，请检查网络！");
    }

    @Override
    public void getChildCategorySuccess(ChildCategoryListData listData) {
        int hasSelected = listData.getHasSelected();
        int isMultiple = listData.getIsMultipleChoice();
        BaseApplication application = BaseApplication.getInstance();
        if (isMultiple == 1) {
            application.setMultiple(true);
        } else {
            application.setMultiple(false);
        }

        if (hasSelected == 1) {
            //查询常用类目成功
            applyUsualCategory(listData);
        } else {
            //未设置过常用类目
            saveFirstCategory(listData);
        }
    }

    /**
     * The first entry with isUsuallyCategory 1 becomes the current category, refresh events are
     * posted once, and the loop stops. Whether or not one is found, the title is refreshed and the
     * full category data is requested again with true.
     */
    private void applyUsualCategory(ChildCategoryListData listData) {
        List<ChildCategoryListData.ListBean> usualList = listData.getChildCategoryList();
        BaseApplication application = BaseApplication.getInstance();
        if (usualList != null) {
            int listSize = usualList.size();
            for (int i = 0; i < listSize; i++) {
                ChildCategoryListData.ListBean listBean = usualList.get(i);
                if (listBean != null) {
                    int isUsuallyCategory = listBean.getIsUsuallyCategory();//是否为常用类目
                    if (isUsuallyCategory == 1) {
                        int id = listBean.getId();
                        String name = listBean.getName();
                        application.setCategoryId(id);
                        application.setCategoryName(name);
                        postRefreshEvents();
                        break;
                    }
                }

            }
        }
        refreshCategoryName();
        loadCategory(true);
    }

    /**
     * Converts the first list entry to a CategoryChild through a Gson round trip, so only fields
     * with matching JSON names carry over. The copy is marked selected and saved through a
     * CategoryModel. An empty or null list saves nothing.
     */
    private void saveFirstCategory(ChildCategoryListData listData) {
        CategoryModel categoryModel = new CategoryModel(getActivity(), false);
        
        List<ChildCategoryListData.ListBean> listBeans = listData.getChildCategoryList();
        if (listBeans != null && listBeans.size() > 0) {
            ChildCategoryListData.ListBean listBean = listBeans.get(0);
            Gson gson = GsonUtil.getGson();
            String json = gson.toJson(listBean);
            if (!StringUtils2.isBlank(json)) {
                CategoryChild selected = gson.fromJson(json, CategoryChild.class);
                if(selected!=null) {
                    selected.setSelected(1);
                    ArrayList<CategoryChild> childs = new ArrayList<CategoryChild>();
                    childs.add(selected);
                    categoryModel.setSelectedCategory(childs);
                }
            }
        }
    }

    @Override
    public void getChildCategoryFailure() {
        // Still requests the full category data, this time passing false.
        loadCategory(false);
    }

    /**
     * The callback ignores the result; any effect comes from CategoryModel itself, using the flag
     * passed to its constructor.
     */
    private void loadCategory(boolean showRefreshEvent) {
        CategoryModel categoryModel = new CategoryModel(getActivity(), showRefreshEvent);
        categoryModel.get(new CategoryModel.CallBack() {
            @Override
            public void onResponse(boolean success, CategoryData data) {
            }
        });
    }

    @Override
    public void loadNoticeClassifyListSuccess(ClassifyListData classifyListData) {
        ClassifyListData.ClassifyListBean classifyData = classifyListData.getData();
        if (classifyData != null) {
            headerBinding.tabIndicator.setOnItemSelectListener(this);
            classifyList = classifyData.getAnncla_list();
        }
    }

    @Override
    public void loadNoticeClassifyFailure(ClassifyListData classifyListData) {
        // The whole empty layout shows only when there is no network.
        finishRefresh();
        updateEmptyView();
    }

    private void updateEmptyView() {
        boolean networkStatus = NetworkUtils2.isNetworkAvailable();
        if (!networkStatus) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadNoticeClassifyAfter() {
        if (classifyList != null && classifyList.size() > 0) {
            int position = 0;
            position = selectedTab <= 3 ? selectedTab : 3;
            ClassfyList classfyList = classifyList.get(position);
            int topId = classfyList.getId();
            loadNoticePage(topId);
            headerBinding.tabIndicator.setAdapter(new NoticeTabAdapter(classifyList));
        }

    }

    @Override
    public void onItemSelected(View view, int select, int preSelect) {
        ClassfyList bean = classifyList.get(select);
        int id = bean.getId();
        this.selectedTab = select;
        loadNoticePage(id);
        ProfileTracker.reportEvent("bkt_homepaget_headlinetab_click");
    }

    /**
     * Builds one text tab per notice category, reusing convertView; it depends on the inflater
     * field set in initInflater.
     */
    private class NoticeTabAdapter extends Indicator.IndicatorAdapter {
        private ArrayList<ClassfyList> tabs;

        public NoticeTabAdapter(ArrayList<ClassfyList> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            TextView textView;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.notice_tab_top, container, false);
            }
            textView = (TextView) convertView.findViewById(R.id.tab_text);
            textView.setText(tabs.get(position).getName());
            textView.setTextColor(ResourceUtil.getColor(R.color.black));
            return convertView;
        }
    }

    /**
     * 更新信息个数
     */
    private void refreshMessageBadge() {
        // A count of zero or less hides the badge and discards the collected push messages.
        if (messageCount > 0) {
            binding.messageNumText.setVisibility(View.VISIBLE);
            binding.messageNumText.setText(String.valueOf(messageCount));
        } else {
            binding.messageNumText.setVisibility(View.GONE);
            if (pushBeans != null) {
                pushBeans.clear();
            }
        }
    }


    /**
     * True when any of the five counts, VIP included, is positive.
     */
    private boolean hasNewMessage(TotalCountBean totalCount){
        return totalCount.getSysMsgCount() > 0
                || totalCount.getAskAttentionCount() > 0
                || totalCount.getAskMsgCount() > 0
                || totalCount.getTestpaperMsgCount() > 0
                || totalCount.getVipAskMsgCount() > 0;
    }

    /**
     * Sums the four base counts; the VIP count is added only when hasVipMsgCount is true, which
     * only the APPWIDGET_UPDATE path passes.
     */
    private void updateMessageCount(TotalCountBean totalCount, boolean hasVipMsgCount) {
        messageCount = totalCount.getSysMsgCount() + totalCount.getAskAttentionCount() + totalCount.getAskMsgCount() + totalCount.getTestpaperMsgCount();
        if(hasVipMsgCount){
            messageCount += totalCount.getVipAskMsgCount();
        }
    }

    public void onEventMainThread(InformationEvent event) {
        // Each push adds one to the badge and keeps its bean for InformationActivity.
        if (event != null) {
            pushBeans.add(event.getPushBean());
            messageCount++;
            refreshMessageBadge();
        }
    }

    public void onEventMainThread(MessageRefreshEvent event) {
        if (event != null) {
            // Replaces the count outright; a value of 0 also clears pushBeans.
            messageCount = event.getMessage_count();
            refreshMessageBadge();
        }

    }

    public void onEventMainThread(MainTabIndexEvent event) {
        if (event != null) {
            // The event can arrive before setupListView has created the header; the null check
            // skips it then.
            if (headerBinding != null) {
                headerBinding.tabIndicator.setCurrentItem(event.getMaintab());
            }

        }
    }

    protected boolean useTitleBar() {
        return true;
    }

    /**
     * Written by fillBannerItem on every bound item.
     */
    int screenWidth;
    /**
     * Width-to-height ratio that fillBannerItem uses for the banner height.
     */
    float bannerRatio = (float) (3.2735848);
}
