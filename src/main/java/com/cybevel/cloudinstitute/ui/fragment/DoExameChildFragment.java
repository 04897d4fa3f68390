/*
 * Shows one exam question. Arguments from newInstance supply the question bean, its zero-based
 * position and the question count; onViewCreated builds the option list through
 * DoExameOptionAdapter, the cover image, the title and, for type 4 questions, a text input. Typed
 * text is written into the shared bean and posted as DoExameEvent. The fragment listens on the
 * default EventBus between onViewCreated and onDestroyView, so one closed switch tip is hidden in
 * every live question fragment, and the "switch_tip_close" preference keeps it hidden in fragments
 * created later.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.DoExameOptionAdapter;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.databinding.QuestionInputBinding;
import com.cybevel.cloudinstitute.event.DoExameEvent;
import com.cybevel.cloudinstitute.event.DoQuestionsSwitchTipCloseEvent;
import com.cybevel.cloudinstitute.util.HtmlTextUtil;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.util.TestPaperUtils;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 每一个题用一个fragment来实现
 */
public class DoExameChildFragment extends BaseDataBindingFragment<QuestionInputBinding> {
    /**
     * Deserialized from the arguments; the input watcher writes the typed answer into this same
     * object.
     */
    protected DoExameBean questionBean;
    protected DoExameOptionAdapter questionAdapter;
    protected int position;

