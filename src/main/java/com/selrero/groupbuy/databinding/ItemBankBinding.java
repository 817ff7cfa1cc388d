/*
 * Binds a BankCardEntity and a BankCardViewModel2 to one bank card row. The entity supplies the
 * card number, bank name and card type texts, and the view model's unbind command goes to the
 * confirm button together with the entity. The view model and its unbind command are observed in
 * slots 1 and 0, so their changes set dirty bits and schedule a rebind. The entity is not
 * observed, so edits inside it show only after setBankCard is called again or the binding is
 * invalidated. executeBindings takes and clears the bits under the binding's lock and refreshes
 * only the views whose masks they hit.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.selrero.groupbuy.R;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class ItemBankBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // rl and iv_bank have ids but no bindings, so mapBindings places them at slots 5 and 6.
        // The constructor reads these back as contentLayout and bankIcon and does not clear their
        // tags.
        sViewsWithIds.put(R.id.rl, 5);
        sViewsWithIds.put(R.id.iv_bank, 6);
    }
    // views
    public final android.widget.Button confirmButton;
    public final android.widget.ImageView bankIcon;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView cardNumberText;
    public final android.widget.TextView bankNameText;
    public final android.widget.TextView cardTypeText;
    // variables
    private com.selrero.groupbuy.model.dbdao.entity.BankCardEntity bankCard;
    private com.selrero.groupbuy.model.viewModel.BankCardViewModel2 bankCardViewModel;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemBankBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Seven views: slots 0 to 4 hold bindings, and 5 and 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.confirmButton = (android.widget.Button) bindings[4];
        this.confirmButton.setTag(null);
        this.bankIcon = (android.widget.ImageView) bindings[6];
        this.contentLayout = (android.widget.RelativeLayout) bindings[5];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardNumberText = (android.widget.TextView) bindings[3];
        this.cardNumberText.setTag(null);
        this.bankNameText = (android.widget.TextView) bindings[1];
        this.bankNameText.setTag(null);
        this.cardTypeText = (android.widget.TextView) bindings[2];
        this.cardTypeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks used below, 0xc and 0xf, so it refreshes the texts and the
                // button.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 71 and 155 select the two variables; any other id returns false.
        boolean variableSet = true;
            switch(variableId) {
        case 71 :
            setBankCard((com.selrero.groupbuy.model.dbdao.entity.BankCardEntity) variable);
        break;
        case 155 :
            setBankCardViewModel((com.selrero.groupbuy.model.viewModel.BankCardViewModel2) variable);
        break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    /**
     * Sets 0x4, which is in both masks, so the texts and the button's click binding, which carries
     * this entity, are both redone.
     */
    public void setBankCard(com.selrero.groupbuy.model.dbdao.entity.BankCardEntity bankCard) {
        this.bankCard = bankCard;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.dbdao.entity.BankCardEntity getBankCard() {
        return bankCard;
    }
    public void setBankCardViewModel(com.selrero.groupbuy.model.viewModel.BankCardViewModel2 bankCardViewModel) {
        // Moves slot 1 to the new view model so its changes reach onChangeBankCardViewModel.
        updateRegistration(1, bankCardViewModel);
        this.bankCardViewModel = bankCardViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }
    public com.selrero.groupbuy.model.viewModel.BankCardViewModel2 getBankCardViewModel() {
        return bankCardViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((Selectable) object, fieldId);
            case 1 :
                return onChangeBankCardViewModel((com.selrero.groupbuy.model.viewModel.BankCardViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a change to all properties, counts here. A change reported under any other
     * id returns false and leaves the button as it is.
     */
    private boolean onChangeLoadingState(Selectable object, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets 0x2, the same bit as a new view model, so the unbind command is read again.
     */
    private boolean onChangeBankCardViewModel(com.selrero.groupbuy.model.viewModel.BankCardViewModel2 object, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes reported during the update lead
        // to another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bankCardType = null;
        java.lang.String bankCardShowCardNum = null;
        java.lang.String bankCardCardBankName = null;
        com.selrero.groupbuy.model.dbdao.entity.BankCardEntity bankCard = this.bankCard;
        com.selrero.groupbuy.model.viewModel.BankCardViewModel2 bankCardViewModel = this.bankCardViewModel;
        Selectable bankCardViewModelUnbindCommand = null;



        if ((dirtyFlags & 0xfL) != 0) {


            if (((dirtyFlags & 0xcL) != 0)) {

                        if (bankCard != null) {
                            // read bankCard.type
                            bankCardType = bankCard.getType();
                            // read bankCard.showCardNum
                            bankCardShowCardNum = bankCard.getShowCardNum();
                            // read bankCard.cardBankName
                            bankCardCardBankName = bankCard.getCardBankName();
                        }
            }
            // The command is read again on any dirty bit, and updateRegistration moves slot 0 to
            // it. A new command's changes then reach onChangeLoadingState. A null view model gives
            // a null command.
            if (((dirtyFlags & 0xfL) != 0)) {


                        // read bankCardViewModel.unbindCommand
                        bankCardViewModelUnbindCommand = (((bankCardViewModel != null) ? bankCardViewModel.getUnbindCommand() : null));
                        updateRegistration(0, bankCardViewModelUnbindCommand);
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Passes the current bankCard along with the command, so a new bank card alone (0x4)
            // also redoes the click binding.
            BindingAdapters.bindClickCommand(this.confirmButton, bankCardViewModelUnbindCommand, bankCard);
        }
        // The texts follow only bankCard or a full refresh. With a null bankCard all three are
        // passed null.
        if ((dirtyFlags & 0xcL) != 0) {
                    TextViewBindingAdapter.setText(this.cardNumberText, bankCardShowCardNum);
                    TextViewBindingAdapter.setText(this.bankNameText, bankCardCardBankName);
                    TextViewBindingAdapter.setText(this.cardTypeText, bankCardType);
        }
    }
    /**
     * Overloads without a component use DataBindingUtil's default one. The parentless ones inflate
     * item_bank with no parent and call bind directly.
     */
    public static ItemBankBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBankBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ItemBankBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.item_bank, root, attachToRoot, bindingComponent);
    }
    public static ItemBankBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemBankBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_bank, null, false), bindingComponent);
    }
    public static ItemBankBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException, naming the tag found, for any view whose root tag is not
     * item_bank's tag.
     */
    public static ItemBankBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // verify tag is correct
        Object tag = view.getTag();
        if(!"layout/item_bank_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemBankBinding(bindingComponent, view);
    }
}
