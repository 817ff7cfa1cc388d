package com.zenrofen.base.model.viewModel;

/**
 * ViewModel基类
 */
public abstract class BaseViewModel extends BaseViewModel2 {

    //region 方法

    /**
     * 加载刷新
     */
    public abstract void loadData();

    /**
     * 是否允许重复加载属性
     *
     * @return 默认不支持
     */
    public boolean hasDataAlready() {
        // BindingBaseLoadDataActivity forwards this and hasDataReload to its view model;
        // hasDataErrorTip is not forwarded there.
        return false;
    }


    /**
     * 是否支持重新加载
     *
     * @return 默认不支持
     */
    public boolean hasDataReload() {
        return false;
    }


    /**
     * 是否支持提示加载错误信息
     *
     * @return 默认支持
     */
    public boolean hasDataErrorTip() {
        return true;
    }

    //endregion
}
