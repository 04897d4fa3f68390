/*
 * Confirmation dialog that shows the chosen best answerer's name and coin count; the caller
 * attaches click listeners for the ensure and cancel buttons after construction.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.dialog.BaseDialog;

public class AcceptDialog extends BaseDialog{
    private TextView mTvEnsure;
    private TextView mTvCancel;
    private String mName;
    private int mCoins;


    /**
     *
     * @param context 上下文
     * @param name 被选择的最佳回答人
     * @param coins 被选择的最佳回答人回答的金币
     */
    public AcceptDialog(Context context,String name,int coins) {
        super(context);
        // initView reads mCoins and mName, so both are assigned before it is called.
        this.mCoins = coins;
        this.mName = name;
        initView();
    }

    public void initView() {
        mTvEnsure = (TextView) mDialog.findViewById(R.id.tv_accept_best_ensure);
        mTvCancel = (TextView) mDialog.findViewById(R.id.tv_accept_best_cancle);
        TextView score = (TextView) mDialog.findViewById(R.id.tv_dialog_coins_count);
        TextView name = (TextView) mDialog.findViewById(R.id.tv_accept_best_name);

        name.setText(mName);
        // Appending "" turns the int into a string; a bare int passed to setText would be taken as
        // a string resource id.
        score.setText(mCoins+"");

    }

    /**
     * mTvEnsure is looked up in initView, which the constructor runs, so listeners can be attached
     * any time after construction.
     */
    public void setEnsureListener(View.OnClickListener listener){
        mTvEnsure.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener){
        mTvCancel.setOnClickListener(listener);
    }



    @Override
    public int getLayoutId() {
        return R.layout.dialog_accept_bestanswer;
    }

}
