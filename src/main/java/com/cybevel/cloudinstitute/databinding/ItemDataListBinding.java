/*
 * Maps a list row into fourteen views, a RelativeLayout root and thirteen children found by id,
 * and publishes them as seventeen public fields. Three views carry two names each: bindings[1] as
 * coverImage and imgCover, bindings[4] as titleText and tvDataTitle, and bindings[11] as priceText
 * and tvSalePrice. The row has no variables or observed fields, so the dirty flag is set at
 * construction and cleared on rebind without touching any view.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

/**
 * Binding of item_data_list. The send-goods screen reads the cover, title and price under other
 * names.
 */
public class ItemDataListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the put order, 1 to 13; slot 0 is the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgCover, 1);
        sViewsWithIds.put(R.id.linearSpace, 2);
        sViewsWithIds.put(R.id.tv_college_name, 3);
        sViewsWithIds.put(R.id.tvDataTitle, 4);
        sViewsWithIds.put(R.id.tv_major_name, 5);
        sViewsWithIds.put(R.id.tvNickName, 6);
        sViewsWithIds.put(R.id.tvPostClick0, 7);
        sViewsWithIds.put(R.id.tvPostClick1, 8);
        sViewsWithIds.put(R.id.tvPostClick2, 9);
        sViewsWithIds.put(R.id.tvPostClick3, 10);
        sViewsWithIds.put(R.id.tvSalePrice, 11);
        sViewsWithIds.put(R.id.tv_sold_quantity, 12);
        sViewsWithIds.put(R.id.tv_type, 13);
    }

    /**
     * Same object as imgCover, so an image set through either name shows through both.
     */
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView imgCover;
    /**
     * Typed as plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View linearSpace;
    /**
     * Same TextView as tvSalePrice, slot 11.
     */
    @NonNull
    public final TextView priceText;
    @NonNull
    public final RelativeLayout relRoot;
    /**
     * Same TextView as tvDataTitle, slot 4.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvCollegeName;
    @NonNull
    public final TextView tvDataTitle;
    @NonNull
    public final TextView tvMajorName;
    @NonNull
    public final TextView tvNickName;
    @NonNull
    public final TextView tvPostClick0;
    @NonNull
    public final TextView tvPostClick1;
    @NonNull
    public final TextView tvPostClick2;
    @NonNull
    public final TextView tvPostClick3;
    @NonNull
    public final TextView tvSalePrice;
    @NonNull
    public final TextView tvSoldQuantity;
    @NonNull
    public final TextView tvType;
    private long mDirtyFlags = -1L;

    public ItemDataListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover the root and the thirteen ids above; for example, R.id.tv_type was
        // put at 13 and so becomes tvType.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemDataListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.coverImage = (ImageView) bindings[1];
        this.imgCover = (ImageView) bindings[1];
        this.linearSpace = (View) bindings[2];
        // The alias assignments reuse slots already read elsewhere; they add names, not views, so
        // the array still needs only fourteen entries.
        this.priceText = (TextView) bindings[11];
        this.relRoot = (RelativeLayout) bindings[0];
        this.titleText = (TextView) bindings[4];
        this.tvCollegeName = (TextView) bindings[3];
        this.tvDataTitle = (TextView) bindings[4];
        this.tvMajorName = (TextView) bindings[5];
        this.tvNickName = (TextView) bindings[6];
        this.tvPostClick0 = (TextView) bindings[7];
        this.tvPostClick1 = (TextView) bindings[8];
        this.tvPostClick2 = (TextView) bindings[9];
        this.tvPostClick3 = (TextView) bindings[10];
        this.tvSalePrice = (TextView) bindings[11];
        this.tvSoldQuantity = (TextView) bindings[12];
        this.tvType = (TextView) bindings[13];
        // relRoot is slot 0, the root, so this clears the tag mapBindings used to find it before
        // setRootTag links this binding.
        this.relRoot.setTag(null);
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
        // There are no variables, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate; the pass only zeroes the flags under the lock that
        // invalidateAll also takes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
