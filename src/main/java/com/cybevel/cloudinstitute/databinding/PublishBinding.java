/*
 * Binds the publish form, which embeds four included layouts. mapBindings fills a 21-slot array
 * using two tables: includes says which slots hold included layouts and under which parent, and
 * viewsWithIds maps the remaining tagged IDs to slots 6 to 20. The constructor casts the slots for
 * PublishBaseBinding. invalidateAll, hasPendingBindings and executeBindings each pass the call on
 * to all four included bindings, so the form and its parts rebind together.
 */
package com.cybevel.cloudinstitute.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class PublishBinding extends PublishBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // 21 matches the slot count given to mapBindings. The first setIncludes says the view in
        // slot 0 contains custom_keyboard_layout at slot 5. The second says slot 1 contains three
        // layouts at slots 2, 3 and 4, matched by position across the name, slot and layout
        // arrays.
        includes = new ViewDataBinding.IncludedLayouts(21);
        includes.setIncludes(0, new String[]{"custom_keyboard_layout"}, new int[]{5}, new int[]{R.layout.custom_keyboard_layout});
        includes.setIncludes(1, new String[]{"include_add_picture", "include_post_trade_input", "include_post_trade_count"}, new int[]{2, 3, 4},
                new int[]{R.layout.include_add_picture, R.layout.include_post_trade_input, R.layout.include_post_trade_count});

        // Plain IDs start at 6, after the parent slots 0 and 1 and the included slots 2 to 5. For
        // example, R.id.iv_next goes to slot 18 and becomes nextIcon.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.editTitle, 6);
        viewsWithIds.put(R.id.line_1, 7);
        viewsWithIds.put(R.id.editDesc, 8);
        viewsWithIds.put(R.id.line_2, 9);
        viewsWithIds.put(R.id.line_3, 10);
        viewsWithIds.put(R.id.line_4, 11);
        viewsWithIds.put(R.id.relSchool, 12);
        viewsWithIds.put(R.id.tv_title, 13);
        viewsWithIds.put(R.id.ll_category_layout, 14);
        viewsWithIds.put(R.id.tvCollegeName, 15);
        viewsWithIds.put(R.id.tv_major_name, 16);
        viewsWithIds.put(R.id.tv_public_course, 17);
        viewsWithIds.put(R.id.iv_next, 18);
        viewsWithIds.put(R.id.ll_send_goods, 19);
        viewsWithIds.put(R.id.tv_publish, 20);
    }

    /**
     * Starts with all bits set, so the binding is pending before the first pass.
     */
    private long dirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public PublishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: two layout parents, four includes and fifteen mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    private PublishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 4 here, where the other bindings in this set pass 0. Arguments
        // follow the base constructor's order, not slot order.
        super(bindingComponent, root, 4
                , (CustomKeyboardBinding) bindings[5]
                , (EditText) bindings[8]
                , (EditText) bindings[6]
                , (RecyclerBindingBase2) bindings[2]
                , (IncludePostTradeInputBinding) bindings[4]
                , (IncludePostTradeCountBinding2) bindings[3]
                , (ImageView) bindings[18]
                , (View) bindings[7]
                , (View) bindings[9]
                , (View) bindings[10]
                , (View) bindings[11]
                , (RelativeLayout) bindings[0]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[19]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[13]
        );
        // editRoot comes from slot 0 and the private rootLayout from slot 1. Both tags are cleared
        // before setRootTag stores this binding on the root view.
        this.editRoot.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is 1 << 4, the bit just past indexes 0 to 3 of the four local fields given to
            // the super constructor.
            dirtyFlags = 0x10L;
        }
        // Each included binding is invalidated as well, so a full rebind also covers the embedded
        // layouts.
        pictureInclude.invalidateAll();
        countInclude.invalidateAll();
        inputInclude.invalidateAll();
        keyboardInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks this binding's own flags first, then asks each child in turn. The first pending
        // child ends the check with true.
        if (pictureInclude.hasPendingBindings()) {
            return true;
        }
        if (countInclude.hasPendingBindings()) {
            return true;
        }
        if (inputInclude.hasPendingBindings()) {
            return true;
        }
        if (keyboardInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ID is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // This binding's own flags are taken and zeroed under the lock before the children
            // run.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // executeBindingsOn runs each included binding's pending pass within this one, in this
        // fixed order, instead of waiting for a separately scheduled frame.
        executeBindingsOn(pictureInclude);
        executeBindingsOn(countInclude);
        executeBindingsOn(inputInclude);
        executeBindingsOn(keyboardInclude);
    }
}
