// Stand-in for okhttputils 1.8.1 request.DeleteRequest (obfuscated as d.f; not served): a DELETE request with the params as body.
package com.lzy.okhttputils.d;

public class f extends a<f> {

    public f(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "DELETE";
    }
}
