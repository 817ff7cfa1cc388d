/*
 * Activity whose whole content is the view of a StatusLayoutController, which switches among
 * content, loading, empty and error states. shouldSkipContentSetup builds the controller, then
 * adds the title, calls initViews, starts the first load through initData, and calls onViewsReady.
 * The DataLoadView callbacks map one-to-one onto controller calls. Resume, pause and destroy are
 * forwarded to the controller.
 */
package com.zenrofen.base.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.view.DataLoadView;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;
import com.zenrofen.base.ui.controls.statusLayouy.adapter.StatusLayoutAdapter;

/**
 * 加载数据Activity
 */
public abstract class BaseLoadDataActivity extends BaseActivity implements DataLoadView, StatusLayoutController.StatusLayoutListener {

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
	 * 获取加载页面id
	 *
	 * @return 加载页面id
	 */
	@Override
	public int layoutContentResId() {
		// Tells the controller, through StatusLayoutListener, to use layoutResId as the content
		// layout inside the status view.
		return layoutResId();
	}

	/**
	 * 是否可见
	 */
	@Override
	public boolean isShowing() {
		// Only makes the parent's isShowing public for the StatusLayoutListener interface.
		return super.isShowing();
	}

	/**
	 * 获取配置参数
	 */
	protected StatusLayoutController.StatusLayoutConfig getLoadDataControllerConfig() {
		// Null asks the controller for its default configuration. Subclasses override this to
		// change it.
		return null;
	}

	/**
	 * 页面初始化
	 */
	@Override
	protected boolean shouldSkipContentSetup(@Nullable Bundle savedInstanceState) {
		//初始化状态
		statusLayout = new StatusLayoutController(this, getLoadDataControllerConfig());
		// The controller view, not the subclass layout, becomes the content view.
		View view = statusLayout.getStatusView().getView();

		// fitsSystemWindows pads the content so it does not sit under the system bars.
		view.setFitsSystemWindows(true);
		setContentView(view);

		//标题
		if (hasTitleBar()) {
			// Runs only after setContentView, so the view hierarchy already exists.
			super.initTitleBar();
		}

		//初始化相关信息
		initViews();

		// Starts the first load. statusLayout must already exist, which is why the controller is
		// made at the top of this method.
		initData();
		// onViewsReady comes after the load has started.
		onViewsReady();
		return true;
	}

	/**
	 * 重新加载
	 */
	@Override
	public void emptyDataRetry() {
		// The retry from an empty or error screen starts a fresh load through the controller.
		statusLayout.load();
	}

	/**
	 * 设置加载状态监听事件
	 *
	 * @param statusLayoutAdapter 监听事件
	 */
	protected void setStatusListener(StatusLayoutAdapter statusLayoutAdapter) {
		// Passes the adapter to the controller's status view.
		statusLayout.getStatusView().setStatusAdapter(statusLayoutAdapter);
	}

	/**
	 * 初始化数据
	 */
	@Override
	@CallSuper
	protected void initData() {
		// Does not start a second load while one is still running.
		if (!statusLayout.isLoading()) {
			statusLayout.load();
		}
	}

	/**
	 * 页面恢复
	 */
	@Override
	protected void onResume() {
		super.onResume();

		statusLayout.onResume();
	}

	/**
	 * 页面暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();

		statusLayout.onPause();
	}

	//endregion

	//region 接口实现

	/**
	 * 存在数据是否允许重复加载
	 *
	 * @return 如果数据已存在，是否允许再次加载
	 */
	@Override
	public boolean hasDataAlready() {
		return false;
	}

	/**
	 * 无数据时是否重新加载
	 *
	 * @return true 允许加载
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
		// Each callback below only forwards to the controller, so a DataLoadView caller drives
		// what the screen shows.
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
	 * 加载空布局
	 */
	@Override
	public void loadEmpty(BaseResponseBean... response) {
		statusLayout.showEmpty(response);
	}

	/**
	 * 加载空布局
	 *
	 * @param message 信息内容
	 */
	public void loadEmpty(String message) {
		// Shows the empty state with a plain message. This one is not a DataLoadView method.
		statusLayout.showEmpty(message);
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

	/**
	 * 释放资源
	 */
	@Override
	protected void onDestroy() {
		// The controller is released before the activity is torn down.
		statusLayout.onDestroy();
		super.onDestroy();
	}

	/*endregion*/
}
