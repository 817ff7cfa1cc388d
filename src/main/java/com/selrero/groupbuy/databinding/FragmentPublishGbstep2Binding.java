/*
 * Keeps the views of the second group-buy publishing step in sync with a GroupBuyEditViewModel and
 * the GroupBuyBean it holds, in both directions. The constructor finds the views once, and the
 * view model arrives through setViewModel or setVariable. After that, each observed object reports
 * changes through onFieldChange, which sets one bit per property in mDirtyFlags. executeBindings
 * later takes and clears those bits and refreshes only the views whose inputs changed. Five
 * inverse listeners copy typed text from the edit fields back into the bean. The shared state is
 * mDirtyFlags, guarded by synchronizing on this, plus mViewModel.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.viewModel.FaceValueViewModel;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.selrero.groupbuy.ui.controls.ClearFilterEditText;
import com.selrero.groupbuy.ui.controls.MoneyInputEditText;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

import java.util.List;

/**
 * Bit map of mDirtyFlags as set by the change handlers: 0x1 photo-choosing action, 0x2 whole bean,
 * 0x4 submit action, 0x8 face-value action, 0x10 view model, 0x20 points-tip action, 0x40
 * package-info action, 0x80 photo, 0x100 title, 0x200 intro, 0x400 tuan_type, 0x800 assembly,
 * 0x1000 price, 0x2000 tuan_price, 0x4000 maxScore, 0x8000 score, 0x10000 priceCalc, 0x20000 rate,
 * 0x40000 full refresh. Every view update in executeBindings is guarded by a mask built from these
 * bits.
 */
