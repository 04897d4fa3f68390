/*
 * Bottom-anchored, full-width dialog offering reply, share, delete and cancel actions on a
 * comment. The public constructor applies the dialog theme, then init inflates the layout, sizes
 * and places the window, chooses which buttons show from an integer type, and wires the listeners.
 * One caller-supplied listener receives reply, share and delete clicks. Cancel, and a touch
 * released above the content panel, are handled here and dismiss the dialog.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.event.UpdateNoticeBeanEvent;

import de.greenrobot.event.EventBus;

public class QuestionDetailDialog extends Dialog {

    private Button mBtnReplyComment, mBtnShareComment, mBtnDeleteComment, mBtnCancel;
    private Context mContext;
    private View rootView;

    /**
     * The type argument drives initVisibility; a value outside 0 to 5 leaves the layout's own
     * button visibilities unchanged.
     */
    public QuestionDetailDialog(@NonNull Context mContext, View.OnClickListener onClickListener, int type) {
        // Chaining first applies R.style.MyDialogStyle, so init below configures a window that
        // already carries this theme.
        this(mContext, R.style.MyDialogStyle);
        this.mContext = mContext;
        init(mContext, onClickListener, type);
    }

    /**
     * Used alone, this constructor inflates nothing, so the button fields and rootView stay null.
     */
    public QuestionDetailDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init(Context context,View.OnClickListener onClickListener, int type) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popu_question_detail, null);
        mBtnReplyComment = (Button) rootView.findViewById(R.id.btn_reply_comment);
        mBtnShareComment= (Button) rootView.findViewById(R.id.btn_share_comment);
        mBtnDeleteComment= (Button) rootView.findViewById(R.id.btn_delete_comment);
        mBtnCancel= (Button) rootView.findViewById(R.id.btn_cencel_comment);
        setContentView(rootView);

        // The window is stretched to full width and pinned to the bottom, with the AnimBottom
        // animation for showing and hiding.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        initVisibility(type);
        initListener(onClickListener);
    }

    // Shows or hides the share, reply and delete buttons depending on the dialog type
    private void initVisibility(int type) {
        // Only types 4 and 5 set the reply button, so for types 0 to 3 it keeps its layout
        // visibility; type 1, for example, shows share and hides delete.
        switch (type) {
            case 0:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnDeleteComment.setVisibility(View.VISIBLE);
                break;
            case 1:
                mBtnShareComment.setVisibility(View.VISIBLE);
                mBtnDeleteComment.setVisibility(View.GONE);
                break;
            case 2:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnDeleteComment.setVisibility(View.GONE);
                break;
            case 3:
                mBtnShareComment.setVisibility(View.VISIBLE);
                mBtnDeleteComment.setVisibility(View.VISIBLE);
                break;
            case 4:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnReplyComment.setVisibility(View.GONE);
                mBtnDeleteComment.setVisibility(View.VISIBLE);
                break;
            case 5:
                mBtnShareComment.setVisibility(View.GONE);
                mBtnReplyComment.setVisibility(View.VISIBLE);
                mBtnDeleteComment.setVisibility(View.GONE);
                break;
        }
    }

    private void initListener(View.OnClickListener onClickListener) {
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Because one listener serves all three buttons, it must tell them apart by the clicked
        // view, for instance by its id.
        mBtnShareComment.setOnClickListener(onClickListener);
        mBtnReplyComment.setOnClickListener(onClickListener);
        mBtnDeleteComment.setOnClickListener(onClickListener);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener sits on rootView, so event.getY and the panel's getTop are both
                // measured from rootView's top; with the panel top at 300, a release at y 120
                // dismisses.
                int mDialogY = rootView.findViewById(R.id.popu_question_detail).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release above the dialog content notifies listeners and closes the dialog
                    if (y < mDialogY) {
                        EventBus.getDefault().post(new UpdateNoticeBeanEvent());
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the root, including the down event, so
                // the matching up event is delivered here.
                return true;
            }
        });
    }

}
