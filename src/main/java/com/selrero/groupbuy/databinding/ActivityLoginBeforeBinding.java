/*
 * Binds the activity_login_before layout to an AuthEntryViewModel and a list of carousel items.
 * Each setter stores its variable, sets a dirty bit and requests a rebind. The view model and the
 * two Selectable objects read from it are registered as observables, so their changes return
 * through onFieldChange and set further bits. executeBindings then takes the accumulated bits and
 * writes only the values whose inputs changed: the item count to the dot view, the items to the
 * carousel, and one Selectable to each of the two buttons.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.AuthEntryViewModel;
import com.selrero.groupbuy.ui.controls.CarouselView;
import com.selrero.groupbuy.ui.controls.DotView;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

import java.util.List;

public class ActivityLoginBeforeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Never registered as an observable, so changes inside the list are not seen; only passing a
     * list to setItems triggers a rebind.
     */
    private List items;
    private AuthEntryViewModel viewModel;

    /**
     * Bits: 0x1 second button data, 0x2 first button data, 0x4 view model, 0x8 items, 0x10 full
     * rebind; the value is -1 until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public final DotView dotView;
    public final LinearLayout layoutBottom;
    private final RelativeLayout rootLayout;
    private final Button btnFirst;
    private final Button btnSecond;
    public final CarouselView carouselView;

    static {
        // Only the bottom container is found by id; slots 1 to 4 are tagged views, whose tags the
        // constructor clears after mapping.
        sViewsWithIds.put(R.id.layoutBottomContainer, 5);
    }

    public ActivityLoginBeforeBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves three observable slots: 0 for the second button data, 1 for the first button
        // data and 2 for the view model.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dotView = (DotView) bindings[2];
        this.dotView.setTag(null);
        // Slot 5 holds the view registered under layoutBottomContainer and is exposed as
        // layoutBottom.
        this.layoutBottom = (LinearLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnFirst = (Button) bindings[3];
        this.btnFirst.setTag(null);
        this.btnSecond = (Button) bindings[4];
        this.btnSecond.setTag(null);
        this.carouselView = (CarouselView) bindings[1];
        this.carouselView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 155 is routed to setViewModel and id 1 to setItems; any other id is left
        // unset and reported with false.
        boolean variableSet = true;
        switch(variableId) {
            case 155 :
                setViewModel((AuthEntryViewModel) variable);
                break;
            case 1 :
                setItems((List) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setItems(List items) {
        this.items = items;
        synchronized(this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public List getItems() {
        return items;
    }

    public void setViewModel(AuthEntryViewModel viewModel) {
        // Registering slot 2 before storing the field moves the listener from the previous view
        // model to the new one; passing null only drops the old registration.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public AuthEntryViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each handler accepts only fieldId
        // 0 (the whole object changed) and returns false for any other field, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondButtonData((Selectable) object, fieldId);
            case 1 :
                return onChangeFirstButtonData((Selectable) object, fieldId);
            case 2 :
                return onChangeViewModel((AuthEntryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondButtonData(Selectable SecondButtonData, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFirstButtonData(Selectable FirstButtonData, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(AuthEntryViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock, so bits set by another thread during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dotViewItemsDotNum = 0;
        List items = this.items;
        Selectable secondButtonDataViewModel = null;
        Selectable firstButtonDataViewModel = null;
        AuthEntryViewModel viewModel = this.viewModel;

        // 0x18 means the items changed or a full rebind was requested; a null list leaves the dot
        // count at 0.
        if ((dirtyFlags & 0x18) != 0) {
            if (items != null) {
                dotViewItemsDotNum = items.size();
            }
        }
        // The listeners must be re-read when the view model changes, not only when they do,
        // because a new view model can hand out different Selectable objects.
        if ((dirtyFlags & 0x17) != 0) {
            // 0x15 combines full rebind, view model and second button data; the register listener
            // feeds slot 0 and btnSecond.
            if ((dirtyFlags & 0x15) != 0) {
                if (viewModel != null) {
                    secondButtonDataViewModel = viewModel.getRegisterListener();
                }
                // Runs even when the view model is null, passing null so that the previous
                // listener's registration is dropped.
                updateRegistration(0, secondButtonDataViewModel);
            }
            // 0x16 combines full rebind, view model and first button data; the login listener
            // feeds slot 1 and btnFirst.
            if ((dirtyFlags & 0x16) != 0) {
                if (viewModel != null) {
                    firstButtonDataViewModel = viewModel.getLoginListener();
                }
                updateRegistration(1, firstButtonDataViewModel);
            }
        }
        if ((dirtyFlags & 0x18) != 0) {
            // Example: a list of 4 items sets the dot count to 4 and passes the same list to the
            // carousel together with the R.layout.image layout id.
            BindingAdapters.bindDotNum(this.dotView, dotViewItemsDotNum);
            BindingAdapters.bindCarouselItems(this.carouselView, items, R.layout.image);
        }
        // Each button is rebound only when its own listener or the view model changed, so a change
        // on one Selectable leaves the other button untouched.
        if ((dirtyFlags & 0x16) != 0) {
            BindingAdapters.bindCommand(this.btnFirst, firstButtonDataViewModel);
        }
        if ((dirtyFlags & 0x15) != 0) {
            BindingAdapters.bindCommand(this.btnSecond, secondButtonDataViewModel);
        }
    }
    public static ActivityLoginBeforeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBeforeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBeforeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_login_before, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBeforeBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBeforeBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent; the caller attaches the returned root itself.
        return bind(inflater.inflate(R.layout.activity_login_before, null, false), bindingComponent);
    }
    public static ActivityLoginBeforeBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBeforeBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from activity_login_before, naming the tag it
        // found in the exception message.
        if (!"layout/activity_login_before_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBeforeBinding(bindingComponent, view);
    }
}
