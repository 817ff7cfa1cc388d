/*
 * Builds the screen shown before sign-in: a full-screen activity with no title bar, bound to an
 * AuthEntryViewModel, that plays a carousel of three guide images. The base class drives setup
 * through createViewModel, layoutResId and bindViewModel. bindViewModel hands the typed binding
 * and view model to setupViews, which styles the status and navigation bars, gives the image list
 * to the binding and starts the carousel. The activity stays registered on EventBus from
 * setupViews until onDestroy.
 */
package com.selrero.groupbuy.ui.activities;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FileUtils;
import com.selrero.groupbuy.databinding.ActivityLoginBeforeBinding;
import com.selrero.groupbuy.model.viewModel.AuthEntryViewModel;
import com.selrero.groupbuy.ui.controls.CarouselView;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.BindingBaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoginBeforeActivity extends BindingBaseActivity {
    @Override
    protected BaseObservable createViewModel() {
        return newViewModel();
    }

    /**
     * Factory behind createViewModel; a subclass can return its own AuthEntryViewModel subtype and
     * the cast in bindViewModel still holds.
     */
    protected AuthEntryViewModel newViewModel() {
        return new AuthEntryViewModel();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_login_before;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Runs once from bindViewModel. Registers this activity on EventBus, which onDestroy undoes, and
     * deletes the file at PayCodeActivity.PIC_PATH each time this screen is built.
     */
    protected void setupViews(final ActivityLoginBeforeBinding viewBinding, AuthEntryViewModel viewModel) {
        ImageLoader.setActivity((Activity) null);

        setTranslucentStatus(R.color.splash_titleBg);
        getStatusManager().setStatusBarTintEnabled(true);
        getStatusManager().setNavigationBarTintEnabled(true);
        setExitOnBack(true);
        viewBinding.setVariable(BR.viewModel, viewModel);
        // The items are drawable resource IDs; onBindViewHolder below casts each item back to
        // Integer for Glide.
        List<Integer> items = new ArrayList<>();
        items.add(R.mipmap.img_unlogin_guide1);
        items.add(R.mipmap.img_unlogin_guide2);
        items.add(R.mipmap.img_unlogin_guide3);
        viewBinding.setItems(items);
        EventBus.getDefault().register(this);
        FileUtils.deleteFile(PayCodeActivity.PIC_PATH);
        // The plan is installed before startPlay so that every page and every state change already
        // has a handler when playback begins.
        viewBinding.carouselView.setCarouselPlan(new CarouselView.CarouselPlan() {
            @Override
            public void onBindViewHolder(View view, Object item) {
                Glide.with(getCurrentActivity()).applyDefaultRequestOptions(new RequestOptions().centerCrop())
                        .load((Integer) item).into((ImageView) view.findViewById(R.id.image));
            }

            @Override
            public void onStateChange(int state) {
                // Passes the carousel state straight to the dot indicator so the highlighted dot
                // follows the visible page.
                viewBinding.dotView.setChecked(state);
            }
        });
        viewBinding.carouselView.startPlay();
    }

    @Override
    protected void bindViewModel(ViewDataBinding viewDataBinding, BaseObservable viewModel) {
        // These casts hold only while layoutResId names the layout that generates
        // ActivityLoginBeforeBinding and createViewModel returns an AuthEntryViewModel.
        setupViews((ActivityLoginBeforeBinding) viewDataBinding, (AuthEntryViewModel) viewModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setLoading(false);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in setupViews, so the bus no longer references this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
