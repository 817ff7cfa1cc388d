/*
 * Shows the user's activities as scrollable tabs over a ViewPager, with one MyActionFragment for
 * each name in the txt_myActionTabs string array. The intent's type picks the title and is passed
 * to every fragment together with its tab index. The indicator enlarges and recolours the selected
 * tab text and draws a colour bar under it. The right title icon opens WebActivity.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.ScreenUtils;
import com.selrero.groupbuy.ui.controls.indicator.ColorBar;
import com.selrero.groupbuy.ui.controls.indicator.IndicatorViewPager;
import com.selrero.groupbuy.ui.controls.indicator.OnTransitionTextListener;
import com.selrero.groupbuy.ui.controls.indicator.ScrollIndicatorView;
import com.selrero.groupbuy.ui.fragments.MyActionFragment;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的活动管理页
 */
public class MyActionActivity extends BaseActivity {
    private ViewPager viewPager;
    private int type;//1积分秒杀。2积分优惠

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_action;
    }

    @Override
    protected void initViews() {
        setTitleIconWithColor(R.mipmap.app_back, getString(R.string.title_MyActionActivity), R.mipmap.gary_sigh);
        setup();
    }
    @Override
    public void onRightClick(View v) {
        // Runs the base handling first, then opens WebActivity with 1002 as its intent_type.
        super.onRightClick(v);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("intent_type", 1002);
        startActivity(intent);
    }

    private void setup() {
        setupTabs();
    }

    private void setupTabs() {
        // Defaults to 0 when absent, which falls through to the plain title below.
        type=getIntent().getIntExtra("intent_type",0);
        if (type==1){
            titleBar.setTitleText("我的活动(积分秒杀)");
        }else if (type==2){
            titleBar.setTitleText("我的活动(积分优惠)");
        }else {
            titleBar.setTitleText("我的活动");
        }
        // The pager is looked up here, so setupTabs must run after the layout is set, which
        // initViews ensures.
        viewPager = (ViewPager) findCachedView(R.id.viewpager);

        final String[] tabs = getResources().getStringArray(R.array.txt_myActionTabs);

        final List<MyActionFragment> fragments = new ArrayList<>(tabs.length);
        for (int i = 0; i < tabs.length; i++) {
            MyActionFragment fragment = new MyActionFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets its tab index under intent_type and the activity's type under
            // intent_id; for example, the second tab opened with type 2 receives 1 and 2.
            bundle.putInt("intent_type", i);
            bundle.putInt("intent_id",type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findCachedView(R.id.indicatorView);
        float unSelectSize = AppEnv.getDimensionValue(R.dimen.theme_text);
        // The selected tab text is 1.2 times the theme text size; a theme size of 15 gives 18.
        float selectSize = unSelectSize * 1.2f;
        indicatorView
                .setOnTransitionListener(new OnTransitionTextListener()
                        .setColor(
                                getResources().getColor(R.color.theme_focus),
                                getResources().getColor(R.color.theme_pop))
                        .setSize(selectSize, unSelectSize));
        // The bar colour matches the selected text colour, and its height is the theme dimension
        // passed through dipToPx.
        indicatorView.setScrollBar(new ColorBar(this,
                getResources().getColor(R.color.theme_focus),
                ScreenUtils.dipToPx(getContext(),
                        AppEnv.getDimensionValue(R.dimen.theme_indicatorTabLineHeight))));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Reuses the recycled tab view when one is given and otherwise inflates
                // item_indicator_tab; the layout's root must be a TextView for this cast to hold.
                TextView textView = (TextView) (null == convertView ? getLayoutInflater().inflate(R.layout.item_indicator_tab, container, false) : convertView);
                textView.setText(tabs[position]);
                return textView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Returns the fragments built above, so both the page count and the pages follow
                // tabs.length.
                return fragments.get(position);
            }
        });
    }

    @Override
    protected void initData() {

    }

}
