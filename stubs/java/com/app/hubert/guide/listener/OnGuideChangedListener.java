/*
 * Stand-in for NewbieGuide's OnGuideChangedListener (com.app.hubert.guide, JitPack only):
 * onShowed(..) when the guide is shown, onRemoved(..) when it is removed.
 */
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
