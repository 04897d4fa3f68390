/*
 * Stand-in for Li Hong's PullToRefresh (com.lee.pullrefresh.ui, never published): a vertical
 * layout that wraps its refreshable view, calls its listener when the view is pulled down at its
 * top or up at its end (or, with scroll loading, scrolled to its end), and shows a header while
 * refreshing and a footer while loading.
 */
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = true;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private String noMoreDataText = "没有更多数据了";
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createLabel(context);
        refreshableView = createRefreshableView(context, attrs);
        footerView = createLabel(context);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 20, 0, 20);
        label.setVisibility(GONE);
        return label;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return refreshableView;
    }

    public View getFooterLoadingLayout() {
        return footerView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    /** Sets scroll loading, and the text that the footer shows once there is no more data. */
    public void a(boolean scrollLoadEnabled, String noMoreDataText) {
        this.scrollLoadEnabled = scrollLoadEnabled;
        if (noMoreDataText != null) {
            this.noMoreDataText = noMoreDataText;
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        footerView.setText(hasMoreData ? "加载中..." : noMoreDataText);
        footerView.setVisibility(hasMoreData && !loading ? GONE : VISIBLE);
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerView.setText(label);
    }

    /**
     * The smoothScroll argument is ignored in this stub, which only makes the header visible after
     * the delay; in the library it chooses whether the header scrolls into view with an animation
     * or at once.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        if (hasMoreData) {
            footerView.setVisibility(GONE);
        }
    }

    private void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        if (loading || !hasMoreData) {
            return;
        }
        loading = true;
        footerView.setText("加载中...");
        footerView.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    /** Called by the subclasses when their view has been scrolled to its end. */
    protected void onScrolledToEnd() {
        if (scrollLoadEnabled && !refreshableView.canScrollVertically(1)) {
            startLoading();
        }
    }

    private boolean isPullDown(float dy) {
        return pullRefreshEnabled && dy > touchSlop && !refreshableView.canScrollVertically(-1);
    }

    private boolean isPullUp(float dy) {
        return pullLoadEnabled && dy < -touchSlop && !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return isPullDown(dy) || isPullUp(dy);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (isPullDown(dy)) {
                startRefreshing();
            } else if (isPullUp(dy)) {
                startLoading();
            }
        }
        return true;
    }
}
