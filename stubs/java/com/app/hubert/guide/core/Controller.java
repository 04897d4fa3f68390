/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide, JitPack only): show() shows the
 * guide, remove() removes it. Nothing is drawn (see NewbieGuide), so a shown guide is removed at
 * once.
 */
package com.app.hubert.guide.core;

import com.app.hubert.guide.listener.OnGuideChangedListener;

public class Controller {
    private final OnGuideChangedListener listener;
    private boolean showing;

    public Controller(OnGuideChangedListener listener) {
        this.listener = listener;
    }

    public void show() {
        if (showing) {
            return;
        }
        showing = true;
        if (listener != null) {
            listener.onShowed(this);
        }
        // The library keeps the guide shown until the user dismisses it.
        remove();
    }

    public void remove() {
        if (!showing) {
            return;
        }
        showing = false;
        if (listener != null) {
            listener.onRemoved(this);
        }
    }
}
