/*
 * Shows one day's assisted-sales progress for a task: a pull-to-refresh screen whose title bar
 * fades in on scroll, a task list and an animated progress bar with a moving label and dot.
 * initViews must run first, since it binds the views, reads the task key from the intent and
 * builds the list and adapter. loadData then fetches the task info, fills the shared taskList and
 * restarts the progress animation. The animation is a Runnable that reposts itself on the shared
 * handler. Each tick moves the bar one percent until it passes dayPercent.
 */
package com.selrero.groupbuy.ui.activities;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.OneDaySaleAdapter;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.TaskBean;
import com.selrero.groupbuy.ui.controls.ScrollViewWithScrollListener;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseLoadDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 单日销售额页面
 */
public class OneDaySaleActivity extends BaseLoadDataActivity implements OnRefreshListener {

    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvSpeed;
    private TextView tvStatus;
    //进度条上显示的view
    private View progressDot;
    private RecyclerView recyclerView;
    private ScrollViewWithScrollListener scrollView;
    private SmartRefreshLayout refreshLayout;

    private OneDaySaleAdapter adapter;
    private List<TaskBean.TaskBeanInfo> taskList;
    private String intentData;
    private Handler handler = new Handler();
    /**
     * Set once the animation passes dayPercent, which stops the Runnable from reposting itself.
     */
    private boolean isFinished = false;
    /**
     * Next whole percent to draw. loadData resets it to 0 on each successful load.
     */
    private int currentProgress = 0;
    /**
     * Delay between animation ticks, so the bar moves about one percent every 60 ms.
     */
    private int delayMillis = 60;
    /**
     * Completed fraction for the day from the server. For example, 0.25 is drawn as 25 percent.
     */
    private float dayPercent;

    private RelativeLayout rlEmpty;
    private TextView tvTip;

    @Override
    protected int layoutResId() {
        return R.layout.activity_one_day_sale;
    }

