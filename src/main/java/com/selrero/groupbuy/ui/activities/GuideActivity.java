/*
 * Runs a three-page image carousel on first launch. A dot indicator follows the current page, and
 * on the last page the dots are replaced by a start button. Pressing start stops the carousel,
 * saves the channel, and opens either the login screen or the main screen depending on whether a
 * cached user exists, then closes this screen.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.PreferenceStore;
import com.selrero.groupbuy.ui.controls.CarouselView;
import com.selrero.groupbuy.ui.controls.DotView;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseCreateViewActivity;

public class GuideActivity extends BaseCreateViewActivity {

    private CarouselView carouselView;
    private Button startButton;
    private DotView dotView;

    @Override
    protected void setupWithBundle(Bundle args) {
        setContentView(R.layout.activity_guide);
        setTranslucentStatus(R.color.splash_titleBg);

        carouselView = (CarouselView) findViewById(R.id.carousel);
        startButton = (Button) findViewById(R.id.btnStart);

        // Each page is inflated from R.layout.image, and onBindViewHolder looks up R.id.image
        // inside it.
        carouselView.setResourceId(R.layout.image);
        dotView = (DotView) findViewById(R.id.dotView);
        // Three dots match the three images added in loadCarouselImages.
        dotView.setDotNum(3);
        dotView.setDotStoke(2.0F);
        dotView.setNormalColor(gColor(R.color.theme_white));
        dotView.setChooseColor(gColor(R.color.theme_white));
        carouselView.setCarouselPlan(new CarouselView.CarouselPlan() {

            @Override
            public void onBindViewHolder(View view, final Object object) {
                final ImageView imageView = (ImageView) view.findViewById(R.id.image);
                // Carousel items are drawable resource ids added as Integers, so this cast expects
                // nothing else to be added.
                Integer i = (Integer) object;
                Glide.with(GuideActivity.this).load(i).into(imageView);
            }

            @Override
            public void onStateChange(int state) {
                // The state is used as the page index. For example, state 2 is the third and last
                // page, which shows the start button and hides the dots.
                dotView.setChecked(state);
                if (state == 2) {
                    startButton.setVisibility(View.VISIBLE);
                    dotView.setVisibility(View.GONE);
                } else {
                    startButton.setVisibility(View.GONE);
                    dotView.setVisibility(View.VISIBLE);
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carouselView.stopPlay();
                PreferenceStore.getInstance().saveChannel(GuideActivity.this);

                // 未登陆跳转登录页面
                Intent intent;
                // With no cached user the login screen opens. Otherwise the main screen opens with
                // the parcelable extra this activity received, which is null if it was absent.
                if (DbCacheManager.getInstance().getUserInfo() == null) {
                    intent = new Intent(getCurrentActivity(), LoginBeforeActivity.class);
                } else {
                    intent = new Intent(getCurrentActivity(), MainActivity.class);
                    intent.putExtra("intent_aidl_userdata", (Parcelable) getIntent().getParcelableExtra("intent_aidl_userdata"));
                }

                startActivity(intent);
                // Finishing removes the guide from the back stack, so back does not return to it.
                finish();
            }
        });

        loadCarouselImages();
    }

    /**
     * 初始化轮播图
     */
    private void loadCarouselImages() {
        carouselView.add(R.mipmap.guid01);
        carouselView.add(R.mipmap.guid02);
        carouselView.add(R.mipmap.guid03);
        // The adapter is refreshed after all three images are added, and the carousel then starts
        // on the first page.
        carouselView.refreshAdapter(true);
        carouselView.setCurrentItem(0);
    }

}
