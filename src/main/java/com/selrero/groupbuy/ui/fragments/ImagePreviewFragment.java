package com.selrero.groupbuy.ui.fragments;

import android.databinding.BaseObservable;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.FragmentLargeImageBinding;
import com.selrero.groupbuy.ui.activities.LargeImageActivity;
import com.zenrofen.base.ui.BindingBaseFragment;
import com.zenrofen.base.ui.controls.largeImage.SmoothImageView;

/**
 * One page of LargeImageActivity. The arguments carry the image path (KEY_PATH), the thumbnail
 * bounds (KEY_START_BOUND) and whether this page plays the enter transform (KEY_TRANS_PHOTO).
 */
public class ImagePreviewFragment extends BindingBaseFragment<BaseObservable, FragmentLargeImageBinding> {

    private FragmentLargeImageBinding binding;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_large_image;
    }

    @Override
    protected BaseObservable createViewModel() {
        return null;
    }

    @Override
    protected void bindViewModel(FragmentLargeImageBinding binding, BaseObservable viewModel) {
        this.binding = binding;
        Bundle bundle = getArguments();
        binding.photoView.setThumbRect((Rect) bundle.getParcelable(LargeImageActivity.KEY_START_BOUND));
        // The page that transforms in starts see-through and turns black once the transform ends.
        setBackgroundAlpha(bundle.getBoolean(LargeImageActivity.KEY_TRANS_PHOTO) ? 0 : 255);
        Glide.with(this).load(bundle.getString(LargeImageActivity.KEY_PATH)).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                ImagePreviewFragment.this.binding.progressRing.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                ImagePreviewFragment.this.binding.progressRing.setVisibility(View.GONE);
                return false;
            }
        }).into(binding.photoView);
    }

    /**
     * Grows the image from its thumbnail bounds to full view.
     */
    public void playEnterAnimation() {
        binding.photoView.transformIn(new SmoothImageView.TransformListener() {
            @Override
            public void onTransformComplete(SmoothImageView.Status status) {
                setBackgroundAlpha(255);
            }
        });
    }

    /**
     * Alpha of the black page background, 0 (see-through) to 255.
     */
    public void setBackgroundAlpha(int alpha) {
        binding.rootLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * Shrinks the image back to its thumbnail bounds; the listener hears when that is done.
     */
    public void setExitListener(SmoothImageView.TransformListener listener) {
        binding.photoView.transformOut(listener);
    }
}
