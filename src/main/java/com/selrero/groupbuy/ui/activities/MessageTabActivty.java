/*
 * Shows messages by category. The list passed from MessageActivity becomes a row of horizontal
 * tabs, plus one SystemMsgFragment per entry in a ViewPager. initViews must build the tabs before
 * the fragments because both read the same list, and initData then selects the starting position
 * from the intent. Tapping a tab moves the pager, and each page change marks the new tab clicked
 * and read, so the tab strip and the pager stay in step.
 */
package com.selrero.groupbuy.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.SystemMsgTitleAdapter;
import com.selrero.groupbuy.adapter.TabPagerAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.SystemMsgBean;
import com.selrero.groupbuy.ui.fragments.SystemMsgFragment;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

//消息标签页
public class MessageTabActivty extends BaseActivity {
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    //消息的tab
    private RecyclerView recyclerView;
    /**
     * The same list object is shared by the tab adapter and the fragment builder; isClick and
     * isRead are written straight into its items.
     */
    private List<SystemMsgBean.ListBean> tabs;
    private int selectedIndex;
    private SystemMsgTitleAdapter tabAdapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_message_tab_activty;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_MessageTabActivty));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        initTabs();//获取参数
        initFragments();//初始化fragment
    }

    private void initTabs() {
        // Reads the list that MessageActivity put under intent_data.
        tabs = (List<SystemMsgBean.ListBean>) getIntent().getSerializableExtra("intent_data");
        tabAdapter = new SystemMsgTitleAdapter(this, tabs);
        recyclerView.setAdapter(tabAdapter);
        tabAdapter.setOnClickListener(onClickListener);
    }

    @Override
    protected void initData() {
        // Defaults to index 0 when no position was passed.
        selectedIndex = getIntent().getIntExtra("intent_type", 0);
        findViewInCache(selectedIndex);
        // The listener is added after the first findViewInCache call, so the initial selection
        // does not pass through onPageSelected.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //当pageView滑动到 position
            @Override
            public void onPageSelected(int position) {
                clearClicks();//先清除原来点击效果
                tabs.get(position).isClick = true;//当前设定的点击效果
                // Sets isRead to 2 for the shown page, the same value findViewInCache writes.
                tabs.get(position).isRead=2;
                recyclerView.scrollToPosition(position);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //清理所有点击
    private void clearClicks() {
        if (!CommonHelper.isCollectionEmpty(tabs)) {
            for (SystemMsgBean.ListBean tab : tabs) {
                tab.isClick = false;//原来的点击效果删掉
            }
        }
    }

    //初始化fragments
    private void initFragments() {
        fragments = new ArrayList<>();
        // One fragment per tab, in tab order, so pager page i matches tab i; each fragment gets
        // its tab's msglistID and name.
        for (int i = 0; i < tabs.size(); i++) {
            SystemMsgFragment fragment = new SystemMsgFragment();//创建fragment列表
            Bundle bundle = new Bundle();
            bundle.putInt("intent_type", tabs.get(i).msglistID);
            bundle.putString("intent_data", tabs.get(i).name);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    //定位到tabView当前位置
    private void findViewInCache(int currentItem) {
        if (!CommonHelper.isCollectionEmpty(tabs)) {
            clearClicks();
            tabs.get(currentItem).isClick = true;
            tabs.get(currentItem).isRead = 2;
            // Only positions above 3 scroll the tab strip: tapping tab 5 scrolls to it, while tab
            // 2 does not. onPageSelected, by contrast, scrolls for every page.
            if (currentItem > 3) {
                recyclerView.scrollToPosition(currentItem);//需要滚动
            }

            // When the item differs from the current one, this also fires onPageSelected, which
            // repeats the highlight and the scroll.
            viewPager.setCurrentItem(currentItem);//设置viewPager的当前页
        }
        // Runs even when tabs is empty, so the adapter redraws in every case.
        tabAdapter.notifyDataSetChanged();//刷新
    }

    //tab点击事件
    public ViewTagUtils.OnTagClickListener onClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int parentPosition, int currentItem, int intId) {
            // A tab tap goes through the same highlight routine as the initial selection and then
            // moves the pager.
            findViewInCache(currentItem);//对齐viewPager的位置
        }
    };
}
