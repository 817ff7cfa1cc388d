// Stand-in for okhttputils 1.8.1 request.BaseBodyRequest (obfuscated as d.a; not served): a request whose params go in
// a form body, or a multipart body when files were added (a(key, File)).
package com.lzy.okhttputils.d;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class a<R extends a> extends b<R> {

    public a(String url) {
        super(url);
    }

    /** params(key, file) */
    public R a(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** The HTTP method this request sends its body with. */
    protected abstract String method();

    @Override
    protected Request generateRequest(Request.Builder builder) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet())
                for (String value : entry.getValue()) form.add(entry.getKey(), value);
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet())
                for (String value : entry.getValue()) multipart.addFormDataPart(entry.getKey(), value);
            for (Map.Entry<String, List<File>> entry : params.fileParamsMap.entrySet())
                for (File file : entry.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
                }
            body = multipart.build();
        }
        return builder.url(url).method(method(), body).build();
    }
}
