/*
 * Shows one true/false question in review form. The question bean and the readOnly flag arrive
 * through the arguments. onCreateView looks up every view in initViews and then, when the bean is
 * present, bindQuestion fills the title, cover image, both answers, the HTML notes and the linked
 * test items. The answer area is read-only: selectCorrectAnswer checks and highlights the right
 * option and disables the radio group, so the user only views the result. Tapping the cover image
 * opens a full-screen preview, and readOnly must be read before initViews, which uses it to hide
 * the menu bars.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.cybevel.cloudinstitute2.util.DrawableUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChersultEstimateFragment extends BaseFragment {


    private View rootView;
    private Context context;
    private LinearLayout menuBottomLayout;
    private RelativeLayout discussLayout;
    private RelativeLayout menuLayout;
    private RelativeLayout explainLayout;
    private RelativeLayout testItemsLayout;
    private RelativeLayout extraLayout;
    private RelativeLayout standpointLayout;
    private TextView menuTitle;
    private TextView subMenuText;
    private TextView tipsText;
    private TextView correctAnswerText;//正确答案
    private TextView myAnswerText;//你的答案
    private TextView questionNumberText;//"1."
    private TextView testItemsText;
    private TextView testPaperText;
    private LinearLayout testItemsContainer;
    private LinearLayout bottomLayout;
    private RadioGroup voteGroup;
    private RadioButton trueButton;
    private RadioButton falseButton;
    private WebView explainWebView;
    private WebView standpointWebView;
    private ImageView coverImageView;
    private CustomerScrollView scrollView;
    /**
     * Zero-based index of the question; the label shows it plus one, so 0 gives "1.".
     */
    private int questionNumber;
    private QuestionChersultBean questionBean;
    /**
     * When true, initViews hides the top menu and the bottom menu layout; it is set from the
     * "readOnly" argument.
     */
    private boolean readOnly = false;
    /**
     * Grading result set by bindDetails: "1" when the stored answer equals the user's answer, "2"
     * when it differs or is missing, and "0" only before that check.
     */
    String resultState;

    /**
     * Empty public constructor lets the system recreate the fragment; its data comes back from the
     * arguments bundle, not from constructor parameters.
     */
    public ChersultEstimateFragment() {
    }

    /**
     * Same as the two-argument factory with readOnly false, so the menus stay visible.
     */
    public static ChersultEstimateFragment newInstance(QuestionChersultBean questionBean) {
        return newInstance(questionBean, false);
    }

    /**
     * Packs the bean and the flag into the arguments under the keys that onCreateView reads back;
     * the bean must be Serializable to go into the bundle.
     */
    public static ChersultEstimateFragment newInstance(QuestionChersultBean questionBean, boolean readOnly) {
        Bundle args = new Bundle();
        args.putSerializable("questionBean", questionBean);
        args.putBoolean("readOnly", readOnly);
        ChersultEstimateFragment fragment = new ChersultEstimateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getActivity();
        // The bean may be null, in which case binding is skipped and the layout keeps its
        // defaults; getArguments assumes the fragment was built through newInstance.
        questionBean = (QuestionChersultBean) getArguments().getSerializable("questionBean");
        readOnly = getArguments().getBoolean("readOnly");
        rootView = inflater.inflate(R.layout.fragment_chersult_estimate, container, false);
        initViews(rootView);
        if (questionBean != null) {
            bindQuestion();
        }
        return rootView;
    }

    /**
     * Fills the header and then the answer details. The radio buttons are already styled by
     * initViews, so selectCorrectAnswer here can override one button's background.
     */
    private void bindQuestion() {
        // Integer addition runs before string concatenation, so index 0 gives "1." and not "01.".
        questionNumberText.setText(questionNumber + 1 + ".");

        HtmlTextUtil.setHtmlText(questionNumberText, questionBean.getQuestion().getPic_title());

        // Only the first cover image is shown; its relative path is joined to the API base URL,
        // with img_bg as the placeholder.
        if (questionBean.getQuestion().getCoverImg().size() > 0) {
            coverImageView.setVisibility(View.VISIBLE);
            ImageLoader.load(context, ApiUrls.baseUrl + questionBean.getQuestion().getCoverImg().get(0), coverImageView, R.drawable.img_bg);
        } else {
            coverImageView.setVisibility(View.GONE);
        }

        menuTitle.setText("判断题");

        //判断题
        bindDetails();

        //正确答案

        selectCorrectAnswer();

    }

    /**
     * Colours and labels the user's answer and the correct answer, loads the standpoint and
     * explanation HTML, names the test paper and lists the linked test items. Answers are stored
     * as "1" for the first option (shown "A") and "0" for the second (shown "B").
     */
    private void bindDetails() {

        resultState = "0";
        // Equality is tested on the stored answer, so a null correct answer always takes the red
        // branch. Example: answer "1" with my answer "1" gives green; answer "1" with my answer
        // null gives red.
        if (questionBean.getQuestion().getAnswer() != null
                && questionBean.getQuestion().getAnswer().equals(questionBean.getQuestion().getMyanswer())) {

            //正确,
            myAnswerText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            resultState = "1";

        } else {

            //错误或者未作
            myAnswerText.setTextColor(ResourceUtil.getColor(R.color.red));
            resultState = "2";

        }


        // A blank answer means unanswered and shows "未作答"; a value other than "1" or "0" leaves
        // the text the layout already has.
        if (!TextUtils.isEmpty(questionBean.getQuestion().getMyanswer())) {
            if (questionBean.getQuestion().getMyanswer().equals("1")) {
                myAnswerText.setText("A");
            } else if (questionBean.getQuestion().getMyanswer().equals("0")) {
                myAnswerText.setText("B");

            }

        } else {
            myAnswerText.setText("未作答");
        }

        // When no correct answer is on record, "无" is shown.
        if (!TextUtils.isEmpty(questionBean.getQuestion().getAnswer())) {
            if (questionBean.getQuestion().getAnswer().equals("1")) {
                correctAnswerText.setText("A");
            } else if (questionBean.getQuestion().getAnswer().equals("0")) {
                correctAnswerText.setText("B");
            }

        } else {
            correctAnswerText.setText("无");
        }


        if (!TextUtils.isEmpty(questionBean.getQuestion().getMyanswer())) {
            if (questionBean.getQuestion().getMyanswer().equals("1")) {
                myAnswerText.setText("A");
            } else if (questionBean.getQuestion().getMyanswer().equals("0")) {
                myAnswerText.setText("B");
            }

        } else {
            myAnswerText.setText("未作答");

        }

        if (!TextUtils.isEmpty(questionBean.getQuestion().getAnswer())) {
            if (questionBean.getQuestion().getAnswer().equals("1")) {
                correctAnswerText.setText("A");
            } else if (questionBean.getQuestion().getAnswer().equals("0")) {
                correctAnswerText.setText("B");
            }

        } else {
            correctAnswerText.setText("无");

        }


        // Each HTML block has its own section; a blank value hides the whole section instead of
        // showing an empty WebView.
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
        // A non-empty list takes over from the single-item text, and each item becomes its own
        // clickable row. Otherwise the single testitems name is shown; when that is null or blank,
        // the whole test item section is hidden.
        final List<TestItems> testitemsList = questionBean.getQuestion().getTestitemsList();
        if (testitemsList != null && !testitemsList.isEmpty()) {

            testItemsText.setVisibility(View.GONE);
            for (int i = 0; i < testitemsList.size(); i++) {

                // The row is inflated with no parent, so its layout params are set by hand below:
                // full width, weight 1 with zero height, and a 10 dp top margin.
                View item = inflater.inflate(R.layout.view_parse_item4, null);

                // Copied to a final local so that each row's listener keeps its own id.
                final int testItemsId = testitemsList.get(i).getId();

                ((TextView) item.findViewById(R.id.tv_parse_txt)).setText(testitemsList.get(i).getName());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                params.setMargins(0, ScreenUtils.dpToPx(10), 0, 0);
                item.setLayoutParams(params);

                testItemsContainer.addView(item);

                // Tapping a row hands that item's id and the context to ToExamPoClickListener.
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

    /**
     * Looks up the views and sets their fixed state. It reads readOnly, so onCreateView must
     * assign that first. The sub menu, tips, bottom bar, extra section and discussion section
     * start hidden in either mode.
     */
    private void initViews(View root) {

        coverImageView = root.findViewById(R.id.iv_img);
        // The fragment itself is the click listener; onClick handles the cover image id.
        coverImageView.setOnClickListener(this);
        menuLayout = root.findViewById(R.id.rl_menu1);

        menuBottomLayout = root.findViewById(R.id.ll_chersult__bottom_layout);

        if (readOnly) {
            menuLayout.setVisibility(View.GONE);
            menuBottomLayout.setVisibility(View.GONE);
        } else {

            menuLayout.setVisibility(View.VISIBLE);
        }

        standpointLayout = root.findViewById(R.id.rl_parse_11);
        explainLayout = root.findViewById(R.id.rl_parse_22);
        testItemsLayout = root.findViewById(R.id.rl_parse_33);
        menuTitle = root.findViewById(R.id.tv_menu1);
        subMenuText = root.findViewById(R.id.tv_menu2);
        subMenuText.setVisibility(View.GONE);
        tipsText = root.findViewById(R.id.tv_tips);
        tipsText.setVisibility(View.GONE);
        //与 menuBottomLayout 为同一视图
        bottomLayout = root.findViewById(R.id.ll_chersult__bottom_layout);
        bottomLayout.setVisibility(View.GONE);
        correctAnswerText = root.findViewById(R.id.tv_parse_2);
        myAnswerText = root.findViewById(R.id.tv_parse_4);
        extraLayout = root.findViewById(R.id.rl_parse_66);
        extraLayout.setOnClickListener(this);
        extraLayout.setVisibility(View.GONE);
        standpointWebView = root.findViewById(R.id.tv_parse_6);
        // In both HTML views, JavaScript is on and a JavaScriptinterface is exposed to page
        // scripts under the name "android".
        standpointWebView.getSettings().setJavaScriptEnabled(true);
        standpointWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");

        explainWebView = root.findViewById(R.id.tv_parse_8);
        explainWebView.getSettings().setJavaScriptEnabled(true);
        explainWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");

        testItemsText = root.findViewById(R.id.tv_parse_10);
        testPaperText = root.findViewById(R.id.tv_parse_12);
        voteGroup = root.findViewById(R.id.frg_vote);

        questionNumberText = root.findViewById(R.id.tv_tile1);
        scrollView = root.findViewById(R.id.sv_cd);

        testItemsContainer = root.findViewById(R.id.ll_vi);

        trueButton = root.findViewById(R.id.estimate_true);

        // Both options get the custom look before binding; selectCorrectAnswer later replaces only
        // the correct option's background.
        styleRadioButton(trueButton);
        falseButton = root.findViewById(R.id.estimate_false);
        styleRadioButton(falseButton);

        discussLayout = root.findViewById(R.id.rl_parse_discuss);
        discussLayout.setVisibility(View.GONE);


    }

    /**
     * Swaps the radio circle for a transparent drawable so that only the text and background show.
     * The text colour selector is applied only when it resolves, and the background switches
     * between default_state and selected_state with the checked state.
     */
    private void styleRadioButton(RadioButton button) {

        button.setButtonDrawable(new ColorDrawable(0));

        ColorStateList colorList = ResourceUtil.getColorStateList(R.color.checkbox_text_selector);
        if (colorList != null) {
            button.setTextColor(colorList);
        }

        button.setBackground(DrawableUtil.createCheckableDrawable(ResourceUtil.getDrawable(R.drawable.default_state),
                ResourceUtil.getDrawable(R.drawable.selected_state)));

    }

    /**
     * Marks the right option: "1" checks the first button and "0" the second, each with the
     * choose_the_right background and green text. Any other value checks nothing, and the group is
     * disabled either way.
     */
    private void selectCorrectAnswer() {

        String rightAnswer = questionBean.getQuestion().getAnswer();
        if ("1".equals(rightAnswer)) {
            trueButton.setChecked(true);
            trueButton.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            trueButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        } else if ("0".equals(rightAnswer)) {
            falseButton.setChecked(true);
            falseButton.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            falseButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        disableGroup(voteGroup);
    }




    /**
     * Disables only the group's direct children, so the options can no longer be toggled; nested
     * views are not reached.
     */
    public void disableGroup(RadioGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handling runs first for every click.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_img:
                // Each guard stops on a missing bean, question or image list, so a tap with no
                // data does nothing; a blank first path also opens no preview.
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
                    PreviewLauncher.showSingleImageInFragment(ChersultEstimateFragment.this, coverImg, coverImageView);
                }
                break;
        }
    }
}
