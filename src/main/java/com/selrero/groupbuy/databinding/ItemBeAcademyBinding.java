/*
 * Binds a BEAcademyItemEntity onto a row showing an image, a title and a content line, with no tag
 * logic. The setter and invalidateAll only set dirty bits and request a rebind. executeBindings
 * later takes those bits, reads img, showContent and title from the entity, and writes all three
 * views together. The static inflate and bind methods all lead to the constructor, which maps the
 * four views and schedules the first bind.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.zenrofen.base.binding.BindingAdapters;

public class ItemBeAcademyBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final RelativeLayout rootLayout;
    /**
     * Public, so callers can reach the image and title views directly; the content text stays
     * private.
     */
    public final ImageView itemImage;
    public final TextView titleText;
    private final TextView contentText;
    /**
     * The entity may be null, which clears both texts and gives the image a null source.
     */
    private BEAcademyItemEntity academyItem;
    /**
     * Bit 0x1 marks a new entity and 0x2 a full rebind. The initial all-ones value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    
    public ItemBeAcademyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 the image, 2 the title and 3 the content text. Only the indexes
        // matter, not the order of the assignments below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.itemImage = (ImageView) bindings[1];
        this.itemImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning 0x2 covers any pending 0x1, since both checks in executeBindings
                    // use the mask 0x3.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 71 is accepted. A value of another type throws ClassCastException on
        // the cast, and any other id returns false.
        switch (variableId) {
            case 71 :
                setAcademyItem((BEAcademyItemEntity) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }
    
    public void setAcademyItem(BEAcademyItemEntity academyItem) {
        // Stored before the dirty bit is set, so the scheduled pass sees this entity.
        this.academyItem = academyItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public BEAcademyItemEntity getAcademyItem() {
        return this.academyItem;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so changes made inside the entity stay unseen until the setter or
        // invalidateAll runs again.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter racing with this pass leaves its bit for
        // the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BEAcademyItemEntity academyItem = this.academyItem;
    
        String academyItemTitle = null;
        String academyItemImg = null;
        String academyItemShowContent = null;
    
        if ((dirtyFlags & 0x3L) != 0) {
                // All three reads are skipped for a null entity, leaving null values that are
                // still written to the views below.
                if (academyItem != null) {
                    // read academyItem.img
                    academyItemImg = academyItem.getImg();
                    // read academyItem.showContent
                    academyItemShowContent = academyItem.getShowContent();
                    // read academyItem.title
                    academyItemTitle = academyItem.getTitle();
                }
        }
    
        if ((dirtyFlags & 0x3L) != 0) {
            // The 0 is passed through unchanged as the third argument of bindImageSource.
            BindingAdapters.bindImageSource(this.itemImage, academyItemImg, 0);
            TextViewBindingAdapter.setText(this.contentText, academyItemShowContent);
            TextViewBindingAdapter.setText(this.titleText, academyItemTitle);
        }
    }
    
    public static ItemBeAcademyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBeAcademyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding. attachToRoot controls
        // whether the view joins root.
        return (ItemBeAcademyBinding)DataBindingUtil.inflate(inflater, R.layout.item_be_academy, root, attachToRoot, bindingComponent);
    }
    public static ItemBeAcademyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBeAcademyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the result through bind.
        return bind(inflater.inflate(R.layout.item_be_academy, null, false), bindingComponent);
    }
    public static ItemBeAcademyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBeAcademyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's binding tag.
        if (!"layout/item_be_academy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBeAcademyBinding(bindingComponent, view);
    }
}
