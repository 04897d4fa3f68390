/*
 * Restyles a tab's text as the indicator reports each tab's selection progress, where a factor of
 * 0 is normal and 1 is selected. Text color and size are interpolated between the configured
 * endpoints. The text turns bold from a factor of 0.5 up, and a separate tab_name view switches
 * between black and grey at the same point. Once an indicator is set, only the current and the
 * previously selected tabs are restyled.
 */
package com.selrovan.view.indicator.style;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.selrovan.view.utils.ColorGradient;
import com.selrovan.view.indicator.ViewPagerIndicator;
import com.cybevel.cloudinstitute2.R;

/**
 * Tab文字样式配置器，支持配置文字颜色、大小范围
 */
public class TabTextStyler implements ViewPagerIndicator.TabScrollListener {

    private float selectedSize = -1, normalSize = -1;
    private float sizeDelta = -1;
    private boolean changeEnabled = true;
    private boolean tracking = false;

    private ColorGradient textColorGradient;
    /**
     * setTextSizeRange sets this to false, so sizes are applied with setTextSize(float), which
     * uses sp units.
     */
    private boolean usePixelSize = false;

    private ViewPagerIndicator indicator;

    public final TabTextStyler setTextSizeRange(float selectedSize, float normalSize) {
        this.usePixelSize = false;
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;

        // Example: a selected size of 18 and a normal size of 14 give a delta of 4, so a factor of
        // 0.5 gives a size of 14 + 4 × 0.5 = 16.
        this.sizeDelta = selectedSize - normalSize;
        return this;
    }

    public final TabTextStyler setTextColorRange(@ColorInt int normalColor, @ColorInt int selectedColor) {
        this.textColorGradient = new ColorGradient(normalColor, selectedColor, 100);
        return this;
    }

    /**
     * 查找TextView，默认取R.id.tab_text对应的view
     */
    public TextView findTextView(View tab, int index) {
        // Subclasses can override this to find the text view somewhere else in the tab layout.
        return (TextView) tab.findViewById(R.id.tab_text);
    }

    @Override
    public void onScroll(View tab, int index, float factor) {
        // Tabs that are neither current nor previously selected are skipped, so scrolling changes
        // only the tabs in transition; with no indicator set, every tab is styled.
        if (indicator != null && (indicator.getCurrentItem() != index && indicator.getPreSelectItem() != index))
            return;
        TextView textView = findTextView(tab, index);
        // The factor is scaled to a whole-number step for the gradient; for example, 0.37 becomes
        // 37.
        if (textColorGradient != null) textView.setTextColor(textColorGradient.get((int) (factor * 100)));
        // Size changes only after setTextSizeRange has been called with both sizes positive; the
        // -1 defaults leave the size alone.
        if (normalSize > 0 && selectedSize > 0) {
            if (usePixelSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize + sizeDelta * factor);
            } else textView.setTextSize(normalSize + sizeDelta * factor);
        }
        TextPaint paint = textView.getPaint();
        if (factor >= 0.5) {
            paint.setFakeBoldText(true);
        } else {
            paint.setFakeBoldText(false);
        }
        TextView tvTabName = (TextView) tab.findViewById(R.id.tab_name);
        if (tvTabName != null) {
            if (factor >= 0.5) {
                tvTabName.setTextColor(Color.BLACK);
            } else {
                tvTabName.setTextColor(Color.parseColor("#aaaaaa"));
            }
        }
    }

    @Override
    public void setIndicator(ViewPagerIndicator indicator) {
        this.indicator = indicator;
    }
}
