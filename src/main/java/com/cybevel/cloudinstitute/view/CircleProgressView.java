/*
 * Draws a circular progress ring: a thin grey full circle, then a thicker coloured arc clockwise
 * from the top for mProgress out of mMaxProgress. Unless hidden, it then draws the percentage
 * number, a % sign and up to two grey hint lines. One Paint is reused for every step, so each step
 * sets colour, width, style or typeface before it draws. setProgress, setColor and hideProgress
 * redraw at once, while the hint and max setters take effect on the next redraw.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

public class CircleProgressView extends View {
    private static final String TAG = "CircleProgressBar";
    private final Paint mPaint;
    private final Context mContext;
    // 圆的外轮廓的粗细
    private int mCircleLineStrokeWidth = 10;
    // 进度文字的粗细
    private final int mTxtStrokeWidth = 2;
    // 当前进度
    private int mProgress = 30;
    // 总进度
    private int mMaxProgress = 100;
    private String mTxtHint1;

    private String mTxtHint2;

    // 进度圆环颜色
    private int mColorResId = R.color.bkt_yellow;
    private final RectF mRectF;
    // 是否隐藏文字
    private boolean mHideProgress;


    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mRectF = new RectF();
        mPaint = new Paint();
        // The initial 10 is replaced by ScreenUtils.dpToPx(2.0f). The grey ring uses half of it
        // and the progress arc 2.3 times it.
        mCircleLineStrokeWidth = ScreenUtils.dpToPx(2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getWidth();
        int height = this.getHeight();
        // A non-square view is drawn in its top-left square: a 200 x 150 view uses 150, so the
        // centre x is 75.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }
        mPaint.setAntiAlias(true); // 消除锯齿
        mPaint.setColor(ResourceUtil.getColor(R.color.c_text_gray_e6));

        //设置整个画布背景色为透明色
        canvas.drawColor(Color.TRANSPARENT);

        // 绘制灰色圆环
        mPaint.setStrokeWidth(mCircleLineStrokeWidth / 2);
        mPaint.setStyle(Paint.Style.STROKE); // 设置空心
        int centre = width / 2; // 获取圆心的x坐标

        // The oval is inset by 1.5 stroke widths on each side, so the 2.3x arc, with half its
        // width outside the path, stays inside the view.
        mRectF.left = mCircleLineStrokeWidth * 1.5f;
        mRectF.top = mCircleLineStrokeWidth * 1.5f;
        mRectF.right = width - mCircleLineStrokeWidth * 1.5f;
        mRectF.bottom = height - mCircleLineStrokeWidth * 1.5f;

        canvas.drawArc(mRectF, -90, 360, false, mPaint); // 画圈

        //设置进度圆环的颜色和宽度
        mPaint.setColor(ResourceUtil.getColor(mColorResId));
        mPaint.setStrokeWidth(mCircleLineStrokeWidth * 2.3f);
        mPaint.setStrokeCap(Paint.Cap.ROUND); // 定义线段断点形状为圆头
        // Float division keeps fractions, so 30 of 100 gives 108 degrees.
        float arc = (mProgress / (float) mMaxProgress) * 360;    //圆环比例
        canvas.drawArc(mRectF, -90, arc, false, mPaint); // 根据进度画圆弧
        // Hidden text stops here, after both rings are drawn, and nothing in the class clears
        // mHideProgress again.
        if (mHideProgress) {
            return;
        }
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        // 画进度文字
        String strProgress = mProgress + "";
        // For height 120 the number is 40 px tall with its baseline at 40 + 30 = 70. The % sign
        // uses 30 px text on the same baseline.
        int textHeight = height / 3;
        mPaint.setTextSize(textHeight);
        mPaint.setColor(ResourceUtil.getColor(R.color.black));

        int strProgressWidth = (int) mPaint.measureText(strProgress, 0, strProgress.length());
        mPaint.setStyle(Paint.Style.FILL); // 设置实心
        // 设置字体粗体
        Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
        mPaint.setTypeface(font);
        // The number starts two thirds of its width left of centre and % starts one third right of
        // it, so the pair sits roughly centred. Integer division turns a width of 50 into offsets
        // of 32 and 16.
        canvas.drawText(strProgress, centre - strProgressWidth / 3 * 2, textHeight + height / 4, mPaint); // 画出进度数值

        // 画%文字
        mPaint.setStrokeWidth(mTxtStrokeWidth);
        String pre = "%";
        mPaint.setTextSize(height / 4);
        mPaint.setColor(ResourceUtil.getColor(R.color.black));
        mPaint.measureText(pre, 0, pre.length());
        mPaint.setStyle(Paint.Style.FILL); // 设置实心
        mPaint.setTypeface(Typeface.DEFAULT);
        canvas.drawText(pre, centre + strProgressWidth / 3, textHeight + height / 4, mPaint); // 画出%

        // 画描述文字1
        if (!TextUtils.isEmpty(mTxtHint1)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            String txtHint1 = mTxtHint1;
            int hintTextSize = height / 8;
            mPaint.setTextSize(hintTextSize);
            mPaint.setColor(Color.rgb(153, 153, 153));
            int txt1Width = (int) mPaint.measureText(txtHint1, 0, txtHint1.length());
            mPaint.setStyle(Paint.Style.FILL); // 设置实心
            // Hint 1 is centred above the number with its baseline at height/4 + height/16. It
            // uses the default typeface set for % just before.
            canvas.drawText(txtHint1, centre - txt1Width / 2, height / 4 + hintTextSize / 2, mPaint);
        }
        // 画描述文字2
        if (!TextUtils.isEmpty(mTxtHint2)) {
            mPaint.setStrokeWidth(mTxtStrokeWidth);
            String txtHint2 = mTxtHint2;
            int hintTextSize = height / 8;
            mPaint.setTextSize(hintTextSize);
            mPaint.setColor(Color.rgb(153, 153, 153));
            int txt2Width = (int) mPaint.measureText(txtHint2, 0, txtHint2.length());
            mPaint.setStyle(Paint.Style.FILL); // 设置实心
            mPaint.setTypeface(Typeface.DEFAULT);
            // Hint 2 is centred below the number with its baseline at height*3/5 + height/8, which
            // is 87 for height 120.
            canvas.drawText(txtHint2, centre - txt2Width / 2, height * 3 / 5 + hintTextSize, mPaint);
        }
    }

    public int getMaxProgress() {
        return mMaxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * postInvalidate queues the redraw on the UI thread, so this may be called from another
     * thread.
     */
    public void setProgressNotInUiThread(int progress) {
        this.mProgress = progress;
        this.postInvalidate();
    }

    public String getmTxtHint1() {
        return mTxtHint1;
    }

    public void setmTxtHint1(String mTxtHint1) {
        this.mTxtHint1 = mTxtHint1;
    }

    public String getmTxtHint2() {
        return mTxtHint2;
    }

    public void setTxtHint2(String mTxtHint2) {
        this.mTxtHint2 = mTxtHint2;
    }

    // 隐藏所有文字
    public void hideProgress() {
        mHideProgress = true;
        invalidate();
    }

    public void setColor(int resId) {
        mColorResId = resId;
        invalidate();
    }

}
