/*
 * Binds the activity_manage_photos layout to a ShopPhotoManageViewModel. The constructor picks the
 * views out of the tagged view tree, setViewModel stores the model, and executeBindings pushes the
 * model's title, photos, carousel images and commands into a marquee text, a RecyclerView, a
 * carousel with its dots, and a text view. All change callbacks share one bitmask, mDirtyFlags,
 * guarded by the object's lock; each bit marks one source as stale. Each update block in
 * executeBindings runs only when its mask overlaps the snapshot. Listeners on the model, and on
 * the lists and commands it returns, feed onFieldChange, which sets bits and so leads to another
 * pass.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.ui.controls.CarouselView;
import com.selrero.groupbuy.ui.controls.DotView;
import com.selrero.groupbuy.ui.controls.MarqueeTextView;

public class ActivityManagePhotosBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that are found only by id, with no binding expression; each value is that view's
     * slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final DotView dotView;
    private final MarqueeTextView marqueeText;
    public final FrameLayout layoutFragmentContainer;
    public final RecyclerView recyclerView;
    public final CarouselView carouselView;
    public final LinearLayout statusLayoutContainer;
    private final LinearLayout rootLayout;
    private com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel viewModel;
    private final TextView infoText;
    /**
     * Bits: 0x1 photos list, 0x2 listener slot 1, 0x4 carousel list, 0x8 listener slot 3, 0x10 the
     * view model, 0x20 one view-model property, 0x40 full invalidation. The starting value of -1
     * is replaced by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 6 and 7 carry only ids, so the constructor keeps these views but never clears
        // their tags.
        sViewsWithIds.put(com.selrero.groupbuy.R.id.layoutFragmentContainer, 6);
        sViewsWithIds.put(com.selrero.groupbuy.R.id.statusLayoutContainer, 7);
    }

    public ActivityManagePhotosBinding(DataBindingComponent bindingComponent, View root) {
        // The 5 is the number of observable listener slots, 0 through 4, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 5);
        // Walks the view tree into 8 slots: tagged views land at 0 to 5 by their binding tag, and
        // the two id-only views land at 6 and 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dotView = (com.selrero.groupbuy.ui.controls.DotView) bindings[3];
        // Once a view is captured, its binding tag is cleared so the tag no longer carries layout
        // data.
        this.dotView.setTag(null);
        this.layoutFragmentContainer = (android.widget.FrameLayout) bindings[6];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.marqueeText = (com.selrero.groupbuy.ui.controls.MarqueeTextView) bindings[1];
        this.marqueeText.setTag(null);
        this.infoText = (android.widget.TextView) bindings[4];
        this.infoText.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        this.statusLayoutContainer = (android.widget.LinearLayout) bindings[7];
        this.carouselView = (com.selrero.groupbuy.ui.controls.CarouselView) bindings[2];
        this.carouselView.setTag(null);
        setRootTag(root);
        // Forces a first full pass so every bound view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet every update mask includes 0x40, so all views refresh. The
                // carousel-to-dots indicator link is made only on this bit.
                mDirtyFlags = 0x40L;
        }
        // requestRebind schedules executeBindings; it does not run it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; this layout has no child bindings
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id leaves the binding unchanged and returns false, so the caller can tell the
        // variable is not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the view model
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel viewModel) {
            // Moves the listener in slot 4 onto the new model, so its property changes reach
            // onChangeViewModel; a null model just drops the listener.
            updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 is in every update mask except the indicator-only one, so a new model
            // re-reads and rebinds every model-driven view.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; a true result makes the
        // base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhotos((ObservableArrayList) object, fieldId);
            case 1 :
                // Slot 1 is registered in executeBindings with the model's info command, so this
                // case fires when that object reports a change.
                return onChangeViewModelTitle((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 2 :
                return onChangeViewModelCarouselImages((ObservableArrayList) object, fieldId);
            case 3 :
                // Slot 3 is registered with the model's item-click command; its bit 0x8 appears
                // only in the RecyclerView mask.
                return onChangeViewModelInfo((com.zenrofen.base.listener.Selectable) object, fieldId);
            case 4 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhotos(ObservableArrayList ViewModelPhotos, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(com.zenrofen.base.listener.Selectable ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCarouselImages(ObservableArrayList ViewModelCarouselImages, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelInfo(com.zenrofen.base.listener.Selectable ViewModelInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the data binding id for a change to all properties of the model.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // Reuses the photos bit, so only the RecyclerView is rebound: 0x1 & 0x59 is nonzero,
            // while 0x52, 0x70 and 0x54 all give zero.
            case 131: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x20 appears only in the 0x70 title mask, so this change re-reads and resets
            // just the marquee text.
            case 129: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // These locals keep their null or 0 defaults when the model is null, so views are
            // bound with empty values and the slot registrations are dropped.
            ObservableArrayList viewModelPhotos = null;
            int viewModelPhotosDpCarouselImagesInt0 = 0;
        com.zenrofen.base.adapter3.ItemBinder viewModelPhotosItemsItemBinding = null;
            java.lang.String viewModelTitle = null;
            com.zenrofen.base.listener.Selectable viewModelInfoCommand = null;
            ObservableArrayList viewModelCarouselImages = null;
            com.selrero.groupbuy.model.viewModel.ShopPhotoManageViewModel viewModel = this.viewModel;
            com.zenrofen.base.listener.Selectable viewModelItemClickCommand = null;
            if ((dirtyFlags & 0x7fL) != 0) {
                // Mask 0x59 combines the full, model, slot-3 and photos bits. The list, item
                // binder and click command feed one adapter call, so they are always re-read
                // together.
                if ((dirtyFlags & 0x59L) != 0) {
            if(viewModel != null) {
                    viewModelPhotos = viewModel.getItems();
                        viewModelPhotosItemsItemBinding = viewModel.photoItemBinder;
                        viewModelItemClickCommand = viewModel.getItemClickCommand();
            }
            // Registering the returned list means its later mutations set bit 0x1; if the model
            // returns a different list object, the listener moves to it.
            updateRegistration(0, viewModelPhotos);

            updateRegistration(3, viewModelItemClickCommand);
                }
                if ((dirtyFlags & 0x52L) != 0) {
            if(viewModel != null) {
                        viewModelInfoCommand = viewModel.getInfoCommand();
            }
            updateRegistration(1, viewModelInfoCommand);
                }
                // The title is read as a plain String with no listener; mask 0x70 refreshes it on
                // full, model or slot-0x20 changes.
                if ((dirtyFlags & 0x70L) != 0) {
            if(viewModel != null) {
                        viewModelTitle = viewModel.getTitle();
            }
                }
                if ((dirtyFlags & 0x54L) != 0) {
            if(viewModel != null) {
                        viewModelCarouselImages = viewModel.getCarouselImages();
            }
            updateRegistration(2, viewModelCarouselImages);


            // A null list yields 0 dots; for example, three images give bindDotNum(dotView, 3).
            if (viewModelCarouselImages != null) {
                viewModelPhotosDpCarouselImagesInt0 = viewModelCarouselImages.size();
            }
                }
            }
            // Views are written only after every value has been read, using the same masks, so
            // each view gets the values loaded in this pass.
            if ((dirtyFlags & 0x54L) != 0) {
                com.zenrofen.base.binding.BindingAdapters.bindDotNum(this.dotView, viewModelPhotosDpCarouselImagesInt0);
                com.zenrofen.base.binding.BindingAdapters.bindCarouselItems(this.carouselView, viewModelCarouselImages, com.selrero.groupbuy.R.layout.image);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.marqueeText, viewModelTitle);
            }
            if ((dirtyFlags & 0x52L) != 0) {
                com.zenrofen.base.binding.BindingAdapters.bindCommand(this.infoText, viewModelInfoCommand);
            }
            if ((dirtyFlags & 0x59L) != 0) {
                // The arguments after the click command are fixed nulls and zeros, the same on
                // every pass.
                com.zenrofen.base.binding.BindingAdapters.bindRecyclerAdapter(this.recyclerView, viewModelPhotos, viewModelPhotosItemsItemBinding, viewModelItemClickCommand, (com.zenrofen.base.listener.Selectable) null, 0, 0, null, 0, 0, null);
            }
            if ((dirtyFlags & 0x40L) != 0) {
                com.zenrofen.base.binding.BindingAdapters.bindCarouselIndicator(this.carouselView, this.dotView);
            }
    }
    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static ActivityManagePhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityManagePhotosBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityManagePhotosBinding)DataBindingUtil.inflate(inflater, com.selrero.groupbuy.R.layout.activity_manage_photos, root, attachToRoot, bindingComponent);
    }
    public static ActivityManagePhotosBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityManagePhotosBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(com.selrero.groupbuy.R.layout.activity_manage_photos, null, false), bindingComponent);
    }
    public static ActivityManagePhotosBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityManagePhotosBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails this equals check, so an untagged view throws instead of being
        // bound.
        if (!"layout/activity_manage_photos_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityManagePhotosBinding(bindingComponent, view);
    }
}
