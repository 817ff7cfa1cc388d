/*
 * Shows the "me" page: it creates a MeViewModel, binds it to the layout and keeps the last known
 * shop record read from the DbCacheManager cache. Each onResume asks the view model to refresh
 * user info and passes the cached user's sub-account flag to the refresh layout. A
 * BackActivityEvent posted on EventBus starts a home-index request. A successful reply that
 * carries data becomes a ShopEntity, which is written to the cache only when it differs from the
 * one held. A reply with status "-1" opens the offline dialog. onResume relies on refreshLayout,
 * which initBinding sets, so binding has to happen before the first resume.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentMeBinding;
import com.selrero.groupbuy.model.bean.IndexCenterDataBean;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.event.BackActivityEvent;
import com.selrero.groupbuy.model.viewModel.MeViewModel;
import com.selrero.groupbuy.common.utils.LoginUtils;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BindingBaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BindingBaseFragment {
    private MeViewModel viewModel;
    private SmartRefreshLayout refreshLayout;
    private ShopEntity shopEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected BaseObservable createViewModel() {
        return loadOnVisible();
    }

    /**
     * Stores the new view model in the field as well as returning it, because onResume reaches it
     * only through that field.
     */
    protected MeViewModel loadOnVisible() {
        return viewModel = new MeViewModel(getActivity());
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable viewModel) {
        initBinding((FragmentMeBinding) binding, (MeViewModel) viewModel);
    }

    protected void initBinding(FragmentMeBinding binding, MeViewModel viewModel) {
        // The cached shop is the baseline that saveShop compares fresh server data against; it may
        // be null when nothing is cached yet.
        shopEntity = DbCacheManager.getInstance().getShop();
        binding.setVariable(BR.viewModel, viewModel);
        refreshLayout = binding.refreshLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is set only by loadOnVisible, so this check covers a resume that comes before
        // createViewModel has run.
        if (viewModel != null) {
            viewModel.notifyUserInfoChanged();
        }
        //子账户不让下拉刷新
        refreshLayout.b(!DbCacheManager.getInstance().getUserInfo().isSubUser());
    }

    /**
     * Delivered on the main thread. Any BackActivityEvent starts a fresh shop load, whatever it
     * contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backactivityEventBus(BackActivityEvent eb) {
        loadShopInfo();
    }

    private void loadShopInfo() {
        GroupBuyApi.getHomeIndex(new BaseRequest<IndexCenterDataBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // Clears the loading state once the request ends, alongside the refresh layout
                // call below.
                setLoading(false);
                refreshLayout.m();
            }

            @Override
            public void parseJsonObject() {
                // The entity is built only when the call succeeds and carries data. The owner id
                // comes from the cached user info, the fixed boolean argument is true, and
                // is_integral counts as true only for the exact string "1", so "0" or null give
                // false.
                if (isSuccess() && getResult().getData() != null) {
                    ShopEntity newShopEntity = new ShopEntity(getResult().getData().getShop_id(), getResult().getData()
                            .getShop_name(), getResult().getData().getName(), getResult().getData().getShop_status(),
                            getResult().getData().getYun_shop_status(), getResult().getData().getIs_show(),
                            DbCacheManager.getInstance().getUserInfo().getId(), true,
                            getResult().getData().getCreate_time(), getResult().getData().getRate(),
                            "1".equals(getResult().getData().getIs_integral()));
                    saveShop(newShopEntity);
                } else if (getResult() != null && "-1".equals(getResult().getStatus())) {
                    LoginUtils.showOfflineDialog(getActivity());
                }
            }


        });
    }

    /**
     * Null input is ignored. The first entity is always stored, an entity equal to the held one
     * (by ShopEntity.equals) skips the cache write, and any other entity replaces the held
     * reference and is written.
     */
    private void saveShop(ShopEntity entity) {
        if (entity != null) {
            if (shopEntity == null) {
                shopEntity = entity;
            } else if (shopEntity.equals(entity)) {
                return;
            } else {
                shopEntity = entity;
            }
            DbCacheManager.getInstance().saveShop(shopEntity);
        }
    }

}
