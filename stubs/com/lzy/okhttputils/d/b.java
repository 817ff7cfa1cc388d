// Stand-in for okhttputils 1.8.1 request.BaseRequest (obfuscated as d.b; not served). Runs the request through OkHttp on
// the client that the app's HttpClient builds (with the app's common params and headers added), and calls the callback
// back on the main thread. Obfuscated members as the callers use them: a/b/c(long) read/write/connect timeout (ms),
// a(InputStream...) certificates, a(Object) tag, a(HttpParams)/a(key, value) params, b(callback) execute,
// d() params, f() url, i(key) first value of a param, n() the OkHttp call.
package com.lzy.okhttputils.d;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.selrero.groupbuy.common.utils.HttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class b<R extends b> {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** A certificate stream can be read once, so the SSL settings built from one array are kept for later requests. */
    private static final Map<InputStream[], com.lzy.okhttputils.b.a.b> sslCache = new WeakHashMap<>();

    protected String url;
    protected Object tag;
    protected long readTimeOut;
    protected long writeTimeOut;
    protected long connectTimeout;
    protected InputStream[] certificates;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    private Call call;

    public b(String url) {
        this.url = url;
        HttpClient client = HttpClient.getInstance();
        params.put(client.getParams());
        headers.put(client.getHeaders());
    }

    /** readTimeOut */
    public R a(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return (R) this;
    }

    /** writeTimeOut */
    public R b(long writeTimeOut) {
        this.writeTimeOut = writeTimeOut;
        return (R) this;
    }

    /** connTimeOut */
    public R c(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    /** setCertificates */
    public R a(InputStream... certificates) {
        this.certificates = certificates;
        return (R) this;
    }

    /** tag */
    public R a(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R a(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R a(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R a(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R a(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    /** getParams */
    public HttpParams d() {
        return params;
    }

    /** getUrl */
    public String f() {
        return url;
    }

    /** getUrlParam: the first value put under key, or null. */
    public String i(String key) {
        List<String> values = params.urlParamsMap.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** getCall: built once, from the params and headers as they are at the first call. */
    public Call n() {
        if (call == null) {
            OkHttpClient client = HttpClient.getInstance().getOkHttpClient();
            // A client of its own only when this request's timeouts or certificates differ from the shared client's.
            if (readTimeOut > 0 && readTimeOut != client.readTimeoutMillis()
                    || writeTimeOut > 0 && writeTimeOut != client.writeTimeoutMillis()
                    || connectTimeout > 0 && connectTimeout != client.connectTimeoutMillis()
                    || certificates != null) {
                OkHttpClient.Builder builder = client.newBuilder();
                if (readTimeOut > 0) builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
                if (writeTimeOut > 0) builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
                if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
                if (certificates != null) {
                    com.lzy.okhttputils.b.a.b ssl;
                    synchronized (sslCache) {
                        ssl = sslCache.get(certificates);
                        if (ssl == null) sslCache.put(certificates, ssl = com.lzy.okhttputils.b.a.a(null, null, certificates));
                    }
                    builder.sslSocketFactory(ssl.a, ssl.b);
                }
                client = builder.build();
            }
            Request.Builder builder = new Request.Builder().tag(tag);
            for (Map.Entry<String, String> header : headers.headersMap.entrySet())
                builder.header(header.getKey(), header.getValue());
            call = client.newCall(generateRequest(builder));
        }
        return call;
    }

    /** Fills in url and method (and body) for this kind of request. */
    protected abstract Request generateRequest(Request.Builder builder);

    /** The url with every param appended as a query (used by requests without a body). */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet())
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        return builder.build();
    }

    /** execute: onBefore here, the rest on the main thread once OkHttp has an answer. */
    public <T> void b(final com.lzy.okhttputils.a.a<T> callback) {
        callback.a(this);
        final Call requestCall;
        try {
            requestCall = n();
        } catch (RuntimeException e) {
            deliverError(callback, null, null, e);
            return;
        }
        requestCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverError(callback, c, null, e);
            }

            @Override
            public void onResponse(final Call c, final Response response) {
                if (!response.isSuccessful()) {
                    deliverError(callback, c, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                final T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    deliverError(callback, c, response, e);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(result, c, response);
                        callback.a(result, (Exception) null);
                    }
                });
            }
        });
    }

    private static <T> void deliverError(final com.lzy.okhttputils.a.a<T> callback, final Call call, final Response response, final Exception e) {
        com.lzy.okhttputils.e.c.e(e);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(call, response, e);
                callback.a((T) null, e);
            }
        });
    }
}
