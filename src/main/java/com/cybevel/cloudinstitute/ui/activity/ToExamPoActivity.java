/*
 * Shows the details of one exam point: its name, shop, HTML content, rating, difficulty, correct
 * rate, mastery icon and a status message. onCreate reads the point id from the launching intent,
 * binds and configures the views, then posts a Volley request. The response callback records the
 * returned bean in pageBean and fills the views through showExamPoint, or switches the empty
 * layout to a no-data or network-error state. The empty layout's reset callback repeats the same
 * request, and a click on the shop row opens BookHomeActivity using the shop id from pageBean.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseActivity;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.callback.OnFinishCallback;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.ExamPointPage;
import com.cybevel.cloudinstitute.data.ExamPointPageBean;
import com.cybevel.cloudinstitute.network.GsonRequest;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 转到考点界面
 */
public class ToExamPoActivity extends BaseActivity {
    private ImageView backButton;
    private TextView shopView;
    private TextView nameView;
    private ImageView masteryIcon;
    private RatingBar rateBar, difficultyBar;
    private TextView statusView, sumView, errorView, messageView;
    private TextView sumLabelView, errorLabelView;
    private WebView contentWebView;

    private RelativeLayout shopLayout;

    private TextView titleView, rightRateView;
    private ProgressBar progressBar;

    private JeaEmptyLayout emptyLayout;

    /**
     * examPointId is sent as the request id and reused by the retry callback; userId is sent as
     * uid.
     */
    private int userId, examPointId;
    /**
     * Set only after a successful response (code 1 with non-null data); onClick reads the shop id
     * from it.
     */
    private ExamPointPageBean pageBean;

