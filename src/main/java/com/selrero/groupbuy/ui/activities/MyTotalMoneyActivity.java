/*
 * Shows the user's assets as a pie chart built from the cached profit entries. ProfitViewModel,
 * bound to the layout, supplies the total used for the percentages and the visibility flag.
 * onResume asks the view model to recalculate, then rebuilds the chart; updateChart turns entries
 * into up to three percentage slices, findViewInCache packs them with their colors into PieData,
 * and setupChart styles and animates the chart. onPause writes the view model's visibility flag
 * back to the cache when it differs.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.ViewDataBinding;
import android.graphics.Color;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.databinding.ActivityMyTotalMoneyBinding;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;
import com.selrero.groupbuy.model.viewModel.ProfitViewModel;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.ui.BindingBaseLoadDataActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 我的总资产
 */

public class MyTotalMoneyActivity extends BindingBaseLoadDataActivity {

    private PieChart chart;

    /**
     * Slice sizes in percent, matched to colors by index; findViewInCache reads both up to
     * percentages.size().
     */
    private List<Float> percentages;
    private int[] colors;

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseViewModel model) {
        bindViewModel((ActivityMyTotalMoneyBinding) binding, (ProfitViewModel) model);
    }

    @Override
    protected BaseViewModel createViewModel() {
        return createViewModel6();
    }

    @Override
    protected int layoutResId() {
        return R.layout.activity_my_total_money;
    }

    /**
     * 初始化界面所需数据
     */
    @Override
    protected void initData() {
        super.initData();
        // updateChart clears and refills this list, so it must exist before that runs.
        percentages = new ArrayList<>();
    }

    protected ProfitViewModel createViewModel6() {
        return new ProfitViewModel(this);
    }

    protected void bindViewModel(ActivityMyTotalMoneyBinding dataBinding, ProfitViewModel model) {
        setTitle(getString(R.string.title_MyTotalMoneyActivity));
        dataBinding.setVariable(BR.viewModel, model);
        chart = dataBinding.pieChart;
    }

    private void updateChart() {
        boolean isunable = false;
        List<UserProfitEntity> userProfits = DbCacheManager.getInstance().getUserInfoEx().getUserProfits();
        if (!CommonHelper.isCollectionEmpty(userProfits)) {
            this.colors = new int[3];
            percentages.clear();
            // One slot each: 0 is type 1, 1 the remainder, 2 type 9, whatever order the list has.
            percentages.addAll(Arrays.asList(0f, 0f, 0f));
            float sum = 0f;
            for (UserProfitEntity entity : userProfits) {
                float fd;
                if (entity.getValue() > 0) {
                    // A positive value becomes its share of the view model's total in percent,
                    // rounded to two decimals. Formatting with Locale.US makes the decimal point a
                    // dot that Float.valueOf can parse back. Example: 250 of 1000 gives 25.00.
                    fd = Float.valueOf(String.format(Locale.US, "%.2f", (1.0f * entity.getValue() * 100 / ((ProfitViewModel) getViewModel()).getTotalProfit())));
                    // Any positive entry marks the data as drawable, even if its type is not
                    // handled below.
                    isunable = true;
                } else {
                    fd = 0.0f;
                }
                // Types other than 1 and 9 get no slot of their own; their share ends up in slot 1
                // as the remainder.
                switch (entity.getType()) {
                    case 1:
                        colors[0] = gColor(R.color.theme_moneyBalance);
                        LogUtils.logError("d--->" + fd);
                        percentages.set(0, fd);
                        sum += fd;
                        break;
                    case 9:
                        colors[2] = gColor(R.color.theme_moneyProfitShop);
                        LogUtils.logError("d--->" + fd);
                        percentages.set(2, fd);
                        sum += fd;
                        break;
                }
            }
            // Example: type 1 at 25.00 and type 9 at 10.00 give [25.0, 65.0, 10.0].
            if (isunable) {
                // 其余部分作为第二块扇区
                colors[1] = gColor(R.color.theme_moneyProfitBusiness);
                percentages.set(1, 100.0f - sum);
            }
        }

        // With no entries, or none above zero, a single full grey slice is drawn instead.
        if (!isunable) {
            percentages.clear();
            percentages.add(100.0f);
            this.colors = new int[]{Color.rgb(240, 240, 240)};
        }

        PieData cd = findViewInCache(percentages.size());
        setupChart(chart, cd);
    }

    private PieData findViewInCache(int count) {
        ArrayList<String> xValues = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The labels are just the slot indexes as text.
            xValues.add("" + i);
        }

        ArrayList<Entry> yValues = new ArrayList<>();
        ArrayList<Integer> colors1 = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            yValues.add(new Entry(percentages.get(i), i));
            colors1.add(colors[i]);
        }

        PieDataSet dataSet = new PieDataSet(yValues, null);

        dataSet.a(0f);
        dataSet.n(0);
        dataSet.a(colors1);
        // Converts 5 dp to pixels; at densityDpi 480 this is 15.
        float px = 5 * (getResources().getDisplayMetrics().densityDpi / 160f);
        dataSet.b(px);

        return new PieData(xValues, dataSet);
    }


    private void setupChart(PieChart data, PieData cd) {
        data.setDrawHoleEnabled(true);
        data.setHoleRadius(40);
        data.setHoleColorTransparent(true);
        data.setTransparentCircleRadius(45f);
        data.setDescription(null);
        data.setDrawCenterText(false);
        // Drawing starts at 270 degrees with touch rotation off. The values are already
        // percentages, so the chart's own percent mode stays off.
        data.setRotationAngle(270);
        data.setRotationEnabled(false);
        data.setUsePercentValues(false);
        data.setData(cd);
        Legend l = data.getLegend();
        l.e(false);
        l.a(Legend.LegendPosition.LEFT_OF_CHART_CENTER);
        l.a(Legend.LegendForm.SQUARE);
        data.animateXY(0, 1000);
    }

    @Override
    protected void onPause() {
        UserInfoExEntity userInfoEntity = DbCacheManager.getInstance().getUserInfoEx();
        // Writes to the cache only when the flag changed, and does so before super.onPause.
        if (userInfoEntity.getIsShowMoney() != ((ProfitViewModel) getViewModel()).isShowMoney()) {
            userInfoEntity.setIsShowMoney(((ProfitViewModel) getViewModel()).isShowMoney());
            DbCacheManager.getInstance().saveUserInfoEx(userInfoEntity);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((ProfitViewModel) getViewModel()).recalculate();
        // The view model recalculates first, so updateChart divides by a current total.
        updateChart();
    }
}
