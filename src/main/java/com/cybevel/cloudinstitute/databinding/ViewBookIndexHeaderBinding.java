/*
 * Holds direct references to the eight views of the book index header and keeps a dirty flag that
 * drives the data binding rebind cycle. The public constructor has mapBindings walk the inflated
 * tree into an eight-slot array, and the private constructor casts each slot into its field. The
 * layout declares no variables and observes no fields, so a rebind only clears the dirty flag, and
 * callers fill the views themselves through the public fields.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of view_book_index_header, the book summary at the top of the book index.
 */
public class ViewBookIndexHeaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout,
        // so the seven ids take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.book_cover, 1);
        sViewsWithIds.put(R.id.book_name, 2);
        sViewsWithIds.put(R.id.book_rating, 3);
        sViewsWithIds.put(R.id.master_count, 4);
        sViewsWithIds.put(R.id.learn_count, 5);
        sViewsWithIds.put(R.id.book_price, 6);
        sViewsWithIds.put(R.id.shop_name, 7);
    }

    @NonNull
    public final ImageView bookCover;
    @NonNull
    public final TextView bookName;
    @NonNull
    public final TextView bookPrice;
    @NonNull
    public final RatingBar bookRating;
    @NonNull
    public final TextView learnCount;
    @NonNull
    public final TextView masterCount;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView shopName;
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1; executeBindings resets it to
     * 0, and any nonzero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ViewBookIndexHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewBookIndexHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bookCover = (ImageView) bindings[1];
        this.bookName = (TextView) bindings[2];
        this.bookPrice = (TextView) bindings[6];
        this.bookRating = (RatingBar) bindings[3];
        this.learnCount = (TextView) bindings[5];
        this.masterCount = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.shopName = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
