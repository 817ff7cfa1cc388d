/*
 * Shows a recommendation ranking from getRecommendRank, with a header row for the current user
 * when their rank is below tenth place. initViews reads the type argument and inflates the header
 * once. Each loadData call builds a new list and adapter, wraps them in a HeaderFooterAdapter with
 * that header, and requests the ranking, adding week=1 when type is 0.
 */
package com.selrero.groupbuy.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.WeekRankingAdapter;
import com.selrero.groupbuy.model.bean.WeekBean;
import com.zenrofen.base.adapter.HeaderFooterAdapter;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.cache.images.ImageLoader;
import com.zenrofen.base.ui.LoadDataFragment;
import com.lzy.okhttputils.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class WeekRankingFragment extends LoadDataFragment {

    private RecyclerView recyclerView;
    private RelativeLayout headLayout;
    private View headView;
    private TextView rankingView;
    private ImageView headImage;
    private TextView nameView;
    private TextView countView;

    private List<WeekBean.ListBean> rankList;
    private WeekRankingAdapter rankAdapter;

    private int type;// 为 0 时请求带 week 参数

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_week;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays 0, which means the week request, when there are no arguments.
            type = bundle.getInt("intent_type");
        }
        recyclerView = findViewCached(R.id.recyclerView);
        // Inflated without a parent, so layout_ attributes on the header's root are not applied
        // here; HeaderFooterAdapter attaches the view later.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_ranking, null);
        headLayout = headView.findViewById(R.id.rl_head);
        rankingView = headView.findViewById(R.id.tv_ranking);
        nameView = headView.findViewById(R.id.tv_name);
        countView = headView.findViewById(R.id.tv_tum);
        headImage = headView.findViewById(R.id.iv_image);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void loadData() {
        // A new list and adapter are made for each load, while the same headView is reused as the
        // header.
        rankList = new ArrayList<>();
        rankAdapter = new WeekRankingAdapter(getActivity(), rankList);
        recyclerView.setAdapter(new HeaderFooterAdapter(rankAdapter).addHeader(headView));
        loadRanking();
    }

    private void loadRanking() {
        HttpParams params = new HttpParams();
        if (type == 0) {
            params.put("week", 1);
        }

        GroupBuyApi.getRecommendRank(params, new BaseRequest<WeekBean>() {
            @Override
            public void parseJsonObject() {
                // Called before the result is checked; on failure, loadEmpty then follows with the
                // result.
                loadCompleted();
                if (isSuccess()) {
                    rankList.clear();
                    rankList.addAll(getResult().list);
                    rankAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                    // The header shows only below tenth place: rank 11 shows the '我' row with the
                    // user's count, rank and avatar, while rank 10 hides it together with
                    // headLayout inside it.
                    if (getResult().me.rank > 10) {
                        nameView.setText("我");
                        countView.setText(getResult().me.recommend_count + "");
                        rankingView.setText(getResult().me.rank + "");
                        // The avatar URL comes from the cached user info, with
                        // R.mipmap.defult_head passed as both of the last two arguments.
                        ImageLoader.load(headImage, DbCacheManager.getInstance().getUserInfoEx().getHeadimg(), R.mipmap.defult_head, R.mipmap.defult_head);
                        headLayout.setVisibility(View.VISIBLE);
                        headView.setVisibility(View.VISIBLE);
                    } else {
                        headLayout.setVisibility(View.GONE);
                        headView.setVisibility(View.GONE);
                    }
                } else {
                    loadEmpty(getResult());
                }
            }
        });
    }
}
