/*
 * Binds an AuthenticateShopViewModel to the shop authentication result screen. It sets a status
 * icon, a status title, the note text, the submit button text, enabled states and two visibilities
 * from the view model's completed, needsSupplement, rejected, pending and enabled flags. Setting
 * the view model, or a change reported by it or by its submitListener, ORs a bit into mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose masks they hit. Inside executeBindings, higher bits are ORed into the local copy to
 * record which branch of each nested condition was taken, so the nested title, icon and button
 * text choices know which inner values they need. Every read and write of mDirtyFlags holds the
 * binding's own lock.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ActivityAuthenticateShopResultBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null and looks up only this layout's own views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the array
     * mapBindings returns: statusLayoutContainer goes to 10 and layoutHeader to 11. The
     * constructor reads them back as statusLayoutContainer and headerLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.statusLayoutContainer, 10);
        sViewsWithIds.put(R.id.layoutHeader, 11);
    }
    // views
    public final android.widget.Button submitButton;
    public final android.widget.LinearLayout authFormLayout;
    public final android.widget.FrameLayout headerLayout;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.ImageView statusIcon;
    private final android.widget.TextView statusTitle;
    private final android.widget.TextView shopNameText;
    private final android.widget.TextView tipText;
    private final android.widget.TextView actionText;
    private final android.view.View statusBackground;
    private final android.widget.TextView manageText;
    public final android.widget.RelativeLayout statusLayoutContainer;
    // variables
    private com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel viewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityAuthenticateShopResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observed-object slots: local field id 0 for the submit listener and 1
        // for the view model.
        super(bindingComponent, root, 2);
        // Looks up the 12 views of the layout once. Indices 0 to 9 are views with bindings, found
        // by their tags; 10 and 11 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.submitButton = (android.widget.Button) bindings[9];
        // Each bound view's lookup tag is cleared after it is found. headerLayout and
        // statusLayoutContainer were found by id, so their tags are left untouched.
        this.submitButton.setTag(null);
        this.authFormLayout = (android.widget.LinearLayout) bindings[4];
        this.authFormLayout.setTag(null);
        this.headerLayout = (android.widget.FrameLayout) bindings[11];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.statusTitle = (android.widget.TextView) bindings[2];
        this.statusTitle.setTag(null);
        this.shopNameText = (android.widget.TextView) bindings[3];
        this.shopNameText.setTag(null);
        this.tipText = (android.widget.TextView) bindings[5];
        this.tipText.setTag(null);
        this.actionText = (android.widget.TextView) bindings[6];
        this.actionText.setTag(null);
        this.statusBackground = (android.view.View) bindings[7];
        this.statusBackground.setTag(null);
        this.manageText = (android.widget.TextView) bindings[8];
        this.manageText.setTag(null);
        this.statusLayoutContainer = (android.widget.RelativeLayout) bindings[10];
        // Stores this binding on the root view so DataBindingUtil can return it later for the same
        // view.
        setRootTag(root);
        // Schedules the first pass. If no view model is set by then, every flag reads as false and
        // the listener as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. Bit 0x200 alone is in every mask, so any
                // finer bits pending at this point are covered anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work; only that method clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 155, so the caller can tell this layout has no such
        // variable.
        boolean variableSet = true;
            switch(variableId) {
        case 155 :
            setViewModel((com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel) variable);
        break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel viewModel) {
        // Moves observation slot 1 to the new view model, so its property changes arrive in
        // onFieldChange with localFieldId 1. Passing null just leaves the slot empty.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 is in every view mask below, so a new view model refreshes every view it
            // drives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on an observed object by the slot it was registered in: 0 is the submit
        // listener and 1 is the view model. A true result makes the library schedule a rebind;
        // false leaves the views alone.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((Selectable) object, fieldId);
            case 1 :
                return onChangeViewModelState((com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0, a change to all properties of the listener, sets 0x1, and id 117 sets 0x4. Both
     * are in mask 0x207, which recomputes the submit button's enabled state. Only 0x1 is in mask
     * 0x203, which rebinds the command. Any other id returns false.
     */
    private boolean onChangeLoadingState(Selectable object, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 117 : {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps each view model property id to one dirty bit; the masks in executeBindings decide which
     * views follow it. For example, bit 0x100 (id 14) appears only in 0x302, so it refreshes just
     * the note text. Bit 0x10 (id 140) is in the rejected mask 0x212 among others. Id 0 sets 0x2,
     * the same bit as a new view model.
     */
    private boolean onChangeViewModelState(com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel object, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 13 : {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 55 : {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 123 : {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 126 : {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 140 : {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 14 : {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change reported while the views are being
        // updated then sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStatusTitle = null;
        java.lang.String viewModelNote = null;
        boolean viewModelNeedsSupplement = false;
        Selectable loadingStateSubmitListener = null;
        boolean submitListenerIsEnabled = false;
        int viewModelRejectedStatusBackgroundColor = 0;
        int shopNameVisibility = 0;
        int authFormVisibility = 0;
        java.lang.String viewModelStatusIcon = null;
        java.lang.String viewModelRejectedStatusIcon = null;
        com.selrero.groupbuy.model.viewModel.AuthenticateShopViewModel viewModel = this.viewModel;
        boolean viewModelEnabled = false;
        java.lang.String viewModelActionTitle = null;
        java.lang.String submitButtonText = null;
        boolean viewModelRejected = false;
        boolean viewModelCompleted = false;
        boolean viewModelNeedsSupplementOrCompleted = false;
        boolean viewModelPending = false;
        boolean viewModelNotPending = false;

        // Mask 0x3ff covers every bit the setter and handlers can set. Below it, each property is
        // read only when a mask holding one of its source bits is hit.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x302L) != 0)) {
                        if (viewModel != null) {
                            // read viewModel.note
                            viewModelNote = viewModel.getNote();
                        }
            }
            if (((dirtyFlags & 0x282L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled = viewModel.isEnabled();
                        }
                if((dirtyFlags & 0x100000L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }
            // needsSupplement is read here, but the tests on 0x4000 and 0x1000 cannot match yet:
            // those bits come from the completed block further down in this pass. The block after
            // this if-chain reads needsSupplement again once they exist.
            if (((dirtyFlags & 0x23aL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.needsSupplement
                            viewModelNeedsSupplement = viewModel.isNeedsSupplement();
                        }
                if((dirtyFlags & 0x4000L) != 0) {
                    if(viewModelNeedsSupplement) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // Bit 0x400000 records needsSupplement false for the icon mask 0x21a, which lets
                // the rejected block choose the fallback icon; 0x800000 records true.
                if((dirtyFlags & 0x21aL) != 0) {
                    if(viewModelNeedsSupplement) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x22aL) != 0) {
                    if(viewModelNeedsSupplement) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x1000L) != 0) {
                    if(viewModelNeedsSupplement) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            if (((dirtyFlags & 0x2faL) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.completed
                            viewModelCompleted = viewModel.isCompleted();
                        }
                // Bits 0x1000 and 0x2000 record completed false and true for the button text mask
                // 0x27a. Bits 0x4000 and 0x8000 do the same for the title mask 0x2fa. Only the
                // false bits open the next level of each choice.
                if((dirtyFlags & 0x27aL) != 0) {
                    if(viewModelCompleted) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x2faL) != 0) {
                    if(viewModelCompleted) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            if (((dirtyFlags & 0x242L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.pending
                            viewModelPending = viewModel.isPending();
                        }
            }
            // Apart from the icon bit 0x400000 set above, the bits 0x40000 and 0x40000000 tested
            // here are set only by the block after this if-chain, so rejected is read again there.
            if (((dirtyFlags & 0x212L) != 0)) {

                        if (viewModel != null) {
                            // read viewModel.rejected
                            viewModelRejected = viewModel.isRejected();
                        }
                if((dirtyFlags & 0x400000L) != 0) {
                    if(viewModelRejected) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x40000L) != 0) {
                    if(viewModelRejected) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x212L) != 0) {
                    if(viewModelRejected) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                if((dirtyFlags & 0x40000000L) != 0) {
                    if(viewModelRejected) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }


                        // read viewModel.rejected ? @color/theme_pressed_background : @color/theme_line
                        viewModelRejectedStatusBackgroundColor = ((viewModelRejected) ? (getColorFromResource(this.statusBackground, R.color.theme_pressed_background)) : (getColorFromResource(this.statusBackground, R.color.theme_line)));
            }
            // The listener is read again whenever the view model or the listener itself changed. A
            // null view model yields a null listener.
            if (((dirtyFlags & 0x207L) != 0)) {


                        // read viewModel.submitListener
                        loadingStateSubmitListener = (((viewModel != null) ? viewModel.submitListener : null));
                        // Moves slot 0 to the current listener, so its changes reach
                        // onChangeLoadingState. The enabled value below is inverted: a listener
                        // whose isEnabled() returns true disables the button.
                        updateRegistration(0, loadingStateSubmitListener);


                        // read !viewModel.submitListener.isEnabled(), enabled when there is no listener
                        submitListenerIsEnabled = ((loadingStateSubmitListener != null) ? !loadingStateSubmitListener.isEnabled() : true);
            }
        }
        // Runs once the completed block has set 0x1000 or 0x4000. It re-reads needsSupplement so
        // the next-level branch bits can now be set: 0x40000 and 0x80000 for the title, 0x40000000
        // and 0x80000000 for the button text.
        if ((dirtyFlags & 0x5000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.needsSupplement
                    viewModelNeedsSupplement = viewModel.isNeedsSupplement();
                }
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelNeedsSupplement) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x21aL) != 0) {
                if(viewModelNeedsSupplement) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x22aL) != 0) {
                if(viewModelNeedsSupplement) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x1000L) != 0) {
                if(viewModelNeedsSupplement) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
        }
        // Example: needsSupplement false and completed true give true, so the note is VISIBLE and
        // the form GONE. With both false, the form shows and the note is INVISIBLE but still takes
        // its space.
        if ((dirtyFlags & 0x22aL) != 0) {
            // read viewModel.needsSupplement ? true : viewModel.completed
            viewModelNeedsSupplementOrCompleted = ((viewModelNeedsSupplement) ? (true) : (viewModelCompleted));
            if ((dirtyFlags & 0x22aL) != 0) {
                if(viewModelNeedsSupplementOrCompleted) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x800000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x400000000L;
                }
            }
            shopNameVisibility = ((viewModelNeedsSupplementOrCompleted) ? (View.VISIBLE) : (View.INVISIBLE));
            authFormVisibility = ((viewModelNeedsSupplementOrCompleted) ? (View.GONE) : (View.VISIBLE));
        }

        // Second read of rejected, reached when needsSupplement was false on a branch that needs
        // it: 0x400000 for the icon, 0x40000 for the title, 0x40000000 for the button text.
        if ((dirtyFlags & 0x40440000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.rejected
                    viewModelRejected = viewModel.isRejected();
                }
            if((dirtyFlags & 0x400000L) != 0) {
                if(viewModelRejected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x40000L) != 0) {
                if(viewModelRejected) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x212L) != 0) {
                if(viewModelRejected) {
                        dirtyFlags |= 0x2000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000L;
                }
            }
            if((dirtyFlags & 0x40000000L) != 0) {
                if(viewModelRejected) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            // This fallback icon is used only when needsSupplement is false.
            if ((dirtyFlags & 0x400000L) != 0) {
                // read viewModel.rejected ? @mipmap/img_validate_success : @mipmap/submiting
                viewModelRejectedStatusIcon = ((viewModelRejected) ? ("@mipmap/img_validate_success") : ("@mipmap/submiting"));
            }
        }

        // Example: needsSupplement false and rejected false give "@mipmap/submiting".
        // needsSupplement true gives "@mipmap/img_validate_fail" whatever rejected is.
        if ((dirtyFlags & 0x21aL) != 0) {
                // read viewModel.needsSupplement ? @mipmap/img_validate_fail : viewModelRejectedStatusIcon
                viewModelStatusIcon = ((viewModelNeedsSupplement) ? ("@mipmap/img_validate_fail") : (viewModelRejectedStatusIcon));
        }

        // pending is needed only on branches where rejected was false: 0x10000 for the title and
        // 0x4000000000 for the button text.
        if ((dirtyFlags & 0x4000010000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.pending
                    viewModelPending = viewModel.isPending();
                }


                // read !viewModel.pending
                viewModelNotPending = !viewModelPending;
            // 0x200000 and 0x100000 record pending false and true for the title. Bit 0x100000 is
            // what makes the enabled-based title below get computed.
            if((dirtyFlags & 0x10000L) != 0) {
                if(viewModelNotPending) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x4000000000L) != 0) {
                if(viewModelNotPending) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x4000000000L) != 0) {
                // read !viewModel.pending ? @string/txt_submitAuthInfo : @string/txt_refresh
                viewModelActionTitle = ((viewModelNotPending) ? (this.submitButton.getResources().getString(R.string.txt_submitAuthInfo)) : (this.submitButton.getResources().getString(R.string.txt_refresh)));
            }
        }

        // The button text nests as completed ? txt_back : needsSupplement ? txt_reAuth : rejected
        // ? txt_manageShop : !pending ? txt_submitAuthInfo : txt_refresh. A level whose branch bit
        // is unset yields null, but then the level above picks its other side, so that null is
        // never shown. Example: completed false, needsSupplement false, rejected true gives
        // txt_manageShop.
        if ((dirtyFlags & 0x40000000L) != 0) {
                // read viewModel.rejected ? @string/txt_manageShop : viewModelActionTitle
                viewModelActionTitle = ((viewModelRejected) ? (this.submitButton.getResources().getString(R.string.txt_manageShop)) : (viewModelActionTitle));
        }
        else {
                viewModelActionTitle = null;
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                // read viewModel.needsSupplement ? @string/txt_reAuth : viewModelActionTitle
                viewModelActionTitle = ((viewModelNeedsSupplement) ? (this.submitButton.getResources().getString(R.string.txt_reAuth)) : (viewModelActionTitle));
        }
        else {
                viewModelActionTitle = null;
        }
        if ((dirtyFlags & 0x27aL) != 0) {
                // read viewModel.completed ? @string/txt_back : viewModelActionTitle
                submitButtonText = ((viewModelCompleted) ? (this.submitButton.getResources().getString(R.string.txt_back)) : (viewModelActionTitle));
        }
        // 0x100000 means completed, needsSupplement and rejected were all false and pending was
        // true. In that case the title falls back to enabled: txt_waitingAuth when true,
        // txt_submitSuccess otherwise.
        if ((dirtyFlags & 0x100000L) != 0) {

                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.isEnabled();
                }
            if((dirtyFlags & 0x100000L) != 0) {
                if(viewModelEnabled) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
                // read viewModel.enabled ? @string/txt_waitingAuth : @string/txt_submitSuccess
                viewModelStatusTitle = ((viewModelEnabled) ? (this.statusTitle.getResources().getString(R.string.txt_waitingAuth)) : (this.statusTitle.getResources().getString(R.string.txt_submitSuccess)));
        }
        // The title nests the same way as the button text, with completed outermost. Example:
        // completed, needsSupplement, rejected and pending all false set 0x10000, and !pending
        // picks txt_authInfoUncommitted.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read !viewModel.pending ? @string/txt_authInfoUncommitted : viewModelStatusTitle
                viewModelStatusTitle = ((viewModelNotPending) ? (this.statusTitle.getResources().getString(R.string.txt_authInfoUncommitted)) : (viewModelStatusTitle));
        }
        else {
                viewModelStatusTitle = null;
        }
        if ((dirtyFlags & 0x40000L) != 0) {
                // read viewModel.rejected ? @string/txt_authSuccess : viewModelStatusTitle
                viewModelStatusTitle = ((viewModelRejected) ? (this.statusTitle.getResources().getString(R.string.txt_authSuccess)) : (viewModelStatusTitle));
        }
        else {
                viewModelStatusTitle = null;
        }
        if ((dirtyFlags & 0x4000L) != 0) {
                // read viewModel.needsSupplement ? @string/txt_authFail : viewModelStatusTitle
                viewModelStatusTitle = ((viewModelNeedsSupplement) ? (this.statusTitle.getResources().getString(R.string.txt_authFail)) : (viewModelStatusTitle));
        }
        else {
                viewModelStatusTitle = null;
        }
        if ((dirtyFlags & 0x2faL) != 0) {
                // read viewModel.completed ? @string/txt_shopAbnormal : viewModelStatusTitle
                viewModelStatusTitle = ((viewModelCompleted) ? (this.statusTitle.getResources().getString(R.string.txt_shopAbnormal)) : (viewModelStatusTitle));
        }
        else {
                viewModelStatusTitle = null;
        }
        // Only mask 0x207 includes 0x4, so listener property 117 changes the button's enabled
        // state without rebinding its command under 0x203.
        if ((dirtyFlags & 0x207L) != 0) {
                this.submitButton.setEnabled(submitListenerIsEnabled);
        }
        if ((dirtyFlags & 0x27aL) != 0) {
                TextViewBindingAdapter.setText(this.submitButton, submitButtonText);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            BindingAdapters.bindCommand(this.submitButton, loadingStateSubmitListener);
        }
        if ((dirtyFlags & 0x22aL) != 0) {
                    this.authFormLayout.setVisibility(authFormVisibility);
                    this.shopNameText.setVisibility(shopNameVisibility);
        }
        if ((dirtyFlags & 0x21aL) != 0) {
            BindingAdapters.bindImageSource(this.statusIcon, viewModelStatusIcon, 0);
        }
        if ((dirtyFlags & 0x2faL) != 0) {
                    TextViewBindingAdapter.setText(this.statusTitle, viewModelStatusTitle);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                    TextViewBindingAdapter.setText(this.shopNameText, viewModelNote);
        }
        // tipText, actionText and manageText get only their enabled state here, from pending,
        // enabled and rejected.
        if ((dirtyFlags & 0x242L) != 0) {
                    this.tipText.setEnabled(viewModelPending);
        }
        if ((dirtyFlags & 0x282L) != 0) {
                    this.actionText.setEnabled(viewModelEnabled);
        }
        if ((dirtyFlags & 0x212L) != 0) {
                    // Uses the same mask 0x212 as the block that computed the color, so the color
                    // is always freshly chosen when this runs.
                    ViewBindingAdapter.setBackground(this.statusBackground, Converters.convertColorToDrawable(viewModelRejectedStatusBackgroundColor));
                    this.manageText.setEnabled(viewModelRejected);
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default one. Those taking a parent go
     * through DataBindingUtil.inflate; the parentless ones inflate with no parent and call bind
     * directly.
     */
    public static ActivityAuthenticateShopResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAuthenticateShopResultBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityAuthenticateShopResultBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.activity_authenticateshop_result, root, attachToRoot, bindingComponent);
    }
    public static ActivityAuthenticateShopResultBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAuthenticateShopResultBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_authenticateshop_result, null, false), bindingComponent);
    }
    public static ActivityAuthenticateShopResultBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException, naming the tag found, for any view whose root tag is not this
     * layout's tag. A view with a null tag fails the same way.
     */
    public static ActivityAuthenticateShopResultBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // verify tag is correct
        Object tag = view.getTag();
        if(!"layout/activity_authenticateshop_result_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityAuthenticateShopResultBinding(bindingComponent, view);
    }
}
