/*
 * Builds a fixed-width alert dialog from the customdialog layout with up to three buttons. Builder
 * setters only record texts, listeners and an optional content view. create() inflates the layout,
 * assigns the view fields, shows or hides buttons and dividers according to which texts were set,
 * and sets the window width to 250 dp. The colour and size setters act on those view fields, so
 * they work only after create(). showIndicateDialog and showCopyDialog build and show a one-button
 * dialog in a single call; the latter can also copy its text to the clipboard.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;

@Deprecated
@SuppressLint("WrongViewCast")
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 显示只有提示的对话框
     *
     * @param context 上下文
     * @param title 标题
     * @param content 提示内容
     */
    public static void showIndicateDialog(final Context context, final String title, final String content) {
        // Same dialog as showCopyDialog with copying turned off, so confirm only dismisses.
        showCopyDialog(false, context, title, content);
    }

    public static void showCopyDialog(final boolean isCopy, final Context context, final String title, final String content) {
        Builder builder = new Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        // A supplied listener replaces the builder's default dismiss, so this listener dismisses
        // the dialog itself after any copy.
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Blank content is never copied, so no toast appears for it.
                if (isCopy && !StringUtils2.isBlank(content)) {
                    ClipData clip = ClipData.newPlainText("text", content);
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(clip);
                    ToastUtil.showCustomToast(context, "复制成功");
                }
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The view fields are null until create() runs and are reassigned by each create() call, so
     * they point at the most recently built dialog.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String mConfirmBtnText;
        private String mCancelBtnText;
        private String mNeutralBtnText;
        private TextView mTvTitle;
        private TextView mTvMessage;
        private DialogInterface.OnClickListener mConfirmListener;
        private DialogInterface.OnClickListener mCancelListener;
        private DialogInterface.OnClickListener mNeutralListener;
        private LinearLayout mLinearLine;
        private LinearLayout mLinearSecondLine;
        private Button mBtnLeft;
        private Button mBtnRight;
        private Button mBtnMedium;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置消息
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置消息
         */
        public Builder setMessage(int message) {
            // getText returns a CharSequence, and the cast to String here and in the other int
            // overloads requires the resource to be plain, unstyled text.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * 返回显示消息的view
         */
        public TextView getMessageView() {
            // Null before create(); after it, the message TextView of the last dialog created.
            return mTvMessage;
        }

        /**
         * 设置标题
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置内容view
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置确定按钮
         * @param textId 按钮上的文字
         * @param listener 点击事件监听
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.mConfirmBtnText = (String) context.getText(textId);
            this.mConfirmListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.mConfirmBtnText = text;
            this.mConfirmListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.mCancelBtnText = (String) context.getText(textId);
            this.mCancelListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.mCancelBtnText = text;
            this.mCancelListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            this.mNeutralBtnText = (String) context.getText(textId);
            this.mNeutralListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            this.mNeutralBtnText = text;
            this.mNeutralListener = listener;
            return this;
        }

        /**
         * Works only after create(), since mBtnLeft is assigned there; the same holds for the
         * other colour and size setters below.
         */
        public Builder setLeftTextColor(int color) {
            mBtnLeft.setTextColor(ResourceUtil.getColor(color));
            return this;
        }

        public Builder setRightTextColor(int color) {
            mBtnRight.setTextColor(ResourceUtil.getColor(color));
            return this;
        }

        public Builder setMessageTextSize(int sp) {
            // The value is taken in scaled pixels, the default unit of
            // TextView.setTextSize(float).
            mTvMessage.setTextSize(sp);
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
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call builds a new dialog with the mystyle theme, so one Builder can produce
            // several dialogs, each wired to the builder's current texts and listeners.
            final CustomDialog dialog = new CustomDialog(context, R.style.mystyle);
            View layout = inflater.inflate(R.layout.customdialog, null);
            dialog.addContentView(layout, new LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            // 设置标题
            mTvTitle = (TextView) layout.findViewById(R.id.title);
            mTvMessage = (TextView) layout.findViewById(R.id.message);
            mBtnRight = (Button) layout.findViewById(R.id.confirm_btn);
            mBtnMedium = (Button) layout.findViewById(R.id.neutral_btn);
            mBtnLeft = (Button) layout.findViewById(R.id.cancel_btn);
            mLinearLine = (LinearLayout) layout.findViewById(R.id.single_line);
            mLinearSecondLine = (LinearLayout) layout.findViewById(R.id.second_line);
            mTvTitle.setText(title);
            TextPaint paint = mTvTitle.getPaint();
            // Fake bold draws the title heavier without needing a bold typeface.
            paint.setFakeBoldText(true);
            // A null or whitespace-only title hides the title view and centres the message
            // instead.
            if (title == null || title.trim().length() == 0) {
                mTvTitle.setVisibility(View.GONE);
                mTvMessage.setGravity(Gravity.CENTER);
            }

            // The neutral button shows only when all three button texts are set. If any one is
            // missing, it and its single_line divider are hidden, even when a neutral text was
            // given.
            if (mNeutralBtnText != null && mConfirmBtnText != null
                    && mCancelBtnText != null) {
                mBtnMedium.setText(mNeutralBtnText);
                // Without a listener a click just dismisses. With one, the listener gets the
                // dialog and BUTTON_NEUTRAL and must dismiss the dialog itself if that is wanted;
                // the confirm and cancel branches below follow the same rule.
                if (mNeutralListener != null) {
                    mBtnMedium.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mNeutralListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
                } else {
                    mBtnMedium.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                mBtnMedium.setVisibility(View.GONE);
                mLinearLine.setVisibility(View.GONE);
            }

            if (mConfirmBtnText != null) {
                mBtnRight.setText(mConfirmBtnText);
                if (mConfirmListener != null) {
                    mBtnRight
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    mConfirmListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                } else {
                    mBtnRight.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Example: with only a cancel text set, the neutral branch has already hidden the
                // middle button. This branch hides the right button and the second_line divider,
                // and the left button takes the single_btn_select background so it stands alone.
                mBtnRight.setVisibility(View.GONE);
                mLinearSecondLine.setVisibility(View.GONE);
                mBtnLeft.setBackgroundResource(R.drawable.single_btn_select);
            }

            if (mCancelBtnText != null) {
                mBtnLeft.setText(mCancelBtnText);
                if (mCancelListener != null) {
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            mCancelListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                } else {
                    mBtnLeft.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // If neither confirm nor cancel text is set, both are hidden here and above, and
                // with the neutral button also hidden the dialog has no buttons at all.
                mBtnLeft.setVisibility(View.GONE);
                mLinearSecondLine.setVisibility(View.GONE);
                mBtnRight.setBackgroundResource(R.drawable.single_btn_select);
            }
            // message wins over contentView. The content view is used only when message is null,
            // and it replaces all children of R.id.content, the LinearLayout that holds the
            // message.
            if (message != null) {
                mTvMessage.setText(message);
            } else if (contentView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView,
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            // Makes the inflated layout, already added through addContentView above, the dialog's
            // whole content.
            dialog.setContentView(layout);
            // 设置弹出框的宽度
            Window dialogWindow = dialog.getWindow();
            // The 250 dp width is converted to pixels for the current screen and written back
            // through setAttributes; the window's other attributes keep their values.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.dpToPx(250.0F);
            dialogWindow.setAttributes(lp);
            // The dialog is returned unshown; callers such as showCopyDialog call show()
            // themselves.
            return dialog;
        }
    }
}
