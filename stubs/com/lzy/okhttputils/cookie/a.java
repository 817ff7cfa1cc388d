// Stand-in for okhttputils 1.8.1 cookie.CookieJarImpl (obfuscated as cookie.a; not served): an OkHttp CookieJar over a
// CookieStore.
package com.lzy.okhttputils.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {

    private final com.lzy.okhttputils.cookie.store.a cookieStore;

    public a(com.lzy.okhttputils.cookie.store.a cookieStore) {
        if (cookieStore == null) throw new IllegalArgumentException("cookieStore can not be null.");
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadCookies(url);
    }
}
