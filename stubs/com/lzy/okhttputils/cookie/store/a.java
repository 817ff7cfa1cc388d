// Stand-in for okhttputils 1.8.1 cookie.store.CookieStore (obfuscated as cookie.store.a; not served): where the cookie
// jar keeps cookies.
package com.lzy.okhttputils.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface a {

    void saveCookies(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookies(HttpUrl url);
}
