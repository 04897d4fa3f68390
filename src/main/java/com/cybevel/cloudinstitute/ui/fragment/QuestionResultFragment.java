/*
 * Shows one already answered single-choice question as a read-only result page, built from a
 * QuestionChersultBean that newInstance stores in the fragment arguments. onCreateView reads those
 * arguments first, then initViews binds every view field and applies the preview flag, and only
 * then does bindData fill in the content, so these calls must keep this order. bindData runs
 * addOptions before checkCorrectOption, because checkCorrectOption finds the correct answer by its
 * child index in the RadioGroup that addOptions fills. bindAnswerInfo compares my answer with the
 * correct one and shows the standpoint, explanation, paper and test items. Taps on the cover image
 * open it through PreviewLauncher.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选题的Fragment
 *
 */
public class QuestionResultFragment extends BaseFragment {
	private RadioGroup optionGroup;
	private QuestionChersultBean question;
	private RadioButton correctRadio;
	private WebView standpointWebView,explainWebView;
    private TextView tipsText,typeText,subtitleText,titleText;
	private TextView myAnswerText,correctAnswerText; // 我的答案， 正确答案
	private TextView testItemsText,testPaperText; // 考点，试卷
	private LinearLayout testItemsContainer;
	private RelativeLayout  menuLayout,standpointLayout,explainLayout,testItemsLayout;
	private RelativeLayout parseLayout,coverLayout,discussLayout;
	private LinearLayout bottomLayout,hiddenBottomLayout;
    private ImageView coverImage;
    private int position;
	private View rootView;
	private Context activityContext;
	private boolean isPreview = false;
	/**
	 * Result code for the shown question; bindAnswerInfo sets it to "1" when my answer matches the
	 * correct one and to "2" otherwise.
	 */
	String answerStatus;

	public QuestionResultFragment() {
	}

	public static QuestionResultFragment newInstance(QuestionChersultBean question) {
		return newInstance(question, false);
	}

