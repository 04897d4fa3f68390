/*
 * Each typed setter stores its value, ORs one dirty bit under the lock and requests a rebind.
 * executeBindings then takes and clears the bits and reapplies only the parts whose own bit, or
 * the first-pass bit, is set. The listener is never attached directly: one View.OnClickListener
 * wraps it and routes each click to a listener method, chosen by which view was clicked.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.TitleBar;

/**
 * Binding of titlebar_databinding. Its variables are the click listener of the buttons, the
 * title and the right text.
 */
public class TitlebarDatabindingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 match the bindings indexes the constructor reads, and slot 0 is the root,
        // so mapBindings is asked for 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.fl_custom_title, 2);
        sViewsWithIds.put(R.id.iv_index, 3);
        sViewsWithIds.put(R.id.iv_other, 4);
        sViewsWithIds.put(R.id.tv_right, 5);
        sViewsWithIds.put(R.id.iv_share, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.titlebar_line, 8);
        sViewsWithIds.put(R.id.iv_close, 9);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final FrameLayout customTitleContainer;
    @NonNull
    public final ImageView indexButton;
    @NonNull
    public final ImageView otherButton;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View titlebarLine;
    @NonNull
    public final ImageView webCloseButton;
    /**
     * mListener, mTitle and mRight hold the latest setter values; they reach the views only when
     * executeBindings runs.
     */
    @Nullable
    private TitleBar.OnTitleBarListener mListener;
    @Nullable
    private CharSequence mTitle;
    @Nullable
    private CharSequence mRight;
    /**
     * 0x1 listener, 0x2 title, 0x4 right text, 0x8 the first pass.
     */
    private long mDirtyFlags = -1L;

    public TitlebarDatabindingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TitlebarDatabindingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.customTitleContainer = (FrameLayout) bindings[2];
        this.indexButton = (ImageView) bindings[3];
        this.otherButton = (ImageView) bindings[4];
        this.rightText = (TextView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        this.shareButton = (ImageView) bindings[6];
        this.titleText = (TextView) bindings[7];
        this.titlebarLine = (View) bindings[8];
        this.webCloseButton = (ImageView) bindings[9];
        setRootTag(root);
        // After this the flags are 0x8, so the first pass applies listener, title and right text
        // even if no setter ran; with all null, that removes click handlers and leaves both texts
        // empty.
        invalidateAll();
    }

    public void setListener(@Nullable TitleBar.OnTitleBarListener listener) {
        this.mListener = listener;
        synchronized (this) {
            // Bits are ORed in, not assigned, so setters called before the next rebind add up:
            // setListener then setTitle gives 0x3, and one pass updates both.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    public void setTitle(@Nullable CharSequence title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    public void setRight(@Nullable CharSequence right) {
        this.mRight = right;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is handled, so the generic setVariable route changes nothing; the typed
        // setters are the way to set these values.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing happen in one locked step, so a setter that runs during the rest
            // of this pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TitleBar.OnTitleBarListener listener = mListener;
        // 0x9 means listener or first pass. For example, flags 0x2 from setTitle alone give 0x2 &
        // 0x9 = 0, so the click handlers stay as they are.
        if ((dirtyFlags & 0x9L) != 0) {
            // The handler captures the listener read above; a later setListener builds a new
            // handler instead of changing this one.
            View.OnClickListener click = listener == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == backButton) {
                        listener.onBackClick(v);
                    } else if (v == rightText) {
                        listener.onRightClick(v);
                    } else if (v == shareButton) {
                        listener.onShareClick(v);
                    } else if (v == indexButton) {
                        listener.onIndexClick(v);
                    } else {
                        // Only five views get this handler, so this branch serves otherButton.
                        listener.onOtherClick(v);
                    }
                }
            };
            backButton.setOnClickListener(click);
            rightText.setOnClickListener(click);
            shareButton.setOnClickListener(click);
            indexButton.setOnClickListener(click);
            otherButton.setOnClickListener(click);
        }
        // 0xa means title or first pass; 0xc below means right text or first pass.
        if ((dirtyFlags & 0xaL) != 0) {
            titleText.setText(mTitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            rightText.setText(mRight);
        }
    }
}
