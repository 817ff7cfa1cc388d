/*
 * Pages through the recommend list into one observable list of members. The current page number is
 * shared state: a refresh resets it to 1 and clears the list, a load-more advances it, and a
 * failed load-more moves it back. Each response ends by telling the activity whether the list is
 * empty, has content or failed to load, and the optional listener is told which kind of load
 * finished.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.MemberInfoBean;
import com.selrero.groupbuy.ui.activities.ShopMemberActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.ItemSelection;
import com.zenrofen.base.model.viewModel.BaseViewModel;

public class ShopMemberViewModel extends BaseViewModel {
    private int page = 1;//表示请求的页数
    public int pageCount;
    private ObservableArrayList<MemberInfoBean.ListBean> members;
    private ShopMemberActivity activity;
    private ItemSelection loadMoreCommand;

    public ShopMemberViewModel(ShopMemberActivity activity) {
        this.activity = activity;
        members = new ObservableArrayList<>();
    }

    @Bindable
    public ObservableArrayList<MemberInfoBean.ListBean> getMembers() {
        return members;
    }

    @Override
    public void loadData() {
        // The initial load has no listener. It requests the current page, which is 1 on a fresh
        // instance, and does not clear members.
        loadPage(true, null);
    }

    public ItemSelection getLoadMoreCommand() {
        if (loadMoreCommand == null) {
            loadMoreCommand = new ItemSelection() {
                @Override
                public void performAction(SelectionListener listener) {
                    //true:刷新,
                    if (isEnabled()) {
                        // The command's enabled flag picks the mode and is read again when calling
                        // loadPage. For example, from page 3 a load-more asks for 4, and if that
                        // fails the rollback returns page to 3, so the next load-more asks for 4
                        // again.
                        page = 1;
                        members.clear();
                    } else {
                        page++;
                    }
                    loadPage(isEnabled(), listener);
                }
            };
        }
        return loadMoreCommand;
    }

    private void loadPage(boolean refresh, ItemSelection.SelectionListener listener) {
        GroupBuyApi.getRecommendList(page, new BaseRequest<MemberInfoBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure: onSelected follows a refresh and onCleared
                // follows a load-more.
                if (listener != null) {
                    if (refresh) {
                        listener.onSelected();
                    } else {
                        listener.onCleared();
                    }
                }
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // A non-empty page is appended unless CommonHelper.isSameList reports that it
                    // matches the current members, in which case nothing is added.
                    if (!CommonHelper.isCollectionEmpty(getResponse().list) && !CommonHelper.isSameList(getResponse().list, members)) {
                        members.addAll(getResponse().list);
                    }
                } else if (listener != null) {
                    // The rollback and onCheckChanged(true) happen only when a listener was given,
                    // so a failed initial loadData changes neither.
                    if (!refresh) page--;
                    listener.onCheckChanged(true);
                }
                if (CommonHelper.isCollectionEmpty(members)) activity.loadEmpty();
                else activity.loadCompleted();
            }

            @Override
            public void onError(StatusInfo error) {
                super.onError(error);
                // Unlike the failure branch in parseJsonObject, this rollback does not depend on a
                // listener being present.
                if (!refresh) page--;
                activity.loadError();
            }
        });
    }
}