    /**
     * Indexed by the bean's zhangwo value, so the order must stay 0, 1, 2 to match the switch in
     * showExamPoint.
     */
    private int[] masteryDrawables = {
            R.drawable.failing_to_master,
            R.drawable.basic_grasp,
            R.drawable.have_mastered
    };
    /**
     * Appended directly to the files directory path to form the WebView database and app cache
     * path.
     */
    private String cacheDirName = "app_cache_dirname";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_exam_po);

        // Bundle.getInt returns 0 when the "id" key is absent, so without that extra examPointId
        // stays 0, and 0 is still sent as the id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            examPointId = bundle.getInt("id");
        }

        userId = BaseApplication.getInstance().getUserId();

        // Views must be bound before the request, because both response callbacks write to
        // emptyLayout and the other views.
        initViews();

        requestExamPoint(examPointId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics page session; onPause closes it with the same page name, so the two
        // strings must stay identical.
        MobclickAgent.onPageStart("涉及考点页面");
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("涉及考点页面");
        MobclickAgent.onPause(mContext);
    }

    /**
     * 从服务器请求考点信息
     *
     * @param id 考点编号
     */
    private void requestExamPoint(int id) {
        RequestQueue requestQueue = BaseApplication.getRequestQueue();
        Map<String, String> params = new HashMap<>();
        // Only a negative id leaves "id" out of the parameters; 0 and any positive value are sent.
        if (id >= 0) {
            params.put("id", String.valueOf(id));
        }
        params.put("uid", String.valueOf(userId));

        // POSTs the form parameters to testItemsUrl and lets GsonRequest parse the body into
        // ExamPointPageBean; Volley delivers both listeners on the main thread, so they can update
        // views directly.
        GsonRequest<ExamPointPageBean> request = new GsonRequest<ExamPointPageBean>(Request.Method.POST,
                ApiUrls.testItemsUrl, ExamPointPageBean.class, params,
                new Response.Listener<ExamPointPageBean>() {
                    @Override
                    public void onResponse(ExamPointPageBean bean) {
                        // Success needs both code 1 and a data object, because showExamPoint
                        // dereferences getData() immediately; anything else shows the no-data
                        // state.
                        if (bean.getCode() == 1 && bean.getData() != null) {
                            emptyLayout.setErrorType(JeaEmptyLayout.HIDE_LAYOUT);
                            pageBean = bean;

                            showExamPoint(bean);
                        } else {
                            emptyLayout.setErrorType(JeaEmptyLayout.NODATA);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The network-error state lets the user tap the empty layout's reset action, which
                // calls requestExamPoint again with the same id.
                emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_ERROR);
                ToastUtil.showCustomToast(ToExamPoActivity.this, "获取信息失败,请检查网络!");
            }
        });
        request.setRetryPolicy(new RequestRetryPolicy());
        requestQueue.add(request);
    }

    /**
     * 显示考点数据
     *
     * @param bean ExamPointPageBean
     */
    protected void showExamPoint(ExamPointPageBean bean) {
        ExamPointPage page = bean.getData();
        int sum = bean.getSum();
        nameView.setText(page.getName());
        shopView.setText(bean.getIntakeShop().getShop_name() + " >");
        String content = page.getContent();
        // Passing null as the encoding uses loadData's default handling, with the charset taken
        // from the MIME type string.
        contentWebView.loadData(content, "text/html; charset=UTF-8", null);
        rateBar.setRating(page.getRate());
        difficultyBar.setRating(page.getDifficulty());

        // The correct rate is a fraction; 0.75 becomes 75.0, whose string "75.0" goes through
        // trimToTwoDecimals before "%" is added.
        float rightRate = bean.getRight_rate();
        rightRateView.setText(StringUtils2.trimToTwoDecimals(String.valueOf(rightRate * 100)) + "%");
        // The cast truncates, so a rate of 0.756 gives roughly 75.6 and a progress of 75.
        progressBar.setProgress((int) (bean.getRight_rate() * 100));
        // Values outside 0 to 2 match no case and leave the icon's current background unchanged.
        switch (bean.getZhangwo()) {
            case 0:
                masteryIcon.setBackground(ResourceUtil.getDrawable(masteryDrawables[0]));
                break;
            case 1:
                masteryIcon.setBackground(ResourceUtil.getDrawable(masteryDrawables[1]));
                break;
            case 2:
                masteryIcon.setBackground(ResourceUtil.getDrawable(masteryDrawables[2]));
                break;
        }

        // Tiers by rate: above 0 and below 0.6 shows sum and error counts with an encouraging
        // message; 0.6 up to below 0.9 shows the counts with a closer-to-success message; 0.9 and
        // above hides the counts. A rate of exactly 0.6 lands in the second tier, and 0 or a
        // negative rate falls to the final else.
        if (rightRate != 0 && rightRate > 0) {
            if (0 < rightRate && rightRate < 0.6) {
                statusView.setText("天啦噜! 您做 ");
                // Each branch sets every count view's visibility itself, so a second call to
                // showExamPoint cannot leave views from an earlier tier visible.
                sumView.setVisibility(View.VISIBLE);
                sumView.setText(String.valueOf(bean.getSum()));
                sumLabelView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(String.valueOf(bean.getError()));
                errorLabelView.setVisibility(View.VISIBLE);
                messageView.setText("再不努力就老了，多做练习巩固一下吧！");
            } else if (0.6 <= rightRate && rightRate < 0.9) {
                statusView.setText("进步看得见！ 您做 ");
                sumView.setVisibility(View.VISIBLE);
                sumView.setText(String.valueOf(bean.getSum()));
                sumLabelView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.VISIBLE);
                errorView.setText(String.valueOf(bean.getError()));
                errorLabelView.setVisibility(View.VISIBLE);
                messageView.setText("离胜利已经不远了，就两道题的事~");
            } else if (rightRate >= 0.9) {
                statusView.setText("官方发来贺电 ");
                sumView.setVisibility(View.GONE);
                sumLabelView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                errorLabelView.setVisibility(View.GONE);
                messageView.setText("做题百发百中，你是怎么做到的~");
            }
        } else {
            statusView.setText("这个人比较懒");
            sumView.setVisibility(View.GONE);
            sumLabelView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            errorLabelView.setVisibility(View.GONE);
            messageView.setText("点击“考点练习”，做题巩固一下吧~");
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The back button, shop row and empty layout all use the activity as their click listener,
        // and onClick dispatches on the view id.
        backButton = (ImageView) findViewById(R.id.zhuce1_back);
        backButton.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.tv_menu1);
        shopLayout = (RelativeLayout) findViewById(R.id.rl_parse_66);
        shopLayout.setOnClickListener(this);
        shopView = (TextView) findViewById(R.id.tv_parse_14);
        rateBar = (RatingBar) findViewById(R.id.rgb_menu1);
        difficultyBar = (RatingBar) findViewById(R.id.rgb_menu2);
        masteryIcon = (ImageView) findViewById(R.id.iv_rate);

        contentWebView = (WebView) findViewById(R.id.webview);
        contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript is enabled and a JavaScriptinterface is exposed under the name "android", so
        // script in the loaded content can call its methods as android.<method>.
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        contentWebView.getSettings().setBlockNetworkImage(false);
        contentWebView.setWebChromeClient(new WebChromeClient());
        contentWebView.setWebViewClient(new WebViewClient());
        contentWebView.addJavascriptInterface(new JavaScriptinterface(this), "android");

        String cacheDirPath = getFilesDir().getAbsolutePath() + cacheDirName;

        // LOAD_CACHE_ELSE_NETWORK uses any cached copy of a resource, even an expired one, and
        // goes to the network only when nothing is cached.
        contentWebView.getSettings().setCacheMode(contentWebView.getSettings().LOAD_CACHE_ELSE_NETWORK);

        contentWebView.getSettings().setDomStorageEnabled(true);
        contentWebView.getSettings().setDatabaseEnabled(true);
        // The database and app cache share one path built from getFilesDir plus cacheDirName.
        contentWebView.getSettings().setDatabasePath(cacheDirPath);
        contentWebView.getSettings().setAppCachePath(cacheDirPath);
        contentWebView.getSettings().setAppCacheEnabled(true);
        contentWebView.getSettings().setAllowFileAccess(true);
        contentWebView.setDrawingCacheEnabled(false);

        //解决webview  自适应问题
        contentWebView.getSettings().setUseWideViewPort(true);
        contentWebView.getSettings().setLoadWithOverviewMode(true);
        contentWebView.getSettings().setLoadWithOverviewMode(true);
        // The default zoom is chosen from the screen density in dpi: 120 gives CLOSE; 160 gives
        // MEDIUM; 213, 240 and 320 give FAR. Any other value, such as 480, falls back to MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        if (mDensity == 240) {
            contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            contentWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        statusView = (TextView) findViewById(R.id.tv_comint1);
        sumView = (TextView) findViewById(R.id.tv_comint11);
        sumLabelView = (TextView) findViewById(R.id.tv_comint2);
        errorView = (TextView) findViewById(R.id.tv_comint3);
        errorLabelView = (TextView) findViewById(R.id.tv_comint4);
        messageView = (TextView) findViewById(R.id.tv_comint5);
        rightRateView = (TextView) findViewById(R.id.tv_zhangwolv);
        titleView = (TextView) findViewById(R.id.tv_title);
        progressBar = (ProgressBar) findViewById(R.id.pg_cunstomelist);

        emptyLayout = (JeaEmptyLayout) findViewById(R.id.error_layout);
        // The loading state stays until one of the request callbacks replaces it.
        emptyLayout.setErrorType(JeaEmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnClickListener(this);
        // The reset action reruns the request with the same examPointId, and the callbacks set the
        // empty layout's state again.
        emptyLayout.setOnRestListener(new OnFinishCallback() {
            @Override
            public void onFinish() {
                requestExamPoint(examPointId);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.zhuce1_back:
                finish();
                break;
            // The shop row opens BookHomeActivity with a "shop_id" extra taken from the last
            // successful response.
            case R.id.rl_parse_66:
                intent = new Intent(this, BookHomeActivity.class);
                intent.putExtra("shop_id", pageBean.getIntakeShop().getId());
                startActivity(intent);
                break;
        }
    }
}
