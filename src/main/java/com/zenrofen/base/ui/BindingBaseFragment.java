package com.zenrofen.base.ui;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrero.groupbuy.common.utils.ToastUtil;
import com.selrero.groupbuy.ui.controls.LoadingPopup;

/**
 * BindingBaseFragment
 * Fragment基类(DataBinding)
 */
public abstract class BindingBaseFragment<TViewModel extends BaseObservable, TBinding extends ViewDataBinding> extends BaseFragment {

	//region 属性

	/**
	 * 加载动画
	 */
	private LoadingPopup loadingPopup;

	//endregion

	//region 重写方法

	/**
	 * 创建视图层
	 *
	 * @param inflater 布局生成
	 * @param container 父视图
	 * @param savedInstanceState 中间数据
	 * @return 返回视图层
	 */
	@Nullable
	@Override
	public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// BaseFragment calls this only while rootView is null, so the model is created once per
		// instance; it is not kept in a field, so subclasses must hold it.
		TBinding binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, shouldAttachToParent());
		bindViewModel(binding, createViewModel());
		return binding.getRoot();
	}

	/**
	 * 是否绑定到父级视图
	 *
	 * @return 是否绑定到父级视图
	 */
	protected boolean shouldAttachToParent() {
		// Returning true attaches the inflated root to container during inflation.
		return false;
	}

	//endregion

	//region 其他方法

	/**
	 * 释放资源
	 */
	@Override
	public void onDestroyView() {
		// Released with the view; the next setLoading(true) creates a new popup.
		if (loadingPopup != null) {
			loadingPopup.destroy();
			loadingPopup = null;
		}
		super.onDestroyView();
	}

	/**
	 * 设置加载动画显示参数
	 *
	 * @param isLoading 是否正在加载中
	 */
	@Override
	public void setLoading(boolean isLoading) {
		// Replaces the host-activity indicator, so BaseFragment.onPause calling setLoading(false)
		// destroys this popup.
		if (isLoading) {
			// Repeated true calls keep the single popup instead of stacking new ones.
			if (loadingPopup == null) {
				loadingPopup = new LoadingPopup(getContext());
				loadingPopup.show();
			}
		} else if (loadingPopup != null) {
			loadingPopup.destroy();
			loadingPopup = null;
		}
	}

	/**
	 * 绑定视图层
	 *
	 * @param binding   视图层视图
	 * @param viewModel 视图层数据
	 */
	protected abstract void bindViewModel(@NonNull TBinding binding, TViewModel viewModel);

	/**
	 * 生成模型
	 *
	 * @return 模型对象
	 */
	protected abstract TViewModel createViewModel();

	/**
	 * 获取布局文件
	 *
	 * @return 布局文件id
	 */
	@Override
	protected abstract int getLayoutResId();

	/**
	 * 显示信息
	 */
	@Override
	public void showMessage(String info) {
		ToastUtil.show(getContext(), info);
	}

	/**
	 * 显示信息
	 */
	@Override
	public void showMessage(@StringRes int info) {
		showMessage(getString(info));
	}

	/**
	 * 状态保存
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Nothing is saved here, so the view model is not restored after recreation.
		super.onSaveInstanceState(outState);
	}

	//endregion

	//region 初始化(Override)

	/**
	 * 初始化视图层
	 */
	@Override
	protected void initViews() {
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void loadDataOnVisible() {
	}

	/*endregion*/
}
