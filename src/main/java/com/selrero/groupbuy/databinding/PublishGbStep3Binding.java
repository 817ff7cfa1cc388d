/*
 * Binds the third publishing step layout to a GroupBuyEditViewModel and its GroupBuyBean. The
 * constructor captures sixteen views. setViewModel and the onChange handlers record what changed
 * as bits in dirtyFlags. executeBindings later reads the view model and bean and writes only the
 * affected texts, hints, colours and click commands. Observed objects sit in nine registration
 * slots (0 to 8), and the slot number given to updateRegistration is the localFieldId that
 * onFieldChange later receives. The num EditText is two-way: numChangedListener copies typed text
 * back into the bean. Every read and write of dirtyFlags is wrapped in synchronized (this), so
 * change notifications and rebinding may come from different threads.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.viewModel.GroupBuyEditViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class PublishGbStep3Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Current view model, possibly null; read by executeBindings and by numChangedListener.
     */
    private GroupBuyEditViewModel viewModel;
    // each bit marks a group of binding expressions that must be re-evaluated
    private long dirtyFlags = -1L;
    /**
     * num, countText and customText are public for callers; the other views are only written from
     * executeBindings.
     */
    public final EditText num;
    private final FrameLayout photoFrame;
    private final TextView imgHint;
    private final FrameLayout layoutAttr;
    private final TextView attrHint;
    private final Button nextButton;
    private final FrameLayout layoutDateEnd;
    private final TextView dateEndText;
    private final FrameLayout layoutTime;
    private final TextView timeText;
    private final FrameLayout layoutValidity;
    private final TextView validityText;
    private final FrameLayout layoutImgs;
    private final RelativeLayout mainLayout;
    public final TextView countText;
    public final TextView customText;

    public PublishGbStep3Binding(DataBindingComponent bindingComponent, View root) {
        // The 9 is the number of observable registration slots used by this binding, numbered 0 to
        // 8.
        super(bindingComponent, root, 9);
        // Each index below is fixed to one view, so the casts fail if the layout's views change
        // order or type.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.num = (EditText) bindings[11];
        this.num.setTag(null);
        this.mainLayout = (RelativeLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.photoFrame = (FrameLayout) bindings[1];
        this.photoFrame.setTag(null);
        this.imgHint = (TextView) bindings[10];
        this.imgHint.setTag(null);

        this.layoutAttr = (FrameLayout) bindings[13];
        this.layoutAttr.setTag(null);
        this.attrHint = (TextView) bindings[14];
        this.attrHint.setTag(null);

        this.nextButton = (Button) bindings[15];
        this.nextButton.setTag(null);
        this.layoutDateEnd = (FrameLayout) bindings[3];
        this.layoutDateEnd.setTag(null);
        this.dateEndText = (TextView) bindings[2];
        this.dateEndText.setTag(null);
        this.layoutTime = (FrameLayout) bindings[5];
        this.layoutTime.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.layoutValidity = (FrameLayout) bindings[7];
        this.layoutValidity.setTag(null);
        this.validityText = (TextView) bindings[6];
        this.validityText.setTag(null);
        this.layoutImgs = (FrameLayout) bindings[9];
        this.layoutImgs.setTag(null);
        this.countText = (TextView) bindings[12];
        this.countText.setTag(null);
        this.customText = (TextView) bindings[8];
        this.customText.setTag(null);
        // Nothing is written to the views here; invalidateAll only schedules the first full
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than ORing them in. 0x10000 alone is enough, because
            // every group mask tested in executeBindings contains that bit.
            dirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts, so a pending change to a single bean property reports true
            // until executeBindings clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 155 is the only variable id this binding accepts. Any other id leaves the binding
            // untouched and returns false so the caller knows it was not applied.
            case 155:
                setViewModel((GroupBuyEditViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(GroupBuyEditViewModel viewModel) {
        // Slot 8 switches observation from the previous view model to this one, so its
        // notifications arrive as localFieldId 8.
        updateRegistration(8, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Only 0x100 is set. Every mask in executeBindings except the text-watcher one
            // includes 0x100, so the bean and all commands are re-read.
            dirtyFlags |= 0x100L;
        }
        // Observers of this binding see the variable change; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public GroupBuyEditViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPhotoCommand((Selectable) object, fieldId);
            case 1:
                return onChangeBean((GroupBuyBean) object, fieldId);
            case 2:
                return onChangeImgsCommand((Selectable) object, fieldId);
            case 3:
                return onChangeSubmitCommand((Selectable) object, fieldId);
            case 4:
                return onChangeTimeCommand((Selectable) object, fieldId);
            case 5:
                return onChangeDateEndCommand((Selectable) object, fieldId);
            case 6:
                return onChangeValidityCommand((Selectable) object, fieldId);
            case 7:
                return onChangeAttrCommand((Selectable) object, fieldId);
            case 8:
                return onChangeViewModel((GroupBuyEditViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * The Selectable handlers react only to fieldId 0, the whole-object change, and mark the bit
     * of their own slot; other property ids are ignored.
     */
    private boolean onChangeViewModelPhotoCommand(Selectable ViewModelPhotoCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Each bean property id has its own bit, so executeBindings recomputes only the views that
     * depend on that property. fieldId 0 (whole bean changed) sets 0x2, which every bean-dependent
     * mask contains.
     */
    private boolean onChangeBean(GroupBuyBean Bean, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            // For example, property 37 sets 0x200. Besides the outer bean mask, only 0x10302
            // contains it, so only the dateEndText hint is recomputed.
            case 37:
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            case 142:
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            case 38:
                synchronized (this) {
                    dirtyFlags |= 0x800L;
                }
                return true;
            case 34:
                synchronized (this) {
                    dirtyFlags |= 0x1000L;
                }
                return true;
            case 66:
                synchronized (this) {
                    dirtyFlags |= 0x2000L;
                }
                return true;
            case 85:
                synchronized (this) {
                    dirtyFlags |= 0x4000L;
                }
                return true;
            case 12:
                synchronized (this) {
                    dirtyFlags |= 0x8000L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeImgsCommand(Selectable ImgsCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeSubmitCommand(Selectable SubmitCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeTimeCommand(Selectable TimeCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeDateEndCommand(Selectable DateEndCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeValidityCommand(Selectable ValidityCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    private boolean onChangeAttrCommand(Selectable AttrCommand, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
        }
        return false;
    }

    /**
     * Only a whole-object notification from the view model is handled, and it is treated like a
     * new view model through 0x100.
     */
    private boolean onChangeViewModel(GroupBuyEditViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock. Notifications that arrive while the views are being
        // updated set fresh bits and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int countColor = 0;
        Selectable photoCommand = null;
        String numText = null;
        Selectable imgsCommand = null;
        boolean dateEndEmpty = false;
        Selectable submitCommand = null;
        Selectable timeCommand = null;
        String customTxt = null;
        Selectable dateEndCommand = null;
        int numLength = 0;
        boolean timeEmpty = false;
        Selectable validityCommand = null;
        Selectable attrCommand = null;
        boolean validityEmpty = false;
        GroupBuyEditViewModel viewModel = this.viewModel;
        String attrTxt;
        String numCountTxt;
        String timeAvailable;
        String imgsBottomTxt;
        String dateEnd;
        String dateValidity;
        // 0x1FFFF covers all seventeen change bits. When none is set, nothing is read and the
        // final else assigns defaults, so no view below is touched.
        if ((dirtyFlags & 0x1FFFFL) != 0) {
            // photoFrame's command is re-read for slot 0, the view model or a full rebind. The
            // value read is viewModel.endDatePickAction, and registering it in slot 0 makes its
            // own notifications set 0x1.
            if ((dirtyFlags & 0x10101L) != 0) {
                if (viewModel != null) {
                    photoCommand = viewModel.endDatePickAction;
                }
                updateRegistration(0, photoCommand);
            } else {
                photoCommand = null;
            }
            // 0x1FF02 means the bean was replaced (0x2), a single bean property changed (0x200 to
            // 0x8000), a new view model was set, or a full rebind is due. The bean is fetched once
            // through getGroupBuy and shared by the sub-blocks below.
            if ((dirtyFlags & 0x1FF02L) != 0) {
                GroupBuyBean bean;
                if (viewModel != null) {
                    bean = viewModel.getGroupBuy();
                } else {
                    bean = null;
                }
                updateRegistration(1, bean);
                if ((dirtyFlags & 0x11102L) != 0) {
                    // A null bean counts the same as a null dateCustom. customText then gets
                    // txt_chooseImg_notmust; otherwise it gets txt_hasChoose.
                    boolean dateCustomMissing = (bean != null ? bean.getDateCustom() : null) == null;
                    if ((dirtyFlags & 0x11102L) != 0) {
                        if (dateCustomMissing) {
                            dirtyFlags |= 0x40000000L;
                        } else {
                            dirtyFlags |= 0x20000000L;
                        }
                    }
                    customTxt = getRoot().getContext().getString(dateCustomMissing ?
                            R.string.txt_chooseImg_notmust : R.string.txt_hasChoose);
                }
                if ((dirtyFlags & 0x10502L) != 0) {
                    // TextUtils.isEmpty treats both null and "" as empty, so a missing bean and an
                    // unset time pick the same hint.
                    timeAvailable = bean != null ? bean.getTimeAvailable() : null;
                    timeEmpty = TextUtils.isEmpty(timeAvailable);
                    if ((dirtyFlags & 0x10502L) != 0) {
                        if (timeEmpty) {
                            dirtyFlags |= 0x100000000L;
                        } else {
                            dirtyFlags |= 0x80000000L;
                        }
                    }
                } else {
                    timeAvailable = null;
                }
                if ((dirtyFlags & 0x10302L) != 0) {
                    // A non-empty dateEnd sets 0x200000 in the local copy. That bit is the only
                    // thing that later lets FormatUtils.formatDate run, so an empty or null date
                    // never reaches the formatter.
                    dateEnd = bean != null ? bean.getDateEnd() : null;
                    dateEndEmpty = TextUtils.isEmpty(dateEnd);
                    if ((dirtyFlags & 0x10302L) != 0) {
                        if (dateEndEmpty) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                } else {
                    dateEnd = null;
                }
                // With num empty and NUM_MAX 20, numCountTxt is "0/20" and the counter uses
                // theme_tab_normal_fg. With text present, the prefix is just "/" and
                // lablePhoneForeground is used. A null bean gives null text and max 0, which
                // traces to "0/0".
                if ((dirtyFlags & 0x14102L) != 0) {
                    int numMax;
                    if (bean != null) {
                        numMax = bean.getNUM_MAX();
                        numText = bean.getNum();
                    } else {
                        numText = null;
                        numMax = 0;
                    }
                    boolean numEmpty = TextUtils.isEmpty(numText);
                    if ((dirtyFlags & 0x14102L) != 0) {
                        if (numEmpty) {
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x100000L;
                        } else {
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x80000L;
                        }
                    }
                    // numLength stays 0 for null text. It is passed with the text to
                    // bindTextChangedCursorIndex below.
                    if (numText != null) {
                        numLength = numText.length();
                    }
                    // Colours are resolved through countText, the view they are applied to.
                    countColor = numEmpty ? getColorFromResource(this.countText, R.color.theme_tab_normal_fg)
                            : getColorFromResource(this.countText, R.color.lablePhoneForeground);
                    String numEmptyPrefix = (numEmpty ? "0" : "") + "/";
                    numCountTxt = numEmptyPrefix + numMax;
                } else {
                    numLength = 0;
                    numCountTxt = null;
                }
                if ((dirtyFlags & 0x10902L) != 0) {
                    // Same pattern as dateEnd: a non-empty validity date sets 0x20000, which gates
                    // its formatting later.
                    dateValidity = bean != null ? bean.getDateValidity() : null;
                    validityEmpty = TextUtils.isEmpty(dateValidity);
                    if ((dirtyFlags & 0x10902L) != 0) {
                        if (validityEmpty) {
                            dirtyFlags |= 0x40000L;
                        } else {
                            dirtyFlags |= 0x20000L;
                        }
                    }
                } else {
                    dateValidity = null;
                }
                if ((dirtyFlags & 0x12102L) != 0) {
                    // With no bean, null is handed to CommonHelper.isCollectionEmpty. The result
                    // picks txt_chooseImg or txt_hasChoose for imgHint.
                    boolean imgsEmpty = CommonHelper.isCollectionEmpty(bean != null ? bean.getImgs() : null);
                    if ((dirtyFlags & 0x12102L) != 0) {
                        if (imgsEmpty) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    imgsBottomTxt = getRoot().getContext().getString(imgsEmpty ?
                            R.string.txt_chooseImg : R.string.txt_hasChoose);
                } else {
                    imgsBottomTxt = null;
                }
                if ((dirtyFlags & 0x18102L) != 0) {
                    // Same choice for the attribute hint: txt_chooseImg when getAttr is null or
                    // empty, txt_hasChoose otherwise.
                    boolean BeanAttrEmpty = TextUtils.isEmpty(bean != null ? bean.getAttr() : null);
                    if ((dirtyFlags & 0x18102L) != 0) {
                        if (BeanAttrEmpty) {
                            dirtyFlags |= 0x1000000L;
                        } else {
                            dirtyFlags |= 0x800000L;
                        }
                    }
                    attrTxt = getRoot().getContext().getString(BeanAttrEmpty ? R.string.txt_chooseImg : R.string.txt_hasChoose);
                } else {
                    attrTxt = null;
                }
            } else {
                // The bean is not needed in this pass, so every bean-derived value is reset. The
                // views that use them are skipped because their masks did not match.
                validityEmpty = false;
                dateEndEmpty = false;
                numText = null;
                dateValidity = null;
                imgsBottomTxt = null;
                customTxt = null;
                countColor = 0;
                attrTxt = null;
                timeAvailable = null;
                timeEmpty = false;
                dateEnd = null;
                numLength = 0;
                numCountTxt = null;
            }
            // Each remaining command is re-read when its own slot bit, the view model or a full
            // rebind is set. Registration ties later notifications to the matching bit: slot 2 to
            // 0x4, up through slot 7 to 0x80.
            if ((dirtyFlags & 0x10104L) != 0) {
                if (viewModel != null) {
                    imgsCommand = viewModel.validityRuleAction;
                } else {
                    imgsCommand = null;
                }
                updateRegistration(2, imgsCommand);
            }
            if ((dirtyFlags & 0x10108L) != 0) {
                if (viewModel != null) {
                    submitCommand = viewModel.uploadAction;
                } else {
                    submitCommand = null;
                }
                updateRegistration(3, submitCommand);
            }
            if ((dirtyFlags & 0x10110L) != 0) {
                if (viewModel != null) {
                    timeCommand = viewModel.validityDatePickAction;
                } else {
                    timeCommand = null;
                }
                updateRegistration(4, timeCommand);
            }
            if ((dirtyFlags & 0x10120L) != 0) {
                if (viewModel != null) {
                    dateEndCommand = viewModel.timeRangeAction;
                } else {
                    dateEndCommand = null;
                }
                updateRegistration(5, dateEndCommand);
            }
            if ((dirtyFlags & 0x10140L) != 0) {
                if (viewModel != null) {
                    validityCommand = viewModel.validityFragmentAction;
                } else {
                    validityCommand = null;
                }
                updateRegistration(6, validityCommand);
            }
            if ((dirtyFlags & 0x10180L) != 0) {
                if (viewModel != null) {
                    attrCommand = viewModel.webGroupAction;
                } else {
                    attrCommand = null;
                }
                updateRegistration(7, attrCommand);
            }
        } else {
            customTxt = null;
            dateEndEmpty = false;
            dateEnd = null;
            timeEmpty = false;
            countColor = 0;
            numCountTxt = null;
            numText = null;
            dateValidity = null;
            numLength = 0;
            photoCommand = null;
            timeAvailable = null;
            validityEmpty = false;
            imgsBottomTxt = null;
            attrTxt = null;
        }
        // dateEndFormatted is non-null only when this pass found the date non-empty. When the date
        // is empty, the hint uses txt_chooseImg instead.
        String dateEndFormatted = (dirtyFlags & 0x200000L) != 0 ? FormatUtils.formatDate(dateEnd) : null;
        // An empty time shows txt_chooseImg; a set time is shown as is, without formatting, as the
        // hint.
        String timeHint = (dirtyFlags & 0x10502L) != 0
                ? timeEmpty ? getRoot().getContext().getString(R.string.txt_chooseImg) : timeAvailable
                : null;
        String validityFormatted = (dirtyFlags & 0x20000L) != 0 ? FormatUtils.formatDate(dateValidity) : null;
        String validityHint = (dirtyFlags & 0x10902L) != 0
                ? validityEmpty ? getRoot().getContext().getString(R.string.txt_chooseImg) : validityFormatted
                : null;
        String dateEndHint = (dirtyFlags & 0x10302L) != 0
                ? dateEndEmpty ? getRoot().getContext().getString(R.string.txt_chooseImg) : dateEndFormatted
                : null;
        // The EditText and the counter are written under the same mask, so the counter always
        // reflects the num value just placed in the field.
        if ((dirtyFlags & 0x14102L) != 0) {
            TextViewBindingAdapter.setText(this.num, numText);
            BindingAdapters.bindTextChangedCursorIndex(this.num, numLength);
            TextViewBindingAdapter.setText(this.countText, numCountTxt);
            this.countText.setTextColor(countColor);
        }
        // The watcher is installed only on a full rebind: the first pass after construction and
        // any later invalidateAll. Each edit then reaches numChangedListener, which stores the
        // text in the bean. When the bean is rebound, TextViewBindingAdapter.setText leaves the
        // EditText alone if the text is unchanged, which keeps the round trip from looping.
        if ((dirtyFlags & 0x10000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.num, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, numChangedListener);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            // Click commands go through BindingAdapters.bindCommand. When the view model is null,
            // a null command is passed on as is.
            BindingAdapters.bindCommand(this.photoFrame
                    , photoCommand);
        }
        if ((dirtyFlags & 0x12102L) != 0) {
            TextViewBindingAdapter.setText(this.imgHint, imgsBottomTxt);
        }
        if ((dirtyFlags & 0x10180L) != 0) {
            BindingAdapters.bindCommand(this.layoutAttr, attrCommand);
        }
        if ((dirtyFlags & 0x18102L) != 0) {
            TextViewBindingAdapter.setText(this.attrHint, attrTxt);
        }
        if ((dirtyFlags & 0x10108L) != 0) {
            BindingAdapters.bindCommand(this.nextButton
                    , submitCommand);
        }
        // The dates and time are set as hints on their TextViews, not as text.
        if ((dirtyFlags & 0x10302L) != 0) {
            this.dateEndText.setHint(dateEndHint);
        }
        if ((dirtyFlags & 0x10120L) != 0) {
            BindingAdapters.bindCommand(this.layoutDateEnd, dateEndCommand);
        }
        if ((dirtyFlags & 0x10502L) != 0) {
            this.timeText.setHint(timeHint);
        }
        if ((dirtyFlags & 0x10110L) != 0) {
            BindingAdapters.bindCommand(this.layoutTime
                    , timeCommand);
        }
        if ((dirtyFlags & 0x10902L) != 0) {
            this.validityText.setHint(validityHint);
        }
        if ((dirtyFlags & 0x10140L) != 0) {
            BindingAdapters.bindCommand(this.layoutValidity
                    , validityCommand);
        }
        // layoutImgs gets the command read from viewModel.validityRuleAction in slot 2.
        if ((dirtyFlags & 0x10104L) != 0) {
            BindingAdapters.bindCommand(this.layoutImgs, imgsCommand);
        }
        if ((dirtyFlags & 0x11102L) != 0) {
            TextViewBindingAdapter.setText(this.customText, customTxt);
        }
    }

    /**
     * The overloads without a component use DataBindingUtil.getDefaultComponent().
     */
    public static PublishGbStep3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PublishGbStep3Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for fragment_publish_gbstep3, hence the cast
        // to this type.
        return (PublishGbStep3Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_publish_gbstep3, root, attachToRoot, bindingComponent);
    }

    public static PublishGbStep3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PublishGbStep3Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_publish_gbstep3, null, false), bindingComponent);
    }

    public static PublishGbStep3Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PublishGbStep3Binding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout. Any other view is rejected with RuntimeException
        // before any field is cast.
        if (!"layout/fragment_publish_gbstep3_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PublishGbStep3Binding(bindingComponent, view);
    }

    // writes the text typed into the EditText back into the bean
    private InverseBindingListener numChangedListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Takes the current EditText text and stores it with setNum only when both the
                    // view model and its bean exist; otherwise the edit is not stored anywhere.
                    String AndroidDatabindingViewViewGetViewModelBeanNum = TextViewBindingAdapter.getTextString(num);
                    // viewModel != null
                    boolean ViewModel = false;
                    // viewModel
                    GroupBuyEditViewModel ViewModel1 = viewModel;

                    ViewModel = ViewModel1 != null;
                    // viewModel.getBean()
                    GroupBuyBean ViewModelBean = null;
                    // viewModel.getBean() != null
                    boolean ViewModelBean1 = false;
                    if (ViewModel) {
                        ViewModelBean = ViewModel1.getGroupBuy();

                        ViewModelBean1 = ViewModelBean != null;
                    }
                    if (ViewModelBean1) {
                        ViewModelBean.setNum(AndroidDatabindingViewViewGetViewModelBeanNum);
                    }
                }
            };
}
