/*
 * Lists the shop's sub-accounts from the server and drives adding, editing and deleting them.
 * loadData replaces the items only on a successful response, then tells the view whether the list
 * is empty or loaded. Deleting asks for confirmation, calls the server and removes the row
 * locally, using the same empty check. Adding and editing both open AddChildUserActivity; the edit
 * path passes the row as a serializable extra. itemBinder and childShops hold the same binder and
 * list objects as itemAdapter and items, so either name sees every change.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.os.Bundle;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.ChildShopBean;
import com.selrero.groupbuy.model.viewModel.callback.DismissableViewModel;
import com.selrero.groupbuy.ui.activities.AddChildUserActivity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel;

public class ChildAccountViewModel extends BaseViewModel {

	public ItemBinder itemAdapter;

	@Bindable
	public ObservableArrayList<ChildShopBean.ListBean> items;

	private DismissableViewModel view;

	public ChildAccountViewModel(DismissableViewModel view){
		// Each row inflates item_child_shop and receives its ListBean as the viewModel binding
		// variable.
		itemAdapter=new NonNullItemBinder<ChildShopBean.ListBean>(BR.viewModel,R.layout.item_child_shop);
		this.view=view;
		items = new ObservableArrayList<>();
		itemBinder = itemAdapter;
		childShops = items;
	}

	// Names the child-shop list layout binds to: a click edits the sub-account, a long click
	// deletes it, and the action button adds one.
	public ItemBinder itemBinder;

	public ObservableArrayList<ChildShopBean.ListBean> childShops;

	public Selectable getLoadMoreCommand() {
		return getOpenEditCommand();
	}

	public Selectable getRefreshCommand() {
		return getDeleteCommand();
	}

	public Selectable getActionCommand() {
		return getAddCommand();
	}

	@Override
	public boolean hasDataAlready() {
		return !CommonHelper.isCollectionEmpty(items);
	}

	@Override
	public void loadData() {
		GroupBuyApi.getSubAccountInfo(new BaseRequest<ChildShopBean>() {
			@Override
			public void parseJsonObject() {
				// An unsuccessful response keeps the previous rows, and the empty check below then
				// runs on whatever is left.
				if(isSuccess()){
					items.clear();
					items.addAll(getResponseBean().list);
				}
				if(CommonHelper.isCollectionEmpty(items)){
					view.loadEmpty();
				}else{
					view.loadCompleted();
				}
			}

			@Override
			public void onError(StatusInfo error) {
				super.onError(error);
				view.loadError(error);
			}
		});
	}

	private Selectable openEditCommand;

	public Selectable getOpenEditCommand() {
		if(openEditCommand==null){
			openEditCommand=new SelectableItem<ChildShopBean.ListBean>() {
				@Override
				public void performAction(ChildShopBean.ListBean target) {
					Bundle bundle = new Bundle();
					// The row is passed whole as a Serializable under intent_type; the add command
					// opens the same activity with no bundle.
					bundle.putSerializable("intent_type",target);
					openActivity(AddChildUserActivity.class,bundle);
				}
			};
		}
		return openEditCommand;
	}

	private Selectable deleteCommand;
	public Selectable getDeleteCommand() {
		if(deleteCommand==null){
			deleteCommand=new SelectableItem<ChildShopBean.ListBean>() {
				@Override
				public void performAction(final ChildShopBean.ListBean target) {
					BaseTipPopup baseTipPopup = new CommonUnforcedInteractivePopup(view.getContext());
					// The prompt shows the row's account so the user can confirm the right
					// sub-account, while the server call below is keyed by administrator_id.
					baseTipPopup.setContent(String.format("确定删除账号为 %s 的子账号",target.account))
						.setButtons(0,new String[]{"确定","取消"} ,new BasePopup.OnClickListener() {
							@Override
							public void onClick() {
								// Status checking, error toasts and the loading indicator are
								// switched on for this request.
								GroupBuyApi.deleteSubAccount(target.administrator_id, new BaseRequest<BaseResponseBean>() {
									@Override
									public void parseJsonObject() {
										showMessage("操作成功");
										// The row is removed by object, so the list stays current
										// without a reload; when the last row goes, the view
										// switches to its empty state.
										items.remove(target);
										if(CommonHelper.isCollectionEmpty(items)){
											view.loadEmpty();
										}else{
											view.loadCompleted();
										}
									}
								}.setShowLoading(true).setToastOnError(true).setCheckStatus(true));
							}
						});
					baseTipPopup.showWithAnimator();
				}
			};
		}
		return deleteCommand;
	}

	private Selectable addCommand;

	public Selectable getAddCommand() {
		if(addCommand==null){
			addCommand=new SelectableItem<Object>() {
				@Override
				public void performAction(Object target) {
					openActivity(AddChildUserActivity.class);
				}

			};
		}
		return addCommand;
	}
}
