/*
 * Drives a paged list of academy news items bound to the UI. The constructor seeds the observable
 * list from the local database. loadData and the refresh command then fetch a page from the
 * network and either replace the list or extend it. The page counter is shared by the refresh
 * command and loadPage: it is set or advanced before each request, and stepped back when a
 * load-more request fails while items are shown, so the next try asks for the same page. Outcomes
 * go to the supplied listener, or to the ActionViewModel view when there is none.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.ObservableArrayList;
import android.os.Bundle;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.BEAcademyBean;
import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.selrero.groupbuy.model.dbdao.gen.BEAcademyItemEntityDao;
import com.selrero.groupbuy.model.viewModel.callback.ActionViewModel;
import com.selrero.groupbuy.ui.activities.WEBBEAcademyDetailsActivity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.listener.ItemSelection;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel;

public class AcademyListViewModel extends BaseViewModel {

    private ItemSelection refreshCommand;
    private ActionViewModel view;
    /**
     * One-based page number sent with the next request. Refresh sets it to 1 and load-more adds
     * one.
     */
    private int page = 1;
    /**
     * Observable list, so bound views see each clear and addAll as it happens.
     */
    private ObservableArrayList<BEAcademyItemEntity> items;

    public AcademyListViewModel(ActionViewModel view) {
        this.view = view;
        items = new ObservableArrayList<>();
        // 先用本地缓存的前10条非首页数据填充
        items.addAll(DbCacheManager.getInstance().getDaoSession().getBEAcademyItemEntityDao()
                .queryBuilder().where(BEAcademyItemEntityDao.Properties
                        .IsFirstData.eq(false)).limit(10).offset(0).list());
    }

    public ObservableArrayList<BEAcademyItemEntity> getItems() {
        return items;
    }

    @Override
    public boolean hasDataAlready() {
        // True when the cached seed or an earlier load left at least one item.
        return !CommonHelper.isCollectionEmpty(items);
    }

    @Override
    public boolean hasDataReload() {
        return true;
    }

    @Override
    public void loadData() {
        // Requests whatever page is currently set (1 on first use) as a refresh with no listener,
        // so the result reaches the view through onActionRequested.
        loadPage(true, null);
    }

    public ItemSelection getRefreshCommand() {
        if (refreshCommand == null) {
            refreshCommand = new ItemSelection() {

                @Override
                public void performAction(SelectionListener listener) {
                    // The command's enabled state picks the mode: with page at 3, enabled resets
                    // it to 1 and disabled advances it to 4.
                    if (isEnabled()) {
                        page = 1;
                    } else {
                        page++;
                    }
                    // The same enabled state becomes the refresh flag, which decides in loadPage
                    // whether the list is cleared before the new items are added.
                    loadPage(isEnabled(), listener);
                }
            };
        }
        return refreshCommand;
    }

    private void loadPage(final boolean refresh, final ItemSelection.SelectionListener listener) {
        GroupBuyApi.getNewsList(page, new BaseRequest<BEAcademyBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // If the returned list matches what is shown, items stay unchanged. Otherwise
                    // a refresh replaces them and a load-more appends to them.
                    if (!CommonHelper.isSameList(getResponseBean().list, items)) {
                        if (refresh) {
                            items.clear();
                        }
                        items.addAll(getResponseBean().list);
                    }
                    // Empty versus completed is judged on the whole list, not on the page just
                    // fetched, so an empty later page still reports completed.
                    if (CommonHelper.isCollectionEmpty(items)) {
                        view.loadEmpty();
                    } else {
                        view.loadCompleted();
                    }
                } else {
                    // On failure with nothing shown, the view gets loadError. With items shown,
                    // only a listener caller is told, and a failed load-more rolls page back, for
                    // example from 4 to 3.
                    if (CommonHelper.isCollectionEmpty(items)) {
                        view.loadError();
                    } else if (listener != null) {
                        if (!refresh) {
                            page--;
                        }
                        listener.onCheckChanged(true);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (listener != null) {
                    // Listener callers get onSelected after a refresh and onCleared after a
                    // load-more. Without a listener the view is told through onActionRequested.
                    if (refresh) {
                        listener.onSelected();
                    } else {
                        listener.onCleared();
                    }

                } else {
                    view.onActionRequested();
                }

            }
        });
    }

    private Selectable itemClickCommand;

    public Selectable getItemClickCommand() {
        // Built once. A click passes the item's id and title as strings under intent_id and
        // intent_data; String.valueOf turns a null title into "null".
        if (itemClickCommand == null) {
            itemClickCommand = new SelectableItem<BEAcademyItemEntity>() {
                @Override
                public void performAction(BEAcademyItemEntity bean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("intent_id", String.valueOf(bean.getId()));
                    bundle.putString("intent_data", String.valueOf(bean.getTitle()));
                    openActivity(WEBBEAcademyDetailsActivity.class, bundle);
                }
            };
        }
        return itemClickCommand;
    }
}
