/*
 * Lifecycle callbacks a request is driven through, plus the class its response should be parsed
 * into.
 */
package com.zenrofen.base.api;

public interface RequestCallback2 {
    void onStart();

    void onResult(ResponseModel response);

    void onError(StatusInfo statusInfo);

    void onFinish();

    Class getEntityClass();
}
