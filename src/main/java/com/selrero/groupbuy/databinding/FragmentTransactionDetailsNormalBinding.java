/*
 * Binds a transaction-detail layout to a TransactionItemViewModel. It finds sixteen views once,
 * holding them as fields, and tracks pending work in a bit mask guarded by the object's lock.
 * Setting or changing the view model marks bit 0x1 and schedules a rebind. executeBindings then
 * copies the model's strings into the text views, picks the logo image, and hides two rows whose
 * source text is empty. The static inflate and bind methods build an instance from the layout
 * resource or from an already inflated view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.TransactionItemViewModel;
import com.selrero.groupbuy.ui.controls.RoundImageView;
import com.zenrofen.base.binding.BindingAdapters;

public class FragmentTransactionDetailsNormalBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 11 to 15, so views with no binding expression are found by id
     * instead of by tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_title, 11);
        sViewsWithIds.put(R.id.tv_content, 12);
        sViewsWithIds.put(R.id.tv_describe, 13);
        sViewsWithIds.put(R.id.rl_to_detail, 14);
        sViewsWithIds.put(R.id.iv_right, 15);
    }

    public final ImageView ivRight;
    private final LinearLayout rootLayout;
    private final TextView tvAmount;
    private final TextView tvDate;
    private final TextView tvStatus;
    private final RelativeLayout rlDetail;
    private final TextView tvPrice;
    private final RelativeLayout rlPrice;
    public final RelativeLayout rlTitle;
    public final RelativeLayout rlToDetail;
    public final RoundImageView ivLogo;
    public final TextView tvContent;
    public final TextView tvDescribe;
    private final TextView tvTitle;
    public final TextView tvOrderNumber;
    public final TextView tvTime;
    /**
     * Bit 0x1 means the view model was replaced or reported a whole-object change, and bit 0x2
     * means a full rebind was requested. The starting value of -1 is overwritten by invalidateAll
     * in the constructor. Every read and write holds the lock on this.
     */
    private long mDirtyFlags = -1;
    /**
     * May be null; executeBindings then writes null to every text view and hides both optional
     * rows.
     */
    private TransactionItemViewModel mViewModel;

    public FragmentTransactionDetailsNormalBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, local field id 0, which setViewModel uses for the
        // view model.
        super(bindingComponent, root, 1);
        // Fills a 16-slot array: slots 0 to 10 come from views tagged in the layout, and slots 11
        // to 15 come from the id map above.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.ivRight = (ImageView) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // Tagged views have their binding tag cleared once they are captured; views found only by
        // id keep their tags.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[10];
        this.tvTitle.setTag(null);
        this.tvAmount = (TextView) bindings[4];
        this.tvAmount.setTag(null);
        this.tvDate = (TextView) bindings[5];
        this.tvDate.setTag(null);
        this.tvStatus = (TextView) bindings[6];
        this.tvStatus.setTag(null);
        this.rlDetail = (RelativeLayout) bindings[7];
        this.rlDetail.setTag(null);
        this.tvPrice = (TextView) bindings[8];
        this.tvPrice.setTag(null);
        this.rlPrice = (RelativeLayout) bindings[9];
        this.rlPrice.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[11];
        this.rlToDetail = (RelativeLayout) bindings[14];
        this.ivLogo = (RoundImageView) bindings[1];
        this.ivLogo.setTag(null);
        this.tvContent = (TextView) bindings[12];
        this.tvDescribe = (TextView) bindings[13];
        this.tvOrderNumber = (TextView) bindings[2];
        this.tvOrderNumber.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        setRootTag(root);
        // Sets the full-rebind flag so the first pass writes every view even before a view model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped; that loses nothing because
            // 0x2 alone also passes the 0x3 checks in executeBindings.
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
        switch (variableId) {
            // 155 is the only variable id this binding accepts; any other id returns false so the
            // caller can tell the variable belongs elsewhere.
            case 155:
                setViewModel((TransactionItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(TransactionItemViewModel ViewModel) {
        // Registers the new model as observable under local field id 0, so its change callbacks
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about variable 155 before a rebind is scheduled.
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public TransactionItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TransactionItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(TransactionItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a whole-object change, marks the binding dirty; any other property
            // id returns false, so single-property notifications do not trigger a rebind here.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int ViewModelRemarkVisibility = 0;
        int ViewModelConsumeNoteVisibility = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // while views are being written sets fresh bits and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelLogo = null;
        java.lang.String ViewModelConsumeNote = null;
        java.lang.String ViewModelOrderNumber = null;
        java.lang.String ViewModelRemark = null;
        java.lang.String ViewModelConsumeFees = null;
        java.lang.String ViewModelTime = null;
        java.lang.String ViewModelPayType = null;
        java.lang.String ViewModelTimeText = null;

        TransactionItemViewModel ViewModel = mViewModel;
        // 0x3 matches either the view-model bit or the full-rebind bit; with neither set, every
        // view is left as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every string stays null, and TextUtils.isEmpty treats null as
            // empty.
            if (ViewModel != null) {
                // read ViewModel.logo
                ViewModelLogo = ViewModel.getLogo();
                // read ViewModel.consumeNote
                ViewModelConsumeNote = ViewModel.getConsumeNote();
                // read ViewModel.orderNumber
                ViewModelOrderNumber = ViewModel.getOrderNumber();
                // read ViewModel.remark
                ViewModelRemark = ViewModel.getRemark();
                // read ViewModel.consumeFees
                ViewModelConsumeFees = ViewModel.getConsumeFees();
                // read ViewModel.time
                ViewModelTime = ViewModel.getTime();
                // read ViewModel.payType
                ViewModelPayType = ViewModel.getPayType();
                // read ViewModel.timeText
                ViewModelTimeText = ViewModel.getTimeText();
            }
            // read TextUtils.isEmpty(ViewModel.consumeNote)
            boolean ViewModelConsumeNoteEmpty = TextUtils.isEmpty(ViewModelConsumeNote);
            // read TextUtils.isEmpty(ViewModel.remark)
            boolean ViewModelRemarkEmpty = TextUtils.isEmpty(ViewModelRemark);
            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelConsumeNoteEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (ViewModelRemarkEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // rows without text are hidden
            ViewModelRemarkVisibility = ViewModelRemarkEmpty ? View.GONE : View.VISIBLE;
            ViewModelConsumeNoteVisibility = ViewModelConsumeNoteEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Maps model text to views: remark to tvTitle, pay type to tvAmount, time text to
            // tvDate, and consume fees to tvStatus.
            TextViewBindingAdapter.setText(this.tvTitle, ViewModelRemark);
            TextViewBindingAdapter.setText(this.tvAmount, ViewModelPayType);
            TextViewBindingAdapter.setText(this.tvDate, ViewModelTimeText);
            TextViewBindingAdapter.setText(this.tvStatus, ViewModelConsumeFees);
            this.rlDetail.setVisibility(ViewModelConsumeNoteVisibility);
            TextViewBindingAdapter.setText(this.tvPrice, ViewModelConsumeNote);
            this.rlPrice.setVisibility(ViewModelRemarkVisibility);
            // Passes the logo string with R.mipmap.logo as the adapter's third argument.
            BindingAdapters.bindImageSource(this.ivLogo, ViewModelLogo, R.mipmap.logo);
            TextViewBindingAdapter.setText(this.tvOrderNumber, ViewModelOrderNumber);
            TextViewBindingAdapter.setText(this.tvTime, ViewModelTime);
        }
    }

    /**
     * Inflates with the default binding component.
     */
    public static FragmentTransactionDetailsNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTransactionDetailsNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the matching binding, attaching it to
        // root only when attachToRoot is true.
        return DataBindingUtil.<FragmentTransactionDetailsNormalBinding>inflate(inflater, R.layout.fragment_transaction_details_normal, root, attachToRoot, bindingComponent);
    }

    public static FragmentTransactionDetailsNormalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTransactionDetailsNormalBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_transaction_details_normal, null, false), bindingComponent);
    }

    public static FragmentTransactionDetailsNormalBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentTransactionDetailsNormalBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's binding tag; a view from any other layout, or one
        // with no tag, throws a RuntimeException instead of being bound.
        if (!"layout/fragment_transaction_details_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTransactionDetailsNormalBinding(bindingComponent, view);
    }
}
