/*
 * Shows a list of titles one at a time in a vertical ticker, sliding each new title up into place
 * and opening a detail screen for the title on screen when the banner is tapped. A Runnable posted
 * on a Handler writes the next title into whichever of two overlapping containers was not used
 * last. It animates that container from offsetY to 0, brings it to the front and reposts itself
 * after time milliseconds. position is the next index to show and mPosition the one now on screen,
 * which the click handler reads. Scrolling starts on attach when the view is visible and has data,
 * and stops on detach or stopScroll.
 */
package com.selrero.groupbuy.ui.controls;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.IndexCenterDataBean;
import com.selrero.groupbuy.ui.activities.DetailAndComment;

import java.util.List;

/**
 * 上下轮流滚动的标题条
 */
public class ScrollBanner extends LinearLayout {
    /**
     * Held by reference from setDatas, so clearData empties the caller's own list object.
     */
    private List<IndexCenterDataBean.NewHotData> list;
    /**
     * Index of the next title to show; the runnable wraps it to 0 once it reaches the list size.
     */
    private int position = 0;
    private RelativeLayout rlBannerContainer;
    private RelativeLayout rlBannerContainerCopy;
    private TextView tvTitle;// banner标题
    private TextView tvTitleCopy;
    private int mPosition = 0;// 记录当前显示的位置
    private Handler handler;
    private Runnable runnable;
    /**
     * Start offset in pixels for translationY; each new title slides from 100 px below up to 0.
     */
    private int offsetY = 100;
    private int time = 3000;// 滚动条滚动时间间隔
    private int speed = 300;// 每一条滚动动画时间长度
    /**
     * Chooses the container for the next tick and flips on every tick, so the two containers
     * alternate: false fills rlBannerContainer, true fills the copy.
     */
    private boolean mIsUsedFirst;

    public ScrollBanner(Context context) {
        this(context, null);
    }

    public ScrollBanner(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollBanner(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        View view = LayoutInflater.from(context).inflate(R.layout.view_scroll_banner, this);

        rlBannerContainer = (RelativeLayout) view.findViewById(R.id.rlBannerContainer);
        tvTitle = (TextView) rlBannerContainer.findViewById(R.id.tvTitle);
        rlBannerContainerCopy = (RelativeLayout) view.findViewById(R.id.rlBannerContainerCopy);
        tvTitleCopy = (TextView) rlBannerContainerCopy.findViewById(R.id.tvTitleCopy);

        view.findViewById(R.id.layoutLeft).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        //跳到详情
        view.findViewById(R.id.layoutBannerRoot).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing while the list is null or empty.
                if (!CommonHelper.isCollectionEmpty(list)) {
                    Intent intent = new Intent(context, DetailAndComment.class);
                    // mPosition holds the index of the title on screen; a shorter list set since
                    // the last tick falls back to the first title.
                    int index = mPosition < list.size() ? mPosition : 0;
                    intent.putExtra("intent_id", String.valueOf(list.get(index).getId()));
                    intent.putExtra("intent_data", String.valueOf(list.get(index).getTitle()));
                    intent.putExtra("intent_name", String.valueOf(list.get(index).getTitle()));
                    context.startActivity(intent);
                }
            }
        });

        handler = new Handler();
        runnable = new Runnable() {

            @Override
            public void run() {
                // An empty list ends the loop without reposting, so startScroll must be called
                // again after new data arrives.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Wraps after the last title and also covers a list that shrank between ticks.
                if (position >= list.size()) {
                    position = 0;
                }

                mPosition = position;// 记录此刻位置

                if (!mIsUsedFirst) {
                    tvTitle.setText(list.get(position).getTitle());
                    // The new container slides up over the other one, which keeps its old title
                    // underneath until it is reused two ticks later.
                    ObjectAnimator.ofFloat(rlBannerContainer, "translationY", new float[]{offsetY, 0}).setDuration(speed).start();
                    rlBannerContainer.bringToFront();
                    mIsUsedFirst = true;
                } else {
                    tvTitleCopy.setText(list.get(position).getTitle());
                    ObjectAnimator.ofFloat(rlBannerContainerCopy, "translationY", new float[]{offsetY, 0}).setDuration(speed).start();
                    rlBannerContainerCopy.bringToFront();
                    mIsUsedFirst = false;
                }
                position++;
                // The runnable reschedules itself, so the loop runs until stopScroll removes the
                // pending post.
                handler.postDelayed(runnable, time);
            }
        };
    }

    public void setTime(int time) {
        // Both bounds are exclusive: 800 is ignored, 801 is accepted, and the default of 3000
        // stays when a value is rejected.
        if (time > 800 && time < 6000000) {
            this.time = time;
        }
    }

    public void startScroll() {
        // Removing any pending post first keeps only one loop running; otherwise each call would
        // add another loop and titles would change faster. The first tick runs right away.
        stopScroll();
        handler.post(runnable);
    }

    public void stopScroll() {
        handler.removeCallbacks(runnable);
    }

    public void setDatas(List<IndexCenterDataBean.NewHotData> list) {
        // Replaces the list only when it differs; position is not reset, so a new list continues
        // from the old index or wraps to 0.
        if (this.list == null || !CommonHelper.isSameList(this.list, list)) {
            this.list = list;
        }
    }

    public void clearData() {
        if (list != null) {
            list.clear();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop so it does not keep running after the view leaves the
        // window.
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Restarts only when visible and holding data; a hidden banner stays stopped until
        // startScroll is called.
        if (getVisibility() == View.VISIBLE) {
            if (!CommonHelper.isCollectionEmpty(list)) {
                startScroll();
            }
        }
    }
}
