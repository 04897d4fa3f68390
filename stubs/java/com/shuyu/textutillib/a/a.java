/*
 * Stand-in for GSYRickText's OnEditTextUtilJumpListener (com.shuyu:textUtillib, not served here),
 * under the short names its callers use: a() when @ is typed, b() when # is typed.
 */
package com.shuyu.textutillib.a;

public interface a {
    void a();

    void b();
}
