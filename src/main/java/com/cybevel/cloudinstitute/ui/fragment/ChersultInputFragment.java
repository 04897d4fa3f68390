/*
 * Shows one question-and-answer item in review form. onCreateView reads the serialized question
 * bean and the readOnly flag from the arguments, initViews looks up and presets the views, and
 * bindQuestion, when the bean exists, fills the title, cover image and answer details. The
 * reference answer, standpoint and explanation are HTML loaded into WebViews with JavaScript on,
 * and linked test items become tappable rows. Tapping the cover image opens a full-screen preview,
 * and readOnly must be set before initViews, which uses it to hide the menus.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.data.TestItems;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoClickListener;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.view.CustomerScrollView;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChersultInputFragment extends BaseFragment {

    private View rootView;
    private Context context;
    private LinearLayout bottomMenuLayout;
    private RelativeLayout discussLayout;
    private RelativeLayout menuLayout;
    private RelativeLayout explainLayout;
    private RelativeLayout testItemsLayout;
    private RelativeLayout extraLayout;
    private RelativeLayout standpointLayout;
    private TextView titleText;
    private TextView subMenuText;
    private TextView tipsText;
    private TextView questionNumberText;//"1."
    private TextView testItemsText;
    private TextView testPaperText;
    private LinearLayout testItemsContainer;
    private LinearLayout bottomLayout;
    private WebView answerWebView;
    private WebView explainWebView;
    private WebView standpointWebView;
    private CustomerScrollView scrollView;
    private ImageView coverImageView;
    /**
     * Zero-based index of the question; the label shows it plus one.
     */
    private int questionNumber;
    /**
     * When true, the top menu and the bottom menu layout are hidden; it comes from the "readOnly"
     * argument.
     */
    private boolean readOnly = false;
    private QuestionChersultBean questionBean;

    /**
     * Empty public constructor lets the system recreate the fragment, with its data restored from
     * the arguments.
     */
    public ChersultInputFragment() {
    }

    /**
     * Same as the two-argument factory with readOnly false.
     */
    public static ChersultInputFragment newInstance(QuestionChersultBean questionBean) {
        return newInstance(questionBean, false);
    }

    /**
     * Stores the bean and the flag under the keys that onCreateView reads back; the bean must be
     * Serializable.
     */
    public static ChersultInputFragment newInstance(QuestionChersultBean questionBean, boolean readOnly) {
        Bundle args = new Bundle();
        args.putSerializable("questionBean", questionBean);
        args.putBoolean("readOnly", readOnly);
        ChersultInputFragment fragment = new ChersultInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // A null bean skips binding and leaves the layout defaults; getArguments assumes creation
        // through newInstance.
        questionBean = (QuestionChersultBean) getArguments().getSerializable("questionBean");
        readOnly = getArguments().getBoolean("readOnly");
        rootView = inflater.inflate(R.layout.fragment_chersult_input, container, false);

        initViews(rootView);
        if (questionBean != null) {
            bindQuestion();
        }
        return rootView;
    }

    /**
     * Looks up the views and presets their state. It needs readOnly already assigned. The sub
     * menu, tips, extra section, discussion section and bottom bar start hidden in either mode.
     */
    private void initViews(View root) {


        menuLayout = root.findViewById(R.id.rl_menu1);
        bottomMenuLayout = root.findViewById(R.id.ll_chersult__bottom_layout);

        if (readOnly) {
            menuLayout.setVisibility(View.GONE);
            bottomMenuLayout.setVisibility(View.GONE);
        } else {

            menuLayout.setVisibility(View.VISIBLE);
        }
        standpointLayout = root.findViewById(R.id.rl_parse_11);
        explainLayout = root.findViewById(R.id.rl_parse_22);
        testItemsLayout = root.findViewById(R.id.rl_parse_33);
        titleText = root.findViewById(R.id.tv_menu1);
        subMenuText = root.findViewById(R.id.tv_menu2);
        subMenuText.setVisibility(View.GONE);
        tipsText = root.findViewById(R.id.tv_tips);
        tipsText.setVisibility(View.GONE);
        extraLayout = root.findViewById(R.id.rl_parse_66);
        extraLayout.setOnClickListener(this);
        extraLayout.setVisibility(View.GONE);
        // The reference answer, standpoint and explanation views each run JavaScript and expose a
        // JavaScriptinterface to page scripts as "android".
        answerWebView = root.findViewById(R.id.tv_parse_14);
        answerWebView.getSettings().setJavaScriptEnabled(true);
        answerWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        standpointWebView = root.findViewById(R.id.tv_parse_6);
        standpointWebView.getSettings().setJavaScriptEnabled(true);
        standpointWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");

        explainWebView = root.findViewById(R.id.tv_parse_8);
        explainWebView.getSettings().setJavaScriptEnabled(true);
        explainWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");

        testItemsText = root.findViewById(R.id.tv_parse_10);
        testPaperText = root.findViewById(R.id.tv_parse_12);

        questionNumberText = root.findViewById(R.id.tv_tile1);
        //图片
        coverImageView = root.findViewById(R.id.iv_img);
        // The fragment itself handles the tap; onClick matches the cover image id.
        coverImageView.setOnClickListener(this);

        scrollView = root.findViewById(R.id.sv_cd);

        testItemsContainer = root.findViewById(R.id.ll_vi);
        discussLayout = root.findViewById(R.id.rl_parse_discuss);
        discussLayout.setVisibility(View.GONE);
        //与 bottomMenuLayout 为同一视图
        bottomLayout = root.findViewById(R.id.ll_chersult__bottom_layout);
        bottomLayout.setVisibility(View.GONE);

    }

    /**
     * Fills the number label, the cover image and the fixed "问答题" title, then the answer details.
     */
    private void bindQuestion() {
        // Integer addition happens before concatenation, so index 0 gives "1.".
        questionNumberText.setText(questionNumber + 1 + ".");
        HtmlTextUtil.setHtmlText(questionNumberText, questionBean.getQuestion().getPic_title());

        // Only the first cover image is shown, loaded from the API base URL plus its relative
        // path, with img_bg as the placeholder.
        if (questionBean.getQuestion().getCoverImg().size() > 0) {
            coverImageView.setVisibility(View.VISIBLE);
            ImageLoader.load(context, ApiUrls.baseUrl + questionBean.getQuestion().getCoverImg().get(0), coverImageView, R.drawable.img_bg);
        } else {
            coverImageView.setVisibility(View.GONE);
        }

        titleText.setText("问答题");

        //问答题
        bindAnswers();

    }

    /**
     * Loads the HTML blocks, names the test paper and lists the linked test items.
     */
    private void bindAnswers() {
        if (questionBean != null) {
            final String answer = questionBean.getQuestion().getPic_answer();
            // A blank reference answer leaves the answer view unloaded; unlike the standpoint and
            // explanation, it has no section that gets hidden.
            if (!StringUtils2.isBlank(answer)) {
                answerWebView.loadData(answer, "text/html; charset=UTF-8", "utf-8");
            }
        }
        // A blank standpoint or explanation hides its whole section instead of showing an empty
        // WebView.
        if (!StringUtils2.isBlank(questionBean.getQuestion().getStandpoint())) {
            standpointLayout.setVisibility(View.VISIBLE);
            standpointWebView.loadData(questionBean.getQuestion().getStandpoint(), "text/html; charset=UTF-8", "utf-8");

        } else {
            standpointLayout.setVisibility(View.GONE);
        }
        if (!StringUtils2.isBlank(questionBean.getQuestion().getExplain())) {
            explainLayout.setVisibility(View.VISIBLE);
            explainWebView.loadData(questionBean.getQuestion().getExplain(), "text/html; charset=UTF-8", "utf-8");

        } else {

            explainLayout.setVisibility(View.GONE);

        }
        // A missing test paper and a blank paper name both show "无".
        if (questionBean.getQuestion().getTestpaper() != null) {
            if (!StringUtils2.isBlank(questionBean.getQuestion().getTestpaper().getName())) {
                testPaperText.setText(questionBean.getQuestion().getTestpaper().getName());
            } else {
                testPaperText.setText("无");
            }
        } else {
            testPaperText.setText("无");
        }

        //试题
        LayoutInflater inflater = LayoutInflater.from(context);
        // A non-empty list gives one clickable row per item and hides the single-item text.
        // Otherwise the single testitems name is shown, and a null or blank name hides the whole
        // test item section.
        final List<TestItems> testitemsList = questionBean.getQuestion().getTestitemsList();
        if (testitemsList != null && !testitemsList.isEmpty()) {

            testItemsText.setVisibility(View.GONE);
            for (int i = 0; i < testitemsList.size(); i++) {

                // The row is inflated without a parent, so its params are set by hand: full width,
                // weight 1 with zero height, and a 10 dp top margin.
                View item = inflater.inflate(R.layout.view_parse_item4, null);

                final int testItemsId = testitemsList.get(i).getId();

                ((TextView) item.findViewById(R.id.tv_parse_txt)).setText(testitemsList.get(i).getName());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                params.setMargins(0, ScreenUtils.dpToPx(10), 0, 0);
                item.setLayoutParams(params);

                testItemsContainer.addView(item);

                // Each row passes its own item id to ToExamPoClickListener.
                item.setOnClickListener(new ToExamPoClickListener(testItemsId, context));
            }


        } else {

            testItemsText.setVisibility(View.VISIBLE);
            if (questionBean.getQuestion().getTestitems() != null) {
                if (!StringUtils2.isBlank(questionBean.getQuestion().getTestitems().getName())) {
                    testItemsText.setText(questionBean.getQuestion().getTestitems().getName());
                } else {
                    testItemsLayout.setVisibility(View.GONE);
                }
            } else {

                testItemsLayout.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_img:
                // The guards stop on a missing bean, question or image list; a blank first path
                // opens no preview.
                if (questionBean == null) {
                    break;
                }

                final QuestionChersultBean.QuestionBean question = questionBean.getQuestion();
                if (question == null) {
                    break;
                }

                final ArrayList<String> coverImgList = question.getCoverImg();
                if (coverImgList == null || coverImgList.size() <= 0) {
                    break;
                }

                final String coverImg = coverImgList.get(0);
                if (!StringUtils2.isBlank(coverImg)) {
                    PreviewLauncher.showSingleImageInFragment(ChersultInputFragment.this, coverImg, coverImageView);
                }
                break;
            // Other ids get only the base class handling.
            default:
                break;
        }
    }
}