	/**
	 * Puts the question in a Bundle as a Serializable, next to the preview flag; onCreateView
	 * reads both keys back, so instances are meant to come from these factory methods.
	 */
	public static QuestionResultFragment newInstance(QuestionChersultBean question, boolean isPreview) {
		Bundle args = new Bundle();
		args.putSerializable("question", question);
		args.putBoolean("isPreview", isPreview);
		QuestionResultFragment fragment = new QuestionResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activityContext = getActivity();
		question = (QuestionChersultBean) getArguments().getSerializable("question");
		// The flag must be read before initViews, which hides the menu and bottom bar when it is
		// set.
		isPreview = getArguments().getBoolean("isPreview");
		rootView = inflater.inflate(R.layout.fragment_chersult_onechoice, container, false);
		initViews(rootView);
		// With a null question the layout is inflated and returned, but nothing is filled in.
		if (question != null) {
			bindData();
		}
		return rootView;
	}
	private void bindData() {
		// Numbers the title from position, which starts at 0, so index 0 gives the prefix "1.".
		titleText.setText((position + 1) + ".");

		HtmlTextUtil.setParagraphHtml(titleText,
				question.getQuestion().getPic_title());

		//设置题干封面图
		if (question.getQuestion().getCoverImg().size() > 0) {
			coverImage.setVisibility(View.VISIBLE);
			// Only the first cover image is shown; its path is appended to ApiUrls.baseUrl, and
			// img_bg serves as the placeholder.
			ImageLoader.load(activityContext, ApiUrls.baseUrl + question.getQuestion().getCoverImg().get(0), coverImage, R.drawable.img_bg);
		} else {
			coverImage.setVisibility(View.GONE);
		}

		typeText.setText("单选题");
		addOptions();
		bindAnswerInfo();
		checkCorrectOption();
	}
	private void bindAnswerInfo() {
		// Starts at "0" and is then always replaced. Equal strings such as "B" and "B" give green
		// text and "1". Anything else, including an unanswered question, gives red text and "2".
		answerStatus = "0";
		// 判断用户答案的正确性
		if(question.getQuestion().getAnswer().equals(question.getQuestion().getMyanswer())){
			myAnswerText.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));
			answerStatus = "1";
		}else{
			myAnswerText.setTextColor(ResourceUtil.getColor(R.color.red));
			answerStatus = "2";
		}

		if(!StringUtils2.isBlank(question.getQuestion().getStandpoint())){
			standpointLayout.setVisibility(View.VISIBLE);
			// The HTML goes straight into a web view that initViews set up with JavaScript and the
			// "android" interface; a blank value hides the whole row instead.
			standpointWebView.loadData(question.getQuestion().getStandpoint(), "text/html; charset=UTF-8", "utf-8");
		}else{
			standpointLayout.setVisibility(View.GONE);
		}

		if(!StringUtils2.isBlank(question.getQuestion().getExplain())){
			explainLayout.setVisibility(View.VISIBLE);
			explainWebView.loadData(question.getQuestion().getExplain(), "text/html; charset=UTF-8", "utf-8");
		}else{
			explainLayout.setVisibility(View.GONE);
		}

		myAnswerText.setText(StringUtils2.isBlank(question.getQuestion().getMyanswer()) ? "未作答" : question.getQuestion().getMyanswer());
		correctAnswerText.setText(StringUtils2.isBlank(question.getQuestion().getAnswer()) ? "无" : question.getQuestion().getAnswer());
		// 设置所属试卷
		if(question.getQuestion().getTestpaper() != null && !StringUtils2.isBlank(question.getQuestion().getTestpaper().getName())){
			testPaperText.setText(question.getQuestion().getTestpaper().getName());
		}else{
			testPaperText.setText("无");
		}
		LayoutInflater inflater = LayoutInflater.from(activityContext);
		List<TestItems> testitemsList = question.getQuestion().getTestitemsList();
		// With no test-item list, the single testitems name is shown in testItemsText. If that
		// name is missing too, the whole test-item row is hidden.
		if(testitemsList == null || testitemsList.isEmpty()){
			testItemsText.setVisibility(View.VISIBLE);
			if(question.getQuestion().getTestitems() != null && !StringUtils2.isBlank(question.getQuestion().getTestitems().getName())){
				testItemsText.setText(question.getQuestion().getTestitems().getName());
			}else{
				testItemsLayout.setVisibility(View.GONE);
			}
		}else{
			// Otherwise each item gets its own inflated row with a 10dp top margin, zero height
			// and weight 1. Its click listener receives the item id and the activity context.
			testItemsText.setVisibility(View.GONE);
			for (int i = 0; i < testitemsList.size(); i++) {
				View view = inflater.inflate(R.layout.view_parse_item4, null);
				final int id = testitemsList.get(i).getId();
				TextView testItemText = (TextView)view .findViewById(R.id.tv_parse_txt);
				testItemText.setText(testitemsList.get(i).getName());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
				int parentTopMargins=ScreenUtils.dpToPx(10);
				params.setMargins(0, parentTopMargins, 0, 0);
				view.setLayoutParams(params);
				testItemsContainer.addView(view);
				view.setOnClickListener(new ToExamPoClickListener(id,activityContext));
			}
		}
	}

    /**
     * Builds one RadioButton per option in getOpts order, so option i becomes child i of
     * optionGroup; checkCorrectOption depends on that mapping.
     */
    private void addOptions(){
        List<Opts> answers = question.getQuestion().getOpts();
		// Each button gets 10dp left padding, 10dp top and bottom, and 15dp right, and sits 20dp
		// below the one before it.
		int viewPadding1 = ScreenUtils.dpToPx(10);
		int viewPadding2 = ScreenUtils.dpToPx(10);
		int viewPadding3 = ScreenUtils.dpToPx(15);
        int parentTopMargins=ScreenUtils.dpToPx(20);
        for (int i = 0; i < answers.size(); i++) {
			RadioButton radioButton = new RadioButton(getActivity());
			radioButton.setText(answers.get(i).getOpt() + ".");
			HtmlTextUtil.setHtmlText(radioButton,answers.get(i).getPic_title());
			radioButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			radioButton.setPadding(viewPadding2, viewPadding1, viewPadding3, viewPadding1);
			radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			// The transparent button drawable hides the radio circle, so only the checkable
			// background built below shows the checked state.
			radioButton.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(0,parentTopMargins,0,0);
			radioButton.setLayoutParams(params);
			//复选框文字颜色选择器
			ColorStateList redColors = getActivity().getResources().getColorStateList(R.color.checkbox_text_selector);
			if (redColors != null){
				radioButton.setTextColor(redColors);
			}
			//复选框按钮背景色选择器
			Drawable d = ResourceUtil.getAppContext().getResources().getDrawable(R.drawable.default_state);
			Drawable dSelected = ResourceUtil.getAppContext().getResources().getDrawable(R.drawable.selected_state);
			// The default and selected drawables are combined into one checkable background, built
			// anew for each button.
			Drawable stateListDrawable = DrawableUtil.createCheckableDrawable(d, dSelected);
			radioButton.setBackground(stateListDrawable);

			optionGroup.addView(radioButton);
        }
    }


	/**
	 * Must run before bindData, which writes into every field bound here.
	 */
	private void initViews(View view) {
		coverImage = (ImageView) view.findViewById(R.id.iv_img);
		// Cover image clicks are routed to onClick below.
		coverImage.setOnClickListener(this);
		//题目类型和标题
		menuLayout = (RelativeLayout) view.findViewById(R.id.rl_menu1);
		bottomLayout=(LinearLayout)view.findViewById(R.id.ll_chersult__bottom_layout);
		//预览时隐藏题目菜单和底部栏
		if (isPreview) {
			menuLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
		} else {
			menuLayout.setVisibility(View.VISIBLE);
		}
		standpointLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_11);
		explainLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_22);
		testItemsLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_33);

		typeText = (TextView) view.findViewById(R.id.tv_menu1);
		tipsText = (TextView) view.findViewById(R.id.tv_tips);
		tipsText.setVisibility(View.GONE);
		subtitleText = (TextView) view.findViewById(R.id.tv_menu2);
		subtitleText.setVisibility(View.GONE);
		//这里把底部Button隐藏了
		hiddenBottomLayout = (LinearLayout) view.findViewById(R.id.ll_chersult__bottom_layout);
		hiddenBottomLayout.setVisibility(View.GONE);
		// 正确答案和我的答案
		parseLayout = (RelativeLayout) view.findViewById(R.id.rl_parse);
		correctAnswerText = (TextView) view.findViewById(R.id.tv_parse_2);
		myAnswerText = (TextView) view.findViewById(R.id.tv_parse_4);
		coverLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_66);
		coverLayout.setVisibility(View.GONE);
		// This row stays hidden, and although it gets this listener, onClick has no case for its
		// id, so its clicks reach only super.onClick.
		coverLayout.setOnClickListener(this);

		standpointWebView = (WebView) view.findViewById(R.id.tv_parse_6);
		// Both web views get JavaScript and a JavaScriptinterface exposed as "android", which the
		// HTML loaded in bindAnswerInfo can call.
		standpointWebView.getSettings().setJavaScriptEnabled(true);
		standpointWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
		explainWebView = (WebView) view.findViewById(R.id.tv_parse_8);
		explainWebView.getSettings().setJavaScriptEnabled(true);
		explainWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
		testItemsText = (TextView) view.findViewById(R.id.tv_parse_10);
		testPaperText = (TextView) view.findViewById(R.id.tv_parse_12);
		optionGroup = (RadioGroup) view.findViewById(R.id.frg_vote);
		titleText=(TextView)view.findViewById(R.id.tv_tile1);
		testItemsContainer = (LinearLayout) view.findViewById(R.id.ll_vi);
		discussLayout = (RelativeLayout) view.findViewById(R.id.rl_parse_discuss);
		discussLayout.setVisibility(View.GONE);
	}

	private void checkCorrectOption() {
		String correctAnswer = question.getQuestion().getAnswer();
		if (correctAnswer.equals("A")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(0);
		} else if (correctAnswer.equals("B")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(1);
		} else if (correctAnswer.equals("C")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(2);
		} else if (correctAnswer.equals("D")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(3);
		} else if (correctAnswer.equals("E")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(4);
		} else if (correctAnswer.equals("F")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(5);
		} else if (correctAnswer.equals("G")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(6);
		} else if (correctAnswer.equals("H")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(7);
		} else if (correctAnswer.equals("I")) {
			correctRadio = (RadioButton) optionGroup.getChildAt(8);
		}

		// The correct button is checked and repainted with choose_the_right and green text,
		// replacing the selector background set in addOptions.
		if (null != correctRadio) {
			correctRadio.setChecked(true);
			correctRadio.setBackground(ResourceUtil.getDrawable(R.drawable.choose_the_right));
			correctRadio.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_green));

		}
		disableOptions(optionGroup);
	}
	/**
	 * 禁止 RadioGroup 里的所有选项
	 */
	public void disableOptions(RadioGroup radioGroup) {
		// Disables each child, so taps cannot change the checked state set by checkCorrectOption.
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			View child = radioGroup.getChildAt(i);
			child.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		// The base handling runs first for every click, before the id switch.
		super.onClick(v);

		switch (v.getId()){
			case R.id.iv_img:
				// The preview opens only when the bean, its cover list and the first path are all
				// present and non-blank. The path is passed as stored, without baseUrl, with
				// coverImage as the source view.
				if (question != null) {
					QuestionChersultBean.QuestionBean questionBean = question.getQuestion();
					if (questionBean != null) {
						ArrayList<String> coverImgList = questionBean.getCoverImg();
						if (coverImgList != null && coverImgList.size() > 0) {
							String coverImgUrl = questionBean.getCoverImg().get(0);
							if (!StringUtils2.isBlank(coverImgUrl)) {
								PreviewLauncher.showSingleImageInFragment(this,
										coverImgUrl, coverImage);
							}
						}
					}
				}
				break;
		}
	}
}
