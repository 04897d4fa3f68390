/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): a vertical
 * layout around its content view (a RecyclerView) that calls its listener to refresh when pulled
 * down at the top and to load more when pulled up or scrolled to the end, with a header and a
 * footer showing the ClassicsHeader/ClassicsFooter texts.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    private View contentView;
    private OnRefreshLoadMoreListener listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createLabel(context);
        footerView = createLabel(context);
    }

    private static TextView createLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, 20, 0, 20);
        label.setVisibility(GONE);
        return label;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
            contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            if (contentView instanceof RecyclerView) {
                ((RecyclerView) contentView).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && autoLoadMore && !view.canScrollVertically(1)) {
                            startLoading();
                        }
                    }
                });
            }
        }
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the refresh and load-more listener. */
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Refreshes by itself after the delay (the duration and drag rate of its animation aside). */
    public void autoRefresh(int delayMillis, int duration, float dragRate) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    /** Enables loading more. */
    public void setEnableLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Enables refreshing. */
    public void setEnableRefresh(boolean enabled) {
        refreshEnabled = enabled;
    }

    /** Enables loading more when the content is scrolled to its end. */
    public void setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
    }

    /** Marks that there is no more data to load, or that there is again. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        footerView.setText(ClassicsFooter.REFRESH_FOOTER_ALLLOADED);
        footerView.setVisibility(noMoreData ? VISIBLE : GONE);
    }

    /** Finishes refreshing. */
    public void finishRefresh() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    /** Finishes loading more. */
    public void finishLoadMore() {
        loading = false;
        if (!noMoreData) {
            footerView.setVisibility(GONE);
        }
    }

    /** Finishes loading more, with no more data to load. */
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        setNoMoreData(true);
    }

    private void startRefreshing() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        headerView.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
        headerView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoading() {
        if (!loadMoreEnabled || loading || refreshing || noMoreData) {
            return;
        }
        loading = true;
        footerView.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        footerView.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private boolean isPullDown(float dy) {
        // Any pull past the touch slop counts here, while the library refreshes only when the
        // header is pulled past its trigger height.
        return refreshEnabled && dy > touchSlop && contentView != null && !contentView.canScrollVertically(-1);
    }

    private boolean isPullUp(float dy) {
        return loadMoreEnabled && dy < -touchSlop && contentView != null && !contentView.canScrollVertically(1);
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
        // Refreshing and loading start only on release, and the content never follows the finger
        // as it does in the library.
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
