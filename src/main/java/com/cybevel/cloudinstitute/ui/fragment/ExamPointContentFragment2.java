/*
 * Shows one category's exam points as a tree or flat list inside a pull-to-refresh RecyclerView,
 * under a header with the current book and a progress ring. After the view is created, initViews
 * binds the header layouts and the list, and then BookModel loads the book page for categoryId
 * with this fragment as the listener. loadBookPageSuccess passes the page to showBookPage, which
 * either builds the TreeRecyclerAdapter or refills the existing one, and may then show a one-time
 * guide over the first row. EventBus handlers change categoryId, trigger reloads, update the
 * header, open a share dialog and remove the guide. All of these handlers share the fields below.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.android.volley.VolleyError;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.HighLight;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPackageBean;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.BookItemBinding;
import com.cybevel.cloudinstitute.databinding.CircleProgressBindingBase;
import com.cybevel.cloudinstitute.databinding.RecyclerAppBarBaseBinding;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.event.MobClickEvent;
import com.cybevel.cloudinstitute.event.RemoveExamPointContentGuideEvent;
import com.cybevel.cloudinstitute.event.UpdateDrawerStatusEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointContentHeaderEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointEmptyLayoutEvent;
import com.cybevel.cloudinstitute.event.UpdateMainTabDotEvent;
import com.cybevel.cloudinstitute.model.BookModel;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointTreeParent;
import com.cybevel.cloudinstitute.model.ExamPointModel.ExamPointTreeSecondItem;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.BalanceExNewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.decoration.ExamPointItemDecoration;
import com.cybevel.cloudinstitute.view.dialog.FirstAchievementDialog;
import com.cybevel.cloudinstitute.view.layoutmanager.FullyLinearLayoutManager;
import com.cybevel.cloudinstitute.view.treerecyclerview.base.BaseItem;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.BaseRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.ViewHolder;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 考点内容
 */

public class ExamPointContentFragment2 extends BaseDataBindingFragment<RecyclerAppBarBaseBinding> implements BookModel.LoadBookPageListener, BaseRecyclerAdapter.OnItemClickLitener, PullToRefreshBase.OnRefreshListener<RecyclerView> {
    /**
     * Starts as the value from the arguments and is replaced by the selected book's category when
     * a header event arrives without full content; every loadBookPage call uses the current value.
     */
    private int categoryId;
    private BookModel bookModel;
    private BookItemBinding bookItemBinding;
    private CircleProgressBindingBase circleProgressBinding;
    private FirstAchievementDialog achievementDialog;
    private ShareModel shareModel;
    /**
     * Null until a header event or showExamPointContent sets it; GraspExamPointEvent uses its book
     * name as the share dialog content and does nothing while it is null.
     */
    private BookData currentBook;

    /**
     * Created only when the guide is shown in showBookPage; RemoveExamPointContentGuideEvent calls
     * remove on it.
     */
    private Controller guideController;
    /**
     * Mirrors the boolean stored under the "type" preference key, and is set true before the guide
     * is shown.
     */
    private boolean guideShown = false;

    private RecyclerView recyclerView;

    /**
     * The first attached row of the list, which is narrowed while it is highlighted and widened
     * back when the guide goes away.
     */
    private View guideView;

