/*
 * Stands in for com.lzy.okgo.cache.CacheMode (OkGo 3), with the one mode the app names.
 */
package com.lzy.okgo.cache;

/**
 * OkGo offers more modes; this stub keeps only one.
 */
public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
