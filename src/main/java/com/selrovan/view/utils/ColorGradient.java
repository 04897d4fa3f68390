/*
 * Interpolates each ARGB channel linearly between two colours, with the step clamped to 0..steps.
 */
package com.selrovan.view.utils;

import android.graphics.Color;

/**
 * 两个颜色之间的渐变，分为steps步：get(0)为起始颜色，get(steps)为结束颜色
 */
public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int get(int step) {
        // Example: start black, end white, 10 steps. get(5) gives f = 0.5, so each colour channel
        // is 255 * 0.5 = 127.5, rounded to 128, and alpha stays 255.
        float f = Math.max(0, Math.min(step, steps)) / (float) steps;
        return Color.argb(mix(Color.alpha(startColor), Color.alpha(endColor), f),
                mix(Color.red(startColor), Color.red(endColor), f),
                mix(Color.green(startColor), Color.green(endColor), f),
                mix(Color.blue(startColor), Color.blue(endColor), f));
    }

    private static int mix(int from, int to, float f) {
        // Math.round on a float, so halves round up.
        return Math.round(from + (to - from) * f);
    }
}
