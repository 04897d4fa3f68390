/*
 * Builds a numeric keypad in code. Each row of KEYS becomes a horizontal row of equal-width text
 * keys, and one shared click handler maps a key's label to a listener callback. Labels are the
 * dispatch keys, so changing a label in KEYS must be matched in onClick.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：0-9、小数点、删除、取消和完成，按键回调OnNumberInputViewListener
 */
public class NumberInputView extends LinearLayout implements View.OnClickListener {

    /**
     * The last row has two keys. The constructor sets its weight sum to 4, so those keys keep the
     * width of the keys above and stay on the left.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3", "删除"},
            {"4", "5", "6", "取消"},
            {"7", "8", "9", "完成"},
            {".", "0"}};

    public interface OnNumberInputViewListener {
        void onNumberClick(NumberInputView numberInputView, int number);

        void onPointClick(NumberInputView numberInputView);

        void onBackwardClick(NumberInputView numberInputView);

        void onDoneClick(NumberInputView numberInputView);

        void onDeleteClick(NumberInputView numberInputView);
    }

    private OnNumberInputViewListener mListener;

    public NumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 48 dp to pixels, e.g. 144 px at density 3.0, and uses it for every key and row.
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(18);
                keyView.setGravity(Gravity.CENTER);
                keyView.setOnClickListener(this);
                // Width 0 with weight 1 shares the row evenly, so each key in a full row gets a
                // quarter.
                rowLayout.addView(keyView, new LayoutParams(0, height, 1));
            }
            if (row.length < 4) {
                rowLayout.setWeightSum(4);
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
    }

    public void setListener(OnNumberInputViewListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before setListener are ignored.
        if (mListener == null) {
            return;
        }
        String key = ((TextView) v).getText().toString();
        if (".".equals(key)) {
            mListener.onPointClick(this);
        } else if ("删除".equals(key)) {
            mListener.onDeleteClick(this);
        } else if ("取消".equals(key)) {
            mListener.onBackwardClick(this);
        } else if ("完成".equals(key)) {
            mListener.onDoneClick(this);
        } else {
            // Any other label must be a digit, so parseInt yields 0–9; a non-digit label added to
            // KEYS would throw here.
            mListener.onNumberClick(this, Integer.parseInt(key));
        }
    }
}
