/*
 * Binds one BEAcademyItemEntity onto a row holding an image, a tag frame with its label, and a
 * title. The setter and invalidateAll only record dirty bits under a lock and request a rebind.
 * executeBindings later takes and clears those bits, reads the image, tag name and title from the
 * entity, and pushes them into the views in one pass. The tag name decides whether the tag frame
 * is shown and which background it gets, by comparing the name against four fixed strings in turn.
 * Every static inflate and bind method ends in the constructor, which maps the five views and
 * schedules a first full bind.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.zenrofen.base.binding.BindingAdapters;

public class ItemBeAcademyBigBinding extends ViewDataBinding {
    
    /**
     * No included layouts and no id-only views, so mapBindings finds all five views through their
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds = null;
    
    private final LinearLayout rootLayout;
    private final ImageView academyImage;
    private final FrameLayout tagFrame;
    private final TextView tagNameText;
    private final TextView titleText;
    /**
     * Entity shown by this row; it may be null, in which case both texts are cleared, the image
     * gets a null source and the tag frame is hidden.
     */
    private BEAcademyItemEntity academyItem;
    /**
     * Bit 0x1 means a new entity and 0x2 means a full rebind. executeBindings adds higher bits to
     * its local copy to choose tag branches. The starting value of all ones is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    
    public ItemBeAcademyBigBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, and slots 1 to 4 hold the image, the tag frame, the tag label and
        // the title. Each binding tag is cleared once its view has been picked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.academyImage = (ImageView) bindings[1];
        this.academyImage.setTag(null);
        this.tagFrame = (FrameLayout) bindings[2];
        this.tagFrame.setTag(null);
        this.tagNameText = (TextView) bindings[3];
        this.tagNameText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so a fresh row shows empty values even before setAcademyItem
        // is called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigns rather than ORs, because every view update below tests the combined
                    // mask 0x3, so a pending 0x1 adds nothing.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True from a setter or invalidateAll until the next executeBindings clears the flags.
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
        // Only variable id 71 belongs to this layout. A value of the wrong type under that id
        // throws ClassCastException on the cast, and any other id returns false.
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
        // The field is written before the dirty bit is set, so the scheduled pass reads the new
        // entity.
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
        // Nothing here is observed, so edits inside the entity show only after setAcademyItem or
        // invalidateAll runs again.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs while views are being
        // written sets fresh bits for another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BEAcademyItemEntity academyItem = this.academyItem;
    
        String academyItemTagName = null;
        String academyItemImg = null;
        String academyItemTitle = null;
        boolean academyItemTagNotice = false;
        int academyItemTagVisibility = 0;
    
        // The tag branches are resolved first by adding bits to the local copy: 0x200/0x100 for
        // the first string matching or not, 0x20/0x10 for the second, 0x8/0x4 for the third,
        // 0x80/0x40 for the fourth, and 0x800/0x400 for an empty or non-empty name.
        if ((dirtyFlags & 0x3L) != 0) {
                if (academyItem != null) {
                    // read academyItem.tagName
                    academyItemTagName = academyItem.getTagName();
                    // read academyItem.img
                    academyItemImg = academyItem.getImg();
                    // read academyItem.title
                    academyItemTitle = academyItem.getTitle();
                }
    
            // With no entity the tag name stays null, so every equals check is false and isEmpty
            // is true. The frame then becomes GONE, with the fallback background.
            academyItemTagNotice = "官方通知".equals(academyItemTagName);
            boolean academyItemTagIsEmpty = TextUtils.isEmpty(academyItemTagName);

            if((dirtyFlags & 0x3L) != 0) {
                if(academyItemTagNotice) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(academyItemTagIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // the tag frame is hidden when there is no tag name
            academyItemTagVisibility = academyItemTagIsEmpty ? View.GONE : View.VISIBLE;
        }
    
        boolean academyItemTagIndustoryInfo = false;
        // Reached only when the name did not match the first string. The tag name is read again
        // here because this branch stands on its own bit.
        if ((dirtyFlags & 0x100L) != 0) {
                if (academyItem != null) {
                    // read academyItem.tagName
                    academyItemTagName = academyItem.getTagName();
                }

            academyItemTagIndustoryInfo = "行业情报".equals(academyItemTagName);
            if((dirtyFlags & 0x100L) != 0) {
                if(academyItemTagIndustoryInfo) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        boolean academyItemTagNewHand = false;
        // Reached only when neither of the first two strings matched.
        if ((dirtyFlags & 0x10L) != 0) {
            
                if (academyItem != null) {
                    // read academyItem.tagName
                    academyItemTagName = academyItem.getTagName();
                }

            academyItemTagNewHand = "新手必看".equals(academyItemTagName);
            if((dirtyFlags & 0x10L) != 0) {
                if(academyItemTagNewHand) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        int academyItemTagImgId = 0;
        // Last level: the fourth string picks img_be_academy4, and any other name, including null
        // or empty, falls back to img_be_academy0.
        if ((dirtyFlags & 0x4L) != 0) {
            boolean academyItemTagPromote = "营销推广".equals(academyItemTagName);
            if((dirtyFlags & 0x4L) != 0) {
                if(academyItemTagPromote) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            academyItemTagImgId = academyItemTagPromote ? R.mipmap.img_be_academy4 : R.mipmap.img_be_academy0;
        }
        // the tag background follows the tag name, checked from the last match to the first
        if ((dirtyFlags & 0x10L) != 0) {
            if (academyItemTagNewHand) {
                academyItemTagImgId = R.mipmap.img_be_academy3;
            }
        }
        else {
            academyItemTagImgId = 0;
        }
        // Example: a tag equal to the second string sets 0x100 and 0x20 but not 0x10. The block
        // above therefore writes 0, this one writes img_be_academy2, and the check below keeps it
        // because the first string did not match.
        if ((dirtyFlags & 0x100L) != 0) {
            if (academyItemTagIndustoryInfo) {
                academyItemTagImgId = R.mipmap.img_be_academy2;
            }
        }
        else {
            academyItemTagImgId = 0;
        }
        // Example: a tag equal to the first string never sets 0x100 or 0x10, so both blocks above
        // write 0 and this one sets img_be_academy1.
        if ((dirtyFlags & 0x3L) != 0) {
            if (academyItemTagNotice) {
                academyItemTagImgId = R.mipmap.img_be_academy1;
            }
        }
        else {
            academyItemTagImgId = 0;
        }
        // All five view writes share one guard, so they are applied together whenever the entity
        // bit or the full-rebind bit was pending.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindImageSource(this.academyImage, academyItemImg, 0);
            BindingAdapters.bindBackgroundRes(this.tagFrame, academyItemTagImgId);
            this.tagFrame.setVisibility(academyItemTagVisibility);
            TextViewBindingAdapter.setText(this.tagNameText, academyItemTagName);
            TextViewBindingAdapter.setText(this.titleText, academyItemTitle);
        }
    }
    
    /**
     * DataBindingUtil inflates the layout with the default component and returns this binding.
     * attachToRoot decides whether the view is added to root.
     */
    public static ItemBeAcademyBigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBeAcademyBigBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemBeAcademyBigBinding)DataBindingUtil.inflate(inflater, R.layout.item_be_academy_big, root, attachToRoot, bindingComponent);
    }
    public static ItemBeAcademyBigBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBeAcademyBigBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the view to bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.item_be_academy_big, null, false), bindingComponent);
    }
    public static ItemBeAcademyBigBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemBeAcademyBigBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag; a view inflated from any other
        // layout throws here.
        if (!"layout/item_be_academy_big_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBeAcademyBigBinding(bindingComponent, view);
    }
}
