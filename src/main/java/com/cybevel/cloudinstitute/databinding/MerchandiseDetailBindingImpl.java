package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.view.empty.JeaEmptyLayout;

/**
 * Binding slots are laid out as follows: 0 is the root layout, 1 is the included introduce
 * binding, and 2 to 9 are the views listed in sViewsWithIds.
 */
public class MerchandiseDetailBindingImpl extends MerchandiseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 10 must equal the count passed to mapBindings in the public constructor. Otherwise the
        // slot indexes below would not fit.
        includes = new ViewDataBinding.IncludedLayouts(10);
        // The include is declared inside slot 0 (the root), and its binding is stored at slot 1,
        // which is the index later cast to MerchandiseIntroduceBinding.
        includes.setIncludes(0, new String[]{"view_merchandise_introduce"}, new int[]{1}, new int[]{R.layout.view_merchandise_introduce});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_seller_avatar, 2);
        sViewsWithIds.put(R.id.tv_seller_name, 3);
        sViewsWithIds.put(R.id.tv_goods_title, 4);
        sViewsWithIds.put(R.id.tv_sale_price, 5);
        sViewsWithIds.put(R.id.tv_orig_price, 6);
        sViewsWithIds.put(R.id.tv_sold_out, 7);
        sViewsWithIds.put(R.id.tv_count, 8);
        sViewsWithIds.put(R.id.empty_layout, 9);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public MerchandiseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, sViewsWithIds));
    }

    private MerchandiseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each bindings index here must match the slot given to that id in sViewsWithIds. For
        // example, tv_orig_price is slot 6 and goes to originalPriceText.
        super(bindingComponent, root, 1
                , (JeaEmptyLayout) bindings[9]
                , (ImageView) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (MerchandiseIntroduceBinding) bindings[1]);
        // The value -1 sets every bit, but invalidateAll() below immediately replaces it with 2.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Besides setting its own flag, invalidateAll also calls invalidateAll on introduce, so the nested layout is
            // marked as pending together with this one.
            this.dirtyFlags = 2L;
        }
        this.introduce.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // hasPendingBindings reports pending work if either this binding's flags or the included binding's flags
        // are non-zero.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.introduce.hasPendingBindings()) {
            return true;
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
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the same lock, so a invalidateAll() call made after this
            // point is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(introduce);
    }
}
