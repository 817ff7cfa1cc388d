/*
 * Callback for OSS put-object uploads: success gets the request and its result, failure gets the
 * request with a client-side and a service-side exception.
 */
package com.selrero.groupbuy.common.listener;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 文件上传监听
 */
public interface UploadListener {
    
    void onSuccess(PutObjectRequest request, PutObjectResult result);
    
    void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException);
}
