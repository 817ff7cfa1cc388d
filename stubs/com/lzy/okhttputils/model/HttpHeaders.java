// Stand-in for okhttputils 1.8.1 HttpHeaders (not served): the headers a request sends, one value per name.
package com.lzy.okhttputils.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class HttpHeaders implements Serializable {

    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(HttpHeaders headers) {
        if (headers != null) headersMap.putAll(headers.headersMap);
    }
}
