/*
 * Generic callback with a start hook and a typed success result.
 */
package com.selrero.groupbuy.common.listener;

public interface DataCallback<T> {
    void onStart();
    
    void onSuccess(T data);
}
