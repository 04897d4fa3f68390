/*
 * Shows the graded result of one multiple-choice question from a serialized QuestionChersultBean:
 * the stem, an optional cover image, option rows with the correct letters marked, the user's
 * answer against the correct one, and optional standpoint, explanation, paper and test-item
 * sections. onCreateView reads the arguments, findViews wires up and hides views, and then
 * bindQuestion and bindAnswer fill them, but only when a bean is present. addOptionViews builds
 * the option CheckBoxes before highlightCorrectOptions finds them by child position, and both run
 * before disableOptions locks them. Tapping the cover image opens a preview of it.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.Opts;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.data.TestItems;
import com.cybevel.cloudinstitute.ui.activity.ToExamPoClickListener;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute2.util.DrawableUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceResultFragment extends BaseFragment {
    private View rootView;
    private Context context;
    private TextView menuText, menuCountText, tipsText, correctAnswerText, titleText, testPaperText, testItemText;
    private LinearLayout optionsLayout, testItemsContainer, bottomBar, bottomLayout;
    private RelativeLayout parseExtraLayout, standpointLayout, explainLayout, testItemsLayout, discussLayout, menuLayout;
    private TextView myAnswerText;
    private WebView explainWebView, standpointWebView;
    private ImageView coverImage;
    /**
     * Zero-based position of the question; bindQuestion prints it one-based, so 0 shows as "1.".
     */
    private int questionIndex;
    /**
     * When true, the menu row and bottom layout are hidden, for use inside a parent that draws its
     * own header.
     */
    private boolean hideMenu = false;
    private QuestionChersultBean bean;

    /**
     * Android recreates fragments through a public no-argument constructor, so all input travels
     * in the arguments Bundle set by newInstance.
     */
    public MultipleChoiceResultFragment() {
    }

    /**
     * Same as the two-argument form with hideMenu false, so the menu row stays visible.
     */
    public static MultipleChoiceResultFragment newInstance(QuestionChersultBean bean) {
        return newInstance(bean, false);
    }

    /**
     * The keys "bean" and "hideMenu" must match the ones onCreateView reads back.
     */
    public static MultipleChoiceResultFragment newInstance(QuestionChersultBean bean, boolean hideMenu) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putBoolean("hideMenu", hideMenu);
        MultipleChoiceResultFragment fragment = new MultipleChoiceResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        bean = (QuestionChersultBean) getArguments().getSerializable("bean");
        // Must be read before findViews, which uses hideMenu to decide whether the menu and bottom
        // layouts are shown.
        hideMenu = getArguments().getBoolean("hideMenu");
        rootView = inflater.inflate(R.layout.fragment_chersult_multiplechoice, container, false);
        findViews(rootView);
        // With a null bean, the views keep their layout defaults apart from the visibility set in
        // findViews.
        if (bean != null) {
            bindQuestion();
            bindAnswer();
        }
        return rootView;

    }

    // "0" not judged, "1" answered correctly, "2" answered wrongly
    String resultState;

    /**
     * Fills the stem, cover image and options. The order matters: option views must exist before
     * highlightCorrectOptions looks them up by index, and disableOptions runs last.
     */
    private void bindQuestion() {
        titleText.setText((questionIndex + 1) + ".");
        HtmlTextUtil.setParagraphHtml(titleText, bean.getQuestion().getPic_title());
        menuText.setText("多选题");
        // Only the first cover image is shown, loaded from ApiUrls.baseUrl joined with its stored
        // path. With no images the ImageView is removed from layout.
        if (bean.getQuestion().getCoverImg().size() > 0) {
            coverImage.setVisibility(View.VISIBLE);
            String imgUrl = bean.getQuestion().getCoverImg().get(0);
            ImageLoader.load(context, ApiUrls.baseUrl + imgUrl, coverImage, R.drawable.img_bg);
        } else {
            coverImage.setVisibility(View.GONE);
        }

        addOptionViews();

        highlightCorrectOptions();

        disableOptions(optionsLayout);
    }

    /**
     * Records the result in resultState and fills the answer, analysis, paper and test-item
     * sections.
     */
    private void bindAnswer() {
        resultState = "0";
        // This is an exact string match, so a correct answer "AB" stored against "BA" counts as
        // wrong ("2", red).
        if ((bean.getQuestion().getAnswer()).equals(bean.getQuestion().getMyanswer())) {
            myAnswerText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
            resultState = "1";
        } else {
            myAnswerText.setTextColor(ResourceUtil.getColor(R.color.red));
            resultState = "2";
        }
        if (!StringUtils2.isBlank(bean.getQuestion().getStandpoint())) {
            standpointLayout.setVisibility(View.VISIBLE);
            // The HTML is rendered by a WebView with JavaScript enabled in findViews, so scripts
            // in the content run.
            standpointWebView.loadData(bean.getQuestion().getStandpoint(), "text/html; charset=UTF-8", "utf-8");
        } else {
            standpointLayout.setVisibility(View.GONE);
        }
        if (!StringUtils2.isBlank(bean.getQuestion().getExplain())) {
            explainLayout.setVisibility(View.VISIBLE);
            explainWebView.loadData(bean.getQuestion().getExplain(), "text/html; charset=UTF-8", "utf-8");
        } else {
            explainLayout.setVisibility(View.GONE);
        }

        // A blank user answer shows "未作答" (not answered), and a blank correct answer shows "无"
        // (none).
        myAnswerText.setText(StringUtils2.isBlank(bean.getQuestion().getMyanswer()) ? "未作答" : bean.getQuestion().getMyanswer());
        correctAnswerText.setText(StringUtils2.isBlank(bean.getQuestion().getAnswer()) ? "无" : bean.getQuestion().getAnswer());
        // The paper name falls back to "无" when there is no testpaper object or its name is blank.
        if (bean.getQuestion().getTestpaper() != null && !StringUtils2.isBlank(bean.getQuestion().getTestpaper().getName())) {
            testPaperText.setText(bean.getQuestion().getTestpaper().getName());
        } else {
            testPaperText.setText("无");
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        List<TestItems> testitems = bean.getQuestion().getTestitemsList();
        // With no item list, the single getTestitems name is shown as plain text. If that is
        // absent too, the whole test-item section is hidden.
        if (testitems == null || testitems.isEmpty()) {
            testItemText.setVisibility(View.VISIBLE);
            if (bean.getQuestion().getTestitems() == null || StringUtils2.isBlank(bean.getQuestion().getTestitems().getName()))
                testItemsLayout.setVisibility(View.GONE);
            else
                testItemText.setText(bean.getQuestion().getTestitems().getName());
        } else {
            testItemText.setVisibility(View.GONE);
            // Otherwise one clickable row per test item goes into testItemsContainer, and the
            // plain text view is hidden.
            for (int j = 0; j < testitems.size(); j++) {
                // The row is inflated with no parent, so its LinearLayout params are set by hand
                // below.
                View view = inflater.inflate(R.layout.view_parse_item4, null);
                int id = testitems.get(j).getId();
                TextView textView = (TextView) view.findViewById(R.id.tv_parse_txt);
                textView.setText(testitems.get(j).getName());
                // Height 0 with weight 1 shares the container's height equally among the rows,
                // each with a 10dp top gap.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
                layoutParams.setMargins(0, ScreenUtils.dpToPx(10.0F), 0, 0);
                view.setLayoutParams(layoutParams);
                testItemsContainer.addView(view);
                // Each row's listener captures its own item id, which ToExamPoClickListener
                // receives along with the context.
                view.setOnClickListener(new ToExamPoClickListener(id, context));
            }
        }
    }

    /**
     * Adds one CheckBox per option in list order, so child i of optionsLayout matches opts.get(i).
     * highlightCorrectOptions depends on this, with A at index 0.
     */
    private void addOptionViews() {
        List<Opts> opts = bean.getQuestion().getOpts();
        int paddingTopDp = 10;
        int paddingLeftDp = 10;
        int paddingRightDp = 15;
        int mB = 20;
        // Sizes are converted from dp so spacing is the same across screen densities: 10dp top and
        // bottom padding, 10dp left, 15dp right, and a 20dp top margin.
        int paddingTopPx = ScreenUtils.dpToPx(paddingTopDp);
        int paddingLeftPx = ScreenUtils.dpToPx(paddingLeftDp);
        int paddingRightPx = ScreenUtils.dpToPx(paddingRightDp);
        int mBPx = ScreenUtils.dpToPx(mB);

        for (int i = 0; i < opts.size(); i++) {
            CheckBox checkBox = new CheckBox(getActivity());
            checkBox.setText(opts.get(i).getOpt() + ".");
            HtmlTextUtil.setHtmlText(checkBox, opts.get(i).getPic_title());
            checkBox.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            checkBox.setPadding(paddingLeftPx, paddingTopPx, paddingRightPx, paddingTopPx);
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // A transparent button drawable hides the default check mark, so only the background
            // and text color show state.
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(0, mBPx, 0, 0);
            checkBox.setLayoutParams(layoutParams);
            ColorStateList colorStateList = ResourceUtil.getColorStateList(R.color.checkbox_text_selector);
            // The selector is applied only when it resolves; otherwise the CheckBox keeps its
            // default text color.
            if (colorStateList != null) {
                checkBox.setTextColor(colorStateList);
            }

            Drawable defaultDrawable = ResourceUtil.getDrawable(R.drawable.default_state);
            Drawable selectedDrawable = ResourceUtil.getDrawable(R.drawable.selected_state);
            // The background is built from the default_state and selected_state drawables passed
            // to DrawableUtil.createCheckableDrawable.
            checkBox.setBackground(DrawableUtil.createCheckableDrawable(defaultDrawable, selectedDrawable));
            optionsLayout.addView(checkBox);
        }
    }

    /**
     * Binds layout views and sets their starting visibility, including whether the menu is shown.
     * It also enables JavaScript on both WebViews.
     */
    private void findViews(View view) {
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_chersult__bottom_layout);
        standpointLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_11);
        explainLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_22);
        testItemsLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_33);
        menuText = (TextView) view.findViewById(R.id.tv_menu1);
        menuLayout = (RelativeLayout) view.findViewById(R.id.rl_menu1);
        if (hideMenu) {
            menuLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            menuLayout.setVisibility(View.VISIBLE);

        }
        menuCountText = (TextView) view.findViewById(R.id.tv_menu2);
        menuCountText.setVisibility(View.GONE);
        tipsText = (TextView) view.findViewById(R.id.tv_tips);
        tipsText.setVisibility(View.GONE);

        optionsLayout = (LinearLayout) view.findViewById(R.id.rl_opts);
        correctAnswerText = (TextView) view.findViewById(R.id.tv_parse_2);
        myAnswerText = (TextView) view.findViewById(R.id.tv_parse_4);

        parseExtraLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_66);
        // The click listener is attached even though the view is hidden just below.
        parseExtraLayout.setOnClickListener(this);
        parseExtraLayout.setVisibility(View.GONE);
        coverImage = (ImageView) view.findViewById(R.id.iv_img);
        // Taps on the cover image are routed to onClick, which opens the preview.
        coverImage.setOnClickListener(this);

        standpointWebView = (WebView) view.findViewById(R.id.tv_parse_6);
        standpointWebView.getSettings().setJavaScriptEnabled(true);
        // Exposes a JavaScriptinterface object to page scripts under the name "android", and the
        // same is done for the explanation view.
        standpointWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        explainWebView = (WebView) view.findViewById(R.id.tv_parse_8);
        explainWebView.getSettings().setJavaScriptEnabled(true);
        explainWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        testItemText = (TextView) view.findViewById(R.id.tv_parse_10);
        testPaperText = (TextView) view.findViewById(R.id.tv_parse_12);
        titleText = (TextView) view.findViewById(R.id.tv_tile1);
        testItemsContainer = (LinearLayout) view.findViewById(R.id.ll_vi);
        discussLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_discuss);
        discussLayout.setVisibility(View.GONE);
        // This uses the same id as bottomLayout, so both fields refer to one view, hidden here
        // whatever hideMenu is.
        bottomBar = (LinearLayout) view.findViewById(R.id.ll_chersult__bottom_layout);
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Maps each letter found in the correct answer to a child index (A→0 … J→9) and styles that
     * option green with the choose_the_right background. For example, "ACD" marks children 0, 2
     * and 3. Only A through J are checked. Any order or separator in the answer string works,
     * since each letter is found with indexOf.
     */
    private void highlightCorrectOptions() {
        String rightAs = bean.getQuestion().getAnswer(); // 正确答案
        if (rightAs.indexOf("A") >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(0);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if (rightAs.indexOf("B") >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(1);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if ((rightAs.indexOf("C")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(2);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if ((rightAs.indexOf("D")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(3);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if ((rightAs.indexOf("E")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(4);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if ((rightAs.indexOf("F")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(5);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if ((rightAs.indexOf("G")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(6);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }

        if ((rightAs.indexOf("H")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(7);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if ((rightAs.indexOf("I")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(8);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
        if ((rightAs.indexOf("J")) >= 0) {
            CheckBox cb = (CheckBox) optionsLayout.getChildAt(9);
            cb.setChecked(true);
            cb.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
            cb.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
        }
    }

    /**
     * Unchecks and disables every child of the layout, casting each one to CheckBox. Because it
     * runs after highlightCorrectOptions, the checked flags end up false while the backgrounds and
     * text colors set there remain.
     */
    public void disableOptions(LinearLayout layout) {
        for (int j = 0; j < layout.getChildCount(); j++) {
            CheckBox cb = (CheckBox) layout.getChildAt(j);
            cb.setChecked(false);
            layout.getChildAt(j).setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Calls the base handler first, then handles clicks on the cover image.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_img:
                // Each guard returns quietly on a missing bean, question, image list or path, so a
                // tap does nothing rather than fail.
                if (bean == null) {
                    return;
                }
                QuestionChersultBean.QuestionBean questionBean = bean.getQuestion();
                if (questionBean == null) {
                    return;
                }
                ArrayList<String> coverImgList = questionBean.getCoverImg();
                if (coverImgList == null || coverImgList.size() <= 0) {
                    return;
                }
                String imgUrl = coverImgList.get(0);
                if (StringUtils2.isBlank(imgUrl)) {
                    return;
                }
                // The preview receives the stored path without the ApiUrls.baseUrl prefix used
                // when loading the thumbnail.
                PreviewLauncher.showSingleImageInFragment(this, imgUrl, coverImage);
                break;
        }
    }


}
