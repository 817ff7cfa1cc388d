/*
 * Fragment whose root view is a StatusLayoutController view that switches among content, loading,
 * empty and error states. createContentView builds the controller, so BaseFragment uses that view
 * as its root and then adds the title bar to it. The one-time visible load from BaseFragment
 * starts the controller's load. Resume, pause and destroy are forwarded to the controller, and the
 * DataLoadView callbacks map onto controller calls.
 */
package com.zenrofen.base.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.view.DataLoadView;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;
import com.zenrofen.base.ui.controls.statusLayouy.adapter.StatusLayoutAdapter;

/**
 * 加载数据Fragment
 */

public abstract class LoadDataFragment extends BaseFragment implements DataLoadView, StatusLayoutController.StatusLayoutListener {

	//region 属性

	protected StatusLayoutController statusLayout;

	/*endregion*/

	//region 重写方法

	/**
	 * 加载数据
	 */
	@Override
	public abstract void loadData();

	/**
	 * 是否可见
	 */
	@Override
	public boolean isShowing() {
		// Only makes the parent's isShowing public for the StatusLayoutListener interface.
		return super.isShowing();
	}

	/**
	 * 获取配置属性
	 */
	protected StatusLayoutController.StatusLayoutConfig getLoadDataControllerConfig() {
		// Null asks the controller for its default configuration.
		return null;
	}

	/**
	 * 创建视图
	 */
	@Nullable
	@Override
	protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Since this returns a non-null view, BaseFragment does not inflate getLayoutResId itself.
		// That layout is given to the controller through layoutContentResId.
		statusLayout = new StatusLayoutController(this, getLoadDataControllerConfig());
		return statusLayout.getStatusView().getView();
	}

	/**
	 * 获取加载页面id
	 *
	 * @return 加载页面id
	 */
	@Override
	public int layoutContentResId() {
		// The subclass layout becomes the content shown inside the status view.
		return getLayoutResId();
	}

	/**
	 * 重新加载
	 */
	@Override
	public void emptyDataRetry() {
		// The retry from the empty or error state starts a new load through the controller.
		statusLayout.load();
	}

	/**
	 * 设置加载状态监听事件
	 *
	 * @param statusLayoutAdapter 监听事件
	 */
	protected void setStatusListener(StatusLayoutAdapter statusLayoutAdapter) {
		// Replaces the status view's adapter.
		statusLayout.getStatusView().setStatusAdapter(statusLayoutAdapter);
	}

	/**
	 * 显示加载数据
	 */
	@Override
	@CallSuper
	protected void loadDataOnVisible() {
		// Skips the call when a load is already running, so a second trigger does not start
		// another one.
		if (!statusLayout.isLoading()) {
			statusLayout.load();
		}
	}

	//endregion

	//region 接口实现

	/**
	 * 存在数据是否允许重复加载
	 *
	 * @return 如果存在数据是否允许重复加载
	 */
	@Override
	public boolean hasDataAlready() {
		return false;
	}

	/**
	 * 无数据时是否允许重新加载
	 *
	 * @return 是否允许重新加载
	 */
	@Override
	public boolean hasDataReload() {
		return false;
	}

	/**
	 * 提示加载错误信息
	 *
	 * @return 提示加载错误信息
	 */
	@Override
	public boolean hasDataErrorTip() {
		return true;
	}

	/**
	 * 加载完毕
	 */
	@Override
	public void loadCompleted() {
		// This and the callbacks below only forward to the controller.
		statusLayout.showContent();
	}

	/**
	 * 加载错误
	 */
	@Override
	public void loadError(StatusInfo... response) {
		statusLayout.showError(response);
	}

	/**
	 * 加载空数据
	 */
	@Override
	public void loadEmpty(BaseResponseBean... response) {
		statusLayout.showEmpty(response);
	}

	/**
	 * 加载空数据
	 */
	@Override
	public void loadEmpty(int errorType, String result) {
		statusLayout.showEmpty(errorType, result);
	}

	/**
	 * 网络错误
	 */
	@Override
	public void networkError() {
		statusLayout.showNetworkError();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The pause is forwarded every time, but resume only while the page is showing.
		statusLayout.onPause();
	}


	@Override
	public void onResume() {
		super.onResume();
		// Hidden pages in a pager do not resume the controller.
		if (isShowing()) {
			statusLayout.onResume();
		}
	}

	/**
	 * 释放资源
	 */
	@Override
	public void onDestroy() {
		// The check covers a fragment destroyed before onCreateView, when createContentView never
		// made the controller.
		if (statusLayout != null) {
			statusLayout.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * 获取登录状态
	 *
	 * @return 登录状态 true 已登录
	 */
	public boolean isLoggedIn() {
		// Logged in means there is stored user info and its flag is true. No stored user returns
		// false.
		return DbCacheManager.getInstance().getUserInfo() != null && DbCacheManager.getInstance().getUserInfo().getIsLogin();
	}

	/*endregion*/
}
