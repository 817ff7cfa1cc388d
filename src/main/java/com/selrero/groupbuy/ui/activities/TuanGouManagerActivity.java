/*
 * Shows a tabbed list of group-buy entries, one TuanListFragment per title in the txt_tuangouTabs
 * array, with one search box shared by all tabs. Each tab keeps its own keyword in searchKeywords.
 * Typing stores the text into the slot of the page currently shown, switching pages puts that
 * page's saved keyword back into the box, and fragments read it through getSearchKeyWord. The
 * title's right button opens PublishGroupBuyActivity. A FinishTuanGouEvent posted on EventBus
 * closes the screen; the subscription starts in initViews and ends in onDestroy.
 */
package com.selrero.groupbuy.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.ScreenUtils;
import com.selrero.groupbuy.model.event.FinishTuanGouEvent;
import com.selrero.groupbuy.ui.controls.indicator.ColorBar;
import com.selrero.groupbuy.ui.controls.indicator.IndicatorViewPager;
import com.selrero.groupbuy.ui.controls.indicator.OnTransitionTextListener;
import com.selrero.groupbuy.ui.controls.indicator.ScrollIndicatorView;
import com.selrero.groupbuy.ui.fragments.TuanListFragment;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团购管理
 */
public class TuanGouManagerActivity extends BaseActivity {

    ViewPager viewPager;
    List<Fragment> fragments;
    /**
     * One keyword per tab, indexed by page position. It is sized to the tab count in setupTabs,
     * and every entry stays null until that tab's text is edited.
     */
    private String[] searchKeywords;
    /**
     * Tab to open first, read from the "intent_id" extra and defaulting to 0.
     */
    private int initialTab;

    @Override
    protected int layoutResId() {
        return R.layout.activity_tuangou_manager;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "团购管理", "新增");
        // Must be read before setupTabs, which selects this tab at its end.
        initialTab = getIntent().getIntExtra("intent_id", 0);
        setupTabs();
        // Receives FinishTuanGouEvent until onDestroy unregisters this activity.
        EventBus.getDefault().register(this);
        setOnClickListener(R.id.tv_search, TuanGouManagerClickListener.create(this));
        EditText searchEdit = (EditText) findCachedView(R.id.et_search);
        searchEdit.setOnEditorActionListener(TuanGouManagerEditorActionListener.create(this));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The index is clamped to 0 so a negative page index cannot reach the array. The
                // text is saved under the page showing now.
                int index = viewPager.getCurrentItem();
                if (index < 0) {
                    index = 0;
                }
                searchKeywords[index] = searchEdit.getText().toString();
            }
        });
    }

    /**
     * Returns the keyword of the pager's current page, or null if that tab's search text was never
     * set. The slot is chosen by the current page index.
     */
    public String getSearchKeyWord(Fragment fragment) {
        int index = viewPager.getCurrentItem();
        if (index < 0) {
            index = 0;
        }
        return searchKeywords[index];
    }

    @Override
    public void onRightClick(View title) {
        super.onRightClick(title);
        startActivity(new Intent(this, PublishGroupBuyActivity.class));
    }

    private void setupTabs() {
        viewPager = (ViewPager) findCachedView(R.id.viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restores the keyword saved for the newly selected tab; setText also fires the
                // TextWatcher added in initViews. A tab never typed in holds null, which
                // TextUtils.isEmpty counts as empty, so the cursor is left alone.
                EditText searchEdit = (EditText) findCachedView(R.id.et_search);
                String keyword = searchKeywords[position];
                searchEdit.setText(keyword);
                if (!TextUtils.isEmpty(keyword)) {
                    // Puts the cursor after the last character; for example, keyword "abc" gives
                    // selection 3.
                    searchEdit.setSelection(keyword.length());
                }
                ViewGroup parent = (ViewGroup) searchEdit.getParent();
                parent.setFocusable(true);
                parent.setFocusableInTouchMode(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        fragments = new ArrayList<>();
        final String[] tabTitles = getResources().getStringArray(R.array.txt_tuangouTabs);
        searchKeywords = new String[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            TuanListFragment fragment = new TuanListFragment();
            Bundle bundle = new Bundle();
            // Each fragment learns which tab it serves through the "intent_type" argument, which
            // equals its index; for example, the third tab gets 2.
            bundle.putInt("intent_type", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ScrollIndicatorView indicatorView = (ScrollIndicatorView) findCachedView(R.id.indicatorView);
        float fontSize = AppEnv.getDimensionValue(R.dimen.theme_text);
        // Tab text uses two theme colors and sizes of 1.2 and 1.0 times theme_text. For example, a
        // value of 14 gives 16.8 and 14.
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.theme_focus), getResources().getColor(R.color.theme_pop)).setSize(fontSize * 1.2f, fontSize));
        // The underline bar takes the focus color, and its height is theme_indicatorTabLineHeight
        // converted by ScreenUtils.getPixelSize.
        indicatorView.setScrollBar(new ColorBar(this, getResources().getColor(R.color.theme_focus), ScreenUtils.getPixelSize(getContext(), AppEnv.getDimensionValue(R.dimen.theme_indicatorTabLineHeight))));
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                TextView tabView;
                // Reuses convertView when one is given and inflates item_indicator_tab otherwise.
                // In both cases the title is set again for this position.
                if (convertView == null) {
                    tabView = (TextView) getLayoutInflater().inflate(R.layout.item_indicator_tab, container, false);
                } else {
                    tabView = (TextView) convertView;
                }
                tabView.setText(tabTitles[position]);
                return tabView;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Returns the same instance built in the loop above every time, so each page is
                // tied to one fragment object.
                return fragments.get(position);
            }
        });
        indicatorViewPager.setCurrentItem(initialTab, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread as ThreadMode.MAIN requests, so finish is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishTuanGouActivbity(FinishTuanGouEvent event) {
        finish();
    }
}
