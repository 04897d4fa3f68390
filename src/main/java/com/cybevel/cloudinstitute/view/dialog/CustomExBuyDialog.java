/*
 * Builds a themed alert dialog from an inflated layout that holds a title, a message or a
 * caller-supplied content view, and up to three buttons. Builder collects texts and listeners
 * through chained setters, and create() turns them into a CustomExBuyDialog. create() binds the
 * views, hides the title and any button whose text was never set, and wires each shown button
 * either to its listener or to a plain dismiss. It then fixes the window width at 310dp. The
 * colour and size setters act on views that exist only after create(), so they belong between
 * create() and show(). showCopyDialog uses the Builder for a one-button dialog that can copy its
 * content to the clipboard on confirm.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;

@SuppressLint("WrongViewCast")
public class CustomExBuyDialog extends Dialog {

	public CustomExBuyDialog(Context context, int theme) {
		super(context, theme);
	}

	public CustomExBuyDialog(Context context) {

		super(context);
	}

	/**
	 * Same one-button dialog as showCopyDialog, with copying switched off.
	 */
	public static void showIndicateDialog(Context context, String title, String content) {
		showCopyDialog(false, context, title, content);
	}

	/**
	 * Only the positive button is set, so create() hides the cancel and neutral buttons and their
	 * dividers.
	 */
	public static void showCopyDialog(final boolean isCopy, final Context context, final String title, final String content) {
		Builder builder = new Builder(context);
		builder.setTitle(title);
		builder.setMessage(content);
		builder.setPositiveButton(R.string.confirm, new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A supplied confirm listener replaces create()'s default dismiss, so this
				// listener has to dismiss the dialog itself, whether or not anything was copied.
				if (isCopy) {
					// 是否需要复制
					if (!StringUtils2.isBlank(content)) {
						ClipData clipData = ClipData.newPlainText("text", content);
						ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
						clipboard.setPrimaryClip(clipData);
						ToastUtil.showCustomToast(context, "复制成功");
					}
				}

				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Holds plain values until create(); the view fields stay null until create() binds them.
	 */
	public static class Builder {

		private Context context;

		private String title;

		private String message;

		private String mConfirmBtnText;

		private String mNeutralBtnText;

		private String mCancelBtnText;

		private android.content.DialogInterface.OnClickListener mConfirmListener;

		private android.content.DialogInterface.OnClickListener mCancelListener;

		private android.content.DialogInterface.OnClickListener mNeutralListener;

		private View contentView;

		/**
		 * Hidden together with the neutral button whenever that button is not shown.
		 */
		private LinearLayout mLinearLine;

		/**
		 * Hidden whenever either the confirm or the cancel button is missing.
		 */
		private LinearLayout mLinearSecondLine;

		private Button mBtnLeft;

		private Button mBtnRight;

		private Button mBtnMedium;

		private TextView mTvMessage;

		private TextView mTvTitle;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Returns null until create() has run, and after that the message view of the most recent
		 * dialog.
		 */
		public TextView getMessageView() {
			return mTvMessage;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mConfirmBtnText = (String) context.getText(positiveButtonText);
			this.mConfirmListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mConfirmBtnText = positiveButtonText;
			this.mConfirmListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mCancelBtnText = (String) context.getText(negativeButtonText);
			this.mCancelListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mCancelBtnText = negativeButtonText;
			this.mCancelListener = listener;
			return this;
		}

		public Builder setNeutralButton(int neutralButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mNeutralBtnText = (String) context.getText(neutralButtonText);
			this.mNeutralListener = listener;
			return this;
		}

		public Builder setNeutralButton(String neutralButtonText,
				android.content.DialogInterface.OnClickListener listener) {
			this.mNeutralBtnText = neutralButtonText;
			this.mNeutralListener = listener;
			return this;
		}

		/**
		 * Needs create() to have bound mBtnLeft first; the same holds for every view setter below.
		 */
		public Builder setLeftTextColor(int color) {
			mBtnLeft.setTextColor(ResourceUtil.getColor(color));
			return this;
		}

		public Builder setRightTextColor(int color) {
			mBtnRight.setTextColor(ResourceUtil.getColor(color));
			return this;
		}

		public Builder setMessageTextSize(int size) {
			mTvMessage.setTextSize(size);
			return this;
		}

		public Builder setMessageColor(int color) {
			mTvMessage.setTextColor(ResourceUtil.getColor(color));
			return this;
		}

		public Builder setTitleColor(int color) {
			mTvTitle.setTextColor(ResourceUtil.getColor(color));
			return this;
		}

		@SuppressLint("WrongViewCast")
		public CustomExBuyDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call builds a new dialog and rebinds every view field to it, so earlier dialogs
			// lose their link to this Builder.
			final CustomExBuyDialog dialog = new CustomExBuyDialog(context, R.style.mystyle);
			View layout = inflater.inflate(R.layout.customdialog_exbuy, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			mTvTitle = (TextView) layout.findViewById(R.id.title);
			mTvMessage = (TextView) layout.findViewById(R.id.message);
			mBtnRight = (Button) layout.findViewById(R.id.confirm_btn);
			mBtnMedium = (Button) layout.findViewById(R.id.neutral_btn);
			mBtnLeft = (Button) layout.findViewById(R.id.cancel_btn);
			mLinearLine = (LinearLayout) layout.findViewById(R.id.single_line);
			mLinearSecondLine = (LinearLayout) layout.findViewById(R.id.second_line);
			// 设置对话框标题
			mTvTitle.setText(title);
			mTvTitle.getPaint().setFakeBoldText(true);
			// A null or whitespace-only title hides the title view and centres the message text.
			if (this.title == null || this.title.trim().length() == 0) {
				mTvTitle.setVisibility(View.GONE);
				mTvMessage.setGravity(Gravity.CENTER);
			}
			// 设置按钮操作
			if (mNeutralBtnText != null && mConfirmBtnText != null && mCancelBtnText != null) {
				mBtnMedium.setText(mNeutralBtnText);
				// Caller listeners get the dialog and the matching BUTTON_ constant, and they are
				// not followed by an automatic dismiss.
				if (mNeutralListener != null) {
					mBtnMedium.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							mNeutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
						}
					});
				} else {
					mBtnMedium.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			} else {
				// The divider goes with the neutral button, so no stray line is left between
				// buttons.
				mBtnMedium.setVisibility(View.GONE);
				mLinearLine.setVisibility(View.GONE);
			}
			if (mConfirmBtnText != null) {
				mBtnRight.setText(mConfirmBtnText);
				if (mConfirmListener != null) {
					mBtnRight.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mConfirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				} else {
					mBtnRight.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			} else {
				// With no confirm text the left button stays alone and takes the single-button
				// background.
				mBtnRight.setVisibility(View.GONE);
				mLinearSecondLine.setVisibility(View.GONE);
				mBtnLeft.setBackgroundResource(R.drawable.single_btn_select);
			}
			if (mCancelBtnText != null) {
				mBtnLeft.setText(mCancelBtnText);
				if (mCancelListener != null) {
					mBtnLeft.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mCancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				} else {
					mBtnLeft.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
			} else {
				// The mirror case: the right button stays alone and takes the single-button
				// background.
				mBtnLeft.setVisibility(View.GONE);
				mLinearSecondLine.setVisibility(View.GONE);
				mBtnRight.setBackgroundResource(R.drawable.single_btn_select);
			}
			// 设置content显示
			if (message != null) {
				mTvMessage.setText(message);
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
				((LinearLayout) layout.findViewById(R.id.content)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);

			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			// 设置窗口宽度
			lp.width = ScreenUtils.dpToPx(310.0F);
			dialogWindow.setAttributes(lp);
			return dialog;
		}
	}

}
