/*
 * Shows a full-screen popup with one list of CategoryChild items over a dimmed backdrop. Picking a
 * row reports the index and item, then notifies the close listener, then dismisses the popup. A
 * touch on the root view or the menu key also dismisses and notifies. On API 24 and above, both
 * showAsDropDown overloads first shrink the height to the screen space below the anchor.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.adapter.CategoryChildAdapter;
import com.cybevel.cloudinstitute.data.CategoryChild;

import java.util.ArrayList;

public class SelectPopupWindow extends PopupWindow {

    /**
     * Receives the row position and its item. It is called only for a non-null item whose position
     * lies within the list.
     */
    public interface IOnItemSelectListener {
        void selectionItemClick(int index, CategoryChild categoryChild);
    }

    /**
     * Called after each of the three closes this class triggers: a row pick, a root touch and the
     * menu key.
     */
    public interface PopWindowListener {
        void onPopWindowListener();
    }
    private PopWindowListener mPopWindowListener;

    private IOnItemSelectListener mItemSelectListener;
    private ArrayList<CategoryChild> mList;

    public SelectPopupWindow(ArrayList<CategoryChild> list, Activity context, IOnItemSelectListener itemSelectListener, final PopWindowListener popWindowListener) {
        mItemSelectListener = itemSelectListener;
        mList = list;
        mPopWindowListener = popWindowListener;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quyu_choose_view_1, null);

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        View bg=view.findViewById(R.id.view_bg);
        // Sets the backdrop view to 60% opacity so the screen behind it shows through.
        bg.setAlpha(0.6f);
        setContentView(view);
        // These sizes fill the screen; on API 24 and above, showAsDropDown replaces the height
        // before showing.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setTouchable(true);
        // Window focus, together with focusable-in-touch-mode on the root, lets the root view
        // receive the menu key handled below.
        setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_MENU && isShowing()) {
                    dismiss();
                    if(popWindowListener!=null){
                        popWindowListener.onPopWindowListener();
                    }
                    return true;
                }
                return false;
            }
        });
        // Any touch that reaches the root closes the popup. The handler returns false, so the
        // event is not consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowing()) {
                    dismiss();
                    if(popWindowListener!=null){
                        popWindowListener.onPopWindowListener();
                    }
                }
                return false;
            }
        });

        ListView parentLv1 = (ListView) view.findViewById(R.id.lv_parent_category_1);
        CategoryChildAdapter mAdapter = new CategoryChildAdapter(context, list);
        parentLv1.setAdapter(mAdapter);
        parentLv1.setOnItemClickListener(parentItemClickListener1);

    }

    /**
     * The bounds check skips positions beyond mList. The close listener and dismiss still run, so
     * every row tap closes the popup.
     */
    private AdapterView.OnItemClickListener parentItemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mItemSelectListener != null) {
                if (mList != null && position < mList.size()) {
                    CategoryChild categoryChild = mList.get(position);
                    if (categoryChild != null) {
                        mItemSelectListener.selectionItemClick(position, categoryChild);
                    }
                }
            }
            if(mPopWindowListener!=null){
                mPopWindowListener.onPopWindowListener();
            }
            dismiss();
        }
    };
    // On API 24+, limit the height to the space below the anchor
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Height is the display height minus the bottom of the anchor's global visible rect, for
        // example 1920 − 300 = 1620 px.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Same sizing as the offset overload, for callers that pass no offsets.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
