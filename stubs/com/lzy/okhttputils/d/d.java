// Stand-in for okhttputils 1.8.1 request.GetRequest (obfuscated as d.d; not served): a GET request, params sent as the query.
package com.lzy.okhttputils.d;

import okhttp3.Request;

public class d extends b<d> {

    public d(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(Request.Builder builder) {
        return builder.url(urlWithParams()).method("GET", null).build();
    }
}
