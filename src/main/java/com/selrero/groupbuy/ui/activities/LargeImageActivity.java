/*
 * Full-screen image viewer that pages over a list of LargeImageThumbViewInfo passed as a
 * parcelable list. Each entry becomes an ImagePreviewFragment whose arguments carry the URL, the
 * start bounds and a flag that is true only for the tapped index. After the first layout, the
 * fragment at the start index plays its enter animation. A counter shows "position/total" as pages
 * change. Back press hides the counter, clears the fragment background and finishes with no window
 * animation once the fragment reports its exit transform complete.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ActivityLargeImageBinding;
import com.selrero.groupbuy.ui.fragments.ImagePreviewFragment;
import com.zenrofen.base.ui.BindingBaseActivity;
import com.zenrofen.base.ui.controls.largeImage.LargeImageThumbViewInfo;
import com.zenrofen.base.ui.controls.largeImage.SmoothImageView;

import java.util.ArrayList;
import java.util.List;

public class LargeImageActivity extends BindingBaseActivity<BaseObservable, ActivityLargeImageBinding> {

    /**
     * Extra keys shared with callers and with ImagePreviewFragment, which reads its image from the
     * bundle keys below.
     */
    public static String KEY_IMAGE_SOURCES = "IMAGE_SOURCES";
    public static String KEY_POSITION = "POSITION";
    public static final String KEY_TRANS_PHOTO = "is_trans_photo";
    public static final String KEY_START_BOUND = "startBounds";
    public static final String KEY_PATH = "key_path";

    private TextView counterView;

    private int currentPosition;
    private ViewPager viewPager;

    private List<LargeImageThumbViewInfo> thumbInfos;
    /**
     * Set on the first exit request so repeated back presses during the exit animation do nothing.
     */
    private boolean exiting = false;
    /**
     * Built once in bindViewModel and indexed directly by the pager adapter, so its order matches
     * thumbInfos.
     */
    private List<ImagePreviewFragment> fragments = new ArrayList<>();

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_large_image;
    }

    /**
     * This screen has no view model; the binding is used only to inflate the layout.
     */
    @Override
    protected BaseObservable createViewModel() {
        return null;
    }

    @Override
    protected void bindViewModel(ActivityLargeImageBinding binding, BaseObservable viewModel) {
        thumbInfos = getIntent().getParcelableArrayListExtra(KEY_IMAGE_SOURCES);
        // Defaults to -1 when the caller omits the position.
        currentPosition = getIntent().getIntExtra(KEY_POSITION, -1);
        if (thumbInfos != null) {
            for (int i = 0; i < thumbInfos.size(); i++) {
                ImagePreviewFragment imagePreviewFragment = new ImagePreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_PATH, thumbInfos.get(i).getUrl());
                bundle.putParcelable(KEY_START_BOUND, thumbInfos.get(i).getBounds());
                // Only the tapped image's fragment gets the transition flag, so only it animates
                // from its thumbnail bounds.
                bundle.putBoolean(KEY_TRANS_PHOTO, currentPosition == i);
                imagePreviewFragment.setArguments(bundle);
                fragments.add(imagePreviewFragment);
            }
        } else {
            // With no image list there is nothing to page, so the activity closes and skips the
            // view setup.
            finish();
            return;
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        counterView = (TextView) findViewById(R.id.ltAddDot);
        // Counter is 1-based, e.g. start index 2 of five images shows "3/5".
        counterView.setText((currentPosition + 1) + "/" + thumbInfos.size());
        ImagePagerAdapter adapter = new ImagePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (counterView != null) {
                    counterView.setText((position + 1) + "/" + thumbInfos.size());
                }
                currentPosition = position;
                viewPager.setCurrentItem(currentPosition, true);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(currentPosition);
        // Runs once after the pager is laid out, so the entry fragment's views exist before its
        // enter animation starts.
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                fragments.get(currentPosition).playEnterAnimation();
            }
        });
    }

    /**
     * Only the page on screen animates out. exitActivity runs from that fragment's
     * transform-complete callback, and the else branch finishes at once when the index has no
     * matching thumbnail.
     */
    public void transformOut() {
        if (exiting) {
            return;
        }
        exiting = true;
        int i = viewPager.getCurrentItem();
        if (i < thumbInfos.size()) {
            ImagePreviewFragment fragment = fragments.get(i);
            counterView.setVisibility(View.GONE);
            fragment.setBackgroundAlpha(0);
            fragment.setExitListener(new SmoothImageView.TransformListener() {
                @Override
                public void onTransformComplete(SmoothImageView.Status mode) {
                    exitActivity();
                }
            });
        } else {
            exitActivity();
        }
    }

    private void exitActivity() {
        finish();
        // Passing 0 for both animations removes the default window transition, so only the image
        // transform is seen.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        transformOut();
    }

    /**
     * Hands out the prebuilt fragments from the list rather than creating new ones per position.
     */
    private class ImagePagerAdapter extends FragmentPagerAdapter {

        ImagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
