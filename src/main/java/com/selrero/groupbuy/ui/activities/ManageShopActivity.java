/*
 * Runs the shop management screen. It builds a ManageShopViewModel on the support fragment
 * manager, binds it to the layout, and registers with EventBus so that location, property-id,
 * remittal-text and change events update the model or the list. The title bar follows the fragment
 * back stack: whenever the top entry changes, the title and the right-hand save button are reset
 * for that fragment. Tapping save on the discount or operating-time page sends the edit request,
 * and both success handlers pop the back stack, which in turn refreshes the title bar.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ActivityManageShopBinding;
import com.selrero.groupbuy.model.event.ChangeEvent;
import com.selrero.groupbuy.model.event.MessageText;
import com.selrero.groupbuy.model.viewModel.ManageShopViewModel;
import com.selrero.groupbuy.model.viewModel.callback.TitleViewModel;
import com.selrero.groupbuy.ui.fragments.DiscountPayFragment;
import com.selrero.groupbuy.ui.fragments.ManageShopBaseInfoFragment;
import com.selrero.groupbuy.ui.fragments.OperateDayOfWeekFragment;
import com.selrero.groupbuy.ui.fragments.OperateTimeFragment;
import com.selrero.groupbuy.ui.fragments.ShopMapFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.BindingBaseLoadDataActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理店铺页
 */
