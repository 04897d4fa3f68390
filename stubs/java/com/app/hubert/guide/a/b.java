/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide, JitPack only), under the short
 * names its callers use: a() shows the guide, b() removes it. Nothing is drawn (see NewbieGuide),
 * so a shown guide is removed at once.
 */
package com.app.hubert.guide.a;

public class b {
    private final com.app.hubert.guide.c.b listener;
    private boolean showing;

    public b(com.app.hubert.guide.c.b listener) {
        this.listener = listener;
    }

    public void a() {
        if (showing) {
            return;
        }
        showing = true;
        if (listener != null) {
            listener.a(this);
        }
        b();
    }

    public void b() {
        if (!showing) {
            return;
        }
        showing = false;
        if (listener != null) {
            listener.b(this);
        }
    }
}
