/*
 * Packages a collection of image thumbnail infos with a starting index for browsing, and resets a
 * bad index to 0 at construction. After getImages is called, isEmpty returns true whatever the
 * collection holds.
 */
package com.selrero.groupbuy.model.event;

import com.selrero.groupbuy.common.utils.CommonHelper;
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 构建图片浏览中需要的数据
 */
public class ImageGallery {

    public ImageGallery(Collection<LargeImageThumbViewInfo> thumbViewInfos) {
        this(thumbViewInfos, 0);
    }

    public ImageGallery(Collection<LargeImageThumbViewInfo> thumbViewInfos, int position) {

        boolean isEmpty = CommonHelper.isCollectionEmpty(thumbViewInfos);
        // Example: with three images, position 5 gives 5 > 2, so it becomes 0, and position -2
        // also becomes 0. For an empty collection a negative position is kept.
        if ((!isEmpty && position < 0) || position > thumbViewInfos.size() - 1) {
            position = 0;
        }

        this.images = thumbViewInfos;
        this.position = position;
        this.empty = isEmpty;
    }

    private boolean empty;
    private Collection<LargeImageThumbViewInfo> images;
    private int position;

    public ArrayList<LargeImageThumbViewInfo> getImages() {
        this.empty = true;
        if (images instanceof ArrayList) {
            return (ArrayList<LargeImageThumbViewInfo>) images;
        }
        return new ArrayList<>(images);
    }

    public int getPosition() {
        return position;
    }

    public boolean isEmpty() {
        return empty;
    }
}