public class ManageShopActivity extends BindingBaseLoadDataActivity implements TitleViewModel {
    /**
     * Assigned in initViewModel and read directly by ManageShopDiscountCallback through this
     * package-visible field.
     */
    ManageShopViewModel viewModel;

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseViewModel baseViewModel) {
        initBinding((ActivityManageShopBinding) viewDataBinding, (ManageShopViewModel) baseViewModel);
    }

    @Override
    protected BaseViewModel createViewModel() {
        return initViewModel();
    }

    @Override
    protected int getBackStackLimit() {
        return 0;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_manage_shop;
    }

    protected ManageShopViewModel initViewModel() {
        // Assigns the field in the same expression that returns the model, so the handlers here
        // that read viewModel see the instance given to the base class.
        return viewModel = new ManageShopViewModel(this, getSupportFragmentManager());
    }

    protected void initBinding(ActivityManageShopBinding binding, final ManageShopViewModel viewModel) {
        setTitle(R.string.txt_shopManage);
        titleBar.setTitleText(R.string.txt_shopManage);
        binding.setVariable(BR.viewModel, viewModel);
        // The @Subscribe methods below receive nothing until this registration has run.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    public void onRightClick(View v) {
        // The name of the top back-stack entry decides which page's data is saved; on any other
        // page the tap does nothing.
        String topName = getTopBackStackName();
        if (DiscountPayFragment.class.getName().equals(topName)) {
            // With discount pay switched on, an invalid value stops the save and shows a hint with
            // the 0.1 to 9.9 range; with it off, the value is not checked.
            if (viewModel.getDiscountInfo().isDiscountPay() && !viewModel.getDiscountInfo().isDiscountValue()) {
                showMessage("请输入0.1至9.9之间的折扣值");
                return;
            }
            BaseRequest callback2 = new ManageShopDiscountCallback(this)
                    .setToastOnError(true)
                    .setShowLoading(true)
                    .setCheckStatus(true);
            // Type 1 sends the switch to editShopDiscount as 1 or 0, and type 2 sends it to
            // editShopPreferential as a boolean; any other type sends nothing but still returns.
            if (viewModel.getDiscountInfo().getType() == 1) {
                GroupBuyApi.editShopDiscount(viewModel.getDiscountInfo().isDiscountPay() ? 1 : 0, viewModel.getDiscountInfo().getDiscountValue(), callback2);
            } else if (viewModel.getDiscountInfo().getType() == 2) {
                GroupBuyApi.editShopPreferential(viewModel.getDiscountInfo().isDiscountPay(), viewModel.getDiscountInfo().getDiscountValue(), callback2);
            }
            return;
        }
        if (OperateTimeFragment.class.getName().equals(topName)) {
            BaseRequest callback3 = new BaseRequest<BaseResponseBean>() {
                @Override
                public void parseJsonObject() {
                    showMessage(R.string.tip_operationOk);
                    // Popping immediately fires onBackStackChanged, which resets the title and
                    // clears the save button.
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }
                    .setToastOnError(true)
                    .setShowLoading(true)
                    .setCheckStatus(true);
            GroupBuyApi.editShopBusiness(viewModel.getOperateTime().getHttpOperateDay(),
                    viewModel.getOperateTime().getHttpOperateTimeType(),
                    viewModel.getOperateTime().getHttpOperateTime(),
                    callback3);
            return;
        }
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Clears the save text on every back press, then returns false so the default back
        // handling still runs.
        titleBar.setRightText("");
        return false;
    }

    @Override
    public void onBackStackChanged() {
        String topName = getTopBackStackName();
        // An empty name means no fragment is on the stack, so the activity's own title is restored
        // and the save button is hidden.
        if (TextUtils.isEmpty(topName)) {
            titleBar.setRightText("");
        }
        if (TextUtils.isEmpty(topName)) {
            titleBar.setTitleText(R.string.txt_shopManage);
        } else {
            onFragmentBackStackChanged(topName);
        }
    }

    @Override
    protected void onFragmentBackStackChanged(String topName) {
        // Clearing first means only the discount and operating-time pages show the save button,
        // because they set it again below.
        titleBar.setRightText("");
        if (topName.equals(DiscountPayFragment.class.getName())) {
            // Type 1 shows the discount-pay title; any other type shows the first-discount-pay
            // title.
            titleBar.setTitleText(viewModel.getDiscountInfo().getType() == 1 ?
                    R.string.txt_discountPay : R.string.txt_firstDiscountPay);
            titleBar.setRightText(getString(R.string.txt_save));
        } else if (topName.equals(ManageShopBaseInfoFragment.class.getName())) {
            titleBar.setTitleText(R.string.title_baseInfo);
        } else if (topName.equals(OperateTimeFragment.class.getName())) {
            titleBar.setTitleText(R.string.title_operateTime);
            titleBar.setRightText(getString(R.string.txt_save));
        } else if (topName.equals(OperateDayOfWeekFragment.class.getName())) {
            titleBar.setTitleText(R.string.title_dayOfWeek);
        } else if (topName.equals(ShopMapFragment.class.getName())) {
            titleBar.setTitleText(R.string.txt_shopMap);
        }
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitleText(title);
    }

    /**
     * 定位
     *
     * @param ll 定位信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLatLngChangedMessageEvent(LatLng ll) {
        ((ManageShopViewModel) getViewModel()).getShopData().setLat(String.valueOf(ll.latitude));
        ((ManageShopViewModel) getViewModel()).getShopData().setLng(String.valueOf(ll.longitude));
    }

    /**
     * 刷新属性
     *
     * @param event 属性id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPropertyMessageEvent(Integer event) {
        ((ManageShopViewModel) getViewModel()).notifyPropertyChanged(event);
        ((ManageShopViewModel) getViewModel()).notifyPropertyChanged(BR.shopAllInfoBean);
    }

    /**
     * Runs on the main thread, stores the received text as the remittal value, and notifies the
     * binding of that property so bound views redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWanceRateCahangeEvent(MessageText text) {
        ((ManageShopViewModel) getViewModel()).setRemittal(text.text);
        ((ManageShopViewModel) getViewModel()).notifyPropertyChanged(BR.remittal);
    }

    /**
     * No thread mode is given, so this runs on the posting thread; it looks up the recyclerView
     * and redraws its whole list.
     */
    @Subscribe
    public void change(ChangeEvent event){
        RecyclerView recyclerView=(RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every sticky event held by the default EventBus when the activity is destroyed.
        EventBus.getDefault().removeAllStickyEvents();//反注册
    }
}
