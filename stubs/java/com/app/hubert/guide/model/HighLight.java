/*
 * Stand-in for NewbieGuide's HighLight (com.app.hubert.guide, JitPack only): the shapes of a
 * highlighted view.
 */
package com.app.hubert.guide.model;

public interface HighLight {

    enum Shape {
        ROUND_RECTANGLE
    }
}
