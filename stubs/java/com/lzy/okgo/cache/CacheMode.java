/*
 * Stand-in for OkGo 3's CacheMode (com.lzy.net:okgo, not served here): DEFAULT, which follows the
 * HTTP cache headers; this stand-in keeps no cache.
 */
package com.lzy.okgo.cache;

/**
 * Only DEFAULT exists in this stub; OkGo also has NO_CACHE and other modes.
 */
public enum CacheMode {
    DEFAULT
}
