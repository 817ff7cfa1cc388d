/*
 * Hosts a data-bound discount payment form whose view model arrives as a Parcelable argument under
 * "viewModel". bindViewModel attaches the model to the binding and, on KitKat and later, animates
 * each rebind as a transition. It also watches the discount field so the cursor stays at the end
 * of its text. onDestroy removes both the watcher and the rebind callback.
 */
package com.selrero.groupbuy.ui.fragments;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.ViewGroup;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentDiscountPayBinding;
import com.zenrofen.base.ui.BindingBaseFragment;

@SuppressLint("ValidFragment")
public class DiscountPayFragment extends BindingBaseFragment<BaseObservable, FragmentDiscountPayBinding> implements TextWatcher {
    private FragmentDiscountPayBinding binding;
    private OnRebindCallback transitionCallback;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_discount_pay;
    }

    @Override
    protected BaseObservable createViewModel() {
        // Reads the Parcelable stored under this key; when it is missing the result is null, and
        // bindViewModel answers that by popping the back stack.
        return getArguments().getParcelable("viewModel");
    }

    @Override
    protected void bindViewModel(FragmentDiscountPayBinding binding, BaseObservable viewModel) {
        if (viewModel == null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        }
        // 155 is the generated BR id of the view model variable
        binding.setVariable(BR.viewModel, viewModel);
        this.binding = binding;
        // beginDelayedTransition needs API 19, hence the version check; returning true from
        // onPreBind lets the rebind go ahead with the root's layout changes animated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            transitionCallback = new OnRebindCallback() {
                @Override
                @TargetApi(Build.VERSION_CODES.KITKAT)
                public boolean onPreBind(ViewDataBinding binding) {
                    TransitionManager.beginDelayedTransition(
                            (ViewGroup) binding.getRoot());
                    return true;
                }
            };
            binding.addOnRebindCallback(transitionCallback);
        }
        // Registering this fragment as watcher triggers afterTextChanged below; onDestroy removes
        // it through the stored binding.
        this.binding.editDiscountValue.addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        if (binding != null) binding.editDiscountValue.removeTextChangedListener(this);
        if (transitionCallback != null) {
            if (binding != null) binding.removeOnRebindCallback(transitionCallback);
        }
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Moves the cursor to the end after every edit, so text of length 5 puts it at index 5.
        binding.editDiscountValue.setSelection(editable.length());
    }
}
