/*
 * Drives an on-screen keypad for typing a code of up to 12 characters. A multi-type binder picks
 * the layout for each key string: a single character gets the number-key layout, and the confirm
 * label gets the confirm-key layout. Both layouts bind this view model, so their keys can call
 * inputCommand or deleteCommand. Digits are appended and delete drops the last one. Confirm opens
 * CodeVerificationActivity with the code under SCAN_CODE, and getFormattedCode shows the code in
 * groups of four.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.ui.activities.CodeVerificationActivity;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.MultiItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel2;

public class CodeInputViewModel extends BaseViewModel2 {

	/**
	 * Once the raw code reaches 12 characters, further digits are ignored; confirm still works.
	 */
	private final int maxLength=12;

	public ItemBinder<String> inputAdapter;


	private String inputCode;

	public CodeInputViewModel(){
		inputAdapter = new MultiItemBinder<>(
			new NonNullItemBinder<String>(BR.itemViewModel, R.layout.item_code_input_num) {
				@Override
				public boolean matches(String item) {
					return item.length()==1;
				}

				@Override
				public void bind(ViewDataBinding itemBinding, String item) {
					itemBinding.setVariable(BR.viewModel, CodeInputViewModel.this);
				}
			},
			new NonNullItemBinder<String>(BR.itemViewModel, R.layout.item_code_input_sure) {
				@Override
				public boolean matches(String item) {
					// confirmLabel is read when matches is called, after all field initializers
					// have run, so the field declared at the bottom is already set.
					return confirmLabel.equals(item);
				}

				@Override
				public void bind(ViewDataBinding itemBinding, String item) {
					itemBinding.setVariable(BR.viewModel, CodeInputViewModel.this);
				}
			});
	}

	@Bindable
	public String getFormattedCode(){
		if(TextUtils.isEmpty(inputCode)){
			return "";
		}
		StringBuilder builder=new StringBuilder();
		char[] chars=inputCode.toCharArray();
		for (int i = 0, l = chars.length; i<l; i++) {
			// Example: "123456789" becomes "1234 5678 9", with a space inserted before indexes 4
			// and 8; at the 12-character limit the result is "1234 5678 9012".
			if(i>0&&i%4==0){
				builder.append(" ");
			}
			builder.append(chars[i]);
		}
		return builder.toString();
	}

	private String getRawCode(){
		// A null code is treated as empty, so appending and deleting need no null check.
		return inputCode==null?"":inputCode;
	}

	public void setInputCode(String inputCode) {
		if(FormatUtils.isEqual(this.inputCode,inputCode)){
			return;
		}
		this.inputCode = inputCode;
		notifyPropertyChanged(BR.codeInputShowFormat);
	}

	public Selectable inputCommand=new SelectableItem<String>() {
		@Override
		public void performAction(String target) {
			if(confirmLabel.equals(target)){
				if(TextUtils.isEmpty(inputCode)){
					showMessage("请先输入订单号后再试");
				}else{
					Bundle bundle = new Bundle();
					bundle.putString("SCAN_CODE",inputCode);
					openActivity(CodeVerificationActivity.class,bundle);
				}
			}else if(getRawCode().length()<maxLength){
				setInputCode(getRawCode()+target);
			}
		}
	};

	public Selectable deleteCommand=new SelectableItem() {
		@Override
		public boolean isSelectable(Object target) {
			// Reports not selectable while the code is empty; on an empty code the substring below
			// would get an end index of -1.
			return !TextUtils.isEmpty(inputCode);
		}

		@Override
		public void performAction(Object target) {
			setInputCode(getRawCode().substring(0,getRawCode().length()-1));
		}
	};

	private final String confirmLabel=AppEnv.getResources().getString(R.string.txt_codeInputVerificationLastLabel);

	/**
	 * The shop name is read from the database cache once, when the view model is built.
	 */
	public ObservableField<String> shopName =new ObservableField<>(DbCacheManager.getInstance().getShop().getShopName());
}