public class FragmentPublishGbstep2Binding extends ViewDataBinding {
    /**
     * The layout includes no other bound layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry no binding expression but have an id. Each id maps to the slot of the
     * bindings array where mapBindings stores that view; slots 0 to 20 are taken by the tagged
     * views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 21 holds the view whose id is statusLayoutContainer, and the constructor stores it
        // in scrollView.
        sViewsWithIds.put(R.id.statusLayoutContainer, 21);
        sViewsWithIds.put(R.id.tv, 22);
        sViewsWithIds.put(R.id.tv1, 23);
        sViewsWithIds.put(R.id.tvMenshi, 24);
        sViewsWithIds.put(R.id.tv2, 25);
        sViewsWithIds.put(R.id.tv3, 26);
        sViewsWithIds.put(R.id.tv4, 27);
    }
    // views
    public final ClearFilterEditText introEdit;
    /**
     * Each of the five edit fields has an inverse listener below that writes its text back into
     * the bean, so changing which field maps to which setter means changing both the listener and
     * the setTextWatcher call.
     */
    public final ClearFilterEditText titleEdit;
    public final MoneyInputEditText tuanPriceEdit;
    public final MoneyInputEditText priceEdit;
    public final MoneyInputEditText scoreEdit;
    /**
     * These private views are reached only from within this class, where executeBindings sets
     * their text, visibility or attached command.
     */
    private final FrameLayout containerLayout;
    private final ImageView coverImage;
    private final RelativeLayout tuanTypeLayout;
    private final RelativeLayout priceModeLayout;
    private final RelativeLayout tuanOnlyLayout;
    private final TextView rateText;
    private final Button nextButton;
    private final FrameLayout bottomLayout;
    private final TextView assemblyText;
    /**
     * Rows come from the view model's face value labels, each using the item_face_value layout.
     */
    public final RecyclerView faceValueList;
    public final RelativeLayout faceValueLayout;
    public final ScrollView scrollView;
    /**
     * Shows the txt_priseValue resource text followed by the bean's price.
     */
    public final TextView priceNumberText;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final TextView labelThird;
    public final TextView labelFourth;
    public final TextView labelFifth;
    public final TextView priceCalcText;
    /**
     * Shows the intro length against 30, for example "12/30".
     */
    public final TextView introCountText;
    public final TextView menshiLabel;
    /**
     * Shows the title length against 15, for example "6/15".
     */
    public final TextView titleCountText;
    public final TextView assemblyPriceText;
    // variables
    private GroupBuyEditViewModel mViewModel;
    // listeners
    private OnTextChangedImpl6 mTitleEditandroidTextAttrChanged = new OnTextChangedImpl6();
    /**
     * One listener instance per edit field, created with the binding and reused. setTextWatcher
     * attaches them only during a full refresh.
     */
    private OnTextChangedImpl9 mIntroEditandroidTextAttrChanged = new OnTextChangedImpl9();
    private OnTextChangedImpl11 mTuanPriceEditandroidTextAttrChanged = new OnTextChangedImpl11();
    private OnTextChangedImpl10 mPriceEditandroidTextAttrChanged = new OnTextChangedImpl10();
    private OnTextChangedImpl12 mScoreEditandroidTextAttrChanged = new OnTextChangedImpl12();
    /**
     * Starts with every bit set, so hasPendingBindings reports work before the constructor's
     * invalidateAll replaces the value with the full-refresh bit alone.
     */
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private class OnTextChangedImpl6 implements InverseBindingListener {

        /**
         * Runs when titleEdit's text changes: it reads the current text and stores it as the
         * bean's title. If the view model or its bean is null, the edit is dropped. The bean is
         * fetched again on every call, so a bean swapped into the view model receives later edits.
         */
        @Override
        public void onChange() {
            // Inverse of viewModelGroupBuyTitle
            //         is viewModel.getGroupBuy().setTitle((java.lang.String) titleEdit.getTextString())
            java.lang.String viewModelGroupBuyTitle = TextViewBindingAdapter.getTextString(titleEdit);
            // viewModel.getGroupBuy()
            GroupBuyBean viewModelGroupBuy = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGroupBuy() != null
            boolean viewModelGroupBuyJavaLangObjectNull = false;
            // viewModel
            GroupBuyEditViewModel viewModel = mViewModel;

            // Both null checks must pass before the setter runs; with either missing, nothing is
            // written and no exception is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGroupBuy = viewModel.getGroupBuy();

                viewModelGroupBuyJavaLangObjectNull = (viewModelGroupBuy) != (null);
                if (viewModelGroupBuyJavaLangObjectNull) {
                    viewModelGroupBuy.setTitle(((java.lang.String) viewModelGroupBuyTitle));
                }
            }
        }
    }
    /**
     * Same pattern for introEdit, writing the text into the bean's intro.
     */
    private class OnTextChangedImpl9 implements InverseBindingListener {

        @Override
        public void onChange() {
            // Inverse of viewModelGroupBuyIntro
            //         is viewModel.getGroupBuy().setIntro((java.lang.String) introEdit.getTextString())
            java.lang.String viewModelGroupBuyIntro = TextViewBindingAdapter.getTextString(introEdit);
            // viewModel.getGroupBuy()
            GroupBuyBean viewModelGroupBuy = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGroupBuy() != null
            boolean viewModelGroupBuyJavaLangObjectNull = false;
            // viewModel
            GroupBuyEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGroupBuy = viewModel.getGroupBuy();

                viewModelGroupBuyJavaLangObjectNull = (viewModelGroupBuy) != (null);
                if (viewModelGroupBuyJavaLangObjectNull) {
                    viewModelGroupBuy.setIntro(((java.lang.String) viewModelGroupBuyIntro));
                }
            }
        }
    }
    /**
     * Same pattern for tuanPriceEdit. The text is stored as the String typed, with no parsing,
     * through setTuan_price.
     */
    private class OnTextChangedImpl11 implements InverseBindingListener {

        @Override
        public void onChange() {
            // Inverse of viewModelGroupBuyTuanPrice
            //         is viewModel.getGroupBuy().setTuan_price((java.lang.String) tuanPriceEdit.getTextString())
            java.lang.String viewModelGroupBuyTuanPrice = TextViewBindingAdapter.getTextString(tuanPriceEdit);
            // viewModel.getGroupBuy()
            GroupBuyBean viewModelGroupBuy = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGroupBuy() != null
            boolean viewModelGroupBuyJavaLangObjectNull = false;
            // viewModel
            GroupBuyEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGroupBuy = viewModel.getGroupBuy();

                viewModelGroupBuyJavaLangObjectNull = (viewModelGroupBuy) != (null);
                if (viewModelGroupBuyJavaLangObjectNull) {
                    viewModelGroupBuy.setTuan_price(((java.lang.String) viewModelGroupBuyTuanPrice));
                }
            }
        }
    }
    /**
     * Same pattern for priceEdit, stored as a String through setPrice.
     */
    private class OnTextChangedImpl10 implements InverseBindingListener {

        @Override
        public void onChange() {
            // Inverse of viewModelGroupBuyPrice
            //         is viewModel.getGroupBuy().setPrice((java.lang.String) priceEdit.getTextString())
            java.lang.String viewModelGroupBuyPrice = TextViewBindingAdapter.getTextString(priceEdit);
            // viewModel.getGroupBuy()
            GroupBuyBean viewModelGroupBuy = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGroupBuy() != null
            boolean viewModelGroupBuyJavaLangObjectNull = false;
            // viewModel
            GroupBuyEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGroupBuy = viewModel.getGroupBuy();

                viewModelGroupBuyJavaLangObjectNull = (viewModelGroupBuy) != (null);
                if (viewModelGroupBuyJavaLangObjectNull) {
                    viewModelGroupBuy.setPrice(((java.lang.String) viewModelGroupBuyPrice));
                }
            }
        }
    }
    /**
     * Same pattern for scoreEdit, stored as a String through setScore.
     */
    private class OnTextChangedImpl12 implements InverseBindingListener {

        @Override
        public void onChange() {
            // Inverse of viewModelGroupBuyScore
            //         is viewModel.getGroupBuy().setScore((java.lang.String) scoreEdit.getTextString())
            java.lang.String viewModelGroupBuyScore = TextViewBindingAdapter.getTextString(scoreEdit);
            // viewModel.getGroupBuy()
            GroupBuyBean viewModelGroupBuy = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getGroupBuy() != null
            boolean viewModelGroupBuyJavaLangObjectNull = false;
            // viewModel
            GroupBuyEditViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelGroupBuy = viewModel.getGroupBuy();

                viewModelGroupBuyJavaLangObjectNull = (viewModelGroupBuy) != (null);
                if (viewModelGroupBuyJavaLangObjectNull) {
                    viewModelGroupBuy.setScore(((java.lang.String) viewModelGroupBuyScore));
                }
            }
        }
    }

    /**
     * Reserves 7 observer slots, which are the local field ids 0 to 6 handled in onFieldChange. It
     * also builds a 28-entry view array: entries 0 to 20 are views tagged in the layout, and
     * entries 21 to 27 are the views listed in sViewsWithIds.
     */
    public FragmentPublishGbstep2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 7);
        // Walks the view tree under root once and fills the array by tag and by id; the casts
        // below depend on those fixed positions matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.introEdit = (ClearFilterEditText) bindings[4];
        // Once located, each bound view's tag is cleared. Views found only by id, such as
        // scrollView and the label texts, get no setTag call.
        this.introEdit.setTag(null);
        this.titleEdit = (ClearFilterEditText) bindings[2];
        this.titleEdit.setTag(null);
        this.tuanPriceEdit = (MoneyInputEditText) bindings[13];
        this.tuanPriceEdit.setTag(null);
        this.priceEdit = (MoneyInputEditText) bindings[12];
        this.priceEdit.setTag(null);
        this.scoreEdit = (MoneyInputEditText) bindings[16];
        this.scoreEdit.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.tuanTypeLayout = (RelativeLayout) bindings[11];
        this.tuanTypeLayout.setTag(null);
        this.priceModeLayout = (RelativeLayout) bindings[14];
        this.priceModeLayout.setTag(null);
        this.tuanOnlyLayout = (RelativeLayout) bindings[17];
        this.tuanOnlyLayout.setTag(null);
        this.rateText = (TextView) bindings[19];
        this.rateText.setTag(null);
        this.nextButton = (Button) bindings[20];
        this.nextButton.setTag(null);
        this.bottomLayout = (FrameLayout) bindings[6];
        this.bottomLayout.setTag(null);
        this.assemblyText = (TextView) bindings[7];
        this.assemblyText.setTag(null);
        this.faceValueList = (RecyclerView) bindings[10];
        this.faceValueList.setTag(null);
        this.faceValueLayout = (RelativeLayout) bindings[8];
        this.faceValueLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[21];
        this.priceNumberText = (TextView) bindings[9];
        this.priceNumberText.setTag(null);
        this.labelFirst = (TextView) bindings[22];
        this.labelSecond = (TextView) bindings[23];
        this.labelThird = (TextView) bindings[25];
        this.labelFourth = (TextView) bindings[26];
        this.labelFifth = (TextView) bindings[27];
        this.priceCalcText = (TextView) bindings[18];
        this.priceCalcText.setTag(null);
        this.introCountText = (TextView) bindings[5];
        this.introCountText.setTag(null);
        this.menshiLabel = (TextView) bindings[24];
        this.titleCountText = (TextView) bindings[3];
        this.titleCountText.setTag(null);
        this.assemblyPriceText = (TextView) bindings[15];
        this.assemblyPriceText.setTag(null);
        // Marks root as belonging to this binding.
        setRootTag(root);
        // This first full refresh pushes the model into every view and attaches the text watchers;
        // without it the screen stays empty and edits are not copied back.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR: any pending bits are replaced by 0x40000. Every guard
        // mask in executeBindings includes that bit, so the next pass rebuilds all views and
        // reattaches the watchers.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit, real or only requested, is still pending; the lock matches
        // the writers of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 155 is the viewModel variable, and any other id returns false. An object
        // under 155 that is not a GroupBuyEditViewModel fails the cast with a ClassCastException.
        switch (variableId) {
        // viewModel
        case 155 :
            setViewModel((GroupBuyEditViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(GroupBuyEditViewModel ViewModel) {
        // Moves observer slot 4 from the old view model to the new one, so its notifications reach
        // onChangeViewModel. With a null argument the slot is left unobserved and mViewModel
        // becomes null.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 appears in every guard mask in executeBindings, so a new view model refreshes
            // every bound view. Only the watcher setup, which needs 0x40000, is skipped.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that its viewModel property changed, then requests a
        // pass.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyEditViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration for the object that changed,
        // and fieldId is the property that changed on it. A true return requests a rebind; unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelChooseMainPhotoAction((Selectable) object, fieldId);
            case 1 :
                return onChangeBean((GroupBuyBean) object, fieldId);
            case 2 :
                return onChangeViewModelSubmitAction((Selectable) object, fieldId);
            case 3 :
                return onChangeViewModelFaceValueAction((Selectable) object, fieldId);
            case 4 :
                return onChangeViewModel((GroupBuyEditViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelPointsTipAction((Selectable) object, fieldId);
            case 6 :
                return onChangeViewModelPackageInfoAction((Selectable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelChooseMainPhotoAction(Selectable ViewModelChooseMainPhotoAction, int fieldId) {
        switch (fieldId) {
            // For the action objects only field id 0, a whole-object change, counts; notifications
            // for any other property of an action are ignored.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBean(GroupBuyBean Bean, int fieldId) {
        switch (fieldId) {
            // Field 0 sets 0x2, which is part of every bean-related mask, so all bean-driven views
            // refresh. Each named property below sets only its own bit. For example, a title
            // change sets 0x100, and only titleEdit and its counter are redone. Property ids not
            // listed return false and trigger nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // assembly
            case 11: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // intro
            case 67: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // maxScore
            case 78: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            // photo
            case 101: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // price
            case 104: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // priceCalc
            case 105: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            // rate
            case 115: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            // score
            case 122: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            // title
            case 146: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // tuan_price
            case 147: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // tuan_type
            case 148: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubmitAction(Selectable ViewModelSubmitAction, int fieldId) {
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
    private boolean onChangeViewModelFaceValueAction(Selectable ViewModelFaceValueAction, int fieldId) {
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
    private boolean onChangeViewModel(GroupBuyEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object notification on the view model counts. Notifications for its
            // single properties return false, so values such as hasShopDiscount are re-read only
            // after field 0, a new view model or a full refresh.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPointsTipAction(Selectable ViewModelPointsTipAction, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPackageInfoAction(Selectable ViewModelPackageInfoAction, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the pending bits and clears them under the lock. Changes reported
        // while this method runs set fresh bits and are kept for the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so the whole pass works against a single view model even if
        // setViewModel runs meanwhile.
        GroupBuyEditViewModel viewModel = mViewModel;
        // The defaults (0, null, false) are what the views receive when the view model or its bean
        // is null. For example, a null bean gives tuan type 0, which hides all three tuan-type
        // layouts.
        int viewModelGroupBuyTuanTypeEqualsTuanTypeTwoFaceValueLayoutVISIBLEViewGONE = 0;
        int viewModelGroupBuyTuanTypeEqualsTuanTypeOneViewVISIBLEViewGONE = 0;
        int priceModeLayoutVISIBLEViewGONE = 0;
        int tuanOnlyLayoutVISIBLEViewGONE = 0;
        List<FaceValueViewModel> viewModelFaceValueLabels = null;
        Selectable viewModelFaceValueAction = null;
        Selectable viewModelChooseMainPhotoAction = null;
        Selectable viewModelSubmitAction = null;
        Selectable viewModelPointsTipAction = null;
        Selectable viewModelPackageInfoAction = null;
        boolean viewModelHasShopDiscount = false;
        GroupBuyBean viewModelGroupBuy = null;
        java.lang.String viewModelGroupBuyAssembly = null;
        boolean viewModelGroupBuyAssemblyJavaLangStringEmpty = false;
        java.lang.String assemblyTextString = null;
        java.lang.String viewModelGroupBuyTitle = null;
        boolean titleTextJavaLangStringEmpty = false;
        java.lang.String viewModelGroupBuyIntro = null;
        boolean introEdittextJavaLangStringEmpty = false;
        int viewModelGroupBuyTuanType = 0;
        boolean viewModelGroupBuyTuanTypeEqualsTuanTypeOne = false;
        boolean viewModelGroupBuyTuanTypeEqualsTuanTypeTwo = false;
        java.lang.String viewModelGroupBuyRateText = null;
        java.lang.String viewModelGroupBuyMaxScore = null;
        java.lang.String viewModelGroupBuyPhoto = null;
        java.lang.String viewModelGroupBuyPrice = null;
        java.lang.String priceValueText = null;
        boolean priceValueTextJavaLangObjectNull = false;
        java.lang.String viewModelGroupBuyPriceCalc = null;
        java.lang.String viewModelGroupBuyScore = null;
        java.lang.String viewModelGroupBuyTuanPrice = null;
        boolean viewModelGroupBuyTuanPriceNotEmpty = false;

        // 0x7ffff covers all nineteen change bits. The higher bits set below exist only on the
        // local copy and record which way a branch went.
        if ((dirtyFlags & 0x7ffffL) != 0) {
                // The labels and the face-value action are re-read on a view-model change, an
                // action change or a full refresh. The labels list itself is not registered here,
                // so its changes alone trigger no pass.
                if ((dirtyFlags & 0x40018L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getFaceValueLabels()
                                viewModelFaceValueLabels = viewModel.getFaceValueLabels();
                                // read viewModel.getFaceValueAction()
                                viewModelFaceValueAction = viewModel.getFaceValueAction();
                        }
                        // Moves observer slot 3 to the current action, or leaves it unobserved
                        // when the action is null.
                        updateRegistration(3, viewModelFaceValueAction);
                }
                // The photo-choosing action sits in observer slot 0; 0x40011 is full refresh, view
                // model and that action.
                if ((dirtyFlags & 0x40011L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getChooseMainPhotoAction()
                                viewModelChooseMainPhotoAction = viewModel.getChooseMainPhotoAction();
                        }
                        updateRegistration(0, viewModelChooseMainPhotoAction);
                }
                // 0x7ff92 is the view model, the bean, every bean property bit and full refresh.
                // Observer slot 1 follows the bean fetched here, so property notifications keep
                // arriving from the current bean rather than a replaced one.
                if ((dirtyFlags & 0x7ff92L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getGroupBuy()
                                viewModelGroupBuy = viewModel.getGroupBuy();
                        }
                        updateRegistration(1, viewModelGroupBuy);

                        // An empty or null assembly selects txt_chooseImg, otherwise
                        // txt_hasChoose, read through the root view's context.
                        if ((dirtyFlags & 0x40812L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getAssembly()
                                        viewModelGroupBuyAssembly = viewModelGroupBuy.getAssembly();
                                }
                                // read TextUtils.isEmpty(viewModel.getGroupBuy().getAssembly())
                                viewModelGroupBuyAssemblyJavaLangStringEmpty = TextUtils.isEmpty(viewModelGroupBuyAssembly);
                        if((dirtyFlags & 0x40812L) != 0) {
                                if(viewModelGroupBuyAssemblyJavaLangStringEmpty) {
                                        dirtyFlags |= 0x100000000L;
                                }
                                else {
                                        dirtyFlags |= 0x80000000L;
                                }
                        }
                                // read TextUtils.isEmpty(viewModel.getGroupBuy().getAssembly()) ? @string/txt_chooseImg : @string/txt_hasChoose
                                assemblyTextString = getRoot().getContext().getString(viewModelGroupBuyAssemblyJavaLangStringEmpty ? R.string.txt_chooseImg : R.string.txt_hasChoose);
                        }
                        // The non-empty bit 0x2000000 set in this block is checked after the block
                        // to decide whether the title's length is read, so it must be set before
                        // that point in the method.
                        if ((dirtyFlags & 0x40112L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getTitle()
                                        viewModelGroupBuyTitle = viewModelGroupBuy.getTitle();
                                }
                                // read TextUtils.isEmpty(viewModel.getGroupBuy().getTitle())
                                titleTextJavaLangStringEmpty = TextUtils.isEmpty(viewModelGroupBuyTitle);
                        if((dirtyFlags & 0x40112L) != 0) {
                                if(titleTextJavaLangStringEmpty) {
                                        dirtyFlags |= 0x4000000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000000L;
                                }
                        }
                        }
                        // Same for the intro, recording non-empty as 0x800000 for the later length
                        // read.
                        if ((dirtyFlags & 0x40212L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getIntro()
                                        viewModelGroupBuyIntro = viewModelGroupBuy.getIntro();
                                }
                                // read TextUtils.isEmpty(viewModel.getGroupBuy().getIntro())
                                introEdittextJavaLangStringEmpty = TextUtils.isEmpty(viewModelGroupBuyIntro);
                        if((dirtyFlags & 0x40212L) != 0) {
                                if(introEdittextJavaLangStringEmpty) {
                                        dirtyFlags |= 0x1000000L;
                                }
                                else {
                                        dirtyFlags |= 0x800000L;
                                }
                        }
                        }
                        // Tuan type 1 shows tuanTypeLayout and bottomLayout, and type 2 shows
                        // faceValueLayout. Any other value, including 0 from a null bean, hides
                        // all three. For example, type 2 gives VISIBLE for the face value layout
                        // and GONE for the other two.
                        if ((dirtyFlags & 0x40412L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getTuan_type()
                                        viewModelGroupBuyTuanType = viewModelGroupBuy.getTuan_type();
                                }
                                viewModelGroupBuyTuanTypeEqualsTuanTypeTwo = (viewModelGroupBuyTuanType) == (2);
                                viewModelGroupBuyTuanTypeEqualsTuanTypeOne = (viewModelGroupBuyTuanType) == (1);
                        if((dirtyFlags & 0x40412L) != 0) {
                                if(viewModelGroupBuyTuanTypeEqualsTuanTypeTwo) {
                                        dirtyFlags |= 0x100000L;
                                }
                                else {
                                        dirtyFlags |= 0x80000L;
                                }
                        }
                        if((dirtyFlags & 0x40412L) != 0) {
                                if(viewModelGroupBuyTuanTypeEqualsTuanTypeOne) {
                                        dirtyFlags |= 0x400000000L;
                                }
                                else {
                                        dirtyFlags |= 0x200000000L;
                                }
                        }
                                viewModelGroupBuyTuanTypeEqualsTuanTypeTwoFaceValueLayoutVISIBLEViewGONE = ((viewModelGroupBuyTuanTypeEqualsTuanTypeTwo) ? (View.VISIBLE) : (View.GONE));
                                viewModelGroupBuyTuanTypeEqualsTuanTypeOneViewVISIBLEViewGONE = ((viewModelGroupBuyTuanTypeEqualsTuanTypeOne) ? (View.VISIBLE) : (View.GONE));
                        }
                        // Formats the rate to two decimal places with the default locale and
                        // appends a percent sign, so a rate of 12.5 gives "12.50%".
                        if ((dirtyFlags & 0x60012L) != 0) {
                                // read String.format("%.2f", viewModel.getGroupBuy().getRate()) + "%"
                                viewModelGroupBuyRateText = String.format("%.2f", viewModelGroupBuy != null ? viewModelGroupBuy.getRate() : null) + "%";
                        }
                        // maxScore is later handed to scoreEdit.setMaxMoney; it stays null when
                        // the bean is null.
                        if ((dirtyFlags & 0x44012L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getMaxScore()
                                        viewModelGroupBuyMaxScore = viewModelGroupBuy.getMaxScore();
                                }
                        }
                        if ((dirtyFlags & 0x40092L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getPhoto()
                                        viewModelGroupBuyPhoto = viewModelGroupBuy.getPhoto();
                                }
                        }
                        // The price label is the txt_priseValue resource string with the price
                        // appended by string concatenation.
                        if ((dirtyFlags & 0x41012L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getPrice()
                                        viewModelGroupBuyPrice = viewModelGroupBuy.getPrice();
                                }
                                // read @string/txt_priseValue + viewModel.getGroupBuy().getPrice()
                                priceValueText = getRoot().getContext().getString(R.string.txt_priseValue) + viewModelGroupBuyPrice;
                                priceValueTextJavaLangObjectNull = (priceValueText) == (null);
                        if((dirtyFlags & 0x41012L) != 0) {
                                if(priceValueTextJavaLangObjectNull) {
                                        dirtyFlags |= 0x10000000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000000L;
                                }
                        }
                        }
                        if ((dirtyFlags & 0x50012L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getPriceCalc()
                                        viewModelGroupBuyPriceCalc = viewModelGroupBuy.getPriceCalc();
                                }
                        }
                        if ((dirtyFlags & 0x48012L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getScore()
                                        viewModelGroupBuyScore = viewModelGroupBuy.getScore();
                                }
                        }
                        // A non-empty tuan_price later enables scoreEdit, while an empty or null
                        // one disables it.
                        if ((dirtyFlags & 0x42012L) != 0) {
                                if (viewModelGroupBuy != null) {
                                        // read viewModel.getGroupBuy().getTuan_price()
                                        viewModelGroupBuyTuanPrice = viewModelGroupBuy.getTuan_price();
                                }
                                // read !TextUtils.isEmpty(viewModel.getGroupBuy().getTuan_price())
                                viewModelGroupBuyTuanPriceNotEmpty = !TextUtils.isEmpty(viewModelGroupBuyTuanPrice);
                        }
                }
                // The submit action sits in observer slot 2 and is bound to nextButton.
                if ((dirtyFlags & 0x40014L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getSubmitAction()
                                viewModelSubmitAction = viewModel.getSubmitAction();
                        }
                        updateRegistration(2, viewModelSubmitAction);
                }
                // The points-tip action sits in observer slot 5 and is bound to assemblyPriceText.
                if ((dirtyFlags & 0x40030L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getPointsTipAction()
                                viewModelPointsTipAction = viewModel.getPointsTipAction();
                        }
                        updateRegistration(5, viewModelPointsTipAction);
                }
                // The package-info action sits in observer slot 6 and is bound to bottomLayout.
                if ((dirtyFlags & 0x40050L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.getPackageInfoAction()
                                viewModelPackageInfoAction = viewModel.getPackageInfoAction();
                        }
                        updateRegistration(6, viewModelPackageInfoAction);
                }
                // True shows priceModeLayout and hides tuanOnlyLayout; false, or no view model,
                // does the reverse. Both values come from one boolean, so exactly one of the two
                // layouts is visible after this block.
                if ((dirtyFlags & 0x40010L) != 0) {
                        if (viewModel != null) {
                                // read viewModel.hasShopDiscount()
                                viewModelHasShopDiscount = viewModel.hasShopDiscount();
                        }
                    if((dirtyFlags & 0x40010L) != 0) {
                        if(viewModelHasShopDiscount) {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                        tuanOnlyLayoutVISIBLEViewGONE = ((viewModelHasShopDiscount) ? (View.GONE) : (View.VISIBLE));
                        priceModeLayoutVISIBLEViewGONE = ((viewModelHasShopDiscount) ? (View.VISIBLE) : (View.GONE));
                }
        }

        // The length is read only when the title was non-empty in this pass, so an empty or null
        // title keeps 0 and length() is never called on null. For example, the title "Spring"
        // gives 6.
        int viewModelGroupBuyTitleLength = 0;
        if ((dirtyFlags & 0x2000000L) != 0 && viewModelGroupBuyTitle != null) {
                viewModelGroupBuyTitleLength = viewModelGroupBuyTitle.length();
        }
        int viewModelGroupBuyIntroLength = 0;
        // Same guard for the intro: its length is taken only when the non-empty bit was set above.
        if ((dirtyFlags & 0x800000L) != 0 && viewModelGroupBuyIntro != null) {
                viewModelGroupBuyIntroLength = viewModelGroupBuyIntro.length();
        }
        java.lang.String priceNumberString = null;
        // Chooses the text for priceNumberText under the same mask as the price values.
        if ((dirtyFlags & 0x41012L) != 0) {
                priceNumberString = ((priceValueTextJavaLangObjectNull) ? ("") : (priceValueText));
        }
        java.lang.String introCountString = null;
        if ((dirtyFlags & 0x40212L) != 0) {
                // Builds the intro counter against 30: a 12-character intro gives "12/30", and an
                // empty or null one gives "0/30".
                introCountString = ((introEdittextJavaLangStringEmpty) ? (0) : (viewModelGroupBuyIntroLength)) + "/30";
        }
        java.lang.String titleCountString = null;
        if ((dirtyFlags & 0x40112L) != 0) {
                // Builds the title counter against 15: "Spring" gives "6/15", and an empty title
                // gives "0/15".
                titleCountString = ((titleTextJavaLangStringEmpty) ? (0) : (viewModelGroupBuyTitleLength)) + "/15";
        }

        // The intro field and its counter share one mask, so the counter is always rebuilt from
        // the same value pushed into the field.
        if ((dirtyFlags & 0x40212L) != 0) {
            TextViewBindingAdapter.setText(this.introEdit, viewModelGroupBuyIntro);
            TextViewBindingAdapter.setText(this.introCountText, introCountString);
        }
        // Watchers are attached only on a full refresh, which the constructor triggers, so each
        // edit field reports typed text through its inverse listener from the first pass on.
        if ((dirtyFlags & 0x40000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.introEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mIntroEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mTitleEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tuanPriceEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mTuanPriceEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.priceEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mPriceEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.scoreEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mScoreEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x40112L) != 0) {
            TextViewBindingAdapter.setText(this.titleEdit, viewModelGroupBuyTitle);
            TextViewBindingAdapter.setText(this.titleCountText, titleCountString);
        }
        // tuanPriceEdit and the enabled state of scoreEdit share one mask, so a change to
        // tuan_price also re-decides whether a score can be entered.
        if ((dirtyFlags & 0x42012L) != 0) {
            TextViewBindingAdapter.setText(this.tuanPriceEdit, viewModelGroupBuyTuanPrice);
            scoreEdit.setEnabled(viewModelGroupBuyTuanPriceNotEmpty);
        }
        if ((dirtyFlags & 0x41012L) != 0) {
            TextViewBindingAdapter.setText(this.priceEdit, viewModelGroupBuyPrice);
            TextViewBindingAdapter.setText(this.priceNumberText, priceNumberString);
        }
        // setMaxMoney is a MoneyInputEditText method; it receives the bean's maxScore string as
        // read above.
        if ((dirtyFlags & 0x44012L) != 0) {
            scoreEdit.setMaxMoney(viewModelGroupBuyMaxScore);
        }
        if ((dirtyFlags & 0x48012L) != 0) {
            TextViewBindingAdapter.setText(this.scoreEdit, viewModelGroupBuyScore);
        }
        // Passes the photo-choosing action to BindingAdapters.bindCommand for the cover image.
        if ((dirtyFlags & 0x40011L) != 0) {
            BindingAdapters.bindCommand(this.coverImage, viewModelChooseMainPhotoAction);
        }
        // Passes the photo value and the group_canmera mipmap resource to
        // BindingAdapters.bindImageSource for the cover image.
        if ((dirtyFlags & 0x40092L) != 0) {
            BindingAdapters.bindImageSource(this.coverImage, viewModelGroupBuyPhoto, R.mipmap.group_canmera);
        }
        // bottomLayout follows tuan type 1 together with tuanTypeLayout, while faceValueLayout
        // follows tuan type 2.
        if ((dirtyFlags & 0x40412L) != 0) {
            this.tuanTypeLayout.setVisibility(viewModelGroupBuyTuanTypeEqualsTuanTypeOneViewVISIBLEViewGONE);
            this.bottomLayout.setVisibility(viewModelGroupBuyTuanTypeEqualsTuanTypeOneViewVISIBLEViewGONE);
            this.faceValueLayout.setVisibility(viewModelGroupBuyTuanTypeEqualsTuanTypeTwoFaceValueLayoutVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x40010L) != 0) {
            this.priceModeLayout.setVisibility(priceModeLayoutVISIBLEViewGONE);
            this.tuanOnlyLayout.setVisibility(tuanOnlyLayoutVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x60012L) != 0) {
            TextViewBindingAdapter.setText(this.rateText, viewModelGroupBuyRateText);
        }
        // Passes the submit action to BindingAdapters.bindCommand for nextButton.
        if ((dirtyFlags & 0x40014L) != 0) {
            BindingAdapters.bindCommand(this.nextButton, viewModelSubmitAction);
        }
        // bottomLayout gets both its visibility from tuan type and the package-info action; the
        // two are refreshed under different masks.
        if ((dirtyFlags & 0x40050L) != 0) {
            BindingAdapters.bindCommand(this.bottomLayout, viewModelPackageInfoAction);
        }
        if ((dirtyFlags & 0x40812L) != 0) {
            TextViewBindingAdapter.setText(this.assemblyText, assemblyTextString);
        }
        // Binds the recycler using the labels as items and item_face_value as the row layout, with
        // the face-value action passed along. The remaining arguments are zero or null.
        if ((dirtyFlags & 0x40018L) != 0) {
            BindingAdapters.bindRecyclerTemplate(this.faceValueList, viewModelFaceValueLabels, R.layout.item_face_value, viewModelFaceValueAction, 0, 0, null, 0, 0, null, null);
        }
        if ((dirtyFlags & 0x50012L) != 0) {
            // Shows the bean's priceCalc text as is; it is null when the bean is null.
            TextViewBindingAdapter.setText(this.priceCalcText, viewModelGroupBuyPriceCalc);
        }
        // Passes the points-tip action to BindingAdapters.bindCommand for assemblyPriceText.
        if ((dirtyFlags & 0x40030L) != 0) {
            BindingAdapters.bindCommand(this.assemblyPriceText, viewModelPointsTipAction);
        }
    }

    /**
     * Inflates fragment_publish_gbstep2 through DataBindingUtil with the default component;
     * attachToRoot decides whether the new view is added to root.
     */
    public static FragmentPublishGbstep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil builds the binding for the layout, and the cast assumes it is this class.
     */
    public static FragmentPublishGbstep2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentPublishGbstep2Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_publish_gbstep2, root, attachToRoot, bindingComponent);
    }
    public static FragmentPublishGbstep2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
     * tree itself.
     */
    public static FragmentPublishGbstep2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_publish_gbstep2, null, false), bindingComponent);
    }
    public static FragmentPublishGbstep2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the layout tag layout/fragment_publish_gbstep2_0. A view with any other
     * tag, or none, throws a RuntimeException before any binding is made.
     */
    public static FragmentPublishGbstep2Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_publish_gbstep2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPublishGbstep2Binding(bindingComponent, view);
    }
}
