/*
 * Shows the outcome of a daily practice session passed in the launching intent: accuracy, counts,
 * a rating icon, a per-question answer grid and a tree of error categories. From here the user can
 * open the analysis screen, share the result or leave. onCreate reads the TestResultBean and the
 * DoExameBean list, caches the result, then runs initViews, buildCardList, initShareBean and
 * showResult in that order, because each later step reads views or fields the earlier ones set.
 * showResult chooses between a full-score layout and the normal layout, and that choice decides
 * which picture loadShareImage fills. Sharing goes through one ShareModel that is built before the
 * share bean exists, then refreshed by initShareBean and again by requestShare once the server
 * returns a share id.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.QuestionAdapter;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.OnResetListener;
import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.FinishEvent;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.ResultsModel.OneTreeItemParent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute.util.UpgradeDialogHelper;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute.util.ShareImgLoader;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute.util.cache.CacheManager;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EverydayLearningResultFirstActivity extends BaseActivity {
    private JeaEmptyLayout emptyLayout;
    private RecyclerView recyclerView;
    RelativeLayout resultLayout, contentLayout;
    AvatarView avatarView;
    TextView nameText, betaCoinsText;
    private RelativeLayout anchorLayout;
    private ScrollView contentScroll;
    private LinearLayout parseLayout;
    private View answerResultLine;

    private ImageView backButton, shareButton, resultPicture, resultPicture2;
    private TextView accuracyText;
    private ImageView rateImage;
    private TextView rightCountText, doCountText, totalCountText;
    private MyGridView answerGrid;
    private RelativeLayout pastLayout, allLayout;
    private TextView chapterText, testItemsText;
    private View resultLine;
    /**
     * Rating icons indexed by accuracy band: index 0 below 0.6, index 1 from 0.6 up to but not
     * including 0.8, index 2 at 0.8 or more; showResult picks one of them.
     */
    private int[] rateIcons = {R.drawable.dont_pass_the, R.drawable.pass_the, R.drawable.good};
    /**
     * Answer cards handed to QuestionAdapter; filled once by buildCardList and never cleared, so a
     * second call would append duplicates.
     */
    private List<CardData> cardDatas = new ArrayList<CardData>();
    private TestResultBean testResultBean;
    private List<DoExameBean> doExameBeans;
    private int categoryId;
    public List<Map<String, Object>> itemMaps = new ArrayList<Map<String, Object>>();
    public List<List<Map<String, Object>>> groupedItemMaps = new ArrayList<List<Map<String, Object>>>();
    private ShareModel shareModel;
    private ShareImgData.ShareImg shareImg;
    /**
     * Title and link of the promotional share image; both stay empty until the loadShareImage
     * callback sets them, and the result-picture click appends the user id to shareUrl.
     */
    private String shareUrl = "";
    private String shareTitle = "";
    /**
     * Built in initShareBean after ShareModel is constructed, given the server share id in
     * requestShare, and recycled in onDestroy.
     */
    private ShareBitmapBean shareBean;


    /**
     * Copies the answer and id of each DoExameBean, in order, into a new CardData; a null list
     * leaves cardDatas empty. Must run before showResult, which passes cardDatas to
     * QuestionAdapter.
     */
    private void buildCardList() {
        if (doExameBeans != null) {
            for (int i = 0; i < doExameBeans.size(); i++) {
                String answer = doExameBeans.get(i).getAnswer();
                int id = doExameBeans.get(i).getId();
                CardData cardData = new CardData();
                cardData.setAnswer(answer);
                cardData.setId(id);
                cardDatas.add(cardData);
            }
        }
    }

    /**
     * Switches between three screen states: 0 hides the content and sets the empty layout to
     * loading, 1 shows the content and hides the empty layout, 2 hides the content and sets the
     * empty layout to network error. Any other value changes nothing.
     */
    private void setViewState(int state) {
        switch (state) {
            case 0:
                anchorLayout.setVisibility(View.GONE);
                contentScroll.setVisibility(View.GONE);
                parseLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                answerResultLine.setVisibility(View.GONE);
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                break;
            case 1:
                anchorLayout.setVisibility(View.VISIBLE);
                contentScroll.setVisibility(View.VISIBLE);
                parseLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.VISIBLE);
                answerResultLine.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                emptyLayout.setVisibility(View.GONE);
                break;
            case 2:
                anchorLayout.setVisibility(View.GONE);
                contentScroll.setVisibility(View.GONE);
                parseLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                answerResultLine.setVisibility(View.GONE);
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                break;
        }
    }

    /**
     * Fixes the picture at full width and 100 dp height, then registers a callback. When the
     * response code is 1 and a share image is present, the callback stores its title and link and
     * loads its picture into the given view.
     */
    private void loadShareImage(final ImageView imageView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(100.0F));
        imageView.setLayoutParams(params);
        ShareImgLoader shareImgModel = new ShareImgLoader();
        shareImgModel.setListener(new ShareImgLoader.ShareImgListener() {
            @Override
            public void onShareImg(ShareImgData shareImgData) {
                if (shareImgData != null) {
                    if (shareImgData.getCode() == 1) {
                        if (shareImgData.getShareImg() != null) {
                            shareImg = shareImgData.getShareImg();
                            shareTitle = shareImg.getTitle();
                            shareUrl = shareImg.getUrl();
                            if (shareImg != null) {
                                imageView.setVisibility(View.VISIBLE);
                                if (shareImg.getPath().startsWith("http://")) {
                                    ImageLoader.load(imageView.getContext(), shareImg.getPath(), imageView);
                                } else {
                                    ImageLoader.load(imageView.getContext(), ApiUrls.baseUrl + shareImg.getPath(), imageView);
                                }

                            } else {
                                imageView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Requests share data for the given key id and type. On code 1 the returned share id is
     * written into shareBean, pushed into shareModel, and the share panel is shown anchored to the
     * result layout. Error responses do nothing.
     */
    private void requestShare(String id, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("keyId", id);
        // Held in a final local so the anonymous callback can use it as the panel anchor.
        final View contentView = findViewById(R.id.ll_result_layout);
        shareModel.requestShareData(params, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean bean) {
                onShareBeanLoaded((ShareBean) bean);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
            }

            public void onShareBeanLoaded(ShareBean bean) {
                if (bean.getCode() == 1) {
                    bean.getShareId();
                    String shareid = bean.getShareId();
                    shareBean.setShareId(shareid);
                    shareBean.setCode(1);
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(contentView);
                }
            }
        });

    }

    /**
     * Binds every view and click handler; must run before showResult and setViewState, which
     * dereference these fields. Leaves the screen in the loading state.
     */
    private void initViews() {
        // 返回按钮
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        // 正确率
        accuracyText = (TextView) findViewById(R.id.tv_menu1);
        // 结果图片
        resultPicture = (ImageView) findViewById(R.id.pic_result);
        resultPicture.setOnClickListener(this);
        resultPicture2 = (ImageView) findViewById(R.id.pic_result2);
        resultPicture2.setOnClickListener(this);
        // 正确数目
        rightCountText = (TextView) findViewById(R.id.tv_comint11);
        // 已做数目
        doCountText = (TextView) findViewById(R.id.tv_comint3);
        // 总数
        totalCountText = (TextView) findViewById(R.id.tv_comint5);
        // 正确率级别小图标
        rateImage = (ImageView) findViewById(R.id.iv_rate);
        // 所有题的答题结果
        answerGrid = (MyGridView) findViewById(R.id.fl_radio);
        answerGrid.setFocusable(false);
        // A fully transparent selector (color 0), so grid cells show no press highlight.
        answerGrid.setSelector(new ColorDrawable(0));
        // 章节
        chapterText = (TextView) findViewById(R.id.tv_chapter1);
        // 题型
        testItemsText = (TextView) findViewById(R.id.tv_testitems1);
        // 往期按钮
        pastLayout = (RelativeLayout) findViewById(R.id.rl_past);
        pastLayout.setOnClickListener(this);
        // 分享按钮
        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
        // 全部按钮
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        allLayout.setOnClickListener(this);
        // 一条分隔线
        resultLine = findViewById(R.id.line_result);

        // Error-category tree on a six-column grid, with focus, clickability and enabled state
        // switched off on the RecyclerView itself.
        recyclerView = (RecyclerView) findViewById(R.id.ll_content);
        recyclerView.setFocusable(false);
        recyclerView.setClickable(false);
        recyclerView.setEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        anchorLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
        contentScroll = (ScrollView) findViewById(R.id.sv_content);
        answerResultLine = findViewById(R.id.line_answer_result);
        parseLayout = (LinearLayout) findViewById(R.id.ll_parse);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // Retry from the error layout re-renders the stored testResultBean; no request is made
        // here.
        emptyLayout.setOnRestListener(new OnResetListener() {

            @Override
            public void onReset() {
                showResult(testResultBean);
            }

        });

        resultLayout = (RelativeLayout) findViewById(R.id.rl_result_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
        avatarView = (AvatarView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        betaCoinsText = (TextView) findViewById(R.id.tv_beta_coins1);
        // All five share icons use shareModel as their click listener, so ShareModel handles each
        // of these clicks.
        ImageView shareWX = (ImageView) findViewById(R.id.share_weixin1);
        shareWX.setOnClickListener(shareModel);
        ImageView shareTimeline = (ImageView) findViewById(R.id.share_timeline1);
        shareTimeline.setOnClickListener(shareModel);
        ImageView shareQQ = (ImageView) findViewById(R.id.share_qq1);
        shareQQ.setOnClickListener(shareModel);
        ImageView shareQzone = (ImageView) findViewById(R.id.share_qqzone1);
        shareQzone.setOnClickListener(shareModel);
        ImageView shareWeibo = (ImageView) findViewById(R.id.share_weibo1);
        shareWeibo.setOnClickListener(shareModel);

        setViewState(0);
    }

    /**
     * Opens the analysis screen over all questions (is_all 1) with the full result. The position
     * extra is added only when non-negative; a negative value omits it.
     */
    private void openAnalysis(int position) {
        Intent intent = new Intent(this, EverydayLearningAnalysisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TestResultBean", testResultBean);
        if (position >= 0) {
            intent.putExtra("position", position);
        }
        intent.putExtra("category_id", String.valueOf(categoryId));
        intent.putExtra("is_all", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    /**
     * Builds the share bitmap bean from the result and hands it to shareModel, replacing the null
     * bean it was constructed with. doCount here sums right, not-answered and error counts, so 6
     * right, 2 not answered and 2 wrong reads as 6 of 10.
     */
    private void initShareBean() {
        shareBean = new ShareBitmapBean();
        int doCount = testResultBean.getResult().getRight_count() + testResultBean.getResult().getNot_count()
                + testResultBean.getResult().getError_count();
        String subtitle = "哎哟，这么难的题目，我做对了" + testResultBean.getResult().getRight_count() + "题／共" + doCount
                + "题，正确率高达" + StringUtils2.trimToTwoDecimals(String.valueOf(testResultBean.getResult().getRight_rate() * 100))
                + "%，你敢来PK么？";
        shareBean.setShowSubtitle(subtitle);
        shareBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        // The share id starts empty and is filled from the server response in requestShare.
        shareBean.setShareId("");
        shareBean.setBitmapThread(createShareView());
        shareModel.resetShareBean(shareBean);
    }

    /**
     * Inflates the share card without a parent and enables its drawing cache so it can be rendered
     * to a bitmap. Only the title and accuracy are filled; the finish time is left blank.
     */
    private View createShareView() {
        Result result = testResultBean.getResult();
        View layout = getLayoutInflater().inflate(R.layout.layout_share, null);
        layout.setDrawingCacheEnabled(true);
        TextView title = (TextView) layout.findViewById(R.id.tv_test_title);
        TextView finishTv = (TextView) layout.findViewById(R.id.tv_finish);
        TextView finishTimeTv = (TextView) layout.findViewById(R.id.tv_finish_time);

        title.setText("完成了《 每日一练 》的练习");
        finishTv.setText("正确率:  " + StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate() * 100)) + "%");
        finishTimeTv.setText("");
        return layout;
    }

    /**
     * Same as openAnalysis, but with is_all 0 and no position, for the past-results entry.
     */
    private void openPastAnalysis() {
        Intent intent = new Intent(this, EverydayLearningAnalysisActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TestResultBean", testResultBean);
        intent.putExtra("category_id", String.valueOf(categoryId));
        intent.putExtra("is_all", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        this.overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
    }

    /**
     * Renders a result: the error-category tree, an analytics event, accuracy and counts, the
     * rating icon, the answer grid, and then the full-score or normal layout. Switches to the
     * content state last. Also called by the empty layout's retry.
     */
    protected void showResult(TestResultBean testResultBean) {
        String chapterTitle = testResultBean.getChapter_title();
        String testItemsName = testResultBean.getTestitems_name();
        List<Question> questionList = testResultBean.getQuestionList();
        Result resultBean = testResultBean.getResult();
        List<ErrorCategory> errorList = testResultBean.getErrorCategoryList();
        itemMaps = new ArrayList<>();
        groupedItemMaps = new ArrayList<>();
        // Each ErrorCategory becomes a top-level OneTreeItemParent item; SHOW_ALL is set on the
        // adapter before the data.
        List items = ItemFactory.createItemList(errorList, OneTreeItemParent.class);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setType(TreeRecyclerViewType.SHOW_ALL);
        adapter.setDatas(items);
        recyclerView.setAdapter(adapter);

        float rightRate = resultBean.getRight_rate();

        if (resultBean != null) {
            //友盟统计
            HashMap map = new HashMap();
            // totalCount counts every question; doCount counts only answered ones. With 6 right, 2
            // not answered and 2 wrong: total is 10, done is 8, doRate is 0.8, and the doRate
            // entry is built from "80.0". If all three counts are zero, 0.0/0.0 gives NaN.
            int totalCount = resultBean.getRight_count() + resultBean.getNot_count() + resultBean.getError_count();
            int doCount = resultBean.getRight_count() + resultBean.getError_count();
            float doRate = (float) (doCount * 1.0 / (totalCount * 1.0));
            map.put("type", "每日一练");
            map.put("name", testItemsName);
            map.put("totalcount",
                    String.valueOf(resultBean.getRight_count() + resultBean.getNot_count() + resultBean.getError_count()));
            map.put("docount", String.valueOf(resultBean.getRight_count() + resultBean.getError_count()));
            map.put("doRate", StringUtils2.trimToTwoDecimals(String.valueOf(doRate * 100)));
            map.put("answerResult", "每日一练--testitems_name=" + testItemsName + "+&totalcount=" + totalCount
                    + "&docount=" + doCount + "&doRate=" + doRate);
            // Reports the summary to Umeng analytics under the event id event_total_answerresult.
            MobclickAgent.onEvent(mContext, "event_total_answerresult", map);

            accuracyText.setText(
                    "正确率" + StringUtils2.trimToTwoDecimals(String.valueOf(resultBean.getRight_rate() * 100)) + "%");
            rightCountText.setText(String.valueOf(resultBean.getRight_count()));
            doCountText.setText(String.valueOf(resultBean.getRight_count() + resultBean.getError_count()));
            totalCountText.setText(String.valueOf(
                    (resultBean.getRight_count() + resultBean.getNot_count()) + resultBean.getError_count()));
            // Exactly one of these three bands matches a normal rate: 0.59 gets rateIcons[0], 0.6
            // or 0.75 gets rateIcons[1], and 0.8 or above gets rateIcons[2].
            if (rightRate < 0.6) {
                rateImage.setBackgroundDrawable(ResourceUtil.getDrawable(rateIcons[0]));
            }
            if (0.6 <= rightRate && rightRate < 0.8) {
                rateImage.setBackgroundDrawable(ResourceUtil.getDrawable(rateIcons[1]));
            }
            if (rightRate >= 0.8) {
                rateImage.setBackgroundDrawable(ResourceUtil.getDrawable(rateIcons[2]));
            }
        }

        // The grid and the chapter and item titles are filled only when the result has questions.
        // Clicking a cell opens the analysis at that cell's position.
        if (questionList != null && questionList.size() > 0) {
            Log.i(TAG, cardDatas.toString());
            Log.i(TAG, questionList.toString());
            QuestionAdapter adapter1 = new QuestionAdapter(mContext,cardDatas, questionList);
            answerGrid.setAdapter(adapter1);
            chapterText.setText(chapterTitle);
            testItemsText.setText(testItemsName);
            answerGrid.setOnItemClickListener(new GridItemClickListener());
        }


        // 全部答对
        if ((int) rightRate == 1) {
            pastLayout.setVisibility(View.GONE);
            resultLine.setVisibility(View.GONE);
            resultLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            resultPicture.setVisibility(View.GONE);
            resultPicture2.setVisibility(View.VISIBLE);

            // The full-score card shows the logged-in user's avatar and nickname.
            User user = BaseApplication.getInstance().getLoginUser();
            avatarView.setAvatarUrl(user.getAvatar());
            nameText.setText(user.getNick_name());
        } else {
            // Normal layout: the content area and resultPicture are shown, and the past-results
            // row keeps its layout visibility.
            resultLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            resultPicture2.setVisibility(View.GONE);
            resultPicture.setVisibility(View.VISIBLE);
        }
        // The content becomes visible only after every field above is filled.
        setViewState(1);
    }

    /**
     * Forwards grid cell clicks to openAnalysis with the cell position.
     */
    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            openAnalysis(position);
        }

    }

    /**
     * Routes clicks from the back button, the share icon, both result pictures, the all row and
     * the past row; any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        Map map = new HashMap();
        map.put("type", "试题结果页");
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.iv_share:
                // Share type "7", with the current category id as the key id.
                requestShare(String.valueOf(categoryId), "7");
                break;
            case R.id.pic_result:
            case R.id.pic_result2:
                // shareUrl is empty until the share image callback fills it, so an early tap by
                // uid 42 builds just "?uid=42".
                String url = shareUrl + "?uid=" + String.valueOf(BaseApplication.getInstance().getUid());
                CommonWebViewActivity.start(mContext, "首页轮播广告页", shareTitle, url);
                break;
            case R.id.rl_all:
                // Starts the full analysis at the first question.
                openAnalysis(0);
                break;
            case R.id.rl_past:
                openPastAnalysis();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_everyday_results);
        // shareBean is still null here; initShareBean later supplies the real bean through
        // resetShareBean.
        shareModel = new ShareModel(this, shareBean);
        shareModel.analytics("试题结果页", "action_share_everyday");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Both values come from the launching intent's bundle; the question cards are read under
        // the key intent_key_do_exame_bean.
        testResultBean = (TestResultBean) bundle.getSerializable("TestResultBean");
        doExameBeans = (List<DoExameBean>) bundle.getSerializable("intent_key_do_exame_bean");
        UpgradeDialogHelper.showUpgradeDialog(this, testResultBean);
        categoryId = BaseApplication.getInstance().getCategoryId();
        // Without a result there is nothing to show, so the screen closes before caching or
        // touching any view.
        if (testResultBean == null) {
            finish();
            return;
        }
        // 缓存本次答题结果
        CacheManager.get(mContext).put("TestResultBean", testResultBean);
        // Order matters: views must exist before showResult, cardDatas must be filled before
        // QuestionAdapter is built, and showResult must set the picture visibility before the
        // check below.
        initViews();
        buildCardList();
        initShareBean();
        showResult(testResultBean);
        // Loads the promotional image into whichever result picture showResult made visible,
        // checking the full-score one first.
        if (resultPicture2.getVisibility() == View.VISIBLE) {
            loadShareImage(resultPicture2);
        } else if (resultPicture.getVisibility() == View.VISIBLE) {
            loadShareImage(resultPicture);
        }

    }

    @Override
    protected void onDestroy() {
        // Sends the UPDATA_FAVORITE_CENTER broadcast on every destroy, including after the early
        // finish when no result was passed.
        Intent intent = new Intent("UPDATA_FAVORITE_CENTER");
        sendBroadcast(intent);
        super.onDestroy();
        // shareBean is null when onCreate finished early, hence the check.
        if (shareBean != null) {
            shareBean.recycle();
        }
        // Pairs with the registration at the start of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing for 交卷 starts here and ends in onPause, so each visible period is recorded
        // as one page view.
        MobclickAgent.onResume(mContext);
        MobclickAgent.onPageStart("交卷");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("交卷");
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from share flows started by shareModel are forwarded to it.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus calls this on the main thread for each posted FinishEvent; only type 1 closes this
     * screen, and other types are ignored.
     */
    public void onEventMainThread(FinishEvent event) {
        if (event.type == 1)
            finish();
    }
}
