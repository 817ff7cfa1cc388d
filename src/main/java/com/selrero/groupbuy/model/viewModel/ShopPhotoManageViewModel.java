/*
 * Drives a shop-photo management screen. It loads the shop's albums from the server, shows them in
 * a grid followed by an add tile, and mirrors the first album's photos into a carousel list. It
 * also deletes albums and opens fragments for viewing, renaming and the add tile. Three observable
 * callbacks keep this state consistent: itemsCallback places the add tile after each insert or
 * removal, editModeCallback hides the tile in edit mode and restores it afterwards, and
 * photosCallback refills photos when the first album's photo list changes. The lists fire these
 * callbacks synchronously, so one change can set off nested ones.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.BaseObservable;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentManager;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.ShopPhotoAlbumItemBean;
import com.selrero.groupbuy.model.bean.ShopPhotosBean;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.viewModel.callback.PlainViewModel;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.selrero.groupbuy.ui.fragments.ManageShopPhotoAlbumFragment;
import com.selrero.groupbuy.ui.fragments.ShopPhotoAlbumFragment;
import com.selrero.groupbuy.ui.fragments.ShopPhotoNameFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.MultiItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.BindingBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ShopPhotoManageViewModel extends BaseViewModel {
    private Selectable editListener;
    private Selectable deleteListener;
    private Selectable openListener;
    private FragmentManager fragmentManager;
    private PlainViewModel viewCallback;
    private Selectable photoViewListener;

    /**
     * Copy of the first album's photo items. It is refilled by loadData, photosCallback and the
     * delete handler, and read by the carousel and hasDataAlready.
     */
    private ObservableArrayList<ShopPhotoAlbumItemBean> photos;
    /**
     * Album beans plus the addItem tile; after an insert or removal outside edit mode,
     * itemsCallback moves the tile to the end or drops it.
     */
    private ObservableArrayList items;
    /**
     * Single tile instance, created lazily by createAddItem and reused. The callbacks find it by
     * identity through indexOf, lastIndexOf and contains.
     */
    private ItemLayoutViewModel addItem;
    public ObservableBoolean editMode;
    private ShopPhotoNameFragment editFragment;
    /**
     * Chooses the row layout by element type. Albums get item_shop_manage_photos and also receive
     * this view model as BR.viewModel, so their rows can reach its listeners; the add tile gets
     * item_add_layout.
     */
    public ItemBinder itemBinding = new MultiItemBinder(
            new NonNullItemBinder(BR.itemViewModel, R.layout.item_shop_manage_photos) {

                @Override
                public boolean matches(Object o) {
                    return o instanceof ShopPhotosItemBean;
                }

                @Override
                public void bind(ViewDataBinding vdb, Object item) {
                    vdb.setVariable(BR.viewModel, ShopPhotoManageViewModel.this);
                }
            },
            new NonNullItemBinder(BR.itemViewModel, R.layout.item_add_layout) {

                @Override
                public boolean matches(Object o) {
                    return o instanceof ItemLayoutViewModel;
                }
            }
    );
    private String shopName;
    /**
     * Starts at 5 until a load with albums replaces it with the server value. The tile is appended
     * only while the list holds fewer than this many entries.
     */
    private int maxCount = 5;

    public ShopPhotoManageViewModel(FragmentManager fragmentManager, PlainViewModel viewCallback) {
        super();
        this.fragmentManager = fragmentManager;
        this.viewCallback = viewCallback;
        photos = new ObservableArrayList<>();
        items = new ObservableArrayList<>();
        editMode = new ObservableBoolean(false);
        // emptyFlag is the same ObservableBoolean object, so it reads true exactly while in edit
        // mode.
        emptyFlag = editMode;

        // itemsCallback and editModeCallback are already set at this point, because field
        // initializers run before the constructor body even though they appear below it.
        // photosCallback is attached later, in loadData, to the first album's photo list.
        items.addOnListChangedCallback(itemsCallback);
        editMode.addOnPropertyChangedCallback(editModeCallback);
    }

    /**
     * Meant for the first album's photo list. Inserts and removals there refill photos from
     * items.get(0), which must then be a ShopPhotosItemBean or the cast throws.
     */
    private ObservableList.OnListChangedCallback photosCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {

        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            // 同步首个相册的照片
            photos.clear();
            photos.addAll(((ShopPhotosItemBean) items.get(0)).getShopPhotoItems());
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            // 同步首个相册的照片
            photos.clear();
            photos.addAll(((ShopPhotosItemBean) items.get(0)).getShopPhotoItems());
        }
    };
    /**
     * Entering edit mode removes the tile. Leaving it appends the tile, creating it on first use,
     * when the list holds fewer than maxCount entries; that add then runs itemsCallback, which
     * repositions the tile. ObservableBoolean notifies only on a real change, so set(false) while
     * already false does not reach this callback.
     */
    private Observable.OnPropertyChangedCallback editModeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (editMode.get()) {
                if (addItem != null && items.contains(addItem)) {
                    items.remove(addItem);
                }
            } else {
                if (items.size() < maxCount) {
                    if (addItem == null) {
                        createAddItem();
                    }
                    items.add(addItem);
                }
            }
        }
    };
    private ObservableList.OnListChangedCallback itemsCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {

        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {

        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            // Inserts made in edit mode leave the tile alone, because editModeCallback keeps it
            // out of the list.
            if (!editMode.get()) {
                refreshAddItem(sender, sender.size());
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {

        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            // Removing the last entry in edit mode switches edit mode off, and editModeCallback
            // then puts the tile back when maxCount is positive.
            if (editMode.get()) {
                if (sender.size() <= 0) {
                    editMode.set(false);
                }
            } else {
                refreshAddItem(sender, sender.size());
            }
        }

        // size is always sender.size(). If the last entry is already a tile and addItem appears
        // more than once, every ItemLayoutViewModel before the last position is gathered and
        // passed to one removeAll. Otherwise the tile's presence is checked against maxCount. Any
        // add or remove made here re-enters this callback, so the list is settled through nested
        // calls.
        private void refreshAddItem(ObservableList sender, int size) {
            if (sender.get(size - 1) instanceof ItemLayoutViewModel) {
                if (sender.indexOf(addItem) != sender.lastIndexOf(addItem)) {
                    List garbage = new ArrayList();
                    for (int i = sender.size() - 1; i > 0; i--) {
                        if (i > 0) {
                            if (sender.get(i - 1) instanceof ItemLayoutViewModel) {
                                garbage.add(sender.get(i - 1));
                            }
                        }
                    }
                    if (garbage.size() > 0) {
                        sender.removeAll(garbage);
                    }
                }
            } else {
                if (addItem != null) {
                    int i = sender.indexOf(addItem);
                    if (i < 0) {
                        if (sender.size() < maxCount) {
                            sender.add(addItem);
                        }
                    } else {
                        // With the tile at index i, if the albums alone (size - 1) are fewer than
                        // maxCount, the tile is removed only when it is not last, and the nested
                        // removal call appends it again. For example, [tile, A, B] with maxCount 5
                        // becomes [A, B, tile]. If the albums reach maxCount, as in [A, tile, B]
                        // with maxCount 2, the tile is removed, and the nested call does not
                        // re-add it because 2 is not below 2.
                        if ((sender.size() - 1) < maxCount) {
                            if (i != size - 1) {
                                sender.remove(i);
                            }
                        } else {
                            sender.remove(i);
                        }
                    }
                } else {
                    // Example: maxCount 5 and items [A, B] with no tile yet. Since 2 < 5, the tile
                    // is created and appended, giving [A, B, tile]; the nested insert finds a tile
                    // last, present once, and stops.
                    if (sender.size() < maxCount) {
                        createAddItem();
                        sender.add(addItem);
                    }
                }
            }
        }
    };

    @Override
    public boolean hasDataAlready() {
        // Only the first album's photos count, so when the first album is empty this returns false
        // even though albums exist.
        return !CommonHelper.isCollectionEmpty(photos);
    }

    /**
     * Fetches the album list. In parseJsonObject, a failed response only calls
     * viewCallback.loadError. A successful one rebuilds items and photos, takes the shop name from
     * DbCacheManager's cached shop, and calls viewCallback.loadCompleted.
     */
    @Override
    public void loadData() {
        GroupBuyApi.getAlbumList(new BaseRequest<ShopPhotosBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Entries from an earlier load are dropped once the new ones are in place.
                    List stale = new ArrayList(items);
                    // The tile is kept out of the stale set, so it survives the refresh.
                    stale.remove(addItem);
                    photos.clear();
                    // With no albums, the list ends up holding just the tile, whatever the edit
                    // mode, and maxCount keeps its previous value.
                    if (CommonHelper.isCollectionEmpty(getResponseBean().getPhotosData().getAlbumclass())) {
                        if (addItem == null) {
                            createAddItem();
                        }
                        if (!items.contains(addItem)) {
                            items.add(addItem);
                        }
                        for (Object o : stale) {
                            items.remove(o);
                        }
                    } else {
                        maxCount = getResponseBean().getPhotosData().getMaxCount();
                        photos.addAll(((ShopPhotosItemBean) getResponseBean().getPhotosData().getAlbumclass().get(0))
                                .getShopPhotoItems());
                        // addAll fires itemsCallback, so the add tile is placed using the server
                        // maxCount assigned above.
                        items.addAll(getResponseBean().getPhotosData().getAlbumclass());
                        // Each removal of an old entry fires itemsCallback again, which can move
                        // the tile once more.
                        for (Object o : stale) {
                            items.remove(o);
                        }
                        ((ShopPhotosItemBean) items.get(0)).getShopPhotoItems().addOnListChangedCallback(photosCallback);

                        // Leaves edit mode; editModeCallback runs only if edit mode was on, and it
                        // restores the tile.
                        editMode.set(false);
                    }

                    // The database cache must hold a shop at this point, because getShopName is
                    // called on it directly.
                    setShopName(DbCacheManager.getInstance().getShop().getShopName());

                    viewCallback.loadCompleted();
                } else {
                    viewCallback.loadError();
                }
            }
        });
    }

    public ObservableArrayList getPhotos() {
        return photos;
    }

    @Bindable
    public ObservableArrayList getItems() {
        return items;
    }

    @Bindable
    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        if (!FormatUtils.isEqual(this.shopName, shopName)) {
            this.shopName = shopName;
            notifyPropertyChanged(BR.shopName);
        }
    }

    /**
     * Height comes from a theme dimension, and margins (m, 0) put m in slots 0 and 2 and zero in
     * slots 1 and 3. Width stays at its -1 default.
     */
    private void createAddItem() {
        addItem = new ItemLayoutViewModel();
        addItem.setHeight(AppEnv.getResources().getDimensionPixelSize(R.dimen.theme_manageShopPhotosSize));
        addItem.setMargins(AppEnv.getResources().getDimensionPixelSize(R.dimen.theme_manageShopPhotosMargin), 0);
    }

    /**
     * Opens the album viewer for the first grid entry. If the list is empty or starts with the
     * tile, it only shows the response-error tip. The owner builds a new ShopPhotosViewModel each
     * time getViewModel is called.
     */
    public Selectable getViewerListener() {
        if (photoViewListener == null) {
            photoViewListener = new SelectableItem() {

                @Override
                public void performAction(Object o) {
                    if (!CommonHelper.isCollectionEmpty(items)
                            && items.size() > 0
                            && items.get(0) instanceof ShopPhotosItemBean) {

                        ShopPhotoAlbumFragment photoFragment = new ShopPhotoAlbumFragment(new ViewModelOwner() {
                            @Override
                            public BaseObservable getViewModel() {
                                return createShopPhotosViewModel();
                            }

                            public ShopPhotosViewModel createShopPhotosViewModel() {
                                return new ShopPhotosViewModel(fragmentManager, (ShopPhotosItemBean) items.get(0));
                            }
                        });

                        // Replaces the fragment container using custom open and close animations
                        // and puts the transaction on the back stack under the fragment's class
                        // name, so back returns to this screen. commitAllowingStateLoss lets the
                        // commit go through even after the activity has saved its state; the edit
                        // and open listeners use the same transaction.
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.fragment_open_enter,
                                        R.anim.fragment_open_exit,
                                        R.anim.fragment_close_enter,
                                        R.anim.fragment_close_exit)
                                .replace(R.id.layoutFragmentContainer, photoFragment)
                                .addToBackStack(photoFragment.getClass().getName())
                                .commitAllowingStateLoss();
                    } else {
                        showMessage(R.string.tip_responseError);
                    }
                }
            };
        }

        return photoViewListener;
    }

    public Selectable getDeleteListener() {
        if (deleteListener == null) {
            deleteListener = new SelectableItem<ShopPhotosItemBean>() {
                @Override
                public void performAction(ShopPhotosItemBean item) {
                    // Albums whose can_del flag is 1 are refused locally with a message, and no
                    // request is sent.
                    if (item.getCan_del() == 1) {
                        showMessage("该相册不可被删除");
                    } else {
                        GroupBuyApi.deleteAlbum(item.getAc_id(), new BaseRequest<BaseResponseBean>() {
                            @Override
                            public void parseJsonObject() {
                                // The album's position is read before the removal, because
                                // afterwards it is gone. Only losing the first album changes the
                                // carousel source: photosCallback moves to the new first album's
                                // list and photos is refilled, or left empty if the grid is now
                                // empty or starts with the tile. The removal itself fires
                                // itemsCallback.
                                boolean wasFirst = items.indexOf(item) == 0;
                                items.remove(item);
                                if (wasFirst) {
                                    item.getShopPhotoItems().removeOnListChangedCallback(photosCallback);
                                    photos.clear();
                                    if (!items.isEmpty() && items.get(0) instanceof ShopPhotosItemBean) {
                                        ShopPhotosItemBean first = (ShopPhotosItemBean) items.get(0);
                                        photos.addAll(first.getShopPhotoItems());
                                        first.getShopPhotoItems().addOnListChangedCallback(photosCallback);
                                    }
                                }
                            }
                        }.setCheckStatus(true)
                                .setShowLoading(true)
                                .setToastOnError(true)
                        );
                    }
                }
            };
        }
        return deleteListener;
    }

    /**
     * Opens ShopPhotoNameFragment for the tapped album and keeps that fragment in editFragment.
     */
    public Selectable getEditListener() {
        if (editListener == null) {
            editListener = new SelectableItem<ShopPhotosItemBean>() {
                @Override
                public void performAction(ShopPhotosItemBean object) {
                    editFragment = new ShopPhotoNameFragment(object);
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.fragment_open_enter,
                                    R.anim.fragment_open_exit,
                                    R.anim.fragment_close_enter,
                                    R.anim.fragment_close_exit)
                            .replace(R.id.layoutFragmentContainer, editFragment)
                            .addToBackStack(editFragment.getClass().getName())
                            .commitAllowingStateLoss();
                }
            };
        }
        return editListener;
    }

    /**
     * Grid tap handler: the tile opens ManageShopPhotoAlbumFragment, and any other item is treated
     * as a ShopPhotosItemBean and opens ShopPhotoAlbumFragment for it.
     */
    public Selectable getOpenListener() {
        if (openListener == null) {
            openListener = new SelectableItem() {

                @Override
                public void performAction(Object item) {
                    BindingBaseFragment fragment;
                    if (item instanceof ItemLayoutViewModel) {
                        fragment = new ManageShopPhotoAlbumFragment();
                    } else {
                        fragment = new ShopPhotoAlbumFragment(new ViewModelOwner() {
                            @Override
                            public BaseObservable getViewModel() {
                                return createShopPhotosViewModel();
                            }

                            public ShopPhotosViewModel createShopPhotosViewModel() {
                                return new ShopPhotosViewModel(fragmentManager, (ShopPhotosItemBean) item);
                            }
                        });
                    }

                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.fragment_open_enter,
                                    R.anim.fragment_open_exit,
                                    R.anim.fragment_close_enter,
                                    R.anim.fragment_close_exit)
                            .replace(R.id.layoutFragmentContainer, fragment)
                            .addToBackStack(fragment.getClass().getName())
                            .commitAllowingStateLoss();
                }
            };
        }
        return openListener;
    }

    /**
     * Detaches only itemsCallback; afterwards list changes no longer move the tile, while
     * editModeCallback and photosCallback stay attached.
     */
    public void unregisterCallbacks() {
        items.removeOnListChangedCallback(itemsCallback);
    }

    // Names the manage-photos layouts bind to: the carousel shows the first album's photos, the
    // grid shows the albums, and the album rows show their edit icons in edit mode.
    public ObservableBoolean emptyFlag;

    /**
     * Refers to the same binder object as itemBinding.
     */
    public ItemBinder photoItemBinder = itemBinding;

    public ObservableArrayList getCarouselImages() {
        return getPhotos();
    }

    public String getTitle() {
        return getShopName();
    }

    public Selectable getItemClickCommand() {
        return getOpenListener();
    }

    /**
     * The info action always opens the first album, not the one tapped.
     */
    public Selectable getInfoCommand() {
        return getViewerListener();
    }
}
