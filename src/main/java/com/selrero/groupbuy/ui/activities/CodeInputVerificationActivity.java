/*
 * Shows a keypad for typing a coupon code between a top input panel and a bottom panel, both of
 * which slide in when the screen binds. The keypad is a three-column grid in which the confirm key
 * spans two columns, and the delete control on the input forwards to the view model's delete
 * command. Back, the left title button and the close view all run one close animation that
 * finishes the activity when it ends. A VisibilityFlag event with visible set closes the screen at
 * once, and the right title button calls openQCode.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.BaseObservable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.CodeInputVerificationBinding;
import com.selrero.groupbuy.model.event.VisibilityFlag;
import com.selrero.groupbuy.model.viewModel.CodeInputViewModel;
import com.selrero.groupbuy.ui.controls.HasDelTextView;
import com.zenrofen.base.ui.BindingBaseActivity;

import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

public class CodeInputVerificationActivity extends BindingBaseActivity<BaseObservable, CodeInputVerificationBinding> {

    private View topView, bottomView;
    /**
     * In milliseconds; applied to both close animations and overrides the durations in their
     * resources.
     */
    private final int animDuration = 250;
    /**
     * True while the bottom close animation runs, so further close requests do nothing.
     */
    private boolean closing = false;

    @Override
    protected int layoutResId() {
        return R.layout.activity_code_input_verification;
    }

    @Override
    protected BaseObservable createViewModel() {
        return new CodeInputViewModel();
    }

    @Override
    protected void bindViewModel(CodeInputVerificationBinding mBinding, BaseObservable viewModel) {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_CheckCouponsActivity), "扫一扫");

        // Registered during binding and released in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // binding variable ids: 155 view model, 43 key labels
        mBinding.setVariable(BR.viewModel, viewModel);
        mBinding.setVariable(BR.displayList, Arrays.asList(getResources().getStringArray(R.array.txt_codeInputVerification)));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3,
                LinearLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Item view types are layout ids here, so the confirm key is recognised by its
                // layout and takes two of the three columns while every other key takes one.
                int viewType = mBinding.recyclerView.getAdapter().getItemViewType(position);
                if (viewType == R.layout.item_code_input_sure) return 2;
                else return 1;
            }
        });
        mBinding.recyclerView.setLayoutManager(layoutManager);

        mBinding.viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWithAnimation();
            }
        });

        topView = mBinding.layoutInput;
        bottomView = mBinding.layoutBottom;
        // Both panels start their opening animations as soon as the views are bound.
        bottomView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.code_input_bottom_open));
        topView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.code_input_top_open));

        // Passes null as the command parameter; the cast matches the type returned by
        // createViewModel.
        mBinding.codeInput.setCustomDelClickListener(new HasDelTextView.OnCustomDelClickListener() {
            @Override
            public void onDelClick() {
                ((CodeInputViewModel) viewModel).deleteCommand.execute(null);
            }
        });
    }

    @Override
    protected boolean shouldInterceptBack() {
        // Returning true tells the base class that the back press is handled, so the activity
        // closes only after the animation.
        closeWithAnimation();
        return true;
    }

    @Override
    public void onLeftClick(View v) {
        super.onLeftClick(v);
        // Whatever the base class does on a left click, the animated close follows.
        closeWithAnimation();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        openQCode();
    }

    private void closeWithAnimation() {
        if (!closing) {
            Animation closeBottomAnim = AnimationUtils.loadAnimation(this, R.anim.code_input_bottom_close);
            // Fill after keeps both panels at their end position so they do not jump back before
            // finish.
            closeBottomAnim.setFillEnabled(true);
            closeBottomAnim.setDuration(animDuration);
            closeBottomAnim.setFillAfter(true);
            closeBottomAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    closing = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the end of the bottom animation finishes the activity; the top one has
                    // the same duration, so both end together.
                    closing = false;
                    finish();
                    // Zero resources suppress the system exit transition, since the panels have
                    // already animated out.
                    overridePendingTransition(0, 0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            bottomView.startAnimation(closeBottomAnim);

            Animation closeTopAnim = AnimationUtils.loadAnimation(this, R.anim.code_input_top_close);
            closeTopAnim.setFillEnabled(true);
            closeTopAnim.setDuration(animDuration);
            closeTopAnim.setFillAfter(true);
            topView.startAnimation(closeTopAnim);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so that no event reaches a destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onValidateOrderNumberSuccessMessageEvent(VisibilityFlag key) {
        // Closes without the panel animation and with no system transition as soon as the event
        // reports visible.
        if (key.getVisible()) {
            finish();
            overridePendingTransition(0, 0);
        }
    }
}
