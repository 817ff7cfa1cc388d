/*
 * Holds one process-wide OkHttp builder and the default request settings for an okhttputils-based
 * network layer. The private constructor sets 10-second timeouts, platform hostname checking and a
 * host-rewriting interceptor. The chaining setters then adjust that same builder, and
 * getOkHttpClient builds a new client from it on every call, so settings apply only to clients
 * built afterwards. Static factories create per-method request builders, and postWithCallback adds
 * a shared offline-status check before passing the response on. init must receive the Application
 * before getContext or isNetworkAvailable are used.
 */
package com.selrero.groupbuy.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selrero.groupbuy.model.bean.TypeBean;
import com.zenrofen.base.ui.BaseActivity;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HttpClient {

    /**
     * In milliseconds (10 000 ms); used for the connect, read and write timeouts.
     */
    public static final int DEFAULT_TIMEOUT = 10 * 1000;
    /**
     * Static, so setCertificates on any instance affects every later get and post builder.
     */
    private static InputStream[] certificates;
    private static Application application;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpClient instance;
    private Handler mainHandler;
    private okhttp3.OkHttpClient.Builder clientBuilder;
    private HttpParams params;
    private HttpHeaders headers;
    private CacheMode cacheMode;
    /**
     * -1 is the floor; setCacheTime clamps anything lower up to it.
     */
    private long cacheTime = -1;//缓存时间
    private com.lzy.okhttputils.cookie.a cookieJar;

    private HttpClient() {
        clientBuilder = new okhttp3.OkHttpClient.Builder();
        clientBuilder.hostnameVerifier(new DefaultHostnameVerifier());//使用系统默认的主机名校验
        clientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        // With the system property groupbuy.server (e.g. http://127.0.0.1:8123) every request for
        // an API host (*.example) goes to that server instead; path and query stay. The property
        // is read per request, so it may be set after the client is built.
        clientBuilder.addInterceptor(new okhttp3.Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                okhttp3.Request request = chain.request();
                String server = System.getProperty("groupbuy.server");
                if (server == null || !request.url().host().endsWith(".example")) return chain.proceed(request);
                okhttp3.HttpUrl target = okhttp3.HttpUrl.get(server);
                okhttp3.HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        });

        // Handler bound to the main looper, so callers can post results to the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpClient getInstance() {
        // The unsynchronized first check skips the lock once the instance exists; the second check
        // inside the lock stops two threads from both constructing one.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) instance = new HttpClient();
            }
        }
        return instance;
    }

    public static void init(Application app) {
        application = app;
    }

    /**
     * Throws until init has stored the Application.
     */
    public static Context getContext() {
        if (application == null)
            throw new IllegalStateException("请先在全局Application中调用 OkHttpUtils.init() 初始化！");
        return application;
    }

    public Handler getHandler() {
        return mainHandler;
    }

    public okhttp3.OkHttpClient getOkHttpClient() {
        // Builds a new client on each call; it reflects builder changes made so far but not later
        // ones.
        return clientBuilder.build();
    }

    public okhttp3.OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }

    /**
     * Each request builder gets the default timeout three times and the current static
     * certificates.
     */
    public static com.lzy.okhttputils.d.d get(String url) {
        return new com.lzy.okhttputils.d.d(url)
                .a(DEFAULT_TIMEOUT)
                .c(DEFAULT_TIMEOUT)
                .b(DEFAULT_TIMEOUT).a(certificates);
    }

    public static com.lzy.okhttputils.d.h post(String url) {
        return (com.lzy.okhttputils.d.h) ((com.lzy.okhttputils.d.h) ((com.lzy.okhttputils.d.h) ((com.lzy.okhttputils.d.h) new com.lzy.okhttputils.d.h(url)
                .a(DEFAULT_TIMEOUT))
                .c(DEFAULT_TIMEOUT))
                .b(DEFAULT_TIMEOUT)).a(certificates);
    }

    /**
     * context must be a BaseActivity, since both branches cast it to stop the loading state. A
     * parsed status of -1 shows the offline dialog and the caller's callback is not called; a null
     * TypeBean or any other status is forwarded unchanged. Failures are logged, stop loading and
     * are always forwarded.
     */
    public static void postWithCallback(final Context context, String url, HttpParams httpParams, final com.lzy.okhttputils.a.d callback) {
        ((com.lzy.okhttputils.d.h) HttpClient.post(url).a(httpParams)).b(new com.lzy.okhttputils.a.d() {
            @Override
            public void a(String s, okhttp3.Call call, okhttp3.Response response) {
                TypeBean typeBean = JsonUtils.fromJson(s, TypeBean.class);
                if (typeBean != null && typeBean.status == -1) {
                    LoginUtils.showOfflineDialog(context);
                    ((BaseActivity) context).setLoading(false);
                } else {
                    callback.a(s, call, response);
                }
            }

            @Override
            public void a(okhttp3.Call call, okhttp3.Response response, Exception e) {
                LogUtils.logError("error-->" + e.getMessage());
                ((BaseActivity) context).setLoading(false);
                callback.a(call, response, e);
            }
        });
    }

    public static com.lzy.okhttputils.d.j put(String url) {
        return new com.lzy.okhttputils.d.j(url);
    }

    public static com.lzy.okhttputils.d.f delete(String url) {
        return new com.lzy.okhttputils.d.f(url);
    }

    public static com.lzy.okhttputils.d.c head(String url) {
        return new com.lzy.okhttputils.d.c(url);
    }

    public static com.lzy.okhttputils.d.g options(String url) {
        return new com.lzy.okhttputils.d.g(url);
    }

    public HttpClient enableCookie(String tag) {
        addCookieInterceptor(tag, true);
        return this;
    }

    public HttpClient addCookieInterceptor(String tag, boolean doLog) {
        clientBuilder.addInterceptor(new com.lzy.okhttputils.c.a(tag, true));
        com.lzy.okhttputils.e.c.a(doLog);
        return this;
    }

    public static boolean isNetworkAvailable() {
        return com.selrero.groupbuy.common.utils.NetworkUtils.isNetworkAvailable(application);
    }

    public HttpClient setHostnameVerifier(HostnameVerifier hostnameVerifier) {
        clientBuilder.hostnameVerifier(hostnameVerifier);
        return this;
    }

    public void setCertificates(InputStream... certificates) {
        HttpClient.certificates = certificates;
    }

    public HttpClient addCertificates(InputStream... certificates) {
        // Replaces any earlier SSL socket factory on the builder, so certificates do not
        // accumulate across calls.
        com.lzy.okhttputils.b.a.b sslParams = com.lzy.okhttputils.b.a.a(null, null, certificates);
        clientBuilder.sslSocketFactory(sslParams.a, sslParams.b);
        return this;
    }

    public HttpClient addBksCertificates(InputStream bksFile, String password, InputStream... certificates) {
        com.lzy.okhttputils.b.a.b sslParams = com.lzy.okhttputils.b.a.a(bksFile, password, certificates);
        clientBuilder.sslSocketFactory(sslParams.a, sslParams.b);
        return this;
    }

    public HttpClient setCookieStore(com.lzy.okhttputils.cookie.store.a cookieStore) {
        // Kept so getCookieJar can return it; null until this is called.
        cookieJar = new com.lzy.okhttputils.cookie.a(cookieStore);
        clientBuilder.cookieJar(cookieJar);
        return this;
    }

    public com.lzy.okhttputils.cookie.a getCookieJar() {
        return cookieJar;
    }

    public HttpClient setReadTimeout(int writeTimeout) {
        clientBuilder.readTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpClient setWriteTimeout(int writeTimeout) {
        clientBuilder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpClient setConnectTimeout(int connectTimeout) {
        clientBuilder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpClient setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    /**
     * 设置缓存时间
     * @param cacheTime 毫秒
     * @return this
     */
    public HttpClient setCacheTime(long cacheTime) {
        // Example: -5 or -1 stores -1, while 0 and positive values are kept.
        if (cacheTime <= -1) cacheTime = -1;
        this.cacheTime = cacheTime;
        return this;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpClient addParams(HttpParams params) {
        // Created on first use; later calls add to the same object instead of replacing it.
        if (this.params == null) this.params = new HttpParams();
        this.params.put(params);
        return this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public HttpClient addHeaders(HttpHeaders headers) {
        if (this.headers == null) this.headers = new HttpHeaders();
        this.headers.put(headers);
        return this;
    }

    /**
     * Added after the host-rewriting interceptor, so it sees requests with the rewritten URL.
     */
    public HttpClient addInterceptor(@android.support.annotation.Nullable okhttp3.Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
        return this;
    }

    /**
     * Scans queued calls, then running calls, of a client built from the shared builder and
     * cancels each whose request tag equals tag; a null tag throws NullPointerException.
     */
    public void cancelTag(Object tag) {
        for (okhttp3.Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (okhttp3.Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String s, SSLSession sslSession) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
        }

    }

}
