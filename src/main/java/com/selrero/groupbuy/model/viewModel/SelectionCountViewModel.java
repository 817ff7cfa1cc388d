/*
 * Process-wide singleton that counts selected albums, photos and shops; isSelected is derived from
 * those counts rather than read from storage. Every setter notifies the same BR.hasUnreadMsg id,
 * so views bound to it re-read after any change.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;

import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class SelectionCountViewModel extends BaseViewModel2 {
    private static SelectionCountViewModel instance;
    private boolean selected = false;
    private int albumCount = 0;
    private int photoCount = 0;
    private int shopCount = 0;

    /**
     * Double-checked locking creates the single instance on the first call; later calls return
     * that same object.
     */
    public static SelectionCountViewModel getInstance() {
        if (instance == null) {
            synchronized (SelectionCountViewModel.class) {
                if (instance == null) {
                    instance = new SelectionCountViewModel();
                }
            }
        }
        return instance;
    }

    private SelectionCountViewModel() {
    }

    @Bindable
    public boolean isSelected() {
        // True when any count is positive: albums 0, photos 2, shops 0 gives true. Zero and
        // negative counts count as none. The result overwrites whatever setSelected stored, so the
        // stored flag lasts only until the next read.
        if (albumCount <= 0 && photoCount <= 0 && shopCount <= 0) {
            selected = false;
        } else {
            selected = true;
        }
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.hasUnreadMsg);
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
        notifyPropertyChanged(BR.hasUnreadMsg);
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
        notifyPropertyChanged(BR.hasUnreadMsg);
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
        notifyPropertyChanged(BR.hasUnreadMsg);
    }

}
