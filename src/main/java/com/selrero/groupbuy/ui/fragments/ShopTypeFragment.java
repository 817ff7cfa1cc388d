/*
 * Shows two vertical kind lists, first and second, driven by an AuthenticateShopTypeViewModel
 * passed in through the fragment arguments. The view model gets this fragment as its view, and a
 * ShopTypeEvent tells both lists' adapters to redraw.
 */
package com.selrero.groupbuy.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ShopTypeBinding;
import com.selrero.groupbuy.model.event.ShopTypeEvent;
import com.selrero.groupbuy.model.viewModel.AuthenticateShopTypeViewModel;
import com.selrero.groupbuy.model.viewModel.callback.EmptyViewModel;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.DataBindingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopTypeFragment extends DataBindingFragment<BaseViewModel, ShopTypeBinding> implements EmptyViewModel {
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop_type;
    }

    @Override
    protected BaseViewModel createViewModel() {
        // The arguments must hold a parcelable AuthenticateShopTypeViewModel under the key
        // viewModel; no fallback is created.
        AuthenticateShopTypeViewModel viewModel = getArguments().getParcelable("viewModel");
        viewModel.setView(this);
        return viewModel;
    }

    @Override
    protected void bind(ShopTypeBinding binding, BaseViewModel viewModel) {
        binding.setVariable(BR.viewModel, viewModel);
        // Both lists get a vertical, non-reversed LinearLayoutManager; this method sets no
        // adapters.
        binding.firstKindsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.secondKindsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopTypeEvent(ShopTypeEvent event) {
        // Assumes both recycler views already have adapters; each is told its whole data set
        // changed.
        RecyclerView rv = findViewCached(R.id.recyclerView);
        rv.getAdapter().notifyDataSetChanged();
        rv = findViewCached(R.id.rv_subKind);
        rv.getAdapter().notifyDataSetChanged();
    }

}
