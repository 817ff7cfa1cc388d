/*
 * Binds a MeViewModel to the views of the head_me layout: an avatar image, an account label, a tag
 * text that hides when empty, and click commands on the avatar, the account row and the phone row.
 * Three observer slots feed onFieldChange: the view model and its two Selectable commands. The
 * handlers only OR bits into dirtyFlags and ask for a rebind. executeBindings() later takes and
 * clears those bits and re-reads only the values whose masks they hit. The static inflate and bind
 * methods create an instance over an inflated root.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.MeViewModel;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class HeadMeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.rl_phone to binding index 6. That view is found by id only and has no expression
     * bound to it, and unlike the bound views the constructor leaves its tag alone.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_phone, 6);
    }
    private final FrameLayout headerLayout;
    public final RoundImageView avatarView;
    private final RelativeLayout accountLayout;
    private final RelativeLayout phoneLayout;
    public final RelativeLayout arrowLayout;
    public final TextView accountLabel;
    public final TextView tagText;
    private MeViewModel viewModel;

    public HeadMeBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 must cover localFieldId 0..2, the cases dispatched in onFieldChange.
        super(bindingComponent, root, 3);
        // Fills a 7-entry array with the root's views. Indices 0 to 5 are bound views and index 6
        // comes from sViewsWithIds. sIncludes is null, so no included layouts are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarView = (RoundImageView) bindings[2];
        // Bound views have their tags cleared once they are found; the root gets its tag through
        // setRootTag below.
        this.avatarView.setTag(null);
        this.headerLayout = (FrameLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.phoneLayout = (RelativeLayout) bindings[1];
        this.phoneLayout.setTag(null);
        this.accountLayout = (RelativeLayout) bindings[3];
        this.accountLayout.setTag(null);
        this.arrowLayout = (RelativeLayout) bindings[6];
        this.accountLabel = (TextView) bindings[4];
        this.accountLabel.setTag(null);
        this.tagText = (TextView) bindings[5];
        this.tagText.setTag(null);
        setRootTag(root);
        // Queues the first full bind. The views show model data only after executeBindings() has
        // run.
        invalidateAll();
    }
    /**
     * Starts at -1 with every bit set, until the constructor's invalidateAll() replaces it with 0x40.
     */
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing. 0x40 is in every mask in executeBindings(), so any other pending
            // bits would add nothing.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is still pending, including before the first executeBindings().
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 155 belongs to this layout. Any other id leaves the binding untouched
        // and returns false, so the caller can tell the variable was not taken.
        boolean variableSet = true;
        switch (variableId) {
            case 155 :
                setViewModel((com.selrero.groupbuy.model.viewModel.MeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Swaps the observed view model. The listener in slot 1 moves to the new object, so change
     * events from the old one stop reaching onChangeViewModel.
     */
    public void setViewModel(com.selrero.groupbuy.model.viewModel.MeViewModel ViewModel) {
        // Slot 1 must stay the one routed to onChangeViewModel in onFieldChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of every mask in executeBindings(), so replacing the view model refreshes every bound
            // view.
            dirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that its view-model property changed. requestRebind()
        // then schedules executeBindings() to apply the 0x2 bit set above.
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.MeViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change event by the slot it was registered in: 0 is the header command, 1 the
        // view model and 2 the account command. Returning true means a dirty bit was set; an
        // unknown slot or field id returns false and asks for no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeObservable0((Selectable) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.MeViewModel) object, fieldId);
            case 2 :
                return onChangeObservable2((Selectable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable0(Selectable Observable, int fieldId) {
        // Field id 0 on the header command sets 0x1. Only the phone-row mask 0x43 contains it, so
        // only phoneLayout's command is re-read and rebound.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.MeViewModel ViewModel, int fieldId) {
        // Maps field 0 (the whole object) to 0x2, which every mask contains. 106 maps to 0x8
        // (avatar mask 0x4a), 2 to 0x10 (account mask 0x52) and 7 to 0x20 (tag mask 0x62). Other
        // ids return false and change nothing.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 106: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 2: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 7: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeObservable2(Selectable Observable, int fieldId) {
        // Field id 0 on the account command sets 0x4, read only by mask 0x46, which rebinds both
        // the avatar and the account-row clicks.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes dirtyFlags under the lock. A change that arrives while the views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field/expression variables
        java.lang.String viewModelTag = null;
        int tagVisibility = 0;
        boolean tagEmpty = false;
        Selectable headerCommand = null;
        Selectable accountCommand = null;
        java.lang.String accountText = null;
        java.lang.String account = null;
        java.lang.String avatarUrl = null;
        MeViewModel viewModel = this.viewModel;

        // 0x7f is the union of bits 0x1 to 0x40, so any pending change enters the read phase. The
        // view updates below test their own masks again.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Mask 0x62 is the tag field (0x20), a view-model swap (0x2) or a full refresh (0x40).
            // Example: a null view model leaves viewModelTag null, TextUtils.isEmpty(null) is
            // true, and the tag view gets null text and View.GONE.
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tag
                        viewModelTag = viewModel.getTag();
                    }


                    // read TextUtils.isEmpty(viewModel.tag)
                    tagEmpty = TextUtils.isEmpty(viewModelTag);
                if((dirtyFlags & 0x62L) != 0) {
                    if(tagEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.tag) ? View.GONE : View.VISIBLE
                    tagVisibility = ((tagEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // Mask 0x43 re-reads the header command. Re-registering slot 0 on it makes
            // onChangeObservable0 follow the object the view model now returns.
            if ((dirtyFlags & 0x43L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.headerCommand
                        headerCommand = viewModel.getHeaderCommand();
                    }
                    updateRegistration(0, headerCommand);
            }
            if ((dirtyFlags & 0x4aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.avatarUrl
                        avatarUrl = viewModel.getAvatarUrl();
                    }
            }
            // Mask 0x52 covers the account field (0x10). The account value, null included, is
            // formatted into the txt_labelAccount string taken from the root view's Context.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.account
                        account = viewModel.getAccount();
                    }
                    // read @string/txt_labelAccount using viewModel.account
                    accountText = java.lang.String.format(getRoot().getContext().getString(R.string.txt_labelAccount), account);
            }
            if ((dirtyFlags & 0x46L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.accountCommand
                        accountCommand = viewModel.getAccountCommand();
                    }
                    // Re-registering slot 2 keeps onChangeObservable2 listening to the current
                    // account command.
                    updateRegistration(2, accountCommand);
            }
        }
        // Example: if only field 106 fired, dirtyFlags is 0x8. 0x8 & 0x4a is non-zero, so only the
        // avatar image is rebound, with R.mipmap.defult_head as the third argument, and every
        // other mask tests 0.
        if ((dirtyFlags & 0x4aL) != 0) {

            BindingAdapters.bindImageSource(this.avatarView, avatarUrl, R.mipmap.defult_head);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            // One accountCommand drives two views, told apart by the last argument: 0 for the
            // avatar and 1 for the account row.
            BindingAdapters.bindClickCommand(this.avatarView, accountCommand, java.lang.Integer.valueOf(0));
            BindingAdapters.bindClickCommand(this.accountLayout, accountCommand, java.lang.Integer.valueOf(1));
        }
        if ((dirtyFlags & 0x43L) != 0) {

            BindingAdapters.bindCommand(this.phoneLayout, headerCommand);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountLabel, accountText);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, viewModelTag);
            this.tagText.setVisibility(tagVisibility);
        }
    }

    public static HeadMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeadMeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The result is cast, so DataBindingUtil must return a HeadMeBinding for R.layout.head_me
        // or a ClassCastException follows.
        return (HeadMeBinding)DataBindingUtil.inflate(inflater, R.layout.head_me, root, attachToRoot, bindingComponent);
    }

    public static HeadMeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeadMeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a hierarchy.
        return bind(inflater.inflate(R.layout.head_me, null, false), bindingComponent);
    }

    public static HeadMeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeadMeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly "layout/head_me_0" is accepted. A view from any other
        // layout throws rather than being cast field by field.
        if (!"layout/head_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeadMeBinding(bindingComponent, view);
    }
}
