package com.selrero.groupbuy.common.listener;

import okhttp3.ad;

/**
 * On success the body arrives as a String along with the call and response.
 */
public interface HttpCallback {
    void onSuccess(String result, okhttp3.e call, ad response);

    void onError(okhttp3.e call, ad response, Exception e);
}
