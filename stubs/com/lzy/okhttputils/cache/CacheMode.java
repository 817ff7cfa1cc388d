// Stand-in for okhttputils 1.8.1 cache.CacheMode (not served). This stand-in keeps no response cache, so every request
// goes to the network: the only mode it offers is NO_CACHE.
package com.lzy.okhttputils.cache;

public enum CacheMode {
    NO_CACHE
}
