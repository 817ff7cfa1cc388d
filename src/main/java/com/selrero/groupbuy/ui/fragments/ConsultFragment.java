/*
 * Shows the customer-inquiry screen: a title bar, two tab headers (buyer and system) and a
 * NoScrollViewPager whose adapter holds a single BuyerMsgFragment. initViews looks up the views,
 * wires clicks on both headers, builds the adapter and applies the highlight for currentTab. Every
 * tab change goes through onPageSelected, which first clears both headers via loadOnVisible and
 * then highlights the chosen one. setNoScroll(true) is applied to the pager, and onResume asks the
 * adapter to refresh its pages.
 */
package com.selrero.groupbuy.ui.fragments;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.TabPagerAdapter;
import com.selrero.groupbuy.ui.controls.NoScrollViewPager;
import com.zenrofen.base.ui.BaseFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ConsultFragment extends BaseFragment implements View.OnClickListener {


    /** 消息管理*/
    private NoScrollViewPager viewPager;
    private RelativeLayout buyerMsgLayout, systemMsgLayout;
    private TextView buyerMsgText, systemMsgText;
    private View buyerMsgLine, systemMsgLine;
    private View buyerDot, systemDot;
    private TabPagerAdapter adapter;

    private List<Fragment> fragments;
    private BuyerMsgFragment buyerFragment;
    /**
     * Index of the highlighted tab; onClick maps the buyer header to 0 and the system header to 1.
     * Starting at 0 makes initViews open on the buyer tab.
     */
    private int currentTab = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_msg;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initViews() {
        title.setTitle("客户咨询","");
        title.hideLeft();

        viewPager = (NoScrollViewPager) findView(R.id.viewPager);
        buyerMsgLayout = (RelativeLayout) findView(R.id.rl_buyerMsg);
        systemMsgLayout = (RelativeLayout) findView(R.id.rl_systemMsg);

        buyerMsgText = (TextView) findView(R.id.tv_buyerMsg);
        systemMsgText = (TextView) findView(R.id.tv_systemMsg);
        buyerMsgLine = findView(R.id.v_buyerMsg);
        systemMsgLine = findView(R.id.v_systemMsg);
        buyerDot = findView(R.id.v_buyerDot);
        systemDot = findView(R.id.v_systemDot);
        buyerMsgLayout.setOnClickListener(this);
        systemMsgLayout.setOnClickListener(this);

        // The pager list gets exactly one entry, the buyer fragment, so the adapter pages over a
        // single fragment.
        fragments = new ArrayList<>();
        buyerFragment = new BuyerMsgFragment();
        fragments.add(buyerFragment);
        adapter = new TabPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setNoScroll(true);
        // Must come after the views and adapter are set up, because onPageSelected recolors the
        // headers and moves the pager.
        onPageSelected(currentTab);
    }

    @Override
    protected void loadDataOnVisible() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_buyerMsg:
                onPageSelected(0);
                break;
            case R.id.rl_systemMsg:
                onPageSelected(1);
                break;
        }
    }

    /**
     * Order matters: loadOnVisible first returns both headers to the unselected look, then only
     * the chosen one is recolored. Without the reset, the previously chosen tab would stay
     * highlighted. A position other than 0 or 1 leaves both headers reset.
     */
    private void onPageSelected(int position) {

        loadOnVisible();
        currentTab = position;
        viewPager.setCurrentItem(currentTab);

        if (position == 0) {
            buyerMsgText.setTextColor(getResources().getColor(R.color.theme_focus));
            buyerMsgLine.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            systemMsgText.setTextColor(getResources().getColor(R.color.theme_focus));
            systemMsgLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets both header texts to 0xFF222222 (an opaque ARGB color) and hides both underlines.
     */
    private void loadOnVisible() {
        buyerMsgText.setTextColor(0xFF222222);
        systemMsgText.setTextColor(0xFF222222);

        buyerMsgLine.setVisibility(View.GONE);
        systemMsgLine.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is only assigned in initViews; the guard skips the refresh while it is still
        // null.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the child fragment manager kept by the detached fragment
        try {
            Field childFragmentManager = Fragment.class
                    .getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // A missing field or denied access is only printed, so detaching carries on either
            // way.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
