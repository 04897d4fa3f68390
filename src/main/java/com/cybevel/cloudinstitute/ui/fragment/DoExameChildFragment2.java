/*
 * Shows one exam question as a draggable split view, with a WebView on top for the reading passage
 * and a child fragment below for the question itself. The passage is the bean's read test paper
 * pic_name, wrapped by CssManager. The child is an analysis fragment, a subclass-supplied fragment
 * or a plain DoExameChildFragment. Pages of the same test paper keep their reading position in
 * step through EventBus: the visible page posts its WebView scroll, other pages apply it and
 * record it in ExamReadPositionCache, and loadReadPosition reads the cache back after the first
 * layout. Registration in onViewCreated is undone in onDestroyView, so events only reach pages
 * whose views exist.
 */
package com.cybevel.cloudinstitute.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseDataBindingFragment;
import com.cybevel.cloudinstitute.data.DoExameBean;
import com.cybevel.cloudinstitute.data.DoExameDragEvent;
import com.cybevel.cloudinstitute.data.DoExameReadPosition;
import com.cybevel.cloudinstitute.data.DoExameScrollEvent;
import com.cybevel.cloudinstitute.databinding.DragLayoutBinding;
import com.cybevel.cloudinstitute.util.CssManager;
import com.cybevel.cloudinstitute.util.ExamReadPositionCache;
import com.cybevel.cloudinstitute.util.JavaScriptinterface;
import com.cybevel.cloudinstitute.view.webview.VideoEnabledWebView;
import com.cybevel.cloudinstitute2.util.KeyboardUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

import de.greenrobot.event.EventBus;

public class DoExameChildFragment2 extends BaseDataBindingFragment<DragLayoutBinding> {
    /**
     * Must be set through setMobType before onViewCreated, since it is copied into the drag layout
     * and the child fragment only there; -1 means no option chosen.
     */
    protected int mobType = -1;//选项索引
    /**
     * Written into the arguments as "top" on save and on view destruction; nothing shown here
     * changes it from 0.
     */
    int scrollTop = 0;
    protected DoExameBean doExameBean;
    protected int position;

    public int getMobType() {
        return mobType;
    }

    public void setMobType(int mobType) {
        this.mobType = mobType;
    }

    /**
     * Only the bean, position and total page count are set here; the paper name, analysis display
     * and position mark keys fall back to their defaults unless a caller adds them.
     */
    public static DoExameChildFragment2 newInstance(DoExameBean doExameBean, int totalQuestionSize, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("intent_key_do_exame_bean", doExameBean);
        bundle.putInt("intent_key_position", position);
        bundle.putInt("intent_key_total_page", totalQuestionSize);

        DoExameChildFragment2 fragment2 = new DoExameChildFragment2();
        fragment2.setArguments(bundle);
        return fragment2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_exame_child_read;
    }

    @Override
    protected boolean isCustomInflate() {
        return true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        doExameBean = (DoExameBean) getArguments().getSerializable("intent_key_do_exame_bean");
        position = getArguments().getInt("intent_key_position");

        int mobType = getMobType();
        binding.dragLayout.setMobType(mobType);
        binding.dragLayout.setDoExameBean(doExameBean);
        int totalSize = getArguments().getInt("intent_key_total_page");
        // The tag is unique per page position, so a child restored by the child FragmentManager
        // after recreation is found and reused instead of a second one being added.
        String tag = "tag_" + position;

        FragmentManager fm = getChildFragmentManager();
        DoExameChildFragment fragment = (DoExameChildFragment) fm.findFragmentByTag(tag);

        if (fragment == null) {
            DoExameChildFragment fragment2;
            if (isAnalysisMode()) {
                String title = getArguments().getString("intent_key_test_paper_name");

                fragment2 = ExamAnalysisFragment.newInstance(title, doExameBean, totalSize, position);
                fragment2.setSelectedIndex(mobType);

                // The analysis panel shows by default unless the caller stored false under this
                // key.
                boolean showAnalysisPanel = getArguments().getBoolean("intent_key_default_analysis_display", true);
                fragment2.getArguments().putBoolean("intent_key_default_analysis_display", showAnalysisPanel);

            } else {//做题模式
                // Subclasses may supply their own content fragment; the base class returns null,
                // which falls back to a plain DoExameChildFragment.
                fragment2 = createContentFragment(doExameBean, totalSize, position);
                if (fragment2 == null) {
                    fragment2 = DoExameChildFragment.newInstance(doExameBean, totalSize, position);
                }
                fragment2.setSelectedIndex(mobType);
            }

            // Passed on to whichever child was built; defaults to false.
            boolean fromPositionMark = getArguments().getBoolean("intent_key_default_position_mark", false);
            fragment2.getArguments().putBoolean("intent_key_default_position_mark", fromPositionMark);

            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.content_layout, fragment2, tag);
            // commitNow attaches the child synchronously instead of on a later main-loop pass.
            ft.commitNow();
        }

