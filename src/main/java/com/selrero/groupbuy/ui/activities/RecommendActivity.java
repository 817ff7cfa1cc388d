/*
 * Two-tab shop list screen: a ViewPager holds two ShopListFragment pages, told apart by their
 * intent_type argument, under two header tabs that each have an indicator view. Tab clicks and the
 * launching intent both go through selectTab, which updates the indicators and the pager together.
 * Swipes reach the same indicator logic through onPageSelected.
 */
package com.selrero.groupbuy.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.TabPagerAdapter;
import com.selrero.groupbuy.ui.fragments.ShopListFragment;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout recommendTab;
    private RelativeLayout rankTab;
    private View recommendView;
    private View rankView;

    /**
     * Starting tab from the "intent_type" extra, or 0 when the extra is absent.
     */
    private int tabType;

    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private List<Fragment> fragments;

    @Override
    protected int layoutResId() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_RecommendActivity));
        bindViews();
    }

    private void bindViews() {
        recommendTab = findViewById(R.id.rl_recommend);
        rankTab = findViewById(R.id.rl_ranklist);
        recommendView = findViewById(R.id.v_recommend);
        rankView = findViewById(R.id.v_ranklist);

        // initPager must run before the page listener is added, because it is what assigns
        // viewPager.
        initPager();

        recommendTab.setOnClickListener(this);
        rankTab.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                findViewInCache(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        // Page i gets intent_type i, so page 0 matches the recommend tab and page 1 matches the
        // rank tab.
        for (int i = 0; i < 2; i++) {
            ShopListFragment fragment = new ShopListFragment();
            Bundle args = new Bundle();
            args.putInt("intent_type", i);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
        tabType = getIntent().getIntExtra("intent_type", 0);

        selectTab(tabType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_recommend:
                selectTab(0);
                break;
            case R.id.rl_ranklist:
                selectTab(1);
                break;
        }
    }

    /**
     * Shows exactly one indicator for positions 0 and 1; any other position leaves both indicators
     * unchanged.
     */
    private void findViewInCache(int position) {
        switch (position) {
            case 0:
                recommendView.setVisibility(View.VISIBLE);
                rankView.setVisibility(View.GONE);
                break;
            case 1:
                recommendView.setVisibility(View.GONE);
                rankView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Indicators are set directly because the page listener fires only when the current page
     * actually changes, which is not the case on a first call with tab 0.
     */
    public void selectTab(int newTabType) {
        findViewInCache(newTabType);
        viewPager.setCurrentItem(newTabType);
    }
}
