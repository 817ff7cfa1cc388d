// Stand-in for okhttputils 1.8.1 callback.StringCallback (obfuscated as a.d; not served): delivers the response body as
// a String.
package com.lzy.okhttputils.a;

import okhttp3.Response;

public abstract class d extends a<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
