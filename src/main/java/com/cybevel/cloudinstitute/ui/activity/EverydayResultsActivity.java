/*
 * Shows the outcome of a daily practice session passed in as a serialized TestResultBean:
 * accuracy, counts, a grade icon, a question grid and a tree of wrong-answer categories. onCreate
 * must create the ShareModel before initViews, because the share buttons use it as their click
 * listener. It then builds the share bean, fills the screen through showResult and loads a
 * promotional image into whichever result picture showResult left visible. Tapping a grid cell or
 * the "all" row opens the analysis screen with the result and a question list; when that list is
 * missing, fetchEverydayList posts for it and reopens the analysis at selectedPosition on success.
 * The share icon asks the server for a share id before showing the share panel, and a broadcast
 * with the close action finishes the page.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.QuestionGridAdapter;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.listener.RestListener;
import com.cybevel.cloudinstitute.data.CardData;
import com.cybevel.cloudinstitute.data.ErrorCategory;
import com.cybevel.cloudinstitute.data.ErrorChapter;
import com.cybevel.cloudinstitute.data.QListBean;
import com.cybevel.cloudinstitute.data.Question;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.model.ResultsModel.OneTreeItemParent;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.ShareImgData;
import com.cybevel.cloudinstitute.data.TestResultBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.Logger;
import com.cybevel.cloudinstitute.util.ShareImgLoader;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.AvatarView;
import com.cybevel.cloudinstitute.view.MyGridView;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute.view.treerecyclerview.factory.ItemFactory;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerAdapter;
import com.cybevel.cloudinstitute.view.treerecyclerview.wapper.TreeRecyclerViewType;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EverydayResultsActivity extends BaseActivity {
    private JeaEmptyLayout emptyLayout;
    private RelativeLayout anchorLayout;
    private ScrollView scrollContent;
    private View answerResultLine;
    private LinearLayout parseLayout;
    RelativeLayout resultLayout;
    RelativeLayout contentLayout;
    AvatarView avatarView;
    TextView nameText;
    private ImageView backButton;
    private ImageView resultPic;
    private ImageView secondResultPic;
    private ImageView shareButton;
    private RecyclerView contentRecycler;
    private TextView accuracyText;
    private TextView comint11Text;
    private TextView comint3Text;
    private TextView comint5Text;
    private MyGridView answerGrid;
    private TextView chapterText;
    private TextView testItemsText;
    private RelativeLayout pastLayout;
    private RelativeLayout allLayout;
    private View resultLine;
    TextView betaCoinsText;
    private TextView pastText;
    /**
     * 正确率提示图标
     */
    private int[] rateIcons = {R.drawable.dont_pass_the, R.drawable.pass_the, R.drawable.good,};
    private String tag = EverydayResultsActivity.class.getSimpleName();
    private TestResultBean testResult;
    private QListBean questionListBean;
    /**
     * categoryId and userId are read from the application instance in onCreate and sent with the
     * question-list request; categoryId is also the keyId of share requests and goes to the
     * analysis screen as a string extra.
     */
    private int categoryId;
    /**
     * 要查看解析的题目position
     */
    private int selectedPosition;
    private TextView timeText1;
    private TextView timeText2;
    /**
     * 正确率图标（评分）
     */
    private ImageView rateImage;
    /**
     * items and groupedItems are public and replaced with fresh empty lists each time showResult
     * runs, so a reference taken before a redraw keeps pointing at the old lists.
     */
    private List<CardData> cardDataList = new ArrayList<CardData>();
    public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    public List<List<Map<String, Object>>> groupedItems = new ArrayList<List<Map<String, Object>>>();
    /**
     * 错题数据集合
     */
    private List<ErrorChapter> errorChapters;
    /**
     * 当前用户的id
     */
    private int userId;
    /**
     * Created in onCreate before initViews, because it is the click listener of the five share
     * buttons; it also receives results forwarded by onActivityResult.
     */
    private ShareModel shareModel;
    /**
     * 关闭页面的广播接收器
     */
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling equals on the literal means an intent without an action just fails the test
            // instead of throwing.
            if ("EXAMPONITLEARING_CLOSE".equals(intent.getAction())) {
                Logger.logInfo("ExamPonitLearing", "JeaCommon.INTENT_ACTION_EVERYDAYRESULT_CLOSE");
                finish();
            }
        }
    };
    /**
     * Null until initShareBean runs; it is recycled in onDestroy after the superclass teardown.
     */
    private ShareBitmapBean shareBean;
    private ShareImgData.ShareImg shareImgInfo;
    /**
     * Both stay empty until the share image callback succeeds, so a tap on a result picture before
     * then opens the page with an empty title and a URL that is only "?uid=" plus the user id.
     */
    private String shareUrl = "";
    private String shareTitle = "";


    /**
     * Binds every view and listener; it must run after setContentView and after shareModel exists,
     * and it ends in the loading state so nothing shows until showResult switches to success.
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);
        resultPic = (ImageView) findViewById(R.id.pic_result);
        resultPic.setOnClickListener(this);
        secondResultPic = (ImageView) findViewById(R.id.pic_result2);
        secondResultPic.setOnClickListener(this);
        accuracyText = (TextView) findViewById(R.id.tv_menu1);
        comint11Text = (TextView) findViewById(R.id.tv_comint11);
        comint3Text = (TextView) findViewById(R.id.tv_comint3);
        comint5Text = (TextView) findViewById(R.id.tv_comint5);
        timeText1 = (TextView) findViewById(R.id.tv_time1);
        timeText2 = (TextView) findViewById(R.id.tv_time2);
        rateImage = (ImageView) findViewById(R.id.iv_rate);
        answerGrid = (MyGridView) findViewById(R.id.fl_radio);
        answerGrid.setFocusable(false);
        // A fully transparent drawable removes the pressed highlight of grid cells.
        answerGrid.setSelector(new ColorDrawable(0));
        chapterText = (TextView) findViewById(R.id.tv_chapter1);
        testItemsText = (TextView) findViewById(R.id.tv_testitems1);
        pastLayout = (RelativeLayout) findViewById(R.id.rl_past);
        pastLayout.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        shareButton.setOnClickListener(this);
        pastLayout.setBackgroundColor(getResources().getColor(R.color.tab_main_text_orange));
        pastText = (TextView) findViewById(R.id.tv_past);
        pastText.setText("再做一遍");
        allLayout = (RelativeLayout) findViewById(R.id.rl_all);
        allLayout.setOnClickListener(this);
        resultLine = findViewById(R.id.line_result);
        contentRecycler = (RecyclerView) findViewById(R.id.ll_content);
        // Six columns for the error-category tree.
        contentRecycler.setLayoutManager(new GridLayoutManager(this, 6));//创建布局管理
        contentRecycler.setItemAnimator(new DefaultItemAnimator());
        anchorLayout = (RelativeLayout) findViewById(R.id.tab1_main_anchor);
        scrollContent = (ScrollView) findViewById(R.id.sv_content);
        answerResultLine = findViewById(R.id.line_answer_result);
        parseLayout = (LinearLayout) findViewById(R.id.ll_parse);
        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // Retry from the empty layout only redraws the stored testResult; no network request is
        // made.
        emptyLayout.setOnRestListener(new RestListener() {
            @Override
            public void OnRest() {
                showResult(testResult);
            }
        });
        resultLayout = (RelativeLayout) findViewById(R.id.rl_result_layout);
        contentLayout = (RelativeLayout) findViewById(R.id.fl_content);
        avatarView = (AvatarView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        betaCoinsText = (TextView) findViewById(R.id.tv_beta_coins1);
        //分享监听
        findViewById(R.id.share_weixin1).setOnClickListener(shareModel);
        findViewById(R.id.share_timeline1).setOnClickListener(shareModel);
        findViewById(R.id.share_qq1).setOnClickListener(shareModel);
        findViewById(R.id.share_qqzone1).setOnClickListener(shareModel);
        findViewById(R.id.share_weibo1).setOnClickListener(shareModel);
        setPageState(0);
    }

    /**
     * Maps 0 to loading, 1 to success and 2 to network failure; any other index leaves all views
     * untouched. In loading and failure the content, anchor and parse areas are hidden together
     * with the empty layout itself, and only the error type differs.
     */
    private void setPageState(int index) {
        switch (index) {
            case 0:
                anchorLayout.setVisibility(View.GONE);
                scrollContent.setVisibility(View.GONE);
                parseLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                answerResultLine.setVisibility(View.GONE);
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
                break;
            case 1://成功
                anchorLayout.setVisibility(View.VISIBLE);
                scrollContent.setVisibility(View.VISIBLE);
                parseLayout.setVisibility(View.VISIBLE);
                // The empty layout is briefly made visible so that HIDE_LAYOUT applies, then
                // it is hidden again. Removing either line changes the order in which the layout
                // is updated.
                emptyLayout.setVisibility(View.VISIBLE);
                answerResultLine.setVisibility(View.VISIBLE);
                emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                emptyLayout.setVisibility(View.GONE);
                break;
            case 2://失败
                anchorLayout.setVisibility(View.GONE);
                scrollContent.setVisibility(View.GONE);
                parseLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                answerResultLine.setVisibility(View.GONE);
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                break;
            default:
                break;
        }
    }

    /**
     * Fixes the image at full width and 100 dp high, then asks ShareImgLoader for share data. Only
     * a response with code 1 and a non-null share image changes anything: title and URL are stored
     * for the picture's click handler and the image is loaded. Any other response leaves the view
     * and fields as they were.
     */
    private void loadShareImage(final ImageView shareImage) {
        int height = ScreenUtils.dpToPx(100.0f);
        shareImage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        ShareImgLoader request = new ShareImgLoader();
        request.setListener(new ShareImgLoader.ShareImgListener() {
            @Override
            public void onShareImg(ShareImgData data) {
                if (data != null && data.getCode() == 1 && data.getShareImg() != null) {
                    shareImgInfo = data.getShareImg();
                    shareTitle = shareImgInfo.getTitle();
                    shareUrl = shareImgInfo.getUrl();
                    if (shareImgInfo != null) {
                        shareImage.setVisibility(View.VISIBLE);
                        if (shareImgInfo.getPath().startsWith("http://")) {
                            ImageLoader.load(shareImage.getContext(), shareImgInfo.getPath(), shareImage);
                        } else {
                            ImageLoader.load(shareImage.getContext(), "http://api.example" + shareImgInfo.getPath(), shareImage);
                        }
                    } else {
                        shareImage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Sends type and keyId to the share endpoint. Only a response with code 1 reaches the share
     * panel, after its share id is written into shareBean and the bean is handed to shareModel
     * again; error responses do nothing.
     */
    private void requestShare(String id, String modelType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", modelType);
        map.put("keyId", id);
        // Looked up once before the request so the callback can anchor the share panel to it.
        final View resultView = findViewById(R.id.ll_result_layout);
        shareModel.requestShareData(map, new HttpClient.ResponseListener<ShareBean>() {
            @Override
            public void onResponse(ShareBean response) {
                // 处理分享成功返回的数据
                onShareResult(response);
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }

            public void onShareResult(ShareBean response) {
                if (response.getCode() == 1) {
                    response.getShareId();
                    String shareId = response.getShareId();
                    shareBean.setShareId(shareId);
                    shareModel.resetShareBean(shareBean);
                    shareModel.show(resultView);
                }
            }
        });
    }

    /**
     * Builds the bean the share panel uses; testResult and its Result must be non-null. The
     * subtitle's question count is right plus unanswered, so with 7 right and 1 unanswered it
     * reads 7 out of 8 together with the rate from getRight_rate. The share id starts empty and is
     * filled in by requestShare.
     */
    private void initShareBean() {
        shareBean = new ShareBitmapBean();
        Result result = testResult.getResult();
        int doneCount = result.getRight_count() + result.getNot_count();
        String showSubtitle = "哎哟，这么难的题目，我做对了" + testResult.getResult().getRight_count() + "题／共" + doneCount + "题，正确率高达" + StringUtils2.trimToTwoDecimals(String.valueOf(testResult.getResult().getRight_rate() * 100)) + "%，你敢来PK么？";
        shareBean.setShowSubtitle(showSubtitle);
        shareBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        shareBean.setShareId("");
        shareBean.setBitmapThread(createShareView());
        shareModel.resetShareBean(shareBean);
    }

    /*打开答案解析页面*/
    private void openAnswerDetail(int counter) {
        // Opens the analysis only when both the result and the question list are present;
        // otherwise it starts the fetch, whose success path calls back here.
        if (questionListBean != null && testResult != null) {

            Intent mIntent = new Intent(EverydayResultsActivity.this, EverydayLearningAnalysisActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("TestResultBean", testResult);
            mBundle.putSerializable("QListBean", questionListBean);
            // A negative counter leaves out the position extra; is_all is set to 1 on every launch
            // from here.
            if (counter >= 0) {
                mIntent.putExtra("position", counter);
            }
            mIntent.putExtra("category_id", String.valueOf(categoryId));
            mIntent.putExtra("is_all", 1);
            mIntent.putExtras(mBundle);
            startActivity(mIntent);
            // The transition is set right after startActivity so it applies to this launch.
            overridePendingTransition(R.anim.in_trans, R.anim.out_trans);
        } else {
            fetchEverydayList();
        }
    }



    /**
     * Inflates the share card without a parent, so it is not attached to the window; the drawing
     * cache is enabled so a bitmap of it can be kept once drawn. The rate is multiplied by 100
     * before trimming, so 0.75 shows as 75.
     */
    private View createShareView() {
        Result result = testResult.getResult();
        View layout = getLayoutInflater().inflate(R.layout.layout_share, null);
        layout.setDrawingCacheEnabled(true);
        TextView titleText = (TextView) layout.findViewById(R.id.tv_test_title);
        TextView finiText = (TextView) layout.findViewById(R.id.tv_finish);
        TextView timeText = (TextView) layout.findViewById(R.id.tv_finish_time);
        titleText.setText("完成了《 每日一练 》的练习");
        finiText.setText("正确率:  " + StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate() * 100)) + "%");
        timeText.setText("");
        return layout;
    }

    //请求该分类的试题数据
    private void fetchEverydayList() {
        RequestQueue mRequestQueue = BaseApplication.getRequestQueue();
        HashMap<String, String> mParams = new HashMap<String, String>();
        Log.e(tag, "category_id=" + categoryId);
        mParams.put("category_id", String.valueOf(categoryId));
        mParams.put("uid", String.valueOf(userId));
        GsonRequest<QListBean> mGsonRequest = new GsonRequest<QListBean>(
                Request.Method.POST, "http://api.example/api/user/learning/everyday_qlist",
                QListBean.class, mParams, new Response.Listener<QListBean>() {
            @Override
            public void onResponse(QListBean response) {
                //处理获取试题数据的请求
                handleEverydayList(response);
            }

            public void handleEverydayList(QListBean response) {
                if (response.getCode() == 1) {
                    Logger.logInfo(tag, "onResponse----OK");
                    questionListBean = response;
                    openAnswerDetail(selectedPosition);
                } else if (response.getCode() == 20001) {
                    questionListBean = response;
                } else {
                    Logger.logInfo(tag, "onResponse----BAD");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.logInfo(tag, "onErrorResponse" + error.toString());
                ToastUtil.showCustomToast(mContext, "获取信息失败,请检查网络!");
            }
        });
        mGsonRequest.setRetryPolicy(new RequestRetryPolicy());//设置重试策略
        mRequestQueue.add(mGsonRequest);
    }

    /**
     * 展示每日一练的结果
     */
    protected void showResult(TestResultBean testResultBean) {
        // Rebuilds everything from the bean on each call, so a second call after a retry replaces
        // adapters rather than adding to them.
        String chapter_title = testResultBean.getChapter_title();
        String testitems_name = testResultBean.getTestitems_name();
        List<Question> questions = testResultBean.getQuestionList();
        Result result = testResultBean.getResult();
        errorChapters = testResultBean.getErrorChapter();
        List<ErrorCategory> errorCategoryList = testResultBean.getErrorCategoryList();
        List<OneTreeItemParent> listData;
        items = new ArrayList<Map<String, Object>>();
        groupedItems = new ArrayList<List<Map<String, Object>>>();
        // Each error category becomes a tree parent item for the recycler.
        listData = ItemFactory.createItemList(errorCategoryList, OneTreeItemParent.class);
        TreeRecyclerAdapter adapter = new TreeRecyclerAdapter();
        adapter.setType(TreeRecyclerViewType.SHOW_ALL);//设置显示方式
        adapter.setDatas(listData);
        contentRecycler.setAdapter(adapter);
        float right_rate = result.getRight_rate();
        if (result != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Total counts right, unanswered and wrong; done counts right and wrong. With 6 right,
            // 2 wrong and 2 unanswered, total is 10, done is 8 and dorate is 0.8, reported as 80
            // in doRate. With all three counts at zero the division is 0.0 / 0.0, which yields NaN
            // instead of throwing.
            int total = result.getRight_count() + result.getNot_count() + result.getError_count();
            int doneCount = result.getRight_count() + result.getError_count();
            float dorate = (float) (doneCount * 1.0 / (total * 1.0));
            map.put("type", "每日一练");
            map.put("name", testitems_name);
            map.put("totalcount", String.valueOf(result.getRight_count() + result.getNot_count() + result.getError_count()));
            map.put("docount", String.valueOf(result.getRight_count() + result.getError_count()));
            map.put("doRate", StringUtils2.trimToTwoDecimals(String.valueOf(dorate * 100)));

            String tongji = "每日一练--testitems_name=" + testitems_name + "+&totalcount=" + total + "&docount=" + doneCount + "&doRate=" + dorate;
            map.put("answerResult", tongji);
            // Reports these counts under event_total_answerresult through Umeng's MobclickAgent.
            MobclickAgent.onEvent(mContext, "event_total_answerresult", map);
            Log.i(tag, StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate())));
            accuracyText.setText("正确率" + StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate() * 100)) + "%");
            // The three counters show right, unanswered and the sum of all three counts.
            comint11Text.setText(String.valueOf(result.getRight_count()));
            comint3Text.setText(String.valueOf(result.getNot_count()));
            comint5Text.setText(String.valueOf(result.getRight_count() + result.getNot_count() + result.getError_count()));

            // The three checks cover ranges that do not overlap, so one icon is set for any finite
            // rate: 0.55 picks index 0, 0.7 index 1 and 0.85 index 2. A NaN rate fails all three
            // and leaves the icon unset.
            if (right_rate < 0.6) {
                rateImage.setBackgroundDrawable(ResourceUtil.getDrawable(rateIcons[0]));
            }
            if ((0.6 <= right_rate) && (right_rate < 0.8)) {
                rateImage.setBackgroundDrawable(ResourceUtil.getDrawable(rateIcons[1]));
            }
            if (right_rate >= 0.8) {
                rateImage.setBackgroundDrawable(ResourceUtil.getDrawable(rateIcons[2]));
            }
        }

        // The grid and titles are set only when there is at least one question; with none, the
        // grid keeps any earlier adapter and the titles stay as they were.
        if (questions != null && questions.size() > 0) {
            QuestionGridAdapter questionGridAdapter = new QuestionGridAdapter(mContext, questions);
            answerGrid.setAdapter(questionGridAdapter);
            chapterText.setText(chapter_title);
            testItemsText.setText(testitems_name);
            answerGrid.setOnItemClickListener(new AnswerItemClickListener());
        }

        // The cast truncates, so only a rate from 1.0 up to below 2.0 takes the full-marks branch;
        // 0.95 becomes 0 and goes to the normal layout. This branch needs a logged-in user for the
        // avatar and nickname, and the picture it leaves visible decides where onCreate loads the
        // share image.
        if ((int) right_rate == 1) {
            resultLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            resultPic.setVisibility(View.GONE);
            secondResultPic.setVisibility(View.VISIBLE);
            User user = BaseApplication.getInstance().getLoginUser();
            avatarView.setAvatarUrl(user.getAvatar());
            nameText.setText(user.getNick_name());
        } else {
            resultLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            resultPic.setVisibility(View.VISIBLE);
            secondResultPic.setVisibility(View.GONE);
        }
        // Switching to success last makes the content appear only after every view above has been
        // filled.
        setPageState(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the base class so results of activities started during sharing reach the
        // share model.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Back, both result pictures, the all row, redo and share are handled here; the five share
        // buttons use shareModel as their listener instead.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "试题结果页");
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            case R.id.pic_result:
            case R.id.pic_result2:
                Intent intent = new Intent(this, AdvertStatements3.class);
                intent.putExtra("titleName", shareTitle);
                intent.putExtra("url", shareUrl + "?uid=" + String.valueOf(BaseApplication.getInstance().getUid()));
                startActivity(intent);
                break;
            case R.id.rl_all:
                // Opens at the first question when the list is already loaded.
                openAnswerDetail(0);
                break;
            case R.id.rl_past:
                startActivity(new Intent(EverydayResultsActivity.this, EverydayLearningActivity.class));
                // The new practice replaces this page, so back does not return to the old result.
                finish();
                break;
            case R.id.iv_share:
                // The category id serves as keyId with model type "7".
                requestShare(String.valueOf(categoryId), "7");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the null check, so the early finish path still reaches onDestroy,
        // which unregisters it.
        IntentFilter intentFilter = new IntentFilter("EXAMPONITLEARING_CLOSE");
        registerReceiver(closeReceiver, intentFilter);
        setContentView(R.layout.activity_everyday_results);
        // shareBean is still null here; initShareBean later hands the built bean over through
        // resetShareBean.
        shareModel = new ShareModel(this, shareBean);
        shareModel.analytics("试题结果页", "action_share_everyday");
        // The launching intent must carry extras; if the bean itself is missing the page closes
        // without building any views.
        testResult = (TestResultBean) getIntent().getExtras().getSerializable("TestResultBean");
        userId = BaseApplication.getInstance().getUid();
        categoryId = BaseApplication.getInstance().getCategoryId();
        Logger.logInfo(tag, "category_id=" + categoryId);
        if (testResult == null) {
            finish();
        } else {
            initViews();
            initShareBean();
            showResult(testResult);
            // Runs after showResult because that call decides which picture is visible; the other
            // picture gets no share image.
            if (secondResultPic.getVisibility() == View.VISIBLE) {
                loadShareImage(secondResultPic);
            } else if (resultPic.getVisibility() == View.VISIBLE) {
                loadShareImage(resultPic);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Other screens are told to refresh before the receiver is removed.
        sendBroadcast(new Intent("UPDATA_FAVORITE_CENTER"));
        unregisterReceiver(closeReceiver);
        super.onDestroy();
        // Null if onCreate finished early, in which case there is nothing to release.
        if (shareBean != null) {
            shareBean.recycle();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end comes before the session pause, mirroring onResume where the page starts after
        // the session resumes.
        MobclickAgent.onPageEnd("交卷");
        MobclickAgent.onPause(mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        MobclickAgent.onPageStart("交卷");
    }

    /**
     * 试题适配器Item的点击处理
     */
    class AnswerItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is stored first so that, if the list still has to be fetched, the
            // callback reopens at this same cell.
            selectedPosition = position;
            openAnswerDetail(position);
            Logger.logInfo(tag, position + "=" + "positionMyOnItemClickListener");
        }

    }

}
