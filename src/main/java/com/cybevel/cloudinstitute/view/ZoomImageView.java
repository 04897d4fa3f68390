/*
 * Shows an image through a matrix built in two parts. mBaseMatrix fits the drawable centered
 * inside the view, and mSuppMatrix carries the user's zoom and pan on top of it. applyMatrix
 * composes the two into mDrawMatrix and hands the result to the ImageView. Pinch and double tap
 * change zoom through scaleBy, which clamps it between 1 and mMaxScale, and dragging pans only
 * while zoomed. A new drawable or a new view size rebuilds the fit and clears the user's zoom.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 可双指缩放、放大后拖动、双击缩放的图片；单击回调OnPhotoTapListener（没有时当作普通点击）
 */
public class ZoomImageView extends ImageView {

    public interface OnPhotoTapListener {
        /**
         * x、y为点击位置在图片中的比例（0-1）
         */
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * Base holds the centered fit, supp holds user zoom and pan relative to that fit, and draw
     * holds their product.
     */
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * A scratch buffer for Matrix.getValues, so reading the scale allocates nothing per touch
     * event.
     */
    private final float[] mValues = new float[9];
    /**
     * The upper bound for the zoom held in mSuppMatrix; 1 is always the lower bound.
     */
    private float mMaxScale = 3f;
    private OnPhotoTapListener mOnPhotoTapListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type is required, or setImageMatrix would have no effect on drawing.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Using the pinch focus keeps the point between the fingers fixed while scaling.
                scaleBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is what makes GestureDetector go on to deliver scroll
                // and tap callbacks for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At fit scale a drag does nothing, so the image cannot be dragged away from
                // center.
                if (getScale() > 1f) {
                    // Scroll distances are the previous position minus the current one, so they
                    // are negated to move the image with the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap toggles the zoom. A zoomed image snaps back to the fit; otherwise it
                // zooms twice around the tap, clamped by mMaxScale (with mMaxScale 1.5 it reaches
                // only 1.5).
                if (getScale() > 1f) {
                    mSuppMatrix.reset();
                    applyMatrix();
                } else {
                    scaleBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Drawable d = getDrawable();
                if (mOnPhotoTapListener != null && d != null) {
                    // The tap is turned into a fraction of the drawn image. Example: image drawn
                    // from left 100 with width 400 and a tap at x 300 gives (300 - 100) / 400 =
                    // 0.5. Taps outside the image give values below 0 or above 1.
                    RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    mDrawMatrix.mapRect(rect);
                    mOnPhotoTapListener.onPhotoTap(ZoomImageView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                } else {
                    // Without a listener or a drawable, a single tap acts as an ordinary click.
                    performClick();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so pinch and tap or drag state stay in step.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // 放大时自己处理拖动，不让外层（如ViewPager）拦截
        if (getScale() > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Every event is consumed, including the first DOWN, so the gesture detectors receive the
        // rest of the gesture.
        return true;
    }

    /**
     * 图片居中完整显示
     */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Field initializers run only after the superclass constructor returns, and ImageView's
        // constructor can already call setImageDrawable; mBaseMatrix is null then. Zero width
        // means the view is not laid out yet, and onSizeChanged will call this again. Drawables
        // without a size, such as plain colors, report -1 and are skipped.
        if (mBaseMatrix == null || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        // CENTER keeps the aspect ratio. Example: a 1000x500 image in a 500x500 view scales by 0.5
        // and is shifted down 125px.
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Clearing supp drops the previous image's zoom and pan so the new fit starts unzoomed.
        mSuppMatrix.reset();
        applyMatrix();
    }

    /**
     * Only X is read because supp is scaled uniformly, so X and Y scale match; translations do not
     * change MSCALE_X.
     */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private void scaleBy(float factor, float focusX, float focusY) {
        // Example with mMaxScale 3: current 2.5 times factor 1.5 gives 3.75, clamped to 3, and the
        // applied factor becomes 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(getScale() * factor, mMaxScale));
        factor = target / getScale();
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        // Returning to scale 1 also clears leftover translation, so the image goes back exactly to
        // the centered fit.
        if (target == 1f) {
            mSuppMatrix.reset();
        }
        applyMatrix();
    }

    private void applyMatrix() {
        // Supp is post-concatenated after base, so zoom focus points and drag distances taken from
        // touch events are in view coordinates.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
