/*
 * Tracks the review state of a shop's authentication and turns one numeric status into the five
 * boolean flags the page binds to. loadData either takes the status from the cached shop
 * (shopStatus 5 there becomes status 3 with an error note) or fetches it with
 * GroupBuyApi.getShopAudit, whose callback feeds setStatus and setNote. setStatus updates the
 * flags in a fixed order and then calls loadCompleted on the FinishableViewModel, so setView must
 * run before any status arrives. The submit listener branches on the current status: it reloads,
 * goes to the main screen, or opens the protocol page, and in the last two cases it then finishes
 * the view.
 */
package com.selrero.groupbuy.model.viewModel;

import android.content.Intent;
import android.databinding.Bindable;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.AuthenticateShopResultBean;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.event.AuthenticateShopEvent;
import com.selrero.groupbuy.model.viewModel.callback.FinishableViewModel;
import com.selrero.groupbuy.ui.activities.BusinessServiceProtocolActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.RequestCallback2;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel;

/**
 * 商铺认证 viewModel
 *
 */
public class AuthenticateShopViewModel extends BaseViewModel {
    /**
     * -1 means no status has been received yet. hasDataAlready reports false while it holds, and
     * the submit listener's default branch handles it like status 2.
     */
    private int status = -1;
    /**
     * Set once by the constructor. When empty, a status of 1 or 3 on submit also posts
     * AuthenticateShopEvent and opens MainActivity; otherwise those statuses only finish the view.
     */
    private String type;
    private String note;
    private boolean pending = true;
    private boolean enabled = true;
    private boolean rejected;
    private boolean needsSupplement;
    private boolean completed;
    /**
     * Gets loadCompleted after every setStatus and supplies the Context for navigation. It stays
     * null until setView is called.
     */
    private FinishableViewModel view;

    public void setView(FinishableViewModel view) {
        this.view = view;
    }

    public AuthenticateShopViewModel(String type) {
        this.type = type;
    }

    @Override
    public boolean hasDataAlready() {
        // True as soon as setStatus has stored any value other than -1.
        return status == -1 ? false : true;
    }

    @Bindable
    public int getStatus() {
        return status;
    }

    /**
     * 0.待审核 1.成功 2.失败(重新认证) 3.店铺异常; the flags the page binds are named otherwise:
     * rejected is 1, needsSupplement 2 and completed 3.
     */
    public void setStatus(int status) {
        // The flags and the BR.currentStatus notification change only when the value differs.
        // loadCompleted below runs on every call, repeated values included.
        if (this.status != status) {
            this.status = status;
            notifyPropertyChanged(BR.currentStatus);

            setPending(status == 0);
            // Relies on pending having just been set, so it reduces to status == 0. For example, 0
            // gives enabled true, while 1, 2 or 3 give false.
            setEnabled(status != 2 && pending);
            setRejected(status == 1);
            setNeedsSupplement(status == 2);
            setCompleted(status == 3);
        }
        // In the request callback this runs before setNote, so the view hears that loading ended
        // while the note still holds its earlier value.
        view.loadCompleted();
    }

    @Bindable
    public boolean isPending() {
        return pending;
    }

    private void setPending(boolean pending) {
        if (this.pending != pending) {
            this.pending = pending;
            // Only a real change fires BR.firstEnable, so a repeated equal status causes no
            // rebinding.
            notifyPropertyChanged(BR.firstEnable);
        }
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyPropertyChanged(BR.secendEnable);
        }
    }

    @Bindable
    public boolean isRejected() {
        return rejected;
    }

    private void setRejected(boolean rejected) {
        if (this.rejected != rejected) {
            this.rejected = rejected;
            notifyPropertyChanged(BR.thirdEnable);
        }
    }

    @Bindable
    public boolean isNeedsSupplement() {
        return needsSupplement;
    }

    private void setNeedsSupplement(boolean needsSupplement) {
        if (this.needsSupplement != needsSupplement) {
            this.needsSupplement = needsSupplement;
            notifyPropertyChanged(BR.authFail);
        }
    }

    @Bindable
    public boolean isCompleted() {
        return completed;
    }

    private void setCompleted(boolean completed) {
        // Unlike the other flag setters, this one notifies even when the value is unchanged.
        this.completed = completed;
        notifyPropertyChanged(BR.shopAbnormal);
    }

    @Bindable
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
        // A null note from the server is stored and announced as it is.
        notifyPropertyChanged(BR.authFailMsg);
    }

    public Selectable submitListener = new SelectableItem() {
        @Override
        public void performAction(Object object) {
            // the listener's own flag, not the view model's setEnabled
            setEnabled(true);
            Intent intent;
            // Status 0 refreshes in place. Every other value, -1 included, ends with
            // view.finish().
            switch (getStatus()) {
                case 0://待审核
                    setLoading(true);
                    loadData();
                    break;
                default://其他状态
                    // 1 and 3 leave the page, adding the event and MainActivity only when type is
                    // empty. 2 and -1 first open BusinessServiceProtocolActivity with intent_type
                    // 26.
                    if (getStatus() == 1 || getStatus() == 3) {
                        LogUtils.logError("TAG", "mType是多少=" + type);
                        if (TextUtils.isEmpty(type)) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new AuthenticateShopEvent());
                            openActivity(MainActivity.class);
                        }
                    } else {
                        intent = new Intent(view.getContext(), BusinessServiceProtocolActivity.class);
                        intent.putExtra("intent_type", 26);
                        view.getContext().startActivity(intent);
                    }

                    view.finish();
                    break;
            }
            // Clears the listener's flag again once the action has been dispatched.
            setEnabled(false);
        }
    };

    @Override
    public void loadData() {
        // A cached shop with shopStatus 5 skips the request: the page shows status 3 and the
        // error-shop tip without asking the server.
        if (DbCacheManager.getInstance().getShop() != null && DbCacheManager.getInstance().getShop().getShopStatus() == 5) {
            setStatus(3);
            setNote(getString(R.string.tip_errorShop));//错误账号
        } else {
            requestAuthStatus();
        }
    }

    private void requestAuthStatus() {
        GroupBuyApi.getShopAudit(
                (RequestCallback2) new BaseRequest<AuthenticateShopResultBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The listener's flag stays true while the request runs and is cleared in
                        // onFinish.
                        submitListener.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        submitListener.setEnabled(false);
                        // Ends the loading state that the submit listener's status-0 branch
                        // switched on.
                        setLoading(false);
                    }

                    @Override
                    public void parseJsonObject() {
                        // A missing body shows a message and leaves the status unchanged. A body
                        // that fails isSuccess() is ignored without any message.
                        if (getResponseBean() == null) {
                            showMessage(R.string.tip_validCodeRequestError);
                        } else {
                            if (isSuccess()) {
                                setStatus(getResponseBean().list.audit);
                                setNote(getResponseBean().list.note);
                                // For an audit value of 1, the cached shop is written back as it
                                // was read, with no field changed.
                                if (1 == getResponseBean().list.audit) {
                                    ShopEntity shopEntity = DbCacheManager.getInstance().getShop();
                                    if (shopEntity != null) {
                                        DbCacheManager.getInstance().saveShop(shopEntity);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(StatusInfo statusInfo) {
                        super.onError(statusInfo);
                        // A request failure shows a generic error and keeps the previous status,
                        // so on a first load hasDataAlready stays false.
                        showMessage(R.string.tip_requestError);
                    }
                });
    }
}
