/*
 * Draws two overlapping filled sine waves that scroll sideways at different speeds. The
 * constructor reads styled attributes into shared static settings and turns the speeds into
 * per-frame pixel steps. onSizeChanged samples one sine period across the width into wavePoints,
 * which onDraw needs before it runs. Each onDraw paints both waves column by column, advances
 * their offsets and, while animating, schedules the next frame.
 */
package com.syvarel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.doublewavelibrary.R;

public class SyvaRelView extends View {
    /**
     * These are static, so every SyvaRelView shares them, and the most recently constructed
     * view's attributes apply to all instances.
     */
    private static int peakHeight;// 起伏的最大高度，振幅
    private static int waveColor;// wave的颜色
    private static int waveOffset = 0;// 平均偏移的高度
    private static int speedOne;// 波浪移动的速度
    private static int speedTwo;// 波浪移动的速度
    private static int waveHeight = 0;// wave的高度

    private int stepOne;// wave前进的频率
    private int stepTwo;// wave前进的频率
    private int offsetOne;// wave的第一个偏移
    private int offsetTwo;// wave的第二个偏移
    private float wavePoints[];// 存着Y方向的距离
    private Paint paint;// 画笔
    private int width;// 宽
    private int height;// 高
    private float angleStep;// 两个相邻点之间的步长
    private DrawFilter drawFilter;// 使画笔更加光滑
    private boolean animating = true;

    // 默认的wave颜色
    static {
        waveColor = 0x881E90FF;
    }

    public SyvaRelView(Context context) {
        this(context, null);
    }

    public SyvaRelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SyvaRelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SyvaRelView, defStyle, 0);
        // getIndexCount only counts attributes actually set, so a missing one keeps its static
        // field's current value; for example, speedOne stays 0 and that wave never moves.
        int count = typedArray.getIndexCount();

        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.SyvaRelView_peakValue) {
                // 注意默认值是dp到px的转换
                peakHeight = typedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.SyvaRelView_waveColor) {
                waveColor = typedArray.getColor(attr, 0x881E90FF);
            } else if (attr == R.styleable.SyvaRelView_speedOne) {
                speedOne = typedArray.getInteger(attr, 7);
            } else if (attr == R.styleable.SyvaRelView_speedTwo) {
                speedTwo = typedArray.getInteger(attr, 5);
            } else if (attr == R.styleable.SyvaRelView_waveHeight) {
                // 注意默认值是dp到px的转换
                waveHeight = typedArray.getDimensionPixelSize(attr,
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
            }
        }
        typedArray.recycle();

        // Speeds are per-frame shifts in dp; with speedOne set to 7, the first wave moves 7 dp
        // along wavePoints each frame.
        stepOne = ScreenUtils.dpToPx(speedOne);
        stepTwo = ScreenUtils.dpToPx(speedTwo);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(waveColor);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        // i1 and i2 count the columns that ran past the end of wavePoints for each wave,
        // restarting its sample index at 0.
        int i1 = 0;
        int i2 = 0;
        // 主要就是这个方法画整个波浪的。
        for (int i = 0; i < width; i++) {
            // 按偏移取Y值，越界时从头开始取
            if (i + offsetOne < width) {
                // Each column is a vertical line from the wave surface down to the bottom edge,
                // and waveHeight lifts the mean level above the bottom. With width 400 and
                // offsetOne 150, columns 0 to 249 read points 150 to 399, and columns 250 to 399
                // read points 0 to 149.
                canvas.drawLine(i, height - wavePoints[i + offsetOne] - waveHeight, i, height, paint);
            } else {
                canvas.drawLine(i, height - wavePoints[i1] - waveHeight, i, height, paint);
                i1++;
            }
            if (i + offsetTwo < width) {
                canvas.drawLine(i, height - wavePoints[i + offsetTwo] - waveHeight, i, height, paint);
            } else {
                canvas.drawLine(i, height - wavePoints[i2] - waveHeight, i, height, paint);
                i2++;
            }
        }

        // 改变两条波纹的移动点
        offsetOne += stepOne;
        offsetTwo += stepTwo;
        // Wrapping the offset back to 0 keeps the reads within the one stored period.
        if (offsetOne >= width) {
            offsetOne = 0;
        }
        if (offsetTwo > width) {
            offsetTwo = 0;
        }
        // 引发View重绘，重绘时可以调用onDraw()方法
        if (animating) {
            // The new thread waits 20 ms and then calls postInvalidate, which runs onDraw again,
            // giving about 50 frames per second until animating is false.
            new Thread(redrawTask).start();
        }

    }

    /******************************Redraw thread*******************************/
    private Runnable redrawTask = new Runnable() {

        @Override
        public void run() {
            try {
                Thread.sleep(20);
                postInvalidate();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // wavePoints的数目等于width
        wavePoints = new float[width];
        // 波Y值间隔，代表一个周期
        angleStep = (float) (2 * Math.PI / width);
        // 把Y值全部保存起来。这样便于控制
        for (int i = 0; i < width; i++) {
            // angleStep spreads one full period across the width. With width 400, point 100 is
            // peakHeight times sin(pi/2), the crest, and point 300 is the trough.
            wavePoints[i] = (float) (peakHeight * Math.sin(angleStep * i) + waveOffset);
        }
    }

    public void setAnim(Boolean b) {
        // The postInvalidate restarts drawing after animation is switched back on, because the
        // redraw loop stopped when onDraw last saw animating false.
        if (animating != b) {
            animating = b;
            postInvalidate();// 重新绘制View
        }
    }

}
