// Stand-in for okhttputils 1.8.1 request.OptionsRequest (obfuscated as d.g; not served): a OPTIONS request with the params as body.
package com.lzy.okhttputils.d;

public class g extends a<g> {

    public g(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "OPTIONS";
    }
}
