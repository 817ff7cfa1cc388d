/*
 * Binds the city-choice layout to a RegionSelectViewModel, pairing four clickable rows with four
 * labels. Each row takes a Selectable command and each label takes a text from the model. Changes
 * to the model's properties, or to the command objects, set bits in dirtyFlags. executeBindings
 * then re-reads and re-applies only the pairs those bits touch. The static inflate and bind
 * helpers create instances, and setViewModel attaches the model and starts observing it.
 */
package com.selrero.groupbuy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.model.viewModel.RegionSelectViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.listener.Selectable;

public class AuthenticateShopChooseCityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null because every one of the nine views carries a binding and is found by its tag.
     */
    private static final SparseIntArray viewsWithIds = null;


    /**
     * May be null; then every label gets null text and every row a null command.
     */
    private RegionSelectViewModel viewModel;

    // bits 0x1-0x10: observed registrations, 0x20-0x100: view model properties, 0x200: full rebind
    private long dirtyFlags = -1L;
    /**
     * Slot 0 is the root; each row at slot 1, 3, 5 or 7 is followed by its label at the next slot.
     */
    private final LinearLayout layoutAll;
    private final LinearLayout layoutHot;
    private final TextView textHot;
    private final LinearLayout layoutLetter;
    private final TextView textLetter;
    private final LinearLayout layoutList;
    private final TextView textList;
    private final LinearLayout layoutCity;
    private final TextView textCity;

    public AuthenticateShopChooseCityBinding(
            DataBindingComponent bindingComponent, View root) {
        // 5 observable slots: 0 to 3 for the four commands and 4 for the view model.
        super(bindingComponent, root, 5);
        // All nine views are located in one walk; the count must cover the highest slot, 8, plus
        // one.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includes, viewsWithIds);
        this.layoutAll = (LinearLayout) bindings[0];
        this.layoutAll.setTag(null);
        this.layoutHot = (LinearLayout) bindings[1];
        this.layoutHot.setTag(null);
        this.textHot = (TextView) bindings[2];
        this.textHot.setTag(null);
        this.layoutLetter = (LinearLayout) bindings[3];
        this.layoutLetter.setTag(null);
        this.textLetter = (TextView) bindings[4];
        this.textLetter.setTag(null);
        this.layoutList = (LinearLayout) bindings[5];
        this.layoutList.setTag(null);
        this.textList = (TextView) bindings[6];
        this.textList.setTag(null);
        this.layoutCity = (LinearLayout) bindings[7];
        this.layoutCity.setTag(null);
        this.textCity = (TextView) bindings[8];
        this.textCity.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with only the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings includes 0x200, so this one bit runs all eight view
            // updates.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any leftover bit, not only 0x200.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 155 is recognised; a model of another type throws ClassCastException at the
        // cast.
        switch (variableId) {

            case 155:
                setViewModel((com.selrero.groupbuy.model.viewModel.RegionSelectViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(RegionSelectViewModel ViewModel) {
        // Slot 4 follows the new model and the listener on the old one is removed, so the old
        // model can no longer dirty this binding.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x10 is in every value mask (0x211 through 0x310), so attaching a model re-reads all
            // eight values.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        super.requestRebind();
    }

    public RegionSelectViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are set by updateRegistration in executeBindings: 0 is the city command, 1 the
        // letter command, 2 the list command, 3 the hot command and 4 the model; slot n sets bit
        // 1<<n.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLetterState((Selectable) object, fieldId);
            case 1:
                return onChangeViewModelListState((Selectable) object, fieldId);
            case 2:
                return onChangeViewModelHotState((Selectable) object, fieldId);
            case 3:
                return onChangeViewModelAllState((Selectable) object, fieldId);
            case 4:
                return onChangeViewModel((com.selrero.groupbuy.model.viewModel.RegionSelectViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLetterState(Selectable ViewModelLetterState, int fieldId) {
        // Bit 0x1 is tested only by mask 0x211, so a change on slot 0 re-binds layoutCity.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelListState(Selectable ViewModelListState, int fieldId) {
        // Bit 0x2 is tested only by mask 0x212, so the letter row's command is re-bound.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHotState(Selectable ViewModelHotState, int fieldId) {
        // Bit 0x4 reaches only mask 0x214 and re-binds the list row.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelAllState(Selectable ViewModelAllState, int fieldId) {
        // Bit 0x8 reaches only mask 0x218 and re-binds the hot row.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModel(com.selrero.groupbuy.model.viewModel.RegionSelectViewModel ViewModel, int fieldId) {
        // Case 0 is a change to the whole model; each numbered case is a single property that
        // feeds one label.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            // 111 sets 0x20; mask 0x230 then re-reads getHotText into textHot.
            case 111: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            // 23 sets 0x40; mask 0x250 re-reads getLetterText into textLetter.
            case 23: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            // 44 sets 0x80; mask 0x290 re-reads getListText into textList.
            case 44: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            // 135 sets 0x100; mask 0x310 re-reads getCityText into textCity.
            case 135: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the bits atomically, so changes that land mid-pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Selectable viewModelCityCommand = null;
        Selectable viewModelListCommand = null;
        Selectable viewModelHotCommand = null;
        com.selrero.groupbuy.model.viewModel.RegionSelectViewModel viewModel = this.viewModel;
        String viewModelLetterText = null;
        Selectable viewModelLetterCommand = null;
        String viewModelCityText = null;
        String viewModelListText = null;
        String viewModelHotText = null;

        // Worked case: a change to the hot command sets 0x8; 0x8 & 0x218 is nonzero while every
        // other mask misses, so only getHotCommand is called and only layoutHot is re-bound.
        if ((dirtyFlags & 0x3ffL) != 0) {

            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        viewModelCityCommand = viewModel.getCityCommand();
                    }
                // Moves slot 0 onto the fetched command so its own changes are seen; with no model
                // this registers null.
                updateRegistration(0, viewModelCityCommand);
            }
            if ((dirtyFlags & 0x230L) != 0) {

                    if (viewModel != null) {
                        viewModelHotText = viewModel.getHotText();
                    }
            }
            if ((dirtyFlags & 0x212L) != 0) {

                    if (viewModel != null) {
                        viewModelLetterCommand = viewModel.getLetterCommand();
                    }
                // Slots 1 to 3 are re-pointed the same way whenever their command may have been
                // replaced.
                updateRegistration(1, viewModelLetterCommand);
            }
            if ((dirtyFlags & 0x250L) != 0) {

                    if (viewModel != null) {
                        viewModelLetterText = viewModel.getLetterText();
                    }
            }
            if ((dirtyFlags & 0x214L) != 0) {

                    if (viewModel != null) {
                        viewModelListCommand = viewModel.getListCommand();
                    }
                updateRegistration(2, viewModelListCommand);
            }
            if ((dirtyFlags & 0x290L) != 0) {

                    if (viewModel != null) {
                        viewModelListText = viewModel.getListText();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        viewModelCityText = viewModel.getCityText();
                    }
            }
            if ((dirtyFlags & 0x218L) != 0) {

                    if (viewModel != null) {
                        viewModelHotCommand = viewModel.getHotCommand();
                    }
                updateRegistration(3, viewModelHotCommand);
            }
        }

        // Writes use the same masks as the reads above, so each view receives only a value fetched
        // in this pass.
        if ((dirtyFlags & 0x218L) != 0) {

            BindingAdapters.bindCommand(this.layoutHot, viewModelHotCommand);
        }
        if ((dirtyFlags & 0x230L) != 0) {

            TextViewBindingAdapter.setText(this.textHot, viewModelHotText);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            BindingAdapters.bindCommand(this.layoutLetter, viewModelLetterCommand);
        }
        if ((dirtyFlags & 0x250L) != 0) {

            TextViewBindingAdapter.setText(this.textLetter, viewModelLetterText);
        }
        if ((dirtyFlags & 0x214L) != 0) {

            BindingAdapters.bindCommand(this.layoutList, viewModelListCommand);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            TextViewBindingAdapter.setText(this.textList, viewModelListText);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            BindingAdapters.bindCommand(this.layoutCity, viewModelCityCommand);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // With no model, the labels receive null text.
            TextViewBindingAdapter.setText(this.textCity, viewModelCityText);
        }

    }

    public static AuthenticateShopChooseCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AuthenticateShopChooseCityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (AuthenticateShopChooseCityBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_authenticate_shop_choose_city, root, attachToRoot, bindingComponent);
    }

    public static AuthenticateShopChooseCityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AuthenticateShopChooseCityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_authenticate_shop_choose_city, null, false), bindingComponent);
    }

    public static AuthenticateShopChooseCityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AuthenticateShopChooseCityBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root lacking this layout's tag, including one with a null tag, is rejected with a
        // RuntimeException before any view lookup.
        if (!"layout/fragment_authenticate_shop_choose_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AuthenticateShopChooseCityBinding(bindingComponent, view);
    }

}
