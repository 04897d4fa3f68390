/*
 * Stand-in for NewbieGuide's guide-changed listener (com.app.hubert.guide, JitPack only), under
 * the short names its callers use: a(..) when the guide is shown, b(..) when it is removed.
 */
package com.app.hubert.guide.c;

public interface b {
    void a(com.app.hubert.guide.a.b controller);

    void b(com.app.hubert.guide.a.b controller);
}
