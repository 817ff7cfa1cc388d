// Stand-in for okhttputils 1.8.1 request.PostRequest (obfuscated as d.h; not served): a POST request with the params as body.
package com.lzy.okhttputils.d;

public class h extends a<h> {

    public h(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
