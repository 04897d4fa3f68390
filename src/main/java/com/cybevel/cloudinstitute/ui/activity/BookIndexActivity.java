/*
 * Book detail page: a header with cover, rating, progress, price and shop link sits above two
 * tabs, a catalog fragment given the category id and an intro fragment. onCreate registers for
 * EventBus and an "UPDATA_EXAMPOINT_INDEX" broadcast, builds the models, sets up the tabs and asks
 * BookModel for the book page, which answers through loadBookPageSuccess or loadBookPageFailure.
 * Data reaches other components through one shared ExamPointEven object that is filled in and
 * reposted on EventBus as the height, category, intro image or book page become known. The
 * title-bar share button and GraspExamPointEvent each fetch share data first and show their panel
 * or dialog only when the server returns code 1.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.InformationTabAdapter;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BookData;
import com.cybevel.cloudinstitute.data.BookPageData;
import com.cybevel.cloudinstitute.data.DeliverShareCircle;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.databinding.BookIndexBinding;
import com.cybevel.cloudinstitute.event.ExamPointEven;
import com.cybevel.cloudinstitute.event.ExamPointRefreshEvent;
import com.cybevel.cloudinstitute.event.GraspExamPointEvent;
import com.cybevel.cloudinstitute.model.BookModel;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.fragment.ExamPointContentFragment2;
import com.cybevel.cloudinstitute.ui.fragment.BookIntroFragment;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute.view.TitleBar;
import com.cybevel.cloudinstitute.view.dialog.FirstAchievementDialog;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookIndexActivity extends DataBindingBaseActivity<BookIndexBinding>
        implements BookModel.LoadBookPageListener {
    private BookModel bookModel;
    private int categoryId;
    /**
     * Tab titles in page order: index 0 is the catalog fragment, index 1 the intro fragment,
     * matching the order the fragments are added in initTabs.
     */
    private String[] tabTitles = {"目录", "介绍"};
    private List<BaseFragment> fragments = new ArrayList<>();
    private BookIntroFragment introFragment;
    private BookData bookData;
    /**
     * One event instance is mutated and reposted rather than recreated, so each post carries every
     * field set so far.
     */
    private ExamPointEven examPointEvent;
    private ShareCircleModel shareCircleModel;
    private ShareBean shareBean;
    private ShareModel shareModel;
    private FirstAchievementDialog achievementDialog;
    private String bookName;

    /**
     * 请求分享数据后弹出分享面板
     */
    private void showShareDialog(final View view) {
        // Before the book has loaded, the share falls back to key id 0 and an empty title.
        int bookId = 0;
        String title = "";
        if (bookData != null) {
            bookId = bookData.getCategory_id();
            title =bookData.getBook_name();
        }
        int userId = BaseApplication.getInstance().getUid();

        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(userId));
        params.put("type", "9");
        params.put("keyId", String.valueOf(bookId));
        // Final copies are needed because the anonymous listener captures them.
        final String desc = title;
        final int keyId=bookId;
        shareCircleModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean bean) {
                // Only code 1 shows the panel; other codes and network errors are ignored, so a
                // failed request shows nothing at all.
                if (bean.getCode() == 1) {
                    shareBean = bean;
                    DeliverShareCircle instance = DeliverShareCircle.createInstance(keyId, 1, desc, 0);
                    shareBean.setDeliver(instance);
                    shareCircleModel.resetShareBean(shareBean);
                    shareCircleModel.show(view);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * 绑定数据到视图
     */
    private void bindBookData(final BookData bookBean) {
        //设置封面
        String cover_img = bookBean.getCover_img();
        if (StringUtils2.isBlank(cover_img)) {
            cover_img = "";
        }
        // A blank cover path leaves just the base URL; ImageLoader shows book_occupying_img as the
        // placeholder while loading.
        cover_img = ApiUrls.baseUrl + cover_img;
        ImageLoader.load(this, cover_img, binding.bookHeader.bookCover,
                R.drawable.book_occupying_img);

        //设置评分
        binding.bookHeader.bookRating.setRating(bookBean.getRank_level());
        int completeCount = bookBean.getMasterTestitemsCount();
        int totalCount = bookBean.getBookTestitemsCount();
        int learnCount = bookBean.getLearn_count();
        // For 3 mastered out of 20 exam points the text is "已掌握3/20考点 ｜ ".
        binding.bookHeader.masterCount.setText("已掌握" + completeCount + "/" + totalCount + "考点 ｜ ");
        binding.bookHeader.learnCount.setText(learnCount + "人学习");

        String name = bookBean.getBook_name();
        if (StringUtils2.isBlank(name)) {
            name = "";
        }
        binding.bookHeader.bookName.setText(name);

        binding.bookHeader.bookPrice.setText(bookBean.getIntegral() + "学金币");

        String shopName = bookBean.getShopName();
        if (StringUtils2.isBlank(shopName)) {
            shopName = "";
        }
        binding.bookHeader.shopName.setText(shopName + ">");

        // The listener closes over bookBean, so each rebind replaces it with one that opens the
        // newest shop id.
        binding.bookHeader.shopName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BookHomeActivity.class);
                intent.putExtra("shop_id", bookBean.getShop_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 展示首次成就的分享dialog
     * @param name  包名
     * @param desc  书名
     */
    private void showAchievementDialog(final String name, final String desc) {
        // The key id is the application's current category id, not this page's categoryId field,
        // and no uid is sent, unlike the type 9 share.
        int keyId = BaseApplication.getInstance().getCategoryId();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "13");
        params.put("keyId", String.valueOf(keyId));
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean bean) {
                if (bean.getCode() == 1) {
                    shareModel.resetShareBean(bean);
                    achievementDialog = new FirstAchievementDialog(mContext, bean, name, desc);
                    achievementDialog.show();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void initTabs(int categoryId) {
        final TitleBar titleBar = getTitleBar();
        titleBar.setVisibility(View.VISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE);
        // The share callback returns null and only starts the asynchronous request; the panel
        // appears from showShareDialog when data arrives.
        titleBar.setOnShareButtonListener(new TitleBar.OnShareButtonListener() {
            @Override
            public ShareBean onClick() {
                showShareDialog(titleBar);
                return null;
            }
        });

        // Only the catalog fragment receives the category id as an argument; the intro fragment
        // gets its book id and image later from loadBookPageSuccess.
        ExamPointContentFragment2 catalogFragment = new ExamPointContentFragment2();
        introFragment = new BookIntroFragment();

        Bundle catalogBundle = new Bundle();
        catalogBundle.putInt("categoryId", categoryId);
        catalogFragment.setArguments(catalogBundle);

        fragments.add(catalogFragment);
        fragments.add(introFragment);

        int normalColor = getResources().getColor(R.color.tab_main_text1);
        int selectColor = getResources().getColor(R.color.tab_top_text_1);
        binding.tabIndicator.setOnTransitionListener(new com.selrovan.view.indicator.transition.OnTransitionTextListener()
                .setColor(normalColor, selectColor).setSize(16.0F, 16.0F));
        int scrollColor = ResourceUtil.getColor(R.color.tab_main_text_orange);
        binding.tabIndicator.setScrollBar(new com.selrovan.view.indicator.slidebar.ColorBar(this, scrollColor, 5));
        com.selrovan.view.indicator.IndicatorViewPager indicator = new com.selrovan.view.indicator.IndicatorViewPager(binding.tabIndicator, binding.viewPager);
        // An offscreen limit of 3 exceeds the two pages, so both fragments stay alive when
        // switching tabs.
        indicator.setPageOffscreenLimit(3);
        indicator.setAdapter(new InformationTabAdapter(getSupportFragmentManager(), this, tabTitles, fragments));

        // Requires initModels to have run first, since examPointEvent is created there.
        if (binding.headerLayout != null) {
            examPointEvent.setHeight(binding.headerLayout.getHeight());
        }
        binding.emptyLayout.setOnResetListener(new JeaEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retry uses the field, which the broadcast receiver may have changed, not the id
                // passed to initTabs.
                loadBook(BookIndexActivity.this.categoryId);
            }
        });

        // This first post carries only the header height; category and book data are added after
        // the book page loads.
        EventBus.getDefault().post(examPointEvent);
    }

    private void initModels() {
        examPointEvent = new ExamPointEven();
        // shareBean is still null here; showShareDialog hands the model a real bean through
        // resetShareBean before showing it.
        shareCircleModel = new ShareCircleModel(this, shareBean);
        bookModel = new BookModel();
        shareModel = new ShareModel(BookIndexActivity.this, new ShareBean());
    }

    private void readExtras() {
        // A missing "category_id" extra gives 0, which is then requested as is; bookName may be
        // null and is passed on to the achievement dialog.
        categoryId = getIntent().getIntExtra("category_id", 0);
        bookName = getIntent().getStringExtra("bookName");
    }

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, since
     * Android reports a receiver left registered when the activity is destroyed.
     */
    private void registerExamPointReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("UPDATA_EXAMPOINT_INDEX");
        registerReceiver(examPointReceiver, filter);
    }

    private final BroadcastReceiver examPointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!StringUtils2.isBlank(action)) {
                if (action.equals("UPDATA_EXAMPOINT_INDEX")) {
                    // Switches the page to whatever category the application currently holds and
                    // reposts the shared event with it; the book header itself is not reloaded
                    // here.
                    categoryId = BaseApplication.getInstance().getCategoryId();
                    if (examPointEvent != null) {
                        examPointEvent.setCategory_id(categoryId);
                    } else {
                        examPointEvent = new ExamPointEven();
                        examPointEvent.setCategory_id(categoryId);
                    }
                    EventBus.getDefault().post(examPointEvent);
                }
            }
        }
    };

    protected void loadBook(int categoryId) {
        // Shows the loading state first; BookModel reports back through this activity's
        // LoadBookPageListener methods, which replace it with content or an error.
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        bookModel.loadBookPage(categoryId, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_index;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void loadBookPageFailure() {
        binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void loadBookPageSuccess(BookPageData book, int categoryId) {
        // A response counts as usable only with code 1 and a non-null book; anything else shows
        // the error view and hides the header and tabs, and the empty layout's reset calls
        // loadBook again.
        if (book.getCode() == 1 && book.getBook() != null) {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
            //绑定视图
            bookData = book.getBook();
            bindBookData(bookData);

            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.tabIndicator.setVisibility(View.VISIBLE);
            String imgUrl = bookData.getPic_intro();

            // The intro fragment is updated directly only once it is attached; the same image also
            // goes out in the event posted below.
            if (introFragment != null && introFragment.isAdded()) {
                introFragment.setBookId(bookData.getId());
                if (!StringUtils2.isBlank(imgUrl)) {
                    introFragment.setIntroImage(imgUrl);
                }
            }

            if (!StringUtils2.isBlank(imgUrl)) {
                examPointEvent.setIntroduction(imgUrl);
            }
            // This categoryId is the one the model reports with the response; it is stored on the
            // event rather than in the field.
            examPointEvent.setCategory_id(categoryId);
            examPointEvent.setBookId(bookData.getId());
            examPointEvent.setBookPageData(book);
            EventBus.getDefault().post(examPointEvent);
        } else {
            binding.emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
            binding.headerLayout.setVisibility(View.GONE);
            binding.tabIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share model.
        shareCircleModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: readExtras supplies categoryId, initModels creates the examPointEvent
        // that initTabs uses, and loadBook needs bookModel and the empty layout.
        EventBus.getDefault().register(this);
        readExtras();
        registerExamPointReceiver();
        initModels();
        initTabs(categoryId);
        loadBook(categoryId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(examPointReceiver);
    }

    public void onEventMainThread(ExamPointRefreshEvent event) {
        // Both a result refresh and a login refresh reload the book page for the current
        // categoryId; other events are ignored.
        if (event.isResult()) {
            loadBook(categoryId);
        } else if (event.isLogin()) {
            loadBook(categoryId);
        }
    }

    public void onEventMainThread(GraspExamPointEvent event) {
        if (event != null) {
            // The package name from the event and the book name from the intent become the
            // dialog's two texts.
            String packageName = event.getPackageName();
            showAchievementDialog(packageName, bookName);
        }
    }

}
