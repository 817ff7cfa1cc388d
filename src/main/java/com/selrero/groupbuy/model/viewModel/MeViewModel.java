/*
 * Feeds the "me" page with account, agency and avatar text read from DbCacheManager's cached user
 * records, a menu list built from string arrays, and click actions that open activities.
 * Construction fires refreshUserInfo, which for a non-sub-user calls GroupBuyApi.getUserIndex. The
 * reply is written into the cached extended user info and shop records, and the bindings are then
 * notified. getMenuItems must run before any menu click, because the click action maps a tapped
 * item to an activity by its position in the cached list. Sub-users get their own label and icon
 * arrays and make no refresh request.
 */
package com.selrero.groupbuy.model.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.databinding.Bindable;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.model.bean.MyBean;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.ui.activities.ChlidShopActivity;
import com.selrero.groupbuy.ui.activities.ManageAccountActivity;
import com.selrero.groupbuy.ui.activities.ManagePersonalInfoActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.activities.MyIDPhotoActivity;
import com.selrero.groupbuy.ui.activities.MyMoneyActivity;
import com.selrero.groupbuy.ui.activities.SetActivity;
import com.selrero.groupbuy.ui.activities.WebActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.MultiItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.ItemSelection;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

import java.util.ArrayList;
import java.util.List;

public class MeViewModel extends BaseViewModel2 {
    //菜单项数据
    private List<MeMenuItem> menuItems;

    //菜单item 布局样式根据类型不同分别显示，71 为布局中绑定的数据变量 id
    public ItemBinder<MeMenuItem> adapter = new MultiItemBinder<>(
            //分隔条
            new NonNullItemBinder<MeMenuItem>(BR.itemViewModel, R.layout.item_me_divider) {
                // Divider rows are not stretched across the full span.
                @Override
                public boolean isFullSpan(MeMenuItem data) {
                    return false;
                }

                @Override
                public boolean matches(MeMenuItem data) {
                    // The two binders split items on isDivider alone, so each item matches exactly
                    // one of them.
                    return data.isDivider();
                }
            },
            //普通Item
            new NonNullItemBinder<MeMenuItem>(BR.itemViewModel, R.layout.item_me) {
                @Override
                public boolean matches(MeMenuItem data) {
                    return !data.isDivider();
                }
            });

    //绑定到布局文件
    //子账号显示子账号名，否则显示手机号
    @Bindable
    public String getUserAccount() {
        UserInfoEntity entity = DbCacheManager.getInstance().getUserInfo();
        // Requires DbCacheManager to hold user info; every other getUserInfo() call in this class
        // makes the same assumption.
        return entity.isSubUser() ? entity.getSubUserAccount() : entity.getPhone();
    }

    @Bindable
    public String getAgencyLabel() {
        String agencyCode = DbCacheManager.getInstance().getUserInfo().getAgency_code();
        // An empty or null code gives an empty label; a code such as A1 gives "服务号: A1".
        return TextUtils.isEmpty(agencyCode) ? "" : "服务号: " + agencyCode;
    }

    @Bindable
    public String getAvatarUrl() {
        UserInfoExEntity userInfoEx = DbCacheManager.getInstance().getUserInfoEx();
        // Without cached extended info there is no avatar url yet.
        return userInfoEx == null ? null : userInfoEx.getHeadimg();
    }

    public MeViewModel(Context context) {
        // Starts the user-index refresh as soon as the view model exists, with no listener to
        // notify.
        refreshUserInfo(null);
    }


    public List<MeMenuItem> getMenuItems() {
        // Built once and cached. The sub-user flag is read only on this first call, so the list
        // does not follow a later change of account type.
        if (menuItems == null) {
            menuItems = new ArrayList<>();
            Resources resources = AppEnv.getResources();
            boolean isSubUser = DbCacheManager.getInstance().getUserInfo().isSubUser();
            // Label and icon arrays are read in parallel by index, so the icon array needs an
            // entry at every index whose label is non-empty.
            String[] array = resources.getStringArray(isSubUser ? R.array.txt_meSubAccountLabels : R.array.txt_meLabels);
            String[] iconArray = resources.getStringArray(isSubUser ? R.array.id_meSubAccountIcons : R.array.id_meIcons);
            for (int i = 0, len = array.length; i < len; i++) {
                // A blank label becomes a no-argument MeMenuItem. It keeps its slot, so later
                // positions still line up with the click switch.
                if (TextUtils.isEmpty(array[i])) {
                    menuItems.add(new MeMenuItem());
                } else {
                    // Icon names become resource references, e.g. "wallet" becomes
                    // "@mipmap/wallet".
                    String iconName = String.format("@mipmap/%s", iconArray[i]);
                    menuItems.add(new MeMenuItem(array[i], iconName));
                }
            }
        }
        return menuItems;
    }

    public Selectable getMenuClickAction() {
        // Each call builds a new action object.
        return new SelectableItem<MeMenuItem>() {
            @Override
            public void performAction(MeMenuItem receiver) {
                Class<? extends Activity> activityClass = null;
                boolean isSubUser = DbCacheManager.getInstance().getUserInfo().isSubUser();
                Bundle bundle = new Bundle();
                // Positions count divider rows too, since dividers sit in the same list. Position
                // 2 and any other index, including -1 for an item not in the list, leave
                // activityClass null. menuItems is null until getMenuItems has run.
                switch (menuItems.indexOf(receiver)) {
                    case 0:
                        // Only position 0 depends on account type: sub-users get WebActivity with
                        // intent_type 1002, and everyone else gets ManageShopActivity.
                        if (isSubUser) {
                            activityClass = WebActivity.class;
                            bundle.putInt("intent_type", 1002);
                        } else {
                            activityClass = ManageShopActivity.class;
                        }
                        break;
                    case 1:
                        activityClass = ChlidShopActivity.class;
                        break;
                    case 3:
                        activityClass = MyMoneyActivity.class;
                        break;
                    case 4:
                        activityClass = MyIDPhotoActivity.class;
                        break;
                    case 5:
                        activityClass = WebActivity.class;
                        bundle.putInt("intent_type", 1002);
                        break;
                    default:
                        break;
                }
                openActivity(activityClass, bundle);
            }
        };
    }

