/*
 * HTTP result callback: body string on success, exception on error, plus the OkHttp call and
 * response.
 */
package com.selrero.groupbuy.common.listener;

import okhttp3.Call;
import okhttp3.Response;

public interface HttpCallback {
    void onSuccess(String result, Call call, Response response);

    void onError(Call call, Response response, Exception e);
}
