/*
 * Edits a shop's base details through a ShopEditingViewModel seeded from the fragment arguments,
 * and keeps its tags in step with ChangeShopSubTypeEvent posts. createViewModel builds and caches
 * the model and registers for events. bind then caches the model it is given and hands it this
 * fragment as its DataLoadView together with the activity's fragment manager. The event handler
 * writes to whichever model was cached last.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.event.ChangeShopSubTypeEvent;
import com.selrero.groupbuy.model.viewModel.ShopEditingViewModel;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.model.viewModel.view.DataLoadView;
import com.zenrofen.base.ui.DataBindingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManageShopBaseInfoFragment extends DataBindingFragment<BaseViewModel, ViewDataBinding> implements DataLoadView {

    /**
     * Set in both createViewModel and bind; the event handler writes through it, so it must be set
     * before any event arrives, which registering only after the assignment ensures.
     */
    private ShopEditingViewModel editingViewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_manage_shop_base_info;
    }

    /**
     * Registers for events after the view model is built. Its defaults come from the argument
     * keys shopName, shopAddr, shopPhone, shopType, cateid and tags.
     */
    @Override
    protected BaseViewModel createViewModel() {
        ShopEditingViewModel viewModel = new ShopEditingViewModel();
        // getArguments() must not be null here; a missing string key gives null, and a missing
        // "cateid" gives 0 from Bundle.getInt.
        viewModel.setDefaultShopName(getArguments().getString("shopName"));
        viewModel.setDefaultAddress(getArguments().getString("shopAddr"));
        viewModel.setDefaultTel(getArguments().getString("shopPhone"));
        viewModel.setDefaultTagList(getArguments().getString("shopType"));
        viewModel.setShopId(getArguments().getInt("cateid"));
        viewModel.setDefaultTags(getArguments().getString("tags"));
        editingViewModel = viewModel;
        registerEventBus();
        return viewModel;
    }

    @Override
    protected void bind(ViewDataBinding binding, BaseViewModel viewModel) {
        editingViewModel = (ShopEditingViewModel) viewModel;
        ((ShopEditingViewModel) viewModel).setViewModel(this);
        ((ShopEditingViewModel) viewModel).setFragmentManager(getActivity().getSupportFragmentManager());
        binding.setVariable(BR.viewModel, viewModel);
    }

    /**
     * Because the subscription is sticky, the last event posted before registration is also
     * delivered, on the main thread; its tags become both the current and the default tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getChangeShopSubTypeEvent(ChangeShopSubTypeEvent event) {
        editingViewModel.setTagList(event.getTagList());
        editingViewModel.setTags(event.getTags());
        editingViewModel.setDefaultTags(event.getTags());
    }

}
