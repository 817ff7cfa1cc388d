/*
 * Shows a review-management screen with a rating header and two tabs over a pager: index 0 holds
 * ReplyListFragment and index 1 holds ReplyFragment. initViews binds the header and tab views,
 * builds the pager and then requests the score summary. Each tab click first resets both tabs and
 * then highlights the chosen one, so only one tab ever looks selected. The header red dot follows
 * the summary's counts field and is hidden again once the second tab is opened.
 */
package com.selrero.groupbuy.ui.activities;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.TabPagerAdapter;
import com.selrero.groupbuy.model.bean.ReplyListBean;
import com.selrero.groupbuy.ui.controls.NoScrollViewPager;
import com.selrero.groupbuy.ui.fragments.ReplyFragment;
import com.selrero.groupbuy.ui.fragments.ReplyListFragment;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 评论管理
 * </pre>
 */
public class PinglunActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header values, written only from the loadScore callback.
     */
    private TextView scoreView, pjNumView, xmNumView;
    private TextView all, noReply;
    private View allLine, noLine;
    private NoScrollViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * The order sets the tab index: the tv_all tab shows position 0 and the tv_noReply tab shows
     * position 1.
     */
    private List<Fragment> fragments;
    private ImageView dotImage;

    @Override
    protected int layoutResId() {
        return R.layout.activity_pinglun;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.app_back, "评价管理", "");
        scoreView = (TextView) findViewById(R.id.tv_score);
        pjNumView = (TextView) findViewById(R.id.tv_pjNum);
        xmNumView = (TextView) findViewById(R.id.tv_xmNum);
        all = (TextView) findViewById(R.id.tv_all);
        noReply = (TextView) findViewById(R.id.tv_noReply);
        dotImage=(ImageView)findViewById(R.id.iv_dot);
        allLine = findViewById(R.id.v_allLine);
        noLine = findViewById(R.id.v_noLine);
        all.setOnClickListener(this);
        noReply.setOnClickListener(this);
        initPager();
        loadScore();
    }

    private void initPager() {
        viewPager = (NoScrollViewPager) findViewById(R.id.vp_reply);
        fragments = new ArrayList<>();
        fragments.add(new ReplyListFragment());
        fragments.add(new ReplyFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Pages change from onClick through setCurrentItem.
        viewPager.setNoScroll(true);
    }

    @Override
    public void onClick(View v) {
        // Clearing both tabs before highlighting one keeps the previous tab from staying coloured
        // and underlined.
        resetTabs();
        switch (v.getId()) {
            case R.id.tv_all:
                viewPager.setCurrentItem(0);
                all.setTextColor(gColor(R.color.theme_focus));
                allLine.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_noReply:
                viewPager.setCurrentItem(1);
                noReply.setTextColor(gColor(R.color.theme_focus));
                noLine.setVisibility(View.VISIBLE);
                //点击待回复时清除红点
                dotImage.setVisibility(View.GONE);
                break;
        }
    }

    private void resetTabs() {
        all.setTextColor(gColor(R.color.theme_text));
        noReply.setTextColor(gColor(R.color.theme_text));
        allLine.setVisibility(View.GONE);
        noLine.setVisibility(View.GONE);
    }

    // Loads the rating summary shown in the header and the red dot for pending replies.
    private void loadScore() {
        // Only the summary fields of the response are read here; the list content itself is shown
        // by the fragments.
        GroupBuyApi.getEvaluateList(1, 1, new BaseRequest<ReplyListBean>() {
            @Override
            public void parseJsonObject() {
                // On failure the header keeps whatever the layout shows by default.
                if (isSuccess()) {
                    // The score is rounded to one decimal, e.g. 4.36 is shown as "4.4"; the two
                    // counts are turned into text by string concatenation.
                    scoreView.setText(String.format("%1$.1f",getResponse().list.score));
                    pjNumView.setText(getResponse().list.count + "");
                    xmNumView.setText(getResponse().list.number + "");
                    // Any positive counts shows the dot; zero or less hides it.
                    if(getResponse().list.counts>0){
                        dotImage.setVisibility(View.VISIBLE);
                    }else{
                        dotImage.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