    public void notifyUserInfoChanged() {
        // Tells bindings to re-read the account and profileImg properties after the cached records
        // have changed.
        notifyPropertyChanged(BR.account);
        notifyPropertyChanged(BR.profileImg);
    }

    public ItemSelection getUserInfoCallback() {
        // Built lazily and reused; each performAction starts a fresh refresh and passes its
        // listener along.
        if (userInfoCallback == null) {
            userInfoCallback = new ItemSelection() {
                @Override
                public void performAction(final SelectionListener listener) {
                    refreshUserInfo(listener);
                }
            };
        }
        return userInfoCallback;
    }


    private void refreshUserInfo(final ItemSelection.SelectionListener listener) {
        // Sub-users make no request, so their listener is called at once.
        if (!DbCacheManager.getInstance().getUserInfo().isSubUser()) {
            GroupBuyApi.getUserIndex(new BaseRequest<MyBean>() {
                @Override
                public void onFinish() {
                    // The listener is called from onFinish, after the base handling, not from
                    // parseJsonObject.
                    super.onFinish();
                    if (listener != null) {
                        listener.onSelected();
                    }
                }

                @Override
                public void parseJsonObject() {
                    // Nothing is cached unless the response reports success and carries a list.
                    if (isSuccess()) {
                        MyBean responseBean = getResponseBean();
                        MyBean.ListBean listData = responseBean.list;
                        if (listData != null) {
                            UserInfoExEntity userInfo = DbCacheManager.getInstance().getUserInfoEx();
                            // Fields are copied only into an existing cached record; with none
                            // cached, the user data is dropped and no notification is sent. The
                            // reply's property goes to setUserProfits and earning goes to
                            // setYesterdayProfit.
                            if (userInfo != null) {
                                userInfo.setType(listData.type);
                                userInfo.setPID(listData.PID);
                                userInfo.setPay_code(listData.pay_code);
                                userInfo.setNickname(listData.nickname);
                                userInfo.setHeadimg(listData.headimg);
                                userInfo.setAttestation(listData.attestation);
                                userInfo.setSex(listData.sex);
                                userInfo.setAutonym(listData.autonym);
                                userInfo.setRealname(listData.realname);
                                userInfo.setUserProfits(listData.property);
                                userInfo.setIntegral(listData.integral);
                                userInfo.setYesterdayProfit(listData.earning);
                                DbCacheManager.getInstance().saveUserInfoEx(userInfo);
                                notifyUserInfoChanged();
                            }
                            // The shop record is touched only when id, name and status are all
                            // non-empty.
                            if (!TextUtils.isEmpty(listData.shop_id) && !TextUtils.isEmpty(listData.shop_name) && !TextUtils.isEmpty(listData.shop_status)) {
                                ShopEntity shopInfo = DbCacheManager.getInstance().getShop();
                                if (shopInfo == null) {
                                    shopInfo = new ShopEntity();
                                }
                                // Name and status are overwritten only when the cached shop has no
                                // id or the same id. A reply for another shop leaves the cached
                                // values as they were, though the record is still saved.
                                // shop_status must parse as an int, e.g. "1"; a non-numeric value
                                // throws NumberFormatException.
                                if (TextUtils.isEmpty(shopInfo.getShopId()) || listData.shop_id.equals(shopInfo.getShopId())) {
                                    shopInfo.setShopName(listData.shop_name);
                                    shopInfo.setShopStatus(Integer.parseInt(listData.shop_status));
                                }
                                DbCacheManager.getInstance().saveShop(shopInfo);
                            }
                        }
                    }
                }
            });
        } else if (listener != null) {
            listener.onSelected();
        }
    }

    /**
     * Holds the lazily created callback returned by getUserInfoCallback; it stays null until that
     * first call.
     */
    private ItemSelection userInfoCallback;

    public Selectable getSetClickAction() {
        // Builds a new action on each call; it opens SetActivity whatever the receiver is.
        return new SelectableItem() {
            @Override
            public void performAction(Object receiver) {
                openActivity(SetActivity.class);
            }
        };
    }

    public Selectable getAccountClickAction() {
        return new SelectableItem() {
            @Override
            public void performAction(Object receiver) {
                // The receiver is compared through String.valueOf, so the string "0" or the
                // Integer 0 opens ManagePersonalInfoActivity. Anything else opens
                // ManageAccountActivity, including null, which becomes "null".
                Class<? extends Activity> activityClass = "0".equals(String.valueOf(receiver)) ? ManagePersonalInfoActivity.class : ManageAccountActivity.class;
                openActivity(activityClass);
            }

            @Override
            public boolean isSelectable(Object receiver) {
                // Sub-users can never trigger this action.
                return !DbCacheManager.getInstance().getUserInfo().isSubUser();
            }
        };
    }

    // Names the me-page layouts bind to.
    public ItemBinder<MeMenuItem> adapterIcon = adapter;

    /**
     * Account text under the layout's name.
     */
    public String getAccount() {
        return getUserAccount();
    }

    public String getTag() {
        // The tag shows the agency label text.
        return getAgencyLabel();
    }

    public Selectable getAccountCommand() {
        // The account command is the account action.
        return getAccountClickAction();
    }

    public Selectable getHeaderCommand() {
        // The header command is the settings action.
        return getSetClickAction();
    }
}
