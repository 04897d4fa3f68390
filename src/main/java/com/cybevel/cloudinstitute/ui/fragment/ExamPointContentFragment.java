/*
 * Shows a study screen with a right-side drawer listing the user's books and a two-tab pager whose
 * pages are built after the first successful load. On view creation the views, then the model, are
 * set up and data is requested. The response picks one book and drives the tab pages and the
 * drawer header. Many EventBus events trigger a reload, toggle the drawer or switch the empty
 * layout. The fragment stays registered with EventBus from onCreate to onDestroy, so events can
 * arrive before a view exists.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrovan.view.indicator.IndicatorViewPager;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.ExamPointContentAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.ExamPointContentBean;
import com.cybevel.cloudinstitute.databinding.AbstractBookTitleBinding;
import com.cybevel.cloudinstitute.databinding.ExamDrawerBaseBinding;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GetGoldEvent;
import com.cybevel.cloudinstitute.event.SelectedCategoryIdEvent;
import com.cybevel.cloudinstitute.event.UpdateDrawerStatusEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointContentHeaderEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointEmptyLayoutEvent;
import com.cybevel.cloudinstitute.event.UpdateExamPointHeaderEvent;
import com.cybevel.cloudinstitute.event.UpdateLearningEvent;
import com.cybevel.cloudinstitute.model.ExamPointContentModel;
import com.cybevel.cloudinstitute.ui.activity.BookHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointIntrodutionActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.DividerItemDecoration;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExamPointContentFragment extends BaseDataBindingFragment<ExamDrawerBaseBinding>
        implements BaseQuickAdapter.OnItemChildClickListener, IndicatorViewPager.OnIndicatorPageChangeListener {
    /**
     * Header view of the drawer list, holding the close button and the book count text; it is
     * created in initRecyclerView and written by each successful load.
     */
    private AbstractBookTitleBinding headerBinding;
    private ExamPointContentModel contentModel;
    private ExamPointContentAdapter contentAdapter;
    /**
     * Tab titles are indexed by page position, so their order must match the order in which
     * updateBookHeader adds pages to tabFragments.
     */
    private String[] tabTitles = {"考点", "题库"};
    private LayoutInflater inflater;
    private ExamPointTabAdapter tabAdapter;
    public ViewPager viewPager;
    private IndicatorViewPager indicatorHelper;
    /**
     * The same list object is handed to contentAdapter at construction; handleBean refills it in
     * place so the adapter keeps seeing current data.
     */
    private List<BookData> bookList = new ArrayList<>();
    /**
     * Pages for the pager; while it is empty, the next successful load creates the pages instead
     * of posting a header update.
     */
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    /**
     * Set by UpdateLearningEvent and never reset; it changes which book the selection loop in
     * handleBean falls back to.
     */
    private boolean learningUpdated = false;
    /**
     * Set by SelectedCategoryIdEvent and never reset; from then on, every load saves the chosen
     * book id.
     */
    private boolean categoryChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before any view exists, so event handlers that touch binding depend
        // on the view having been created by the time an event arrives.
        registerEventBus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: requestData uses the empty layout, the header binding, the adapter and
        // the indicator set up here, and the model set up next.
        initViews();
        initModel();
        refreshData();
    }

    private void initViews() {
        initTabs();
        initRecyclerView();

        binding.emptyLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // A retry shows the loading state before reloading; a failed load switches it back
                // to the error state.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
                refreshData();
            }
        });

        binding.rankingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExamTracker.reportEvent("bkt_study_study_rankinglist_click");
                // A user id above 0 opens the ranking screen; otherwise, including an id of 0, the
                // sign-in screen opens instead.
                if (BaseApplication.getInstance().getUserId() > 0) {
                    Intent intent = new Intent(getActivity(), RankingActivity.class);
                    startActivity(intent);
                } else {
                    ActivityNavigator.startSignInActivity(getActivity());
                }
            }
        });
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initModel() {
        contentModel = new ExamPointContentModel(context2);
    }

    private void refreshData() {
        requestData();
    }

    private void initTabs() {
        viewPager = binding.viewPager;
        // Clearing the pages lets a recreated view rebuild them on its first load; the pager
        // adapter itself is attached only in updateBookHeader.
        tabFragments.clear();

        int indicatorColor = ResourceUtil.getColor(R.color.indicator_color_main);
        int indicatorHeight = ScreenUtils.dpToPx(2.0F);
        com.selrovan.view.indicator.slidebar.ColorBar slideBar = new com.selrovan.view.indicator.slidebar.ColorBar(context2, indicatorColor, indicatorHeight);
        slideBar.setWidth(ScreenUtils.dpToPx(12.0F));
        binding.indicator.setScrollBar(slideBar);

        int selectTabTextColor = ResourceUtil.getColor(R.color.black);
        // Both tab states use the same color, so only the text size changes on selection: 23 for
        // selected, 18 for unselected.
        int unselectTabTextColor = ResourceUtil.getColor(R.color.black);
        binding.indicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener().setColor(selectTabTextColor, unselectTabTextColor).setSize(23.0F, 18.0F));
        inflater = LayoutInflater.from(context2);
        tabAdapter = new ExamPointTabAdapter(getChildFragmentManager());
        indicatorHelper = new IndicatorViewPager(binding.indicator, binding.viewPager);
        indicatorHelper.setOnIndicatorPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exame_new;
    }

    private void requestData() {
        // On success this loading state is not cleared here; within this class, only
        // UpdateExamPointEmptyLayoutEvent hides it.
        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        // Both ids are sent as decimal strings, so a signed-out user id of 0 is sent as "0".
        String userId = String.valueOf(BaseApplication.getInstance().getUserId());
        String categoryId = String.valueOf(BaseApplication.getInstance().getCategoryId());
        contentModel.loadData(userId, categoryId, new HttpClient.ResponseListener<ExamPointContentBean>() {
            @Override
            public void onResponse(ExamPointContentBean obj) {
                handleBean((ExamPointContentBean) obj);
            }

            public void handleBean(ExamPointContentBean examPointContentBean) {
                // Any response that is null or has a code other than 1 shows the error state. A
                // successful response with an empty or null bookInfo shows the error state too.
                if (null != examPointContentBean && examPointContentBean.getCode() == 1) {
                    List<BookData> bookInfo = examPointContentBean.getBookInfo();
                    if (null != bookInfo && bookInfo.size() > 0) {
                        BookData mBookData = null;
                        // The book id last saved by a switch or a category change; values of 0 or
                        // below skip the search and take the first book.
                        int bookId = SpUtil.getInt(context2, "bookId");
                        if (bookId > 0) {
                            // Each pass makes the current book the pick and stops on an id match.
                            // Without a match, the pick is reset to the first book unless
                            // learningUpdated is set. Example: ids [3, 7, 9] with saved 7 end on
                            // 7. With saved 5, they end on 3, or on 9 once learningUpdated is
                            // true.
                            for (BookData bookData : bookInfo) {
                                mBookData = bookData;
                                if (bookId == bookData.getId()) {
                                    break;
                                }
                                if (!learningUpdated) {
                                    mBookData = bookInfo.get(0);
                                }
                            }
                        } else {
                            mBookData = bookInfo.get(0);
                        }

                        if (null != mBookData) {
                            // After a category change, the saved id is replaced with the pick so
                            // later loads select the same book.
                            if (categoryChanged) {
                                SpUtil.putInt(context2, "bookId", mBookData.getId());
                            }
                            updateBookHeader(mBookData);

                            bookList.clear();
                            bookList.addAll(bookInfo);
                            // The count text uses the refilled list, e.g. three books give "共3本".
                            headerBinding.bookCountText.setText("共" + bookList.size() + "本");
                            contentAdapter.notifyDataSetChanged();
                            // A second header event carries the whole response and book list,
                            // separate from the single-book event that updateBookHeader may post.
                            postHeaderEvent(examPointContentBean, bookInfo);
                        }
                    } else {
                        binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                    }
                } else {
                    binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        });
    }

    @Override
    protected boolean needsScrollWrap() {
        return true;
    }

    private void initRecyclerView() {
        WindowManager windowManager = (WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        // Example: a 1080-pixel-wide screen gives a drawer list 900 pixels wide, anchored to the
        // right edge to match toggleDrawer's gravity.
        int widthSize = screenWidth * 5 / 6;//drawer的宽度为屏幕宽度的5/6
        DrawerLayout.LayoutParams layoutParams = new DrawerLayout.LayoutParams(widthSize, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        binding.recyclerView.setLayoutParams(layoutParams);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);
        contentAdapter = new ExamPointContentAdapter(context2, R.layout.item_exam_point_content, bookList);
        contentAdapter.setOnItemChildClickListener(this);
        int color = ResourceUtil.getColor(R.color.colorLightGray);
        DividerItemDecoration decoration = new DividerItemDecoration(context2, 0, 15, color);
        // Position 0 is the first adapter row, which is the header view added below, so no divider
        // is drawn under it.
        decoration.setNoDividerPosition(0);
        headerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context2), R.layout.fragment_exam_point_content_header, null, false);
        headerBinding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDrawer();
            }
        });
        binding.recyclerView.addItemDecoration(decoration);
        // The header takes adapter position 0, so book rows start at position 1 in adapter terms.
        contentAdapter.addHeaderView(headerBinding.getRoot());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(contentAdapter);
    }

    private void updateBookHeader(BookData bookData) {
        int categoryId = bookData.getCategory_id();

        // The first successful load creates both pages using the picked book's category id,
        // attaches the adapter and selects page 0. Because the list is then non-empty, later loads
        // only post the book to listeners.
        if (null != tabFragments && tabFragments.size() == 0) {
            tabFragments.add(ExamPointContentFragment2.newInstance(categoryId));
            tabFragments.add(OverYearTestListFragment.newInstance());
            indicatorHelper.setAdapter(tabAdapter);
            indicatorHelper.setCurrentItem(0, true);
            // An offscreen limit of 3 exceeds the two pages, so neither page is destroyed when the
            // user swipes between them.
            indicatorHelper.setPageOffscreenLimit(3);
        } else if (null != bookData) {
            // The event gets position 0 and the adapter's item count minus 1, the same form used
            // when the user switches books.
            int itemPosition = contentAdapter.getItemCount() - 1;
            UpdateExamPointContentHeaderEvent event
                    = new UpdateExamPointContentHeaderEvent(bookData, 0, itemPosition);
            EventBus.getDefault().post(event);
        }
    }

    private void postHeaderEvent(ExamPointContentBean examPointContentBean, List<BookData> bookInfo) {
        UpdateExamPointContentHeaderEvent event = new UpdateExamPointContentHeaderEvent(examPointContentBean,
                bookInfo);
        EventBus.getDefault().post(event);
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem may give null for a position with no book, so each case below checks the item
        // before using it.
        BookData item = (BookData) adapter.getItem(position);

        switch (view.getId()) {
            case R.id.ll_book_introduce:
                ExamTracker.reportEvent("bkt_study_booklist_intruction_click");
                if (null != item) {
                    Intent intent = new Intent(context2, ExamPointIntrodutionActivity.class);
                    // Passes the book's picture intro and text intro to the introduction screen.
                    intent.putExtra("introdution", item.getPic_intro());
                    intent.putExtra("intro", item.getIntro());
                    startActivity(intent);
                }
                break;
            case R.id.ll_shop://教材资源
                // The drawer is toggled before navigating, so it closes when opened from the
                // drawer list.
                toggleDrawer();
                ExamTracker.reportEvent("bkt_study_booklist_resource_click");
                if (null != item) {
                    Intent intent = new Intent(context2, BookHomeActivity.class);
                    intent.putExtra("shop_id", item.getShop_id());
                    startActivity(intent);
                }
                break;
            case R.id.btn_change_book://切换教材
                toggleDrawer();
                ExamTracker.reportEvent("bkt_study_booklist_switch_click");
                if (null != item) {
                    // The event carries the clicked book, its adapter position and the item count
                    // minus 1, so listeners can update to the chosen book.
                    int itemPosition = adapter.getItemCount() - 1;
                    UpdateExamPointContentHeaderEvent event
                            = new UpdateExamPointContentHeaderEvent(item, position, itemPosition);
                    EventBus.getDefault().post(event);
                    // Saving the id makes the next load's selection loop pick this book again.
                    SpUtil.putInt(context2, "bookId", item.getId());
                    contentAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onIndicatorPageChange(int i, int i1) {
        // A second argument of 0 reports the first tab's event; any other value reports the
        // question bank tab event.
        if (i1 == 0) {
            ExamTracker.reportEvent("bkt_study_testingcentre_tab_click");
        } else {
            ExamTracker.reportEvent("bkt_study_questionbank_tab_click");
        }
    }

    /**
     * 更新抽屉的展开状态
     */
    public void onEventMainThread(UpdateDrawerStatusEvent event) {
        // Any non-null event flips the drawer: it opens if closed and closes if open.
        if (null != event) {
            toggleDrawer();
        }
    }

    /**
     * 应用中得到题目的目录id后，请求网络获得数据
     */
    public void onEventMainThread(SelectedCategoryIdEvent event) {
        if (null != event) {
            // The flag stays on, so every later load saves its chosen book id, not only this
            // reload.
            categoryChanged = true;
            refreshData();
        }
    }

    public void onEventMainThread(UpdateExamPointHeaderEvent event) {
        if (null != event) {
            // Reloads only when the event reports a result or a login; an event with both false is
            // ignored.
            if (event.isResult()) {
                refreshData();
            } else if (event.isLogin()) {
                refreshData();
            }
        }
    }

    public void onEventMainThread(ExamPointRefreshEvent event) {
        if (null != event) {
            // Same rule as the header event: a reload needs isResult or isLogin to be true.
            if (event.isResult()) {
                refreshData();
            } else if (event.isLogin()) {
                refreshData();
            }
        }
    }

    public void onEventMainThread(UpdateExamPointEmptyLayoutEvent event) {
        if (null != event) {
            if (!event.isError()) {
                // On success the status layout is hidden and the pager shown; on error the pager's
                // visibility is left unchanged.
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
                binding.viewPager.setVisibility(View.VISIBLE);
            } else {
                binding.emptyLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            }
        }
    }

    public void onEventMainThread(GetGoldEvent event) {
        if (null != event) {
            refreshData();
        }
    }

    public void onEventMainThread(UpdateLearningEvent event) {
        // Only an update event sets learningUpdated, which then alters the fallback pick in
        // handleBean for all later loads.
        if (null != event && event.isUpdate()) {
            learningUpdated = true;
            refreshData();
        }
    }

    private void toggleDrawer() {
        // Right gravity matches the layout params given to the drawer list in initRecyclerView.
        boolean open = binding.drawerLayout.isDrawerOpen(Gravity.RIGHT);
        if (open) {
            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Pager adapter over the outer tabFragments list; its page count is 0 until updateBookHeader
     * fills that list.
     */
    private class ExamPointTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private BaseFragment currentFragment;

        public ExamPointTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup parent) {
            // A recycled tab view is reused as is; only its text, color and size are reset below.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.information_tab_top, parent, false);
            }
            TextView textView = (TextView) convertView
                    .findViewById(R.id.tab_text);
            // Tab text style set here is later adjusted by the transition listener from initTabs
            // when tabs change.
            textView.setTextColor(ResourceUtil.getColor(R.color.black));
            textView.setText(tabTitles[position]);
            textView.setTextSize(18);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Remembers the first page requested, while every call returns the page at the given
            // position.
            if (null == currentFragment) {
                currentFragment = tabFragments.get(position);
            }
            return tabFragments.get(position);
        }
    }
}
