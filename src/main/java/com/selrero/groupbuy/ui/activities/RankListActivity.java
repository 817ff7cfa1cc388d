/*
 * A ranking screen with two tabs over a ViewPager. Both pages are WeekRankingFragment instances
 * that differ only in the "intent_type" argument, 0 or 1. A tap on a tab and a swipe of the pager
 * both go through findViewInCache, which shows the indicator under the chosen tab and hides the
 * other.
 */
package com.selrero.groupbuy.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.TabPagerAdapter;
import com.selrero.groupbuy.ui.fragments.WeekRankingFragment;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout recommendTab;
    private RelativeLayout rankListTab;
    private View recommendIndicator;
    private View rankListIndicator;
    /**
     * The list order matches the tab index: position 0 is the recommend tab and 1 is the rank list
     * tab.
     */
    private List<Fragment> fragments;
    private ViewPager pager;
    private TabPagerAdapter pagerAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_rank_list;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_RankListActivity));
        initTabs();
    }

    private void initTabs() {
        recommendTab = (RelativeLayout) findViewById(R.id.rl_recommend);
        rankListTab = (RelativeLayout) findViewById(R.id.rl_ranklist);
        recommendIndicator = findViewById(R.id.v_recommend);
        rankListIndicator = findViewById(R.id.v_ranklist);

        // The pager has to exist before the click and page-change listeners are attached below.
        initPager();
        recommendTab.setOnClickListener(this);
        rankListTab.setOnClickListener(this);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the indicators in step when the user swipes instead of tapping a tab.
            findViewInCache(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });
}

    private void initPager() {
        pager = (ViewPager) findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        // The loop index becomes the fragment's "intent_type", so page 0 gets type 0 and page 1
        // gets type 1.
        for(int i = 0; i < 2; i++){
            WeekRankingFragment weekRankingFragment = new WeekRankingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("intent_type",i);
            weekRankingFragment.setArguments(bundle);
            fragments.add(weekRankingFragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments);
        pager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_recommend:
                selectTab(0);
                break;
            case R.id.rl_ranklist:
                selectTab(1);
                break;
        }
    }

    /**
     * Position 0 shows only the recommend indicator and 1 shows only the rank list indicator; any
     * other position leaves both unchanged.
     */
    private void findViewInCache(int position) {
        switch (position) {
            case 0:
                recommendIndicator.setVisibility(View.VISIBLE);
                rankListIndicator.setVisibility(View.GONE);
                break;
            case 1:
                recommendIndicator.setVisibility(View.GONE);
                rankListIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The indicators are updated before the page changes. If setCurrentItem does change the page,
     * onPageSelected applies the same state again.
     */
    public void selectTab(int i) {
        findViewInCache(i);
        pager.setCurrentItem(i);
    }
}
