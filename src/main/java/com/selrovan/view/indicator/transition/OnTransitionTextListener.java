/*
 * Chainable setters over TabTextStyler that both take the selected value first. setColor passes
 * the unselected colour to TabTextStyler first, while setSize passes the selected size first.
 */
package com.selrovan.view.indicator.transition;

import com.selrovan.view.indicator.style.TabTextStyler;

/**
 * Tab文字的颜色、大小随选中程度渐变
 */
public class OnTransitionTextListener extends TabTextStyler {

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        setTextColorRange(unSelectColor, selectColor);
        return this;
    }

    public OnTransitionTextListener setSize(float selectSize, float unSelectSize) {
        setTextSizeRange(selectSize, unSelectSize);
        return this;
    }
}
