package com.zenrofen.base.model.viewModel.view;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * 视图基础接口
 */
public interface BaseView {

    /**
     * 显示加载
     */
    void setLoading(boolean isLoading);

    /**
     * 显示提示信息
     */
    void showMessage(String message);

    /**
     * 显示提示信息
     */
    void showMessage(@StringRes int message);

    /**
     * 获取上下文
     */
    Context getContext();
}