    /**
     * -1 means nothing selected; it is read once in onViewCreated and handed to the adapter's
     * setMode, so setSelectedIndex must be called before the view is created to take effect.
     */
    protected int selectedIndex = -1;
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The "intent_key_default_position_mark" flag is not put here, so with this factory alone
     * isDefaultPositionMarked is false and the title number comes from the bean's mark.
     */
    public static DoExameChildFragment newInstance(DoExameBean bean, int totalPageNum, int position){
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_do_exame_bean",bean);
        bundle.putInt("intent_key_position",position);
        bundle.putInt("intent_key_total_page", totalPageNum);
        DoExameChildFragment fragment = new DoExameChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_child;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Paired with unregister in onDestroyView, so each view lifetime registers exactly once.
        EventBus.getDefault().register(this);
        questionBean = (DoExameBean)getArguments().getSerializable("intent_key_do_exame_bean");
        position = getArguments().getInt("intent_key_position");
        int totalNum = getArguments().getInt("intent_key_total_page");
        List<String> imgUrls = questionBean.getCoverImg();
        List<DoExameBean.OptsBean> options = questionBean.getOpts();
        // A question with no options gets an empty list, so the adapter never receives null.
        if (options == null) options = new ArrayList<>();
        questionAdapter = new DoExameOptionAdapter(context,isReadOnly(),position, questionBean,options, R.layout.activity_do_exame_q_item);
        int currentPosition = getSelectedIndex();
        questionAdapter.setMode(currentPosition);
        questionAdapter.setQuestionType(questionBean.getType());
        binding.listView.setAdapter(questionAdapter);
        binding.listView.setOnItemClickListener(questionAdapter);
        // One-based number for display: position 2 gives question 3.
        int questionNum = position + 1;
        String content = questionBean.getPic_title();
        final String titleText = questionNum + "/" + totalNum;
        String typename = TestPaperUtils.getDisplayTypeName(questionBean);

        // Only type 4 questions in an editable fragment use the text box; for other cases its
        // visibility is not changed here.
        if (!isReadOnly() && questionBean.getType() == 4){
            binding.editInput.setVisibility(View.VISIBLE);
            // Only when is_correct is 1 can the answer be typed; any other value leaves the box
            // disabled, unfocusable and hinted as unavailable.
            if (questionBean.getIs_correct() == 1){
                boolean hasShowTips = SpUtil.getBoolean(context, "et_input_tips");
                // The tip icon appears only until the flag is first set, and the flag is set right
                // after, so only the first such question ever shows it.
                if (!hasShowTips){
                    binding.inputTipsIcon.setVisibility(View.VISIBLE);
                }
                SpUtil.putBoolean(context, "et_input_tips", true);
                binding.editInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs on every edit, so the bean always holds the current text and
                        // listeners get one event per change, all carrying the same bean
                        // reference.
                        String inputText = s.toString();
                        questionBean.setMyanswer(inputText);
                        DoExameEvent event = new DoExameEvent();
                        event.bean = questionBean;
                        EventBus.getDefault().post(event);
                    }
                });
            }else{
                binding.editInput.setEnabled(false);
                binding.editInput.setHint("暂不支持作答");
                binding.editInput.setFocusable(false);
                binding.editInput.setFocusableInTouchMode(false);
            }
        }

        if (imgUrls != null && imgUrls.size() > 0){
            // Only the first cover image is shown; its path is appended to the base URL.
            final String url = ApiUrls.baseUrl + imgUrls.get(0);
            binding.imgContent.setVisibility(View.VISIBLE);

            binding.imgContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PreviewLauncher.showSingleImageInFragment(DoExameChildFragment.this, url, binding.imgContent);
                }
            });
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            applyBitmap(resource,transition);
                        }

                        public void applyBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource == null || resource.isRecycled()){
                                return;
                            }
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.imgContent.getLayoutParams();
                            float bitmapWidth = resource.getWidth();
                            float bitmapHeight = resource.getHeight();
                            // Aspect ratio width/height, kept fixed by every resize below.
                            float scale = bitmapWidth / bitmapHeight;

                            int maxHeight = ScreenUtils.dpToPx(200);
                            int screenWidth = ScreenUtils.getScreenWidth();
                            // With a 1080px screen, 0 margins and maxHeight 600px, an 800x900
                            // image becomes 533x600, a 2000x1500 image is first narrowed to
                            // 1080x810 and then capped to 800x600, and an image inside both limits
                            // keeps its pixel size.
                            if (bitmapWidth <= screenWidth && bitmapHeight > maxHeight) {
                                bitmapHeight = maxHeight;
                                bitmapWidth = bitmapHeight * scale;
                            } else if (bitmapWidth > screenWidth) {
                                // Margins are subtracted only in the wider-than-screen branch, so
                                // the image fits inside its margins.
                                bitmapWidth = screenWidth - layoutParams.rightMargin - layoutParams.leftMargin;
                                bitmapHeight = bitmapWidth / scale;
                                if (bitmapHeight > maxHeight) {
                                    bitmapHeight = maxHeight;
                                    bitmapWidth = bitmapHeight * scale;
                                }
                            }

                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(),resource);
                            drawable.setBounds(0, 0, (int)bitmapWidth,(int)bitmapHeight);
                            // The view's own layout params are changed in place to the computed
                            // size before the drawable is set.
                            layoutParams.width = (int) bitmapWidth;
                            layoutParams.height = (int) bitmapHeight;
                            binding.imgContent.setImageDrawable(drawable);
                        }
                    });
        }else{
            binding.imgContent.setVisibility(View.GONE);
        }

        binding.titleName.setText(typename);
        // Uses the sequential number when default marking is requested, otherwise the bean's own
        // mark.
        int questionOrder = isDefaultPositionMarked() ? questionNum : questionBean.getMark();
        binding.titleStatus.setText(questionOrder + ". ");
        HtmlTextUtil.setParagraphHtml(binding.titleStatus, content);
        // Questions tied to a reading passage drop the title's top margin.
        if (TestPaperUtils.hasReadTestPaper(questionBean)) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.titleLayout.getLayoutParams();
            params.topMargin = 0;
            binding.titleLayout.requestLayout();
        }
        binding.scrollView.invalidate();
        binding.scrollView.requestLayout();

        // Closing persists the choice, hides the tip here and posts an event so other registered
        // question fragments hide theirs via onEventMainThread.
        binding.switchTipClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.switchTipLayout.setVisibility(View.GONE);
                SpUtil.putBoolean(context, "switch_tip_close", true);
                EventBus.getDefault().post(new DoQuestionsSwitchTipCloseEvent());
                ExamTracker.reportEvent("bkt_study_practisetestingcentre_nocationbar_off_click");
            }
        });
        // Fragments built after a close start with the tip already hidden.
        boolean isSwitchTipClose = SpUtil.getBoolean(context, "switch_tip_close");
        binding.switchTipLayout.setVisibility(isSwitchTipClose ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After state restore the list is redrawn so the rows match the current bean data.
        if (questionAdapter != null) questionAdapter.notifyDataSetChanged();
    }

    public boolean isDefaultPositionMarked(){
        return getArguments().getBoolean("intent_key_default_position_mark", false);
    }

    /**
     * Always false here; nothing in this class calls setReadOnly-like state, so only an override
     * can make questions read-only, which also skips the type 4 input setup.
     */
    public boolean isReadOnly(){
        return false;
    }

    /**
     * Network images are blocked until the page finishes loading and then unblocked in
     * onPageFinished, so the text appears before images are fetched.
     */
    protected void loadHtmlContent(WebView webView, String html){
        final WebSettings settings = webView.getSettings();
        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(true);
        settings.setAppCacheEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                settings.setBlockNetworkImage(false);
            }
        });
        // Page scripts reach JavaScriptinterface under the name "android", which only works
        // because JavaScript is enabled above.
        webView.addJavascriptInterface(
                new JavaScriptinterface(context), "android");
        // With a null base URL, relative links in the HTML have no origin to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for every close event, including the one this fragment posts
     * itself, where the layout is already gone.
     */
    public void onEventMainThread(DoQuestionsSwitchTipCloseEvent event){
        binding.switchTipLayout.setVisibility(View.GONE);
    }
}
