/*
 * Shows the child account list through data binding, with a dedicated empty layout when there is
 * no data. After binding, it registers with the default EventBus, so a Boolean event of true makes
 * the bound view model reload. The registration made in setupView is released in onDestroy.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ActivityChildShopBinding;
import com.selrero.groupbuy.model.viewModel.ChildAccountViewModel;
import com.selrero.groupbuy.model.viewModel.callback.DismissableViewModel;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.BindingBaseLoadDataActivity;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Child account list. createViewModel creates the view model and setupView binds it.
 */
public class ChlidShopActivity extends BindingBaseLoadDataActivity implements DismissableViewModel {

    @Override
    protected BaseViewModel createViewModel() {
        // Goes through newShopViewModel so that a subclass can supply a different
        // ChildAccountViewModel.
        return newShopViewModel();
    }

    @Override
    protected StatusLayoutController.StatusLayoutConfig getLoadDataControllerConfig() {
        // The status controller finds the list by recyclerView and shows layout_empty_data_subuser
        // when loading yields no data.
        return new StatusLayoutController.StatusLayoutConfig() {
            @Override
            public int getEmptyLayoutId() {
                return R.layout.layout_empty_data_subuser;
            }

            @Override
            public int getRecyclerViewId() {
                return R.id.recyclerView;
            }
        };
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_chlid_shop;
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseViewModel baseViewModel) {
        // The casts rely on the binding generated for activity_chlid_shop and on the view model
        // returned by createViewModel.
        setupView((ActivityChildShopBinding) viewDataBinding, (ChildAccountViewModel) baseViewModel);
    }

    protected ChildAccountViewModel newShopViewModel() {
        return new ChildAccountViewModel(this);
    }

    protected void setupView(ActivityChildShopBinding binding, ChildAccountViewModel viewModel) {
        setTitle(getString(R.string.title_ChlidShopActivity));
        binding.childShopList.setLayoutManager(new LinearLayoutManager(getCurrentActivity(),
                LinearLayoutManager.VERTICAL, false));
        // 155 is the binding variable id of the view model
        binding.setVariable(BR.viewModel, viewModel);
        // Registered only after the view model is bound, so an event never reloads before there is
        // a model; this must stay paired with the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowPopupMessageEvent(Boolean key) {
        if (key) {
            ChildAccountViewModel viewModel = (ChildAccountViewModel) getViewModel();
            viewModel.loadData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so that no event reaches a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
