/*
 * Combines the status-layout activity with DataBinding and a BaseViewModel. The binding is
 * inflated with no parent and handed to the StatusLayoutController, and the controller's view
 * becomes the content. The model is restored from saved state or created new, then bound, and only
 * then does initData start the first load. loadData, hasDataAlready and hasDataReload are
 * forwarded to the model, so the controller's load requests reach it.
 */
package com.zenrofen.base.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;

/**
 * BindingBaseLoadDataActivity
 * Activity基类(DataBinding)
 */
public abstract class BindingBaseLoadDataActivity<TViewModel extends BaseViewModel, TBinding extends ViewDataBinding> extends BaseLoadDataActivity {

    //region 属性

    /**
     * 视图模型
     */
    private TViewModel viewModel;

    //endregion

    //region 重写方法

    /**
     * 页面初始化
     */
    @Override
    protected boolean shouldSkipContentSetup(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent and not attached, because the controller places the binding's
        // root inside its own status view.
        TBinding binding = DataBindingUtil.inflate(getLayoutInflater(), layoutResId(), null, false);

        //状态初始
        statusLayout = new StatusLayoutController(this, binding, getLoadDataControllerConfig());
        View view = statusLayout.getStatusView().getView();

        view.setFitsSystemWindows(true);

        // Content is set before the title and the model, as in the parent's setup.
        setContentView(view);

        //标题
        if (hasTitleBar()) {
            super.initTitleBar();
        }

        if (savedInstanceState != null) {
            try {
                // A cast or read failure is ignored, and the null check below falls back to
                // createViewModel.
                viewModel = (TViewModel) savedInstanceState.getParcelable("viewModel");
            } catch (Exception e) {
            }

            if (viewModel == null) {
                viewModel = createViewModel();
            }
        } else {
            if (viewModel == null) {
                viewModel = createViewModel();
            }
            // Called only on a fresh start.
            onFirstCreate();
        }

        bindViewModel(binding, viewModel);
        // Called after bindViewModel, so a load started here reaches a model that is already
        // bound. This setup calls neither initViews nor onViewsReady.
        initData();

        return true;
    }

    /**
     * 是否允许重复加载
     */
    @Override
    public boolean hasDataAlready() {
        // Both answers come from the model, while hasDataErrorTip is not forwarded and keeps the
        // parent's true.
        return viewModel.hasDataAlready();
    }

    /**
     * 是否允许重新加载
     */
    @Override
    public boolean hasDataReload() {
        return viewModel.hasDataReload();
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData() {
        // Relies on viewModel, which shouldSkipContentSetup assigns before initData can trigger a
        // load.
        viewModel.loadData();
    }

    //endregion

    //region 属性方法

    public final TViewModel getViewModel() {
        return viewModel;
    }

    //endregion

    //region 其他方法

    /**
     * 第一次创建
     */
    protected void onFirstCreate() {
    }

    /**
     * 状态保存
     */
    @Override
    @CallSuper
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //保存模型到状态
        if (viewModel instanceof Parcelable) {
            // The same key is read in shouldSkipContentSetup. A model that is not Parcelable is
            // not saved and is created again.
            outState.putParcelable("viewModel", (Parcelable) viewModel);
        }
    }

    /**
     * 初始化视图
     */
    @Override
    protected final void initViews() {
    }

    /**
     * 视图就绪
     */
    @Override
    protected final void onViewsReady() {
        // Final, so subclasses keep the parent's behaviour.
        super.onViewsReady();
    }

    /**
     * 绑定视图层
     *
     * @param binding   视图层视图
     * @param viewModel 视图层数据
     */
    protected abstract void bindViewModel(TBinding binding, TViewModel viewModel);

    /**
     * 生成模型
     *
     * @return 模型对象
     */
    protected abstract TViewModel createViewModel();

    //endregion
}
