/*
 * Checks a redemption code handed in by a scanner and shows the result as fragments stacked in one
 * container. The code arrives as the SCAN_CODE extra during binding, or later from QRcodeActivity
 * when a rescan is requested. Both routes go through processScanResult, which either stacks the
 * failure fragment for the literal "ERROR" or hands the code to ValidateViewModel to validate. A
 * back-stack listener retitles the bar for whichever result fragment is on top, and two flags
 * decide whether cancelling a rescan closes the screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.databinding.ActivityCodeBinding;
import com.selrero.groupbuy.model.viewModel.ValidateViewModel;
import com.selrero.groupbuy.model.viewModel.callback.CodeScanView;
import com.selrero.groupbuy.model.viewModel.callback.ViewModelOwner;
import com.selrero.groupbuy.ui.fragments.ValidateOrderNumberFailFragment;
import com.selrero.groupbuy.ui.fragments.ValidateOrderNumberSuccessFragment;
import com.zenrofen.base.ui.BindingBaseActivity;

/**
 * 核销码核销
 */
public class CodeVerificationActivity extends BindingBaseActivity implements FragmentManager.OnBackStackChangedListener, CodeScanView, ViewModelOwner {

    /**
     * Set when a rescan is launched; together with hasCode it lets a cancelled rescan close the
     * activity.
     */
    private boolean hasScanCode = false;
    /**
     * Set by every processScanResult call, so it is true once any code, even a failed one, has
     * been handled.
     */
    private boolean hasCode = false;
    private ValidateViewModel validateViewModel;

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseObservable viewModel) {
        initContent((ActivityCodeBinding) viewDataBinding, (ValidateViewModel) viewModel);
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_code;
    }

    @Override
    protected ValidateViewModel createViewModel() {
        // The view model gets this activity as its callback target and the support fragment
        // manager. It is kept in a field because processScanResult needs it later.
        validateViewModel = new ValidateViewModel(this, getSupportFragmentManager());
        return validateViewModel;
    }


    protected void initContent(ActivityCodeBinding dataBinding, ValidateViewModel viewModel) {
        titleBar.setTitle(R.mipmap.app_back, "", "");
        dataBinding.setVariable(BR.viewModel, viewModel);
        // Registered before the first code is processed, so the back-stack change from that code's
        // result fragment already retitles the bar.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        String code = getIntent().getStringExtra("SCAN_CODE");
        processScanResult(code);
    }


    @Override
    public void onReScanCode() {
        hasScanCode = true;
        // Request code 0 is never checked in onActivityResult, so any result that arrives there is
        // treated as a scan.
        startActivityForResult(new Intent(this, QRcodeActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            LogUtils.logError("result--->" + result);
            // An empty or missing result becomes "ERROR", so it takes the failure-fragment path
            // instead of being validated.
            if (TextUtils.isEmpty(result))
                result = "ERROR";
            processScanResult(result);
        } else if (hasCode && hasScanCode) {
            hasCode = false;
            hasScanCode = false;
            finish();
        }
    }

    @Override
    public void onCloseCurrentActivity() {
        finish();
    }

    @Override
    public void onBackStackChanged() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            if (getSupportFragmentManager().getFragments() == null) {
                return;
            }
            // Takes the fragment-list entry at index count - 1 and matches its exact class; any
            // other fragment type leaves the title as it is.
            Fragment frag = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1);
            if (frag.getClass().equals(ValidateOrderNumberFailFragment.class)) {
                titleBar.setTitleText(getString(R.string.txt_validateOrderNumberFailTitle));
                titleBar.setRightText("有疑问?");
            } else if (frag.getClass().equals(ValidateOrderNumberSuccessFragment.class)) {
                titleBar.setTitleText(getString(R.string.txt_validateOrderNumberSuccessTitle));
                titleBar.setRightText("");
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_type", 65670);
        startActivity(intent);
    }

    private void processScanResult(String code) {
        hasCode = true;
        // Because the match is equalsIgnoreCase, "error" also counts as failure; any other value
        // is sent for validation.
        if ("ERROR".equalsIgnoreCase(code)) {
            //失败
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layoutFragmentContainer, new ValidateOrderNumberFailFragment(this))
                    .addToBackStack(ValidateOrderNumberFailFragment.class.getName())
                    .commitAllowingStateLoss();
        } else {
            //核销码验证
            validateViewModel.setCode(code);
            validateViewModel.validateListener.execute(null);
        }
    }


}
