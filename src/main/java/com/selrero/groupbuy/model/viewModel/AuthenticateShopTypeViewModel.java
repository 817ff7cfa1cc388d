/*
 * Drives a two-level shop category picker. loadData fetches the industries, fills the first-level
 * list, checks and selects its first entry and shows that entry's children, then reports loaded,
 * empty or error to the view callback. Tapping a first-level item leaves only that item checked
 * and swaps in its children. Tapping a child toggles it, keeping at most four checked children
 * that share one parent id. Call setView before loadData, since the request callback and child
 * taps use the view without a null check.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.KindsBean;
import com.selrero.groupbuy.model.event.ShopTypeEvent;
import com.selrero.groupbuy.model.viewModel.callback.EmptyViewModel;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.model.viewModel.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AuthenticateShopTypeViewModel extends BaseViewModel implements Parcelable {
    private Selectable mKindFirstItemClickCommand;//1级分类的点击事件
    /**
     * Receives the completed, empty and error load states and the warnings shown on child taps.
     */
    private EmptyViewModel mView;
    /**
     * Ids of the checked second-level kinds, in tap order; capped at four, all from the parent
     * held in pid.
     */
    private ArrayList secondTypeList = new ArrayList();
    private Selectable mKindSecondItemClickCommand;
    /**
     * Parent id of the checked children; set on each check, reset to null once the last one is
     * unchecked, and while non-null it blocks children of other parents.
     */
    private String pid;

    @Bindable
    public String getFirstKindText() {
        // Falls back to a fixed prompt string whenever setFirstKindText was given null or empty
        // text.
        return TextUtils.isEmpty(firstKindText) ? "选择经营品类" : firstKindText;
    }

    public void setFirstKindText(String firstKindText) {
        this.firstKindText = firstKindText;
        notifyPropertyChanged(BR.firstKindText);
    }

    private String firstKindText;

    protected AuthenticateShopTypeViewModel(Parcel in) {

    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AuthenticateShopTypeViewModel> CREATOR = new Creator<AuthenticateShopTypeViewModel>() {
        @Override
        public AuthenticateShopTypeViewModel createFromParcel(Parcel in) {
            return new AuthenticateShopTypeViewModel(in);
        }

        @Override
        public AuthenticateShopTypeViewModel[] newArray(int size) {
            return new AuthenticateShopTypeViewModel[size];
        }
    };

    public AuthenticateShopTypeViewModel() {

    }


    /**
     * Returns the live list rather than a copy, so callers see later taps.
     */
    public ArrayList getSecondTypeList() {
        return secondTypeList;
    }

    public String getPid() {
        return pid;
    }

    public void setView(EmptyViewModel view) {
        mView = view;
    }

    @Override
    public void loadData() {
        getAllKinds();
    }

    /**
     * Index into mKindItems of the first-level kind whose children are currently shown.
     */
    private int selectedKindFirst = 0;

    @Bindable
    public int getSelectedKindFirst() {
        return selectedKindFirst;
    }

    public void setSelectedKindFirst(int selectedKindFirst) {
        // Notifies only on a real change, so resetting to 0 while already 0 fires nothing.
        if (this.selectedKindFirst != selectedKindFirst) {
            this.selectedKindFirst = selectedKindFirst;
            notifyPropertyChanged(BR.selectedKindFirst);
        }
    }

    private ObservableArrayList<KindsBean.KindsItem> mKindItems = new ObservableArrayList<>();

    @Bindable
    public ObservableArrayList<KindsBean.KindsItem> getKindItems() {
        return mKindItems;
    }

    /**
     * Holds only the children of the selected first-level kind; cleared and refilled on each load
     * and first-level tap.
     */
    private ObservableArrayList<KindsBean.KindChildInfo> mChildInfos = new ObservableArrayList<>();

    @Bindable
    public ObservableArrayList<KindsBean.KindChildInfo> getChildInfos() {
        return mChildInfos;
    }

    /**
     * 获取行业列表
     */
    private void getAllKinds() {
        GroupBuyApi.getIndustries(new BaseRequest<KindsBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // An empty industry list goes to loadEmpty without touching the lists, so
                    // get(0) below always has an element.
                    if (!CommonHelper.isCollectionEmpty(get().allKinds)) {

                        mKindItems.clear();
                        mKindItems.addAll(get().allKinds);
                        // Checks entry 0 to match the index 0 selection set below and the children
                        // loaded from entry 0.
                        mKindItems.get(0).isChecked.set(true);

                        mChildInfos.clear();
                        mChildInfos.addAll(get().allKinds.get(0).kindChildInfos);
                        notifyPropertyChanged(BR.kindItems);
                        EventBus.getDefault().post(new ShopTypeEvent());

                        setSelectedKindFirst(0);
                        mView.loadCompleted();
                    } else {
                        mView.loadEmpty();
                    }
                } else {
                    mView.loadError();
                }
            }
        });
    }

    public ItemBinder<KindsBean.KindsItem> KindFirstTemplate() {
        // Binds each first-level item to the item_kind_first layout through the viewModel
        // variable.
        return new NonNullItemBinder<>(BR.viewModel, R.layout.item_kind_first);
    }

    public Selectable KindFirstItemClickCommand() {
        // Created once and cached, so every call returns the same command instance.
        if (mKindFirstItemClickCommand == null) {
            mKindFirstItemClickCommand = new SelectableItem<KindsBean.KindsItem>() {
                @Override
                public void performAction(KindsBean.KindsItem item) {
                    // The index must be set first because the child list below is read through
                    // selectedKindFirst.
                    setSelectedKindFirst(mKindItems.indexOf(item));
                    for (KindsBean.KindsItem kindsItem : mKindItems) {
                        if (kindsItem.isChecked.get()) {
                            kindsItem.isChecked.set(false);
                        }
                    }
                    // Every item was just unchecked, so this toggle always leaves the tapped one
                    // checked; tapping entry 2 after entry 0 leaves only entry 2 checked.
                    item.isChecked.set(!item.isChecked.get());
                    mChildInfos.clear();
                    mChildInfos.addAll(mKindItems.get(selectedKindFirst).kindChildInfos);
                    EventBus.getDefault().post(new ShopTypeEvent());
                }
            };
        }
        return mKindFirstItemClickCommand;
    }

    public ItemBinder<KindsBean.KindChildInfo> KindSecondTemplate() {
        return new NonNullItemBinder<>(BR.viewModel, R.layout.item_kind_second);
    }

    public Selectable KindSecondItemClickCommand() {
        if (mKindSecondItemClickCommand == null) {
            mKindSecondItemClickCommand = new SelectableItem<KindsBean.KindChildInfo>() {
                @Override
                public void performAction(KindsBean.KindChildInfo item) {
                    // A child whose parent differs from pid is refused with a message and nothing
                    // changes; while pid is null any child is accepted.
                    if (pid != null && !item.kindPId.equals(pid)){
                        mView.showMessage("只能选择一个一级分类");
                    }else {
                        if (item.isChecked()) {
                            item.setChecked(!item.isChecked());
                            secondTypeList.remove(item.kindId);
                            // Unchecking the last child clears pid, so children of another parent
                            // can be chosen again.
                            if (secondTypeList.size() == 0) {
                                pid = null;
                            }
                        } else {
                            if (item.isChecked()){
                                return;
                            }
                            // Cap of four: with four ids held, a fifth tap only shows a message
                            // and leaves the item unchecked.
                            if (secondTypeList.size() < 4) {
                                item.setChecked(!item.isChecked());
                                secondTypeList.add(item.kindId);
                                // Each accepted check rewrites pid with the same parent, because
                                // the guard above lets through only matching children or the first
                                // one.
                                pid = item.kindPId;
                            } else {
                                mView.showMessage("最多选择4个子分类");
                            }
                        }
                        // The chosen first-level kind is what the category row shows and shopNameCommand checks.
                        setFirstKindText(pid == null ? null : mKindItems.get(selectedKindFirst).kindPTitle);
                    }


                }
            };
        }
        return mKindSecondItemClickCommand;
    }
}
