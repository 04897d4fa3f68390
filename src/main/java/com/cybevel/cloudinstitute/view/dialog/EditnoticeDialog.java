/*
 * Wraps a plain Dialog built from dialog_editnotice with a content text and two text buttons.
 * builder() must run before anything else, because it inflates the layout, binds the views and
 * creates the Dialog. The button setters and show() all use what builder() set up.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;

public class EditnoticeDialog {

	private Dialog mDialog;

	private TextView mTvContent;

	private TextView mTvCancel;
	private TextView mTvConfirm;
	private TextView mTvAddGold;

	private Context mContext;

	public EditnoticeDialog(Context context) {
		this.mContext = context;
	}

	/**
	 * Each call inflates a fresh view and replaces mDialog, so listeners set before a second call
	 * are lost.
	 */
	public EditnoticeDialog builder() {
		View viewAlertDialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_editnotice, null);

		mTvContent = (TextView) viewAlertDialog.findViewById(R.id.tv_content);
		
		mTvCancel = (TextView) viewAlertDialog.findViewById(R.id.tv_cancel);
		mTvConfirm = (TextView) viewAlertDialog.findViewById(R.id.tv_confirm);
		mDialog = new Dialog(mContext, R.style.AlertDialogStyle);
		mDialog.setContentView(viewAlertDialog);
		return this;
	}

	private EditnoticeDialog setContent(String content) {
		mTvContent.setText(content);
		return this;
	}

	/**
	 * The caller's listener runs first and the dialog is dismissed after it, so the listener still
	 * sees the dialog showing.
	 */
	public EditnoticeDialog setConfirmButton(final View.OnClickListener listener) {
		mTvConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				listener.onClick(view);
				mDialog.dismiss();
			}
		});
		return this;
	}
	

	public EditnoticeDialog setCancelButton(final View.OnClickListener listener) {
		mTvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(view);
				mDialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * Valid only after builder() has created mDialog.
	 */
	public void show() {
		mDialog.show();
	}
}
