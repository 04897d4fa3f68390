/*
 * Shows a small popup with a single delete entry that drops down from a given view. Tapping that
 * entry closes the popup and then calls the registered OnDeleteClickListener.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;

public class ShareDeletePopWindow extends PopupWindow implements View.OnClickListener {
    public interface OnDeleteClickListener {
        void delete();
    }
    /**
     * The anchor view that show drops the popup from.
     */
    private View mIndexView;
    private View mDeleteView;

    private OnDeleteClickListener mOnMenuClickListener;

    public ShareDeletePopWindow(Context context, View view) {
        super(context);
        mIndexView = view;
        View copyView = View.inflate(context, R.layout.layout_menu, null);
        setContentView(copyView);
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A transparent background leaves only the inflated menu visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
        mDeleteView = copyView.findViewById(R.id.tv_delete);
        mDeleteView.setOnClickListener(this);
    }

    /**
     * Exposes the delete entry so callers can adjust it.
     */
    public View getDeleteView() {
        return mDeleteView;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the listener runs, so it is closed whatever delete() does.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_delete:
                // setOnMenuClickListener must be called before the first tap.
                mOnMenuClickListener.delete();
                break;
        }
    }

    /**
     * Does nothing while the popup is already showing. The x offset is half the anchor's layout
     * width, for example 200 gives 100 px, and WRAP_CONTENT (−2) gives −1 through integer
     * division; the y offset is 18 px.
     */
    public void show() {
        if (!this.isShowing()) {
            this.showAsDropDown(mIndexView, (int) (mIndexView.getLayoutParams().width/2), 18);
        }
    }

    public void setOnMenuClickListener(OnDeleteClickListener listener) {
        this.mOnMenuClickListener = listener;
    }
}
