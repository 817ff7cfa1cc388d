// Stand-in for okhttputils 1.8.1 interceptor.LoggerInterceptor (obfuscated as c.a; not served): an OkHttp interceptor
// that logs each request and, when showResponse is set, the response code and body.
package com.lzy.okhttputils.c;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class a implements Interceptor {

    private final String tag;
    private final boolean showResponse;

    public a(String tag, boolean showResponse) {
        this.tag = tag == null || tag.isEmpty() ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(tag, "---> " + request.method() + " " + request.url() + "\n" + request.headers());
        Response response = chain.proceed(request);
        if (showResponse) {
            // peekBody leaves the body readable for the callback.
            Log.d(tag, "<--- " + response.code() + " " + response.request().url() + "\n" + response.peekBody(1024 * 1024).string());
        }
        return response;
    }
}
