// Stand-in for okhttputils 1.8.1 request.PutRequest (obfuscated as d.j; not served): a PUT request with the params as body.
package com.lzy.okhttputils.d;

public class j extends a<j> {

    public j(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
