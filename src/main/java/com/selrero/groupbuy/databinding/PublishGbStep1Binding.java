/*
 * Binds a LinearLayout with two clickable FrameLayouts, two TextViews and a button to a
 * GroupBuyEditViewModel. It observes five objects: three Selectable commands, the model's
 * GroupBuyBean and the model itself. Each change notice sets a bit that executeBindings uses to
 * decide what to read again. During a pass, executeBindings also adds bits above 0x80 to its local
 * copy, recording which branch of the tuan_type and kindName tests was taken. Those branch bits
 * gate the second tuan_type test, so the label's string resource is only worked out when its
 * inputs changed.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.zenrofen.base.listener.Selectable;

public class PublishGbStep1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Shows the bean's kindName, or the txt_chooseImg string when kindName is empty or null.
     */
    private final TextView kindText;
    private GroupBuyEditViewModel viewModel;
    /**
     * Bits 0x1 to 0x8 are observer slots 0 to 3. 0x10 is the model, 0x20 is bean property 148,
     * 0x40 is bean property 74, and 0x80 is a full invalidation. Bits from 0x100 to 0x2000 are
     * only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    private final FrameLayout coverLayout;
    private final TextView typeLabel;
    private final FrameLayout tipLayout;
    private final Button nextButton;

    public PublishGbStep1Binding(DataBindingComponent bindingComponent, View root) {
        // Five observer slots (0 to 4); mapBindings collects six views, indexed from the root at 0
        // to nextButton at 5.
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverLayout = (FrameLayout) bindings[1];
        this.coverLayout.setTag(null);
        this.typeLabel = (TextView) bindings[2];
        this.typeLabel.setTag(null);
        this.tipLayout = (FrameLayout) bindings[3];
        this.tipLayout.setTag(null);
        this.kindText = (TextView) bindings[4];
        this.kindText.setTag(null);
        this.nextButton = (Button) bindings[5];
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 appears in every mask (0x91, 0xf2, 0xb2, 0xd2, 0x94 and 0x98), so this single
            // bit forces every read.
            mDirtyFlags = 0x80L;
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
        switch (variableId) {
            case 155:
                setViewModel((GroupBuyEditViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(GroupBuyEditViewModel viewModel) {
        // Slot 4 carries the model's own notices; slots 0 to 3 are filled in executeBindings from
        // values read off the model.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are observer slots and must match the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeNextState((Selectable) object, fieldId);
            case 1:
                return onChangeGroupBuy((GroupBuyBean) object, fieldId);
            case 2:
                return onChangeCoverImage((Selectable) object, fieldId);
            case 3:
                return onChangeTipImage((Selectable) object, fieldId);
            case 4:
                return onChangeViewModel((GroupBuyEditViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNextState(Selectable NextState, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeGroupBuy(GroupBuyBean GroupBuy, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            // Property 74 sets 0x40, which is only in 0xd2, so only kindText is refreshed.
            // Property 148 sets 0x20, which is only in 0xb2, so only typeLabel is refreshed.
            case 74:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            case 148:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeCoverImage(Selectable CoverImage, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTipImage(Selectable TipImage, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeViewModel(GroupBuyEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Work on a local copy; the branch bits added below never reach mDirtyFlags.
            mDirtyFlags = 0;
        }
        int groupBuyTuan_type = 0;
        boolean viewModelGroupBuy1tTuan_type = false;
        java.lang.String groupBuyKindName = null;
        boolean viewModelGroupBuy1KindNameIsEmpty1 = false;
        Selectable NextState = null;
        java.lang.String viewModelGroupBuy1KindNameIsEmpty0 = null;
        boolean viewModelGroupBuy1tTuan_type1 = false;
        int viewModelGroupBuyStringValueOfViewModelGroupBuy1tTuan_type = 0;
        java.lang.String viewModelGroupBuy2StringValueOfViewModelGroupBuy2tTuan_type = null;
        GroupBuyBean groupBuy2 = null;
        GroupBuyEditViewModel ViewModel = viewModel;
        Selectable CoverImage = null;
        Selectable TipImage = null;

        if ((dirtyFlags & 0xffL) != 0) {


            // 0x91 is 0x1 | 0x10 | 0x80.
            if ((dirtyFlags & 0x91L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.typeCheckAction
                    NextState = ViewModel.getTypeCheckAction();
                }
                updateRegistration(0, NextState);
            }
            // 0xf2 covers the bean, the model, both bean properties and invalidation. Either
            // derived text needs a fresh bean read.
            if ((dirtyFlags & 0xf2L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.groupBuy
                    groupBuy2 = ViewModel.getGroupBuy();
                }
                // Observes the bean just read. With no model the bean is null, so tuan_type stays
                // 0 and kindName stays null.
                updateRegistration(1, groupBuy2);


                // 0xb2 is 0x2 | 0x10 | 0x20 | 0x80.
                if ((dirtyFlags & 0xb2L) != 0) {

                    if (groupBuy2 != null) {
                        // read groupBuy.tuan_type
                        groupBuyTuan_type = groupBuy2.getTuan_type();
                    }


                    // read viewModel.groupBuy.tuan_type == 1
                    viewModelGroupBuy1tTuan_type = (groupBuyTuan_type) == (1);
                    // Records the branch: 0x200 when tuan_type is 1, otherwise 0x100. Only the
                    // 0x100 case goes on to test for type 2.
                    if ((dirtyFlags & 0xb2L) != 0) {
                        if (viewModelGroupBuy1tTuan_type) {
                            dirtyFlags |= 0x200L;
                        } else {
                            dirtyFlags |= 0x100L;
                        }
                    }
                }
                // 0xd2 is 0x2 | 0x10 | 0x40 | 0x80.
                if ((dirtyFlags & 0xd2L) != 0) {

                    if (groupBuy2 != null) {
                        // read groupBuy.kindName
                        groupBuyKindName = groupBuy2.getKindName();
                    }


                    // read TextUtils.isEmpty(viewModel.groupBuy.kindName)
                    viewModelGroupBuy1KindNameIsEmpty1 = TextUtils.isEmpty(groupBuyKindName);
                    if ((dirtyFlags & 0xd2L) != 0) {
                        // 0x2000 marks an empty or null kindName and 0x1000 a non-empty one.
                        if (viewModelGroupBuy1KindNameIsEmpty1) {
                            dirtyFlags |= 0x2000L;
                        } else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                }
            }
            // 0x94 is 0x4 | 0x10 | 0x80.
            if ((dirtyFlags & 0x94L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.detailFragmentAction (the type row opens the type picker)
                    CoverImage = ViewModel.getDetailFragmentAction();
                }
                // Observes the command just read from the model; with no model, slot 2 is cleared.
                updateRegistration(2, CoverImage);
            }
            // 0x98 is 0x8 | 0x10 | 0x80.
            if ((dirtyFlags & 0x98L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.ruleFragmentAction (the kind row opens the kind picker)
                    TipImage = ViewModel.getRuleFragmentAction();
                }
                // Observes the command just read from the model; with no model, slot 3 is cleared.
                updateRegistration(3, TipImage);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xd2L) != 0) {

            // read TextUtils.isEmpty(viewModel.groupBuy.kindName) ? @string/txt_chooseImg : viewModel.groupBuy.kindName
            viewModelGroupBuy1KindNameIsEmpty0 = ((viewModelGroupBuy1KindNameIsEmpty1) ? (getRoot().getContext().getString(R.string.txt_chooseImg)) : (groupBuyKindName));
        }
        // 0x100 is set only when tuan_type is not 1 in this pass. For example, tuan_type 3 sets
        // 0x100, then 0x400, and the chosen id is txt_chooseImg. The 0x400 and 0x800 bits are not
        // read after this.
        if ((dirtyFlags & 0x100L) != 0) {


            // read viewModel.groupBuy.tuan_type == 2
            viewModelGroupBuy1tTuan_type1 = (groupBuyTuan_type) == (2);
            if ((dirtyFlags & 0x100L) != 0) {
                if (viewModelGroupBuy1tTuan_type1) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }


            // read viewModel.groupBuy.tuan_type == 2 ? @string/txt_gpt2 : @string/txt_chooseImg
            viewModelGroupBuyStringValueOfViewModelGroupBuy1tTuan_type = ((viewModelGroupBuy1tTuan_type1) ? (R.string.txt_gpt2) : (R.string.txt_chooseImg));
        }
        // tuan_type 1 takes txt_gpt1 and leaves the id from the block above unused at 0. tuan_type
        // 2 gives txt_gpt2, and any other value, including 0 with no model, gives txt_chooseImg.
        if ((dirtyFlags & 0xb2L) != 0) {

            // read viewModel.groupBuy.tuan_type == 1 ? @string/txt_gpt1 : viewModel.groupBuy.tuan_type == 2 ? @string/txt_gpt2 : @string/txt_chooseImg
            viewModelGroupBuy2StringValueOfViewModelGroupBuy2tTuan_type = getRoot().getContext().getString((viewModelGroupBuy1tTuan_type) ? (R.string.txt_gpt1) : (viewModelGroupBuyStringValueOfViewModelGroupBuy1tTuan_type));
        }
        // batch finished
        if ((dirtyFlags & 0x94L) != 0) {

            // The cover row is wired to the command stored in CoverImage.
            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.coverLayout, CoverImage);
        }
        // Same mask as the tuan_type reads, so a change to property 148 alone updates this label.
        if ((dirtyFlags & 0xb2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeLabel, viewModelGroupBuy2StringValueOfViewModelGroupBuy2tTuan_type);
        }
        if ((dirtyFlags & 0x98L) != 0) {

            // The tip row is wired to the command stored in TipImage.
            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.tipLayout, TipImage);
        }
        if ((dirtyFlags & 0xd2L) != 0) {

            // Uses the mask of the kindName reads, so a change to property 74 alone updates only
            // this text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.kindText, viewModelGroupBuy1KindNameIsEmpty0);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // The next button is wired to the type-check command observed in slot 0.
            com.zenrofen.base.binding.BindingAdapters.bindCommand(this.nextButton, NextState);
        }
    }

    public static PublishGbStep1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PublishGbStep1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PublishGbStep1Binding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_publish_gbstep1, root, attachToRoot, bindingComponent);
    }

    public static PublishGbStep1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PublishGbStep1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then runs through bind's tag check.
        return bind(inflater.inflate(R.layout.fragment_publish_gbstep1, null, false), bindingComponent);
    }

    public static PublishGbStep1Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PublishGbStep1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from fragment_publish_gbstep1 carries this tag; any other view
        // throws.
        if (!"layout/fragment_publish_gbstep1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PublishGbStep1Binding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): nextState
        flag 1 (0x2L): groupBuy
        flag 2 (0x4L): coverImage
        flag 3 (0x8L): tipImage
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): groupBuy.tuan_type
        flag 6 (0x40L): groupBuy.kindName
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.groupBuy.tuan_type == 1 is false
        flag 9 (0x200L): viewModel.groupBuy.tuan_type == 1 is true
        flag 10 (0x400L): viewModel.groupBuy.tuan_type == 2 is false
        flag 11 (0x800L): viewModel.groupBuy.tuan_type == 2 is true
        flag 12 (0x1000L): TextUtils.isEmpty(viewModel.groupBuy.kindName) is false
        flag 13 (0x2000L): TextUtils.isEmpty(viewModel.groupBuy.kindName) is true
    flag mapping end*/
}