    /**
     * Stores the id under the "categoryId" argument key, which onCreate reads back with a default
     * of 0.
     */
    public static ExamPointContentFragment2 newInstance(int type) {
        ExamPointContentFragment2 fragment = new ExamPointContentFragment2();
        Bundle cargo = new Bundle();
        cargo.putInt("categoryId", type);
        fragment.setArguments(cargo);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exampoint_content;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        categoryId = getArguments().getInt("categoryId", 0);
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers stay
        // active for the fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the load callbacks use the bindings and recyclerView set by
        // initViews, and loadBookPageData needs the bookModel created by initModels.
        initViews();
        initModels();
        loadBookPageData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initModels() {
        bookModel = new BookModel();
        shareModel = new ShareModel(getActivity(), new ShareBean());
    }

    private void loadBookPageData() {
        bookModel.loadBookPage(categoryId, this);
    }

    private void initViews() {
        // 初始化 dataBinding
        circleProgressBinding = DataBindingUtil.bind(binding.progressLayout.getRoot());
        bookItemBinding = DataBindingUtil.bind(binding.bookLayout.getRoot());

        // 初始化 recyclerView
        recyclerView = binding.refreshView.getRefreshableView();
        // A pull-down gesture reaches onPullDownToRefresh, which reloads the page for the current
        // categoryId.
        binding.refreshView.setOnRefreshListener(this);

        // 切换教材
        bookItemBinding.switchBookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamTracker.reportEvent("bkt_study_testingcentre_tab_switchbook_click");
                // The fragment does not switch books itself; it posts an event and whoever handles
                // UpdateDrawerStatusEvent opens the book picker.
                EventBus.getDefault().post(new UpdateDrawerStatusEvent());
            }
        });
        // 进度
        circleProgressBinding.missionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamTracker.reportEvent("bkt_study_testingcentre_tabtask_click");
                // 未登录
                if (!BaseApplication.getInstance().isLoggedIn()) {
                    ToastUtil.showToastById(getActivity(), R.string.unlogin);
                    ActivityNavigator.startSignInActivity(getActivity());
                    return;
                }
                // 跳转页面
                Intent intent = new Intent(getActivity(), MyMembership.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 教材考点内容数据
     */
    @Override
    public void loadBookPageSuccess(BookPageData bookPageData, int categoryId) {
        // Both refresh indicators are stopped whichever gesture started the load, and the event
        // hides the shared empty layout before the page is drawn.
        binding.refreshView.onPullDownRefreshComplete();
        binding.refreshView.onPullUpRefreshComplete();
        EventBus.getDefault().post(new UpdateExamPointEmptyLayoutEvent(false));
        showBookPage(bookPageData);
    }

    @Override
    public void loadBookPageFailure() {
        binding.refreshView.onPullDownRefreshComplete();
        binding.refreshView.onPullUpRefreshComplete();
        // On failure the list keeps its previous adapter contents and only the empty layout is
        // shown through the event.
        EventBus.getDefault().post(new UpdateExamPointEmptyLayoutEvent(true));
    }

    private void showBookPage(BookPageData bookPageData) {
        // With no book in the page nothing is drawn and no guide is considered.
        BookData bookData = bookPageData.getBook();
        if (bookData != null) {
            // 树状结构
            List<BookPackageBean> bookPackageList = bookData.getRlBookPackageList();
            // When is_section is 1 the BookPackageBean list becomes a tree of ExamPointTreeParent
            // items; otherwise the flat PackagePageList items become ExamPointTreeSecondItem rows.
            if (bookData.getIs_section() == 1) {
                // With a null or empty package list the adapter is left untouched, so the items
                // from the last load stay on screen.
                if (bookPackageList != null && bookPackageList.size() > 0) {
                    // 结束刷新
                    binding.refreshView.onPullDownRefreshComplete();
                    binding.refreshView.onPullUpRefreshComplete();

                    // 更新或者设置数据
                    if (recyclerView.getAdapter() != null) {
                        List<BaseItem> items = ItemFactory.createItemList(bookPackageList, ExamPointTreeParent.class);
                        TreeRecyclerAdapter adapter = (TreeRecyclerAdapter) recyclerView.getAdapter();
                        adapter.getDatas().clear();
                        adapter.setDatas(items);
                        recyclerView.setAdapter(adapter);
                    } else {
                        List<BaseItem> items = ItemFactory.createItemList(bookPackageList, ExamPointTreeParent.class);
                        // The first load creates the adapter, which expands the first group, and
                        // attaches the layout manager and the item decoration; doing this only
                        // once keeps decorations from piling up on later reloads.
                        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<>();
                        adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                        adapter.setDatas(items);
                        adapter.setOnItemClickListener(this);
                        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context2));
                        recyclerView.addItemDecoration(new ExamPointItemDecoration(context2));
                        recyclerView.setAdapter(adapter);
                    }
                }
            } else {
                if (bookData.getPackagePage() != null && bookData.getPackagePage().getList().size() > 0) {
                    binding.refreshView.onPullDownRefreshComplete();
                    binding.refreshView.onPullUpRefreshComplete();

                    // The flat list takes the same reuse path as the tree, with an explicit
                    // notifyDataSetChanged as well.
                    if (recyclerView.getAdapter() != null) {
                        List<BaseItem> items = ItemFactory.createItemList(bookPageData.getBook().getPackagePage().getList(), ExamPointTreeSecondItem.class);
                        TreeRecyclerAdapter adapter = (TreeRecyclerAdapter) recyclerView.getAdapter();
                        adapter.getDatas().clear();
                        adapter.setDatas(items);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);
                    } else {
                        List<BaseItem> items = ItemFactory.createItemList(bookPageData.getBook().getPackagePage().getList(), ExamPointTreeSecondItem.class);
                        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter<>();
                        adapter.setType(TreeRecyclerViewType.EXPAND_SHOW_FIRST);
                        adapter.setDatas(items);
                        adapter.setOnItemClickListener(this);
                        recyclerView.setLayoutManager(new FullyLinearLayoutManager(context2));
                        recyclerView.addItemDecoration(new ExamPointItemDecoration(context2));
                        recyclerView.setAdapter(adapter);
                    }
                    if (recyclerView.getAdapter() != null) {
                        Logger.logWarn("-------4------> " + recyclerView.getAdapter().toString());
                    }
                } else {
                    // An empty flat page only stops the refresh indicators and leaves the previous
                    // rows on the list.
                    binding.refreshView.onPullDownRefreshComplete();
                    binding.refreshView.onPullUpRefreshComplete();

                }
            }
            // 首次显示引导层
            if (getUserVisibleHint()) {
                if (((FullyLinearLayoutManager) recyclerView.getLayoutManager()) != null) {
                    // The flag is saved as true before the guide is built, so the guide is offered
                    // at most once while that preference remains stored.
                    guideShown = SpUtil.getBoolean(context2, "type");
                    if (!guideShown) {
                        guideShown = true;
                        SpUtil.putBoolean(context2, "type", guideShown);
                        // Posting waits for the next layout pass, so getChildAt(0) returns a
                        // laid-out first row rather than nothing.
                        recyclerView.post(() -> {
                            com.app.hubert.guide.model.HighlightOptions options = new com.app.hubert.guide.model.HighlightOptions.Builder()
                                    .setOnClickListener(v -> {
                                        EventBus.getDefault().post(new RemoveExamPointContentGuideEvent());
                                    })
                                    .setRelativeGuide(new com.app.hubert.guide.model.RelativeGuide(R.layout.view_guide_learning, Gravity.TOP, 10))
                                    .build();

                            // If the list has no attached rows, no guide appears, and the saved
                            // flag still stops it from being offered again.
                            guideView = recyclerView.getChildAt(0);
                            if (guideView != null) {
                                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) guideView.getLayoutParams();

                                // This insets the row by 10 dp on each side. For example, on a
                                // 1080 px wide screen at density 3, 20 dp is 60 px, so the width
                                // becomes 1020 px with a 30 px left margin.
                                layoutParams.width = ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(20.0F);
                                layoutParams.leftMargin = ScreenUtils.dpToPx(10.0F);
                                guideView.setLayoutParams(layoutParams);
                                // 高亮
                                com.app.hubert.guide.model.GuidePage guidePage = com.app.hubert.guide.model.GuidePage.newInstance()
                                        .addHighLightWithOptions(guideView, HighLight.Shape.ROUND_RECTANGLE, 10, 0, options);
                                // 注册引导层
                                guideController = NewbieGuide.with(this).setLabel(ExamPointContentFragment2.class.getName())
                                        .setShowCounts(1).addGuidePage(guidePage)
                                        .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                                            /**
                                             * 恢复第一项的宽度和边距
                                             */
                                            @Override
                                            public void onRemoved(Controller controller) {
                                                // The first child is read again here because the
                                                // rows may have been recycled or changed while the
                                                // guide was open; it gets back the full screen width
                                                // and a zero margin.
                                                guideView = recyclerView.getChildAt(0);
                                                if (guideView != null) {
                                                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) guideView.getLayoutParams();
                                                    guideView = recyclerView.getChildAt(0);
                                                    layoutParams.width = ScreenUtils.getScreenWidth();
                                                    layoutParams.leftMargin = 0;
                                                    guideView.setLayoutParams(layoutParams);
                                                }
                                            }

                                            @Override
                                            public void onShowed(Controller controller) {

                                            }
                                        })
                                        .build();
                                guideController.show();
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * 考点内容点击每一项的回调
     */
    @Override
    public void onItemClick(ViewHolder holder, BaseItem baseItem, int position) {
        // The click data is cast to PackagePageList, so every clickable item must carry that type.
        PackagePageList packagePageList = (PackagePageList) baseItem.getData();
        ExamTracker.reportEvent("bkt_study_testingcentre_tab_chapterslist_click");
        // A bought package (1) opens its details; otherwise a logged-in user goes to the purchase
        // screen and a guest goes to sign-in.
        if (packagePageList.getPackageBuyed() == 1) {
            String packageName = packagePageList.getTitle();
            // The preference is written before the details activity starts, so the flag reflects
            // whether this package's title contains "精华".
            if (packageName.contains("精华")) {
                SpUtil.putBoolean(context2, "isElite", true);
            } else {
                SpUtil.putBoolean(context2, "isElite", false);
            }
            Intent intent = new Intent(getActivity(), ExamPointDetailsActivity.class);
            // Both the id and the title are passed as strings under "id" and "titleName".
            intent.putExtra("id", String.valueOf(packagePageList.getId()));
            intent.putExtra("titleName", String.valueOf(packagePageList.getTitle()));

            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            if (BaseApplication.getInstance().isLoggedIn()) {
                HashMap<String, String> map = new HashMap<>();
                // The analytics "category" value joins the first and second category names with
                // "、".
                map.put("category", BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory());
                map.put("packageName", packagePageList.getTitle());
                MobclickAgent.onEvent(getActivity(), "action_unclock_exampoint", map);
                // Records the reason for the recharge in preferences before the balance screen
                // opens.
                SharedPrefUtils.putString(getActivity(), "recharge_amount", "recharge_amount", "考点购买");
                // This local value shadows the field, so the purchase screen gets the
                // application's category rather than this fragment's categoryId.
                int categoryId = BaseApplication.getInstance().getCategoryId();
                // 跳转页面
                Intent intent = new Intent(getActivity(), BalanceExNewActivity.class);
                Bundle cargo = new Bundle();
                cargo.putSerializable("PackagePageList", packagePageList);
                cargo.putInt("categoryId", categoryId);
                intent.putExtras(cargo);
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
            } else {
                ToastUtil.showToastById(getActivity(), R.string.unlogin);
                ActivityNavigator.startSignInActivity(getActivity());
            }
        }
    }

    /**
     * 更新考点内容 Header
     * 如果考点内容列表为空，则更新教材信息
     */
    public void onEventMainThread(UpdateExamPointContentHeaderEvent event) {
        // Full content and a non-empty book list redraw the progress ring and the header;
        // otherwise, if a book is given, only the header changes and the list is reloaded for that
        // book's category.
        if (event != null) {
            ExamPointContentBean examPointContent = event.getExamPointContentBean();
            List<BookData> bookList = event.getList();
            currentBook = event.getBookData();
            if (examPointContent != null && bookList != null && bookList.size() > 0) {
                showExamPointContent(examPointContent, bookList);
            } else if (currentBook != null){
                showBookInfo(currentBook, event.getPosition(), event.getItemCount());
                categoryId = currentBook.getCategory_id();
                // Starts a pull-down refresh after 500 ms, which reaches onPullDownToRefresh and
                // reloads the page with the categoryId just assigned.
                binding.refreshView.doPullRefreshing(false, 500L);
            }
        }
    }

    public void onEventMainThread(ExamPointRefreshEvent event) {
        // A reload happens when the result flag is true, or when it is false but the login flag is
        // true; otherwise nothing happens.
        if (event.isResult()) {
            loadBookPageData();
        } else {
            if (event.isLogin()) {
                loadBookPageData();
            }
        }
    }

    public void onEventMainThread(MobClickEvent event) {
        if (event != null) {
            ExamTracker.reportEvent("bkt_study_testingcentre_tab_chapterslist_unfold_click");
        }
    }

    public void onEventMainThread(ExamPointEven event) {
        // The refresh flag and the carried page are handled separately, so a single event can both
        // start a reload and draw a page right away.
        if (event.isRefresh()) {
            loadBookPageData();
        }
        if (event.getBookPageData() != null) {
            // Code 1 draws the carried page directly, while code 20002 hides the whole refresh
            // view; any other code is ignored.
            if (event.getBookPageData().getCode() == 1) {
                showBookPage(event.getBookPageData());
            } else if (event.getBookPageData().getCode() == 20002) {
                binding.refreshView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点掌成功分享
     */
    public void onEventMainThread(GraspExamPointEvent event) {
        if (event != null && currentBook != null) {
            requestShare(event.getPackageName(), currentBook.getBook_name());
        }
    }

    /**
     * 移除引导层并恢复第一项布局
     */
    public void onEventMainThread(RemoveExamPointContentGuideEvent event) {
        if (event != null) {
            // Restores the first row's full width and zero margin, then removes the guide through
            // the controller that showBookPage created.
            guideView = recyclerView.getChildAt(0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) guideView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth();
            layoutParams.leftMargin = 0;
            guideView.setLayoutParams(layoutParams);
            guideController.remove();
        }
    }

    /**
     * Asks for share data of type "13" keyed by the application's category id; the dialog shows
     * the package name as its title and the book name as its content.
     */
    private void requestShare(String title, String content) {
        int categoryId = BaseApplication.getInstance().getCategoryId();
        HashMap<String, String> s = new HashMap<>();
        s.put("type", "13");
        s.put("keyId", String.valueOf(categoryId));
        shareModel.requestShareData(s, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                showShareDialog((ShareBean) response);
            }

            public void showShareDialog(ShareBean shareBean) {
                // The dialog opens only if the context is still alive and the response code is 1,
                // and shareModel is updated with the response first.
                if (ContextUtil.isContextAlive(context2)) {
                    if (shareBean.getCode() == 1) {
                        shareModel.resetShareBean(shareBean);
                        achievementDialog = new FirstAchievementDialog(context2, shareBean, title, content);
                        achievementDialog.show();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * position is zero-based, so position 1 of 5 books is shown as "2/5".
     */
    private void showBookInfo(BookData bookData, int position, int size) {
        bookItemBinding.bookNameText.setText(bookData.getBook_name());
        bookItemBinding.positionText.setText((position + 1) + "/" + size);
        bookItemBinding.totalCountText.setText("/" + bookData.getBookTestitemsCount());
        bookItemBinding.masterCountText.setText(bookData.getMasterTestitemsCount() + "");
        bookItemBinding.learnCountText.setText(bookData.getLearn_count() + "人");
    }

    private void showExamPointContent(ExamPointContentBean content, List<BookData> list) {
        int allsum = content.getAllsum();
        int allMySum = content.getAllMySum();
        // The pass rate is cut to an int for the ring, so a rate of 87.9 is shown as 87.
        int passRate = (int) content.getPassRate();

        // Uses the book id stored under "bookId" to pick which book the header shows.
        int defaultBookId = SpUtil.getInt(context2, "bookId");
        int currentIndex = 0;
        // For example, with a stored id of 42 and book ids [7, 42, 9], the first pass sets
        // list[0], the second pass matches and stops, giving index 1 and "2/3". If no book matches
        // or the stored id is 0 or less, the loop ends on list[0] with index 0.
        for (BookData book : list) {
            if (defaultBookId > 0 && defaultBookId == book.getId()) {
                currentBook = book;
                currentIndex = list.indexOf(book);
                break;
            } else {
                currentBook = list.get(0);
            }
        }

        // 进度红点
        ExamPointContentBean.UserMission userMission = content.getUserMission();
        if (userMission != null) {
            // A prompt of 0, or no mission at all, hides the dot both here and on the main tab
            // through the event; any other value shows both.
            if (userMission.getPrompt() == 0) {
                circleProgressBinding.redDot.setVisibility(View.GONE);
                EventBus.getDefault().post(new UpdateMainTabDotEvent(false));
            } else {
                circleProgressBinding.redDot.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new UpdateMainTabDotEvent(true));
            }
        } else {
            circleProgressBinding.redDot.setVisibility(View.GONE);
            EventBus.getDefault().post(new UpdateMainTabDotEvent(false));
        }

        // 进度条
        circleProgressBinding.circleProgress.setProgress(passRate);
        // 全部考点
        circleProgressBinding.allExampointCount.setText(String.valueOf("/" + allsum));
        // 累计考点
        circleProgressBinding.graspExampointCount.setText(String.valueOf(allMySum));

        bookItemBinding.bookNameText.setText(currentBook.getBook_name());
        bookItemBinding.positionText.setText((currentIndex + 1) + "/" + list.size());
        bookItemBinding.totalCountText.setText("/" + currentBook.getBookTestitemsCount());
        bookItemBinding.masterCountText.setText(currentBook.getMasterTestitemsCount() + "");
        bookItemBinding.learnCountText.setText(currentBook.getLearn_count() + "人");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // The only load trigger from the pull-to-refresh view; it reloads with the current
        // categoryId.
        loadBookPageData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

    }
}
