package com.selrero.groupbuy.common.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.selrero.groupbuy.common.listener.UploadListener;

/**
 * Uploads one local file to Aliyun OSS as soon as it is made; the listener hears the result (on
 * the SDK's thread). The endpoint is the system property groupbuy.server when it is set (a local
 * stand-in server), else Aliyun's Hangzhou endpoint.
 */
public class OssUploader {
    private static final String DEFAULT_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private final OSSClient ossClient;

    public OssUploader(Context context, String bucket, String objectKey, String localPath, final UploadListener listener) {
        String endpoint = System.getProperty("groupbuy.server", DEFAULT_ENDPOINT);
        // An IP endpoint (the stand-in) gets path-style URLs, whose Host header the SDK takes from here.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        ossClient = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET"), conf);
        ossClient.asyncPutObject(new PutObjectRequest(bucket, objectKey, localPath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        if (listener != null) listener.onSuccess(request, result);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        if (listener != null) listener.onFailure(request, clientException, serviceException);
                    }
                });
    }

    /** The client of this upload (e.g. for presignPublicObjectURL). */
    public OSSClient getOssClient() {
        return ossClient;
    }
}
