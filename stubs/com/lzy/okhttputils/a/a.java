// Stand-in for okhttputils 1.8.1 callback.AbsCallback (obfuscated as a.a; not served). A request calls, in order:
// onBefore a(request) on the calling thread, then on the main thread onSuccess a(t, call, response) or
// onError a(call, response, e), then onAfter a(t, e).
package com.lzy.okhttputils.a;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a<T> {

    /** onBefore: the request may still be changed here (params, headers). */
    public void a(com.lzy.okhttputils.d.b request) {
    }

    /** onSuccess. */
    public abstract void a(T t, Call call, Response response);

    /** onError: response is null when no response arrived. */
    public void a(Call call, Response response, Exception e) {
    }

    /** onAfter: t is null on error, e is null on success. */
    public void a(T t, Exception e) {
    }

    /** Turns a successful response into T; runs on OkHttp's thread. */
    public abstract T convertSuccess(Response response) throws Exception;
}