    @Override
    protected void initViews() {
        setTitleIcon(R.mipmap.umeng_socialize_back_icon, "单日销售额助力", "");
        titleBar.setTitleAlpha(0);
        titleBar.setCenterTextColor(Color.WHITE);
        titleBar.setRightTextColor(Color.WHITE);

        tvProgress = findCachedView(R.id.tv_progress);
        progressDot = findCachedView(R.id.view);
        progressBar = findCachedView(R.id.progress);
        tvSpeed = findCachedView(R.id.tv_speed);
        refreshLayout = findCachedView(R.id.refreshView);
        recyclerView = findCachedView(R.id.recyclerView);
        scrollView = findCachedView(R.id.scrollView);
        tvStatus = findCachedView(R.id.tv1);

        rlEmpty = findCachedView(R.id.rl_empty);
        tvTip = findCachedView(R.id.tvTip);

        // This layout manager turns off the list's own vertical scrolling.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        scrollView.smoothScrollTo(0, 0);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.clearFocus();

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.a(false);

        scrollView.addOnScrollChangedListener(new ScrollViewWithScrollListener.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Below 30 px of scroll the title bar is transparent with white text and the white
                // back icon. From 30 px on it is opaque with black text. The else-if test is
                // always true once reached.
                if (scrollY < 30) {
                    titleBar.setTitleAlpha(0);
                    titleBar.setCenterTextColor(Color.WHITE);
                    titleBar.setRightTextColor(Color.WHITE);
                    titleBar.setLeftImage(R.mipmap.umeng_socialize_back_icon);
                } else if (scrollY >= 30) {
                    titleBar.setTitleAlpha(255);
                    titleBar.setCenterTextColor(Color.BLACK);
                    titleBar.setRightTextColor(Color.BLACK);
                    titleBar.setLeftImage(R.mipmap.app_back);
                }
            }
        });

        // String extra passed unchanged to getTaskInfo on every load and refresh.
        intentData = getIntent().getStringExtra("intent_data");
        // The label and dot stay hidden until the first animation tick places them.
        tvProgress.setVisibility(View.GONE);
        progressDot.setVisibility(View.GONE);

        taskList = new ArrayList<>();

        adapter = new OneDaySaleAdapter(getCurrentActivity(), taskList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // Runs from the base class and from pull-to-refresh, so the callbacks below must tolerate
        // repeated loads.
        GroupBuyApi.getTaskInfo(intentData, new BaseRequest<TaskBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                loadCompleted();
                // Runs on success and on error, so the refresh header is released either way.
                refreshLayout.m();
            }

            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    dayPercent = getData().day_percent;
                    // A zero percent clears the speed text. The animation still runs and shows 0
                    // before it stops on the next tick.
                    if (dayPercent == 0) {
                        tvStatus.setText("今天还没有开始该项任务的助力哦");
                        tvSpeed.setText("");
                    } else {
                        tvStatus.setText("该任务已完成奖励助力");
                        // Passes dayPercent and "100" with a scale argument of 2. For example,
                        // 0.25 yields a 25 percent figure.
                        tvSpeed.setText(FormatUtils.formatNumber(BigDecimalUtils.multiplyStringScaled(dayPercent + "", "100", 2)) + "%");
                    }
                    taskList.clear();
                    taskList.addAll(getData().task);
                    adapter.notifyDataSetChanged();
                    // Drops any animation chain left over from an earlier load before resetting
                    // the counters. Without this, two chains would advance the same counter.
                    handler.removeCallbacksAndMessages(null);
                    currentProgress = 0;
                    isFinished = false;
                    // The first tick is delayed 500 ms after the data arrives.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progressRunnable.run();
                        }
                    }, 500);
                }
                // Runs whether or not the response succeeded. A failed status leaves the previous
                // list unchanged, so the view shows as empty only if that list is empty.
                if (CommonHelper.isCollectionEmpty(taskList)) {
                    loadEmptyData(true);
                } else {
                    loadEmptyData(false);
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Network or status errors always show the empty view, whatever the list already
                // holds.
                loadEmptyData(true);
            }
        });
    }

    public void loadEmptyData(boolean isEmpty) {
        if (isEmpty) {
            rlEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvTip.setText("您还没有奖励助力哦");
        } else {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so none runs against this activity's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 逐步推进进度条，直到达到当日完成百分比
    private Runnable progressRunnable = new Runnable() {

        @Override
        public void run() {
            // The threshold is the whole part of dayPercent × 100. For 0.25 the ticks draw 0
            // through 25, and at 26 the chain stops and the label shows the exact percentage.
            if (currentProgress > (int) (dayPercent * 100 /1)) {
                isFinished = true;
                tvProgress.setText(FormatUtils.formatNumber(BigDecimalUtils.multiplyStringScaled(dayPercent + "", "100", 2)) + "%");
            }
            boolean running = !isFinished;
            if (running) {
                findViewInCache(currentProgress);
                // The progress is incremented after posting, and the next tick reads the new
                // value.
                handler.postDelayed(this, delayMillis); // 使用postDelayed
                currentProgress++;
            }
        }
    };

    /**
     * Draws one tick: bar value, label text, and label and dot positions. It reads the bar's width
     * and position at the moment of the tick.
     */
    private void findViewInCache(int progress) {
        progressBar.setProgress(progress);
        tvProgress.setText(FormatUtils.formatNumber(progress + "") + "%");
        // The label sizes to its text.
        RelativeLayout.LayoutParams vl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The label's left edge follows the progress point along the bar, shifted by 48 − 10 px,
        // and sits 32 px below the bar. For width 600 and progress 25: 25*600/100 + 38 = 188.
        vl.setMargins(progress * progressBar.getWidth() / 100 + 48 - 10, progressBar.getTop()
                + progressBar.getHeight() + 32, 0, 0);
        tvProgress.setLayoutParams(vl);
        RelativeLayout.LayoutParams v2 = new RelativeLayout.LayoutParams(70,
                70);
        // The 70×70 dot is shifted back by half its size (35) to center it on the progress point.
        // It is placed half a bar height above the bar's top.
        v2.setMargins(progress * progressBar.getWidth() / 100 + 48 - 35, progressBar.getTop()
                - progressBar.getHeight() / 2, 0, 0);
        progressDot.setLayoutParams(v2);
        tvProgress.setVisibility(View.VISIBLE);
        // The dot is hidden at 0 percent and shown for any later tick.
        if (progress > 0) {
            progressDot.setVisibility(View.VISIBLE);
        } else {
            progressDot.setVisibility(View.GONE);
        }
    }
}
