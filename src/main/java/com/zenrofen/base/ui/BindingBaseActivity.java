/*
 * Activity base that sets its content through DataBinding and keeps a view model of type
 * TViewModel. setupWithBundle inflates the layout, builds the title bar, restores the model from
 * saved state or creates a new one, and then binds it. A model that implements Parcelable is saved
 * in onSaveInstanceState and read back on recreation, and any other model is created again.
 */
package com.zenrofen.base.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * BindingBaseActivity
 * Activity基类(DataBinding)
 */
public abstract class BindingBaseActivity<TViewModel extends BaseObservable, TBinding extends ViewDataBinding> extends BaseCreateViewActivity {

	//region 属性

	/**
	 * 视图模型
	 */
	private TViewModel viewModel;

	//endregion

	//region 重写方法

	/**
	 * 创建模型及视图
	 *
	 * @param savedInstanceState 中间数据
	 */
	@Override
	@CallSuper
	protected void setupWithBundle(@Nullable Bundle savedInstanceState) {
		// Uses the subclass's layoutResId. The inherited value of 0 gives no layout.
		TBinding binding = DataBindingUtil.setContentView(this, layoutResId());
		// Runs right after the content view is set.
		super.initTitleBar();
		if (savedInstanceState != null) {
			try {
				// Failures such as a ClassCastException are ignored, and the null check below then
				// creates a new model.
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
			// Runs only on a fresh start, never when the activity is recreated from saved state.
			onFirstCreate();
		}

		// Binding is the last step, so the model is complete whether restored or new.
		bindViewModel(binding, viewModel);
	}

	//endregion

	//region 属性方法
	public TViewModel getViewModel() {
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
			// Uses the same "viewModel" key that setupWithBundle reads. A model that is not
			// Parcelable is not saved.
			outState.putParcelable("viewModel", (Parcelable) viewModel);
		}
    }

	/**
	 * 绑定视图层
	 *
	 * @param binding 视图层视图
	 * @param viewModel 视图层数据
	 */
	protected abstract void bindViewModel(@NonNull TBinding binding, TViewModel viewModel);

	/**
	 * 生成模型
	 *
	 * @return 模型对象
	 */
	protected abstract TViewModel createViewModel();

    //endregion
}
