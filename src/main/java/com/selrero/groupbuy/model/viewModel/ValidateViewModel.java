/*
 * Checks an order code entered on the screen against the server. The validate command sends the
 * current code through GroupBuyApi.updateCode. The request's start and finish hooks switch the
 * loading flag. Its parse hook replaces the fragment container with a success or fail fragment,
 * fills ticketInfo or errorInfo from the response and records the outcome in failed. A request
 * error only shows a message through the host. The close command posts VisibilityFlag(true) on
 * EventBus before asking the host to close its activity, while dismiss only closes it.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ValidateResponseBean;
import com.selrero.groupbuy.model.event.VisibilityFlag;
import com.selrero.groupbuy.model.viewModel.callback.CodeScanView;
import com.selrero.groupbuy.ui.fragments.ValidateOrderNumberFailFragment;
import com.selrero.groupbuy.ui.fragments.ValidateOrderNumberSuccessFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

/**
 * 验证订单码
 */

public class ValidateViewModel extends BaseViewModel2 {
    private final CodeScanView host;
    private final FragmentManager fragmentManager;

    private String code;
    private boolean loading;
    /**
     * Reuses a shop form model as display slots: name holds the order number, phone the title,
     * address the price text, email the shop name and remark the used time.
     */
    private ShopFormViewModel ticketInfo;
    private EditableTextModel errorInfo;
    private boolean failed;

    public ValidateViewModel(CodeScanView host, FragmentManager fragmentManager){
        this.host = host;
        this.fragmentManager = fragmentManager;
    }

    @Bindable
    public ShopFormViewModel getTicketInfo() {
        if (ticketInfo == null){
            ticketInfo = new ShopFormViewModel();
        }
        return ticketInfo;
    }

    @Bindable
    public EditableTextModel getErrorInfo() {
        if (errorInfo == null){
            errorInfo = new EditableTextModel();
        }
        return errorInfo;
    }

    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // Skips the update and the orderNumber notification when FormatUtils.isEqual finds the
        // value unchanged, so repeated input does not refresh bound views.
        if (!FormatUtils.isEqual(this.code, code)) {
            this.code = code;
            notifyPropertyChanged(BR.orderNumber);
        }
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading3(boolean loading) {
        // Notifies validating only on a real change. The start and finish hooks therefore toggle
        // it once per request.
        if (this.loading != loading) {
            this.loading = loading;
            notifyPropertyChanged(BR.validating);
        }
    }

    public Selectable validateListener = new SelectableItem() {
        @Override
        public void performAction(Object s) {

            // Sends the code field, not the command's argument.
            GroupBuyApi.updateCode(code, new BaseRequest<ValidateResponseBean>() {
                @Override
                public void onStart() {
                    super.onStart();
                    setLoading3(true);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    setLoading3(false);
                }

                @Override
                public void parseJsonObject() {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.fragment_open_enter, R.anim.fragment_open_exit, R.anim.fragment_close_enter, R.anim.fragment_close_exit);
                    // Success needs a successful status, non-null data and a non-null list. Any
                    // other response, including a successful one with no list, goes to the fail
                    // screen.
                    if (isSuccess() && getData() != null && getData().list != null) {
                        // replace swaps out the current screen, and the back stack entry lets Back
                        // return to it.
                        transaction.replace(R.id.layoutFragmentContainer, new ValidateOrderNumberSuccessFragment(host))
                                .addToBackStack(ValidateOrderNumberSuccessFragment.class.getName());
                        ValidateResponseBean.ListBean list = getData().list;
                        getTicketInfo().setName(list.order_num);
                        // ticketInfo is safe to use directly here because getTicketInfo on the
                        // line above has just created it if needed.
                        ticketInfo.setPhone(list.title);
                        // With tuan_type "1" only the formatted price is shown after "￥", and with
                        // "2" only the points are shown, for example integral 50 gives "50积分". Any
                        // other type joins both, for example "￥" + price + "+50积分".
                        ticketInfo.setAddress("1".equals(list.tuan_type) ? "￥" + FormatUtils.formatPrice(list.price) : "2".equals(list.tuan_type) ? list.integral + "积分" : "￥" + FormatUtils.formatPrice(list.price) + "+" + list.integral + "积分");
                        ticketInfo.setEmail(list.shop_name);
                        // The remark is set only when used_time is non-empty.
                        if (!TextUtils.isEmpty(list.used_time)) {
                            ticketInfo.setRemark(FormatUtils.formatTime(list.used_time));
                        }
                        failed = false;
                    } else {
                        transaction.replace(R.id.layoutFragmentContainer, new ValidateOrderNumberFailFragment(host))
                                .addToBackStack(ValidateOrderNumberFailFragment.class.getName());
                        // Falls back to an empty message when the response has no data.
                        getErrorInfo().setText(getData() != null ? getData().getMsg(): "");
                        failed = true;
                    }
                    // A single commit covers whichever branch ran above.
                    transaction.commitAllowingStateLoss();
                }

                @Override
                public void onError(StatusInfo error) {
                    super.onError(error);
                    // On a request error the screen stays as it is, and failed keeps its previous
                    // value.
                    host.showMessage(ValidateViewModel.this.getString(R.string.tip_requestError));
                }
            });
        }
    };

    public Selectable closeListener = new SelectableItem() {
        @Override
        public void performAction(Object s) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new VisibilityFlag(true));
            host.onCloseCurrentActivity();
        }
    };

    public Selectable dismissListener = new SelectableItem() {
        @Override
        public void performAction(Object s) {
            host.onCloseCurrentActivity();
        }
    };

    /**
     * Reflects the most recently parsed response, and is false until one arrives.
     */
    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }
}
