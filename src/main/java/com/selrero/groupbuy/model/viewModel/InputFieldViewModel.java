/*
 * Holds one form field's text and an optional error message; only the error is exposed to data
 * binding.
 */
package com.selrero.groupbuy.model.viewModel;

import com.selrero.groupbuy.BR;
import android.databinding.Bindable;

import com.selrero.groupbuy.common.utils.FormatUtils;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class InputFieldViewModel extends BaseViewModel2 {

	private String error;

	private String value;

	public InputFieldViewModel(String value){
		this.value=value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Bindable
	public String getError() {
		return error;
	}

	/**
	 * An unchanged error is ignored, so binding hears only real changes; setValue raises no
	 * notification at all.
	 */
	public void setError(String newError) {
		if(FormatUtils.isEqual(error,newError)){
			return;
		}
		error=newError;
		notifyPropertyChanged(BR.dataText);
	}
}
