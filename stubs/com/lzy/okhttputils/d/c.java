// Stand-in for okhttputils 1.8.1 request.HeadRequest (obfuscated as d.c; not served): a HEAD request, params sent as the query.
package com.lzy.okhttputils.d;

import okhttp3.Request;

public class c extends b<c> {

    public c(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.url(urlWithParams()).method("HEAD", null).build();
    }
}