        DoExameBean.ReadTestPaperBean readTestpaper = doExameBean.getReadTestpaper();
        // With no reading passage the WebView still loads the CssManager wrapper around an empty
        // string.
        String content = readTestpaper == null ? "" : readTestpaper.getPic_name();

        String html = CssManager.getInstance().decoratePagerContent(content);

        final WebSettings webSetting = binding.webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setAppCacheEnabled(true);

        // The page reaches JavaScriptinterface under the name "android", which relies on
        // JavaScript being enabled above.
        binding.webView.addJavascriptInterface(new JavaScriptinterface(this.getActivity()), "android");
        binding.webView.loadDataWithBaseURL(null, html + "<br/><br/>", "text/html", "utf-8", null);
        binding.webView.setOnScrollChangeListener(new VideoEnabledWebView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(WebView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the page the user sees broadcasts its scroll; when a hidden page follows
                // with setScrollY, this check stops its own scroll change from being posted back.
                if (getUserVisibleHint()) {
                    DoExameScrollEvent event = new DoExameScrollEvent();
                    event.testPaperId = doExameBean.getTestpaper_id();
                    event.questionId = doExameBean.getId();
                    event.scrollY = scrollY;
                    EventBus.getDefault().post(event);
                }
            }
        });
        // Restoring is deferred inside loadReadPosition to the first global layout, when the views
        // have been measured.
        loadReadPosition();
        KeyboardUtils2.setKeyboardListener(getActivity(), new KeyboardUtils2.KeyboardListener() {
            @Override
            public void onKeyboardShow() {
                // The divider offset is 60dp while the soft keyboard is up and 59dp once it hides.
                binding.dragLayout.setOffset(ScreenUtils.dpToPx(60f));
            }

            @Override
            public void onKeyboardHide() {
                binding.dragLayout.setOffset(ScreenUtils.dpToPx(59f));
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Kept in the arguments bundle rather than outState, so it lives as long as the arguments
        // do.
        getArguments().putInt("top", scrollTop);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getArguments().putInt("top", scrollTop);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Applies the divider height and passage scroll cached for this test paper, or does nothing
     * when the cache has no entry.
     */
    private void loadReadPosition() {
        final DoExameReadPosition readPosition = ExamReadPositionCache.getInstance().getReadPosition(doExameBean.getTestpaper_id());
        if (binding.dragLayout != null && readPosition != null) {
            // restore the saved offset and scroll position once the layout has been measured
            binding.dragLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the restore runs once, not on every later layout pass.
                    binding.dragLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Both -1 and 0 are skipped, so the layout keeps its default offset when no
                    // height was recorded.
                    if (readPosition.topHeight != -1 && readPosition.topHeight != 0) {
                        binding.dragLayout.setOffset(readPosition.topHeight);
                    }

                    if (binding.webView.getScrollY() != readPosition.scrollY) {
                        binding.webView.setScrollY(readPosition.scrollY);
                    }

                }
            });
        }
    }

    /**
     * Follows a divider drag from another question of the same paper and ignores events from other
     * papers or from this question. A height of -1 leaves the layout alone, but the cache is still
     * updated, with -1 in the scroll slot.
     */
    public void onEventMainThread(final DoExameDragEvent event) {
        if (event.testPaperId != doExameBean.getTestpaper_id() || event.questionId == doExameBean.getId()) {
            return;
        }
        final int topHeight = event.topHeight;
        if (event.topHeight != -1) {
            binding.dragLayout.setOffset(event.topHeight);

        }
        ExamReadPositionCache.getInstance().updateReadPosition(event.testPaperId, topHeight, -1);
    }

    /**
     * Another question's passage scroll is applied here only while this page is hidden, so the
     * visible page is never moved by an event. The cache update is skipped in that case too, and
     * otherwise stores the scroll with -1 in the height slot.
     */
    public void onEventMainThread(final DoExameScrollEvent event) {
        if (event.testPaperId != doExameBean.getTestpaper_id() || event.questionId == doExameBean.getId()) {
            return;
        }

        final int scrollY = event.scrollY;
        if (this.getUserVisibleHint()) {
            return;
        }

        binding.webView.setScrollY(event.scrollY);
        ExamReadPositionCache.getInstance().updateReadPosition(event.testPaperId, -1, scrollY);
    }

    /**
     * Subclass hook; null selects the default DoExameChildFragment.
     */
    protected DoExameChildFragment createContentFragment(DoExameBean bean, int totalSize, int position) {
        return null;
    }

    /**
     * Subclasses return true to build an ExamAnalysisFragment instead of the answering fragment.
     */
    public boolean isAnalysisMode() {
        return false;
    }
}
