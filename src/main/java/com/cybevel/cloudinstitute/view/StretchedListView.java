/*
 * A vertical LinearLayout that acts like a non-scrolling list by inflating one child per adapter
 * item. Each adapter change, or a new adapter, triggers syncDataFromAdapter(), which clears every
 * child and re-adds the header, items and footer, inserting a divider view after each. Item clicks
 * and long clicks go to AdapterView listeners with a null parent argument. Divider drawable and
 * height come from XML attributes or setters and apply to dividers created in the next rebuild.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.cybevel.cloudinstitute.R;

public class StretchedListView extends LinearLayout {
  private ListAdapter adapter;
  private AdapterView.OnItemClickListener onItemClickListener;
  private AdapterView.OnItemLongClickListener onItemLongClickListener;
  /**
   * Defaults to true, so a header gets a divider unless this is turned off before the next
   * rebuild.
   */
  private boolean headerDividerEnabled = true;
  private Drawable mDivider;
  private int mDividerHeight;
  /**
   * Kept in fields so that every rebuild can re-add the footer and header after removeAllViews().
   */
  private View footerView;
  private View headerView;
  private View headerDividerView;
  private Context mContext;

  public StretchedListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    // Attribute index 0 is the divider drawable and index 1 is its height. A height of 0 is
    // skipped, which keeps the drawable's intrinsic height set by setDivider().
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.stretchedListView);
    Drawable divider = typedArray.getDrawable(0);
    if (divider != null) {

      setDivider(divider);
    }
    int dividerHeight = typedArray.getDimensionPixelSize(1, 0);
    if (dividerHeight != 0) {

      setDividerHeight(dividerHeight);
    }
    typedArray.recycle();
    setOrientation(LinearLayout.VERTICAL);
  }

  public void setAdapter(final ListAdapter adapter) {

    // Detaches the observer from the old adapter first, so changes to the old adapter can no
    // longer rebuild this view.
    ensureDataSetObserverIsUnregistered();
    this.adapter = adapter;
    if (this.adapter != null && dataSetObserver != null) {

      this.adapter.registerDataSetObserver(dataSetObserver);
    }
    // Rebuilds at once; with a null adapter only the header and footer, plus their dividers,
    // remain.
    syncDataFromAdapter();
  }

  protected void ensureDataSetObserverIsUnregistered() {

    if (adapter != null) {

      adapter.unregisterDataSetObserver(dataSetObserver);
    }
  }

  public Object getItemAtPosition(int position) {

    return adapter != null ? adapter.getItem(position) : null;
  }

  /**
   * 设置数据选择项
   *
   * @param position
   */
  public void setSelection(int position) {
    // The position is a child index, not an adapter position: with a header and its divider
    // present, adapter item 0 is child 2.
    View v = getChildAt(position);
    v.setSelected(true);
  }

  /**
   * 数据项点击事件
   *
   * @param onItemClickListener
   */
  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {

    this.onItemClickListener = onItemClickListener;
  }

  /**
   * 长按监听事件
   *
   * @param onItemLongClickListener
   */
  public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener onItemLongClickListener) {

    this.onItemLongClickListener = onItemLongClickListener;
  }

  public ListAdapter getAdapter() {

    return adapter;
  }

  public int getCount() {

    return adapter != null ? adapter.getCount() : 0;
  }

  /**
   * Any notifyDataSetChanged or notifyDataSetInvalidated call rebuilds every child rather than
   * updating in place.
   */
  private final DataSetObserver dataSetObserver = new DataSetObserver() {

    @Override
    public void onChanged() {

      syncDataFromAdapter();
      super.onChanged();
    }

    @Override
    public void onInvalidated() {

      syncDataFromAdapter();
      super.onInvalidated();
    }
  };

  private void syncDataFromAdapter() {
    // getView always receives a null convertView below, so every item view is created afresh and
    // no views are recycled.
    removeAllViews();
    if (headerView != null) {
      addView(headerView);

      if (headerDividerEnabled) {
        // Only the header's divider is kept, so setHeaderDividersEnabled() can hide it later.
        headerDividerView = drawDividersVertical();
      }
    }
    if (adapter != null) {
      final int count = adapter.getCount();
      for (int i = 0; i < count; i++) {
        final View v = adapter.getView(i, null, this);

        final int position = i;
        // Disabled items still get added, but they receive no click or long-click listeners.
        if (adapter.isEnabled(position)) {
          final long id = adapter.getItemId(i);

          if (v != null) {
            v.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                if (onItemClickListener != null) {

                  // The parent argument is null and the id comes from getItemId at build time, so
                  // listeners must not rely on the AdapterView argument.
                  onItemClickListener.onItemClick(null, v, position, id);
                }
              }
            });
            v.setOnLongClickListener(new OnLongClickListener() {
              @Override
              public boolean onLongClick(View v) {

                if (onItemLongClickListener != null) {

                  return onItemLongClickListener.onItemLongClick(null, v, position, id);
                } else {
                  return false;
                }
              }
            });
          }
        }

        if (v != null) {
          addView(v);
        }
        // A divider follows every item, even when getView returned null. For example, a header, 3
        // items and a footer give 10 children: header, divider, three item/divider pairs, then
        // footer and divider.
        drawDividersVertical();
      }
    }
    if (footerView != null) {
      addView(footerView);
      drawDividersVertical();
    }
  }

  /**
   * Returns null and adds nothing unless the orientation is vertical. A gray default is stored in
   * mDivider, so later dividers reuse it.
   */
  private View drawDividersVertical() {
    if (getOrientation() == VERTICAL) {
      final ImageView divider = new ImageView(mContext);
      if (mDivider == null) {
        mDivider = new ColorDrawable(Color.GRAY);
      }
      divider.setBackground(mDivider);
      LayoutParams params = new LayoutParams(
          LayoutParams.MATCH_PARENT, mDividerHeight);
      divider.setLayoutParams(params);
      addView(divider);
      return divider;
    }
    //不需要画线
    return null;
  }

  public void setHeaderDividersEnabled(boolean headerDividersEnabled) {
    // Disabling hides only the divider already drawn. Re-enabling does not show it again until the
    // next rebuild.
    if (headerDividerView != null && !headerDividersEnabled) {
      headerDividerView.setVisibility(GONE);
    }
    this.headerDividerEnabled = headerDividersEnabled;
  }

  public void addHeaderView(View headerView) {
    if (headerView != null) {
      this.headerView = headerView;
      // Inserted at the top right away; the next rebuild re-adds it from the field. The field is
      // not cleared by removeHeaderView().
      addView(this.headerView, 0);
    }
  }

  public boolean removeHeaderView(View headerView) {
    if (headerView != null) {
      removeView(headerView);
      return true;
    } else {
      return false;
    }
  }

  public void addFooterView(View footerView) {
    if (footerView != null) {
      this.footerView = footerView;
      // Appended at the end right away; rebuilds re-add it from the field after all the items.
      addView(this.footerView);
    }
  }

  public boolean removeFooterView(View footerView) {
    if (footerView != null) {
      removeView(footerView);
      return true;
    } else {
      return false;
    }
  }

  public void setDivider(Drawable divider) {
    if (divider != null) {
      // The height is taken from the drawable; calling setDividerHeight() afterwards overrides it.
      // Divider views already added keep their old drawable and size until the next rebuild.
      mDividerHeight = divider.getIntrinsicHeight();
    } else {
      mDividerHeight = 0;
    }
    mDivider = divider;
    requestLayout();
    invalidate();
  }

  public void setDividerHeight(int height) {
    mDividerHeight = height;
    requestLayout();
    invalidate();
  }

}
