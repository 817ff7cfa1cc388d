/*
 * Binds the my-total-money screen layout to a ProfitViewModel. The constructor maps the inflated
 * view tree into fields. setViewModel and the observer callbacks set bits in dirtyFlags, and
 * executeBindings later reads those bits to decide which view-model getters to call and which
 * views to update. Five money amounts are shown either as the view model's text or, when
 * isShowMoney() is false, as the shared txt_hideMoney string, and the check box mirrors
 * isShowMoney(). The toggle and open commands returned by the view model are also observed, so
 * replacing them rebinds the tap handlers on the money and row layouts. dirtyFlags is read and
 * written only inside synchronized(this).
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.ProfitViewModel;
import com.github.mikephil.charting.charts.PieChart;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ActivityMyTotalMoneyBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each view id that has no binding expression its slot in the bindings array. Slots 14
     * to 27 are filled from this table; slots 0 to 13 are the tagged views the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusLayoutContainer, 14);
        sViewsWithIds.put(R.id.rl_top, 15);
        sViewsWithIds.put(R.id.tv1, 16);
        sViewsWithIds.put(R.id.tv_y, 17);
        sViewsWithIds.put(R.id.v_yue, 18);
        sViewsWithIds.put(R.id.tv_p, 19);
        sViewsWithIds.put(R.id.v_profit, 20);
        sViewsWithIds.put(R.id.tv_shop, 21);
        sViewsWithIds.put(R.id.v_shop_profit, 22);
        sViewsWithIds.put(R.id.pieChart, 23);
        sViewsWithIds.put(R.id.imageView, 24);
        sViewsWithIds.put(R.id.viewAnchor, 25);
        sViewsWithIds.put(R.id.tv, 26);
        sViewsWithIds.put(R.id.viewAnchor1, 27);
    }

    // views
    public final ImageView imageView;
    // variables
    private ProfitViewModel viewModel;
    // values
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    private final RelativeLayout yueLayout;

    /**
     * Receives the yesterday-profit text, or the placeholder when amounts are hidden, under mask
     * 0x10c.
     */
    private final TextView hideMoneyText;
    /**
     * Its checked state follows isShowMoney() and is written in the same step as hideMoneyText.
     */
    public final CheckBox checkBox;
    public final PieChart pieChart;

    public final RelativeLayout shopProfitLayout;
    public final RelativeLayout topLayout;
    public final RelativeLayout profitLayout;

    public final ScrollView statusLayoutContainer;
    public final TextView tv;
    public final TextView tv1;
    public final TextView tvProfitLabel;
    public final TextView tvYueValue;

    public final TextView tvShopLabel;
    public final TextView tvProfitValue;
    public final TextView tvProfitValue2;

    public final TextView tvShopValue;

    public final TextView tvYueLabel;

    public final TextView tvYueValue2;
    public final TextView tvShopProfitValue;
    public final TextView tvShopProfitValue2;
    public final FrameLayout profitView;
    public final FrameLayout shopProfitView;
    public final FrameLayout yueView;
    public final View anchorView;
    public final View secondAnchorView;
    public final FrameLayout moneyLayout;

    public ActivityMyTotalMoneyBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observable slots: 0 for the toggle command, 1 for the open
        // command and 2 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings walks the tree once and fills a 28-slot array. Tagged views go to their tag
        // index, and id-only views go to the index from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[24];
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view has its binding tag cleared once it is captured, leaving the tag free
        // for other use.
        this.rootLayout.setTag(null);
        this.yueLayout = (RelativeLayout) bindings[10];
        this.yueLayout.setTag(null);
        this.hideMoneyText = (TextView) bindings[7];
        this.hideMoneyText.setTag(null);
        this.checkBox = (CheckBox) bindings[3];
        this.checkBox.setTag(null);
        this.pieChart = (PieChart) bindings[23];
        this.shopProfitLayout = (RelativeLayout) bindings[12];
        this.shopProfitLayout.setTag(null);
        this.topLayout = (RelativeLayout) bindings[15];
        this.profitLayout = (RelativeLayout) bindings[8];
        this.profitLayout.setTag(null);
        this.statusLayoutContainer = (ScrollView) bindings[14];
        this.tv = (TextView) bindings[26];
        this.tv1 = (TextView) bindings[16];
        this.tvProfitLabel = (TextView) bindings[19];
        this.tvYueValue = (TextView) bindings[5];
        this.tvYueValue.setTag(null);
        this.tvShopLabel = (TextView) bindings[21];
        this.tvProfitValue = (TextView) bindings[6];
        this.tvProfitValue.setTag(null);
        this.tvProfitValue2 = (TextView) bindings[13];
        this.tvProfitValue2.setTag(null);
        this.tvShopValue = (TextView) bindings[1];
        this.tvShopValue.setTag(null);
        this.tvYueLabel = (TextView) bindings[17];
        this.tvYueValue2 = (TextView) bindings[11];
        this.tvYueValue2.setTag(null);
        this.tvShopProfitValue = (TextView) bindings[4];
        this.tvShopProfitValue.setTag(null);
        this.tvShopProfitValue2 = (TextView) bindings[9];
        this.tvShopProfitValue2.setTag(null);
        this.profitView = (FrameLayout) bindings[20];
        this.shopProfitView = (FrameLayout) bindings[22];
        this.yueView = (FrameLayout) bindings[18];
        this.anchorView = (View) bindings[25];
        this.secondAnchorView = (View) bindings[27];
        this.moneyLayout = (FrameLayout) bindings[2];
        this.moneyLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil can find the binding again from the
        // same view.
        setRootTag(root);
        // Forces a complete first pass. invalidateAll replaces the initial -1 with 0x100, a bit
        // contained in every mask that executeBindings tests against the incoming flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-refresh bit. It is assigned rather than OR-ed because it already
            // covers every finer bit.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while a change has been recorded but executeBindings has not yet run and cleared
        // the flags.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Only variable id 155 is accepted, and it is routed to setViewModel. Any other id
            // returns false so the caller knows it was ignored.
            case 155 :
                setViewModel((ProfitViewModel) variable);
                return true;
        }
        return false;
    }

    public void setViewModel(ProfitViewModel viewModel) {
        // Moves slot 2's observer to the new view model so its property changes arrive in
        // onChangeViewModel.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 is in every dependent mask, so a new view model refreshes both commands, the
            // check box and all five amounts.
            dirtyFlags |= 0x4L;
        }
        // Tells observers of this binding itself that variable 155 changed.
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public ProfitViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by slot number. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTotalMoneyData((Selectable) object, fieldId);
            case 1 :
                return onChangeProfitData((Selectable) object, fieldId);
            case 2 :
                return onChangeViewModel((ProfitViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification counts, and other ids return false. Bit 0x1 is contained only in
     * mask 0x105, so just moneyLayout's command is rebound.
     */
    private boolean onChangeTotalMoneyData(Selectable TotalMoneyData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 feeds only mask 0x106, so this rebinds the three row click commands and nothing
     * else.
     */
    private boolean onChangeProfitData(Selectable ProfitData, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps each view-model property id to its own dirty bit, so a single property change refreshes
     * only the views that depend on it.
     */
    private boolean onChangeViewModel(ProfitViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            // Bit 0x8 is in all five text masks and in the check-box mask, so this property
            // redraws every amount. The bits below (0x10, 0x20, 0x40, 0x80) each reach exactly one
            // amount: total, team, balance and type9.
            case 132: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 9: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 15: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 108: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 109: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the flags and clears them under the lock. Changes that arrive during this pass
        // set fresh bits and schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelType9ProfitTextGetHideMoneyText = null;
        java.lang.String viewModelType9ProfitText = null;
        java.lang.String viewModelBalanceProfitTextGetHideMoneyText =  null;
        java.lang.String viewModelBalanceProfitText = null;
        java.lang.String viewModelYesterdayProfitTextGetHideMoneyText = null;
        Selectable viewModelGetToggleCommand = null;
        java.lang.String viewModelTeamProfitTextGetHideMoneyText = null;
        java.lang.String viewModelTeamProfitText = null;
        java.lang.String viewModelYesterdayProfitText = null;
        Selectable viewModelGetOpenCommand = null;
        boolean viewModelShowMoney = false;
        java.lang.String viewModelTotalProfitTextGetHideMoneyText = null;
        java.lang.String viewModelTotalProfitText = null;
        // Read once into a local. If it is null every getter is skipped: commands stay null and
        // viewModelShowMoney stays false, so all five amounts fall back to txt_hideMoney.
        ProfitViewModel viewModel = this.viewModel;

        // 0x1ff covers all nine source bits. The derived bits above 0x100 are only added inside
        // this block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x105L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getToggleCommand()
                        viewModelGetToggleCommand = viewModel.getToggleCommand();
                    }
                // Re-points slot 0's observer at the current toggle command, so a later
                // notification from it sets bit 0x1.
                updateRegistration(0, viewModelGetToggleCommand);


            }
            if ((dirtyFlags & 0x1fcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowMoney()
                        viewModelShowMoney = viewModel.isShowMoney();
                    }
                // For each amount whose mask is dirty, isShowMoney() picks a second-stage bit: the
                // higher one (e.g. 0x400) means fetch the real text, the lower one (0x200) means
                // use the placeholder. Example: setViewModel sets 0x4, 0x4 & 0x18c is nonzero,
                // showMoney is true, so 0x400 is added and getType9ProfitText() is called below.
                if((dirtyFlags & 0x18cL) != 0) {
                    if(viewModelShowMoney) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x14cL) != 0) {
                    if(viewModelShowMoney) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x12cL) != 0) {
                    if(viewModelShowMoney) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x11cL) != 0) {
                    if(viewModelShowMoney) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x10cL) != 0) {
                    if(viewModelShowMoney) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            if ((dirtyFlags & 0x106L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOpenCommand()
                        viewModelGetOpenCommand = viewModel.getOpenCommand();
                    }
                // Slot 1 now observes the open command, so a notification from it sets bit 0x2.
                updateRegistration(1, viewModelGetOpenCommand);


            }
        }
        // Each real amount getter runs only when its show bit was set, so hidden amounts are not
        // read from the view model.
        if ((dirtyFlags & 0x10000L) != 0 && viewModel != null) {
            // read viewModel.getTotalProfitText()
            viewModelTotalProfitText = viewModel.getTotalProfitText();
        }
        if ((dirtyFlags & 0x4000L) != 0 && viewModel != null) {
            // read viewModel.getTeamProfitText()
            viewModelTeamProfitText = viewModel.getTeamProfitText();
        }
        if ((dirtyFlags & 0x40000L) != 0 && viewModel != null) {
            // read viewModel.getYesterdayProfitText()
            viewModelYesterdayProfitText = viewModel.getYesterdayProfitText();
        }
        if ((dirtyFlags & 0x400L) != 0 && viewModel != null) {
            // read viewModel.getType9ProfitText()
            viewModelType9ProfitText = viewModel.getType9ProfitText();
        }
        if ((dirtyFlags & 0x1000L) != 0 && viewModel != null) {
            // read viewModel.getBalanceProfitText()
            viewModelBalanceProfitText = viewModel.getBalanceProfitText();
        }
        // Chooses the text for tvProfitValue and tvProfitValue2. When the amount is hidden, the
        // placeholder resource is loaded through the root view's context.
        if ((dirtyFlags & 0x18cL) != 0) {
            // read viewModel.isShowMoney() ? viewModel.getType9ProfitText() : @string/txt_hideMoney
            viewModelType9ProfitTextGetHideMoneyText = viewModelShowMoney ? viewModelType9ProfitText : getRoot().getContext().getString(R.string.txt_hideMoney);
        }
        if ((dirtyFlags & 0x14cL) != 0) {
            // read viewModel.isShowMoney() ? viewModel.getBalanceProfitText() : @string/txt_hideMoney
            viewModelBalanceProfitTextGetHideMoneyText = viewModelShowMoney ? viewModelBalanceProfitText : getRoot().getContext().getString(R.string.txt_hideMoney);
        }
        if ((dirtyFlags & 0x12cL) != 0) {
            // read viewModel.isShowMoney() ? viewModel.getTeamProfitText() : @string/txt_hideMoney
            viewModelTeamProfitTextGetHideMoneyText = viewModelShowMoney ? viewModelTeamProfitText : getRoot().getContext().getString(R.string.txt_hideMoney);
        }
        if ((dirtyFlags & 0x11cL) != 0) {
            // read viewModel.isShowMoney() ? viewModel.getTotalProfitText() : @string/txt_hideMoney
            viewModelTotalProfitTextGetHideMoneyText = viewModelShowMoney ? viewModelTotalProfitText : getRoot().getContext().getString(R.string.txt_hideMoney);
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // read viewModel.isShowMoney() ? viewModel.getYesterdayProfitText() : @string/txt_hideMoney
            viewModelYesterdayProfitTextGetHideMoneyText = viewModelShowMoney ? viewModelYesterdayProfitText : getRoot().getContext().getString(R.string.txt_hideMoney);
        }
        // batch finished
        if ((dirtyFlags & 0x105L) != 0) {

            // Binds the toggle command to moneyLayout. This runs on a new view model, a
            // notification from the command, or a full refresh.
            BindingAdapters.bindCommand(this.moneyLayout, viewModelGetToggleCommand);
        }
        if ((dirtyFlags & 0x106L) != 0) {

            // All three rows share one open command, each bound with a different integer: 2 for
            // yueLayout, 3 for shopProfitLayout and 1 for profitLayout.
            com.zenrofen.base.binding.BindingAdapters.bindClickCommand(this.yueLayout, viewModelGetOpenCommand, (Integer)2);
            com.zenrofen.base.binding.BindingAdapters.bindClickCommand(this.shopProfitLayout, viewModelGetOpenCommand, (Integer)3);
            com.zenrofen.base.binding.BindingAdapters.bindClickCommand(this.profitLayout, viewModelGetOpenCommand, (Integer)1);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            TextViewBindingAdapter.setText(this.hideMoneyText, viewModelYesterdayProfitTextGetHideMoneyText);
            // Written under mask 0x10c, which holds bit 0x8 but none of the per-amount bits 0x10
            // to 0x80. A change to one of those amounts therefore does not touch the box.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelShowMoney);
        }
        // The balance text goes to both tvYueValue and tvYueValue2 so the two always match.
        if ((dirtyFlags & 0x14cL) != 0) {

            TextViewBindingAdapter.setText(this.tvYueValue, viewModelBalanceProfitTextGetHideMoneyText);
            TextViewBindingAdapter.setText(this.tvYueValue2, viewModelBalanceProfitTextGetHideMoneyText);
        }
        if ((dirtyFlags & 0x18cL) != 0) {

            TextViewBindingAdapter.setText(this.tvProfitValue, viewModelType9ProfitTextGetHideMoneyText);
            TextViewBindingAdapter.setText(this.tvProfitValue2, viewModelType9ProfitTextGetHideMoneyText);
        }
        if ((dirtyFlags & 0x11cL) != 0) {

            // tvShopValue receives the total-profit text, which is refreshed by bit 0x10, by 0x8,
            // or by a new view model.
            TextViewBindingAdapter.setText(this.tvShopValue, viewModelTotalProfitTextGetHideMoneyText);
        }
        if ((dirtyFlags & 0x12cL) != 0) {

            TextViewBindingAdapter.setText(this.tvShopProfitValue, viewModelTeamProfitTextGetHideMoneyText);
            TextViewBindingAdapter.setText(this.tvShopProfitValue2, viewModelTeamProfitTextGetHideMoneyText);
        }
    }


    /**
     * Inflates through DataBindingUtil using the default component.
     */
    public static ActivityMyTotalMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyTotalMoneyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyTotalMoneyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_my_total_money, root, attachToRoot, bindingComponent);
    }
    public static ActivityMyTotalMoneyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyTotalMoneyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds. bind throws if the inflated
        // root lacks the expected tag.
        return bind(inflater.inflate(R.layout.activity_my_total_money, null, false), bindingComponent);
    }
    public static ActivityMyTotalMoneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMyTotalMoneyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view without exactly this root tag makes bind throw before the constructor can cast
        // wrong slots.
        if (!"layout/activity_my_total_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding object, which then runs its own full first pass.
        return new ActivityMyTotalMoneyBinding(bindingComponent, view);
    }
}
