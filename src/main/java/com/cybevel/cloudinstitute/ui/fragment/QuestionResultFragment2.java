/*
 * Shows one reading-comprehension sub-question: a WebView header holding the reading paper's name,
 * with a child result fragment below it chosen by question type. onCreateView reads the bean,
 * findViews wires the views and hides the bottom bar, and loadContent fills the header and swaps
 * the matching child into content_layout. Each child is created with hideMenu true, so the type
 * label appears in this fragment's menu text instead.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.QuestionChersultBean;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;

public class QuestionResultFragment2 extends BaseFragment {

    private View rootView;

    private WebView titleWebView;

    private FrameLayout contentLayout;

    private TextView menuText;
    private TextView menuCountText;

    private LinearLayout bottomLayout;

    private QuestionChersultBean bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getArguments is non-null only when the fragment is built through newInstance.
        bean = (QuestionChersultBean) getArguments().getSerializable("bean");
        rootView = inflater.inflate(R.layout.fragment_reading, container, false);
        findViews(rootView);
        if (bean != null) {
            loadContent();
        }
        return rootView;
    }

    /**
     * Required for Android to recreate the fragment; the bean comes back from the arguments
     * Bundle.
     */
    public QuestionResultFragment2() {
    }

    public static QuestionResultFragment2 newInstance(QuestionChersultBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        QuestionResultFragment2 fragment = new QuestionResultFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadContent(){
        // The name is rendered as HTML followed by two line breaks, which spaces it from the
        // content below.
        titleWebView.loadData(bean.getQuestion().getReadTestpaper().getName() + "<br/><br/>", "text/html; charset=UTF-8", "utf-8");

        // The child fragment manager ties the nested result fragment's lifecycle to this fragment.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Types 1–4 map to single-choice, multiple-choice, true/false and question-answer results.
        // Any other value adds nothing, so content_layout stays as laid out.
        switch (bean.getQuestion().getType()) {
            case 1://单选题
                menuText.setText("单选题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, QuestionResultFragment.newInstance(bean, true));
                break;
            case 2://多选题
                menuText.setText("多选题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, MultipleChoiceResultFragment.newInstance(bean, true));
                break;
            case 3://判断题
                menuText.setText("判断题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, ChersultEstimateFragment.newInstance(bean, true));
                break;
            case 4://问答题
                menuText.setText("问答题");
                menuCountText.setVisibility(View.GONE);
                transaction.replace(R.id.content_layout, ChersultInputFragment.newInstance(bean, true));
                break;
        }
        // Allowing state loss lets the commit proceed after the host has saved its state instead
        // of throwing, but the swap may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    private void findViews(View view) {

        titleWebView = (WebView) view.findViewById(R.id.test_title);
        // JavaScript and the "android" interface apply to the header HTML loaded in loadContent.
        titleWebView.getSettings().setJavaScriptEnabled(true);
        titleWebView.addJavascriptInterface(new JavaScriptinterface(getActivity()), "android");
        menuText = (TextView) view.findViewById(R.id.tv_menu);
        menuCountText = (TextView) view.findViewById(R.id.tv_menu_count);
        contentLayout = (FrameLayout) view.findViewById(R.id.content_layout);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_chersult__bottom_layout);
        // Hidden unconditionally; the embedded child hides its own bottom layout through hideMenu.
        bottomLayout.setVisibility(View.GONE);
    }
}
