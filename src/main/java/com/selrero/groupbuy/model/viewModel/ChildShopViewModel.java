/*
 * Holds the form for creating or editing one sub account. Account, password and administrator id
 * come from an optional list bean, and the editing flag starts true only when there is no account
 * yet. For an existing account the save command works in two steps: the first tap switches into
 * editing and clears the masked password. A later tap validates both fields, then calls the update
 * API when an administrator id is present and the register API otherwise. Either request posts
 * true on the default EventBus and finishes the view on success, or shows the server message on
 * failure.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableBoolean;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ChildShopBean;
import com.selrero.groupbuy.model.bean.MyIDPhotoBean;
import com.selrero.groupbuy.model.viewModel.callback.Finishable;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import org.greenrobot.eventbus.EventBus;

public class ChildShopViewModel extends BaseViewModel2{
    private Selectable saveCommand;
    private String account;
    private String password;
    private String administratorId;
    private Finishable view;
    public ObservableBoolean editing;
    private String childName;
    private boolean loading = false;

    /**
     * bean may be null, which leaves account, password and administratorId null, so editing
     * becomes true and the screen opens as a blank new-account form.
     */
    public ChildShopViewModel(Finishable view, ChildShopBean.ListBean bean) {
        if (bean != null) {
            account = bean.account;
            password = bean.password;
            administratorId = bean.administrator_id;
        }
        this.view = view;
        // Editing is computed from the account before the password is masked, so only the presence
        // of an account decides the starting mode.
        editing = new ObservableBoolean(TextUtils.isEmpty(account));
        // an existing sub account shows a masked password
        if (!TextUtils.isEmpty(account)) this.password = "******";
    }

    @Bindable
    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        // The value is stored and notified only when FormatUtils.isEqual reports a change, so a
        // binding writing back the same text causes no extra notification; the other setters here
        // follow the same pattern.
        if (!FormatUtils.isEqual(this.childName, childName)) {
            this.childName = childName;
            notifyPropertyChanged(BR.name);
        }
    }

    @Bindable
    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        if (!FormatUtils.isEqual(this.account, account)) {
            this.account = account;
            notifyPropertyChanged(BR.phone);
        }
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        if (!FormatUtils.isEqual(this.password, password)) {
            this.password = password;
            notifyPropertyChanged(BR.pwd);
        }
    }

    public String getAdministratorId() {
        return administratorId;
    }

    public void setAdministratorId(String administratorId) {
        this.administratorId = administratorId;
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    public void setLoading2(boolean loading) {
        if (this.loading != loading) {
            this.loading = loading;
            notifyPropertyChanged(BR.pwdCanSee);
        }
    }

    /**
     * Built lazily on first access and cached, so every caller gets the same command instance.
     */
    public Selectable getSaveCommand() {
        if (saveCommand == null) {
            saveCommand = new SelectableItem() {
                @Override
                public void performAction(Object target) {
                    // Outside editing mode the password field holds the "******" placeholder. This
                    // tap only switches to editing and empties the password, so the user must
                    // enter a new one before a later tap validates and submits it.
                    if (editing.get()) {
                        if (!FormatUtils.isChildPhone(account)) showMessage(R.string.tip_childPhone);
                        else if (!FormatUtils.isPasswordValid(password)) showMessage(R.string.tip_passwdFormat);
                        else {
                            // A non-empty administratorId selects the update call. An empty or
                            // null id, as in the new-account case from the constructor, falls
                            // through to registration.
                            if (!TextUtils.isEmpty(administratorId)) submitWithAdministrator();
                            else submitNew();
                        }
                    } else {
                        editing.set(true);
                        setPassword("");
                    }
                }
            };
        }
        return saveCommand;
    }

    private void submitWithAdministrator() {
        GroupBuyApi.updateSubAccount(account, password, administratorId, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // The event carries only a Boolean true, and finish() is called on the view
                    // right after posting it.
                    EventBus.getDefault().post(true);
                    view.finish();
                } else showMessage(getResponse().getMsg());
            }
        }.setShowLoading(true));
    }

    private void submitNew() {
        GroupBuyApi.registerSubAccount(account, password, new BaseRequest<MyIDPhotoBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    EventBus.getDefault().post(true);
                    view.finish();
                } else showMessage(getResponse().getMsg());
            }
        }.setShowLoading(true));
    }
}
