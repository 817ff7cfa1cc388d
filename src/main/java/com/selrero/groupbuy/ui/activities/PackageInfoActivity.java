/*
 * Lets the user edit a package as a list of groups, each with dish rows holding a name, quantity,
 * price and unit, and hands the result back as JSON over EventBus. bindViewModel rebuilds the
 * nested lists in PackageInfoViewModel from the flat "assembly" JSON in the intent, where combo
 * and combo_info rows are linked by combo_id. The save button checks every field, flattens the
 * lists back into that form, and posts DescriptionChangedEvent with id 1 before finishing.
 * assemblyJson stays empty until a save succeeds, and back presses before then ask for
 * confirmation. The activity registers with EventBus in bindViewModel and unregisters in
 * onDestroy, taking description updates posted with id 3.
 */
package com.selrero.groupbuy.ui.activities;

import android.databinding.ViewDataBinding;
import android.databinding.BaseObservable;
import android.text.TextUtils;
import android.view.View;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.BigDecimalUtils;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.JsonUtils;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.PackageInfoBean;
import com.selrero.groupbuy.model.bean.PackageInfoParameterBean;
import com.selrero.groupbuy.model.event.DescriptionChangedEvent;
import com.selrero.groupbuy.model.viewModel.PackageInfoViewModel;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.ui.BindingBaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐信息录入以及修改
 */
public class PackageInfoActivity extends BindingBaseActivity {

    private PackageInfoViewModel packageInfoViewModel;
    private BaseTipPopup exitPopup;

    /**
     * Set only by a successful save; while it is empty, back presses are intercepted.
     */
    private String assemblyJson;

    @Override
    protected int layoutResId() {
        return R.layout.activity_package_info;
    }

    @Override
    protected BaseObservable createViewModel() {
        return getPackageInfoViewModel();
    }

    /**
     * Creates the view model on first use and returns the same instance afterwards.
     */
    protected PackageInfoViewModel getPackageInfoViewModel() {
        if (packageInfoViewModel == null) {
            packageInfoViewModel = new PackageInfoViewModel(this);
        }
        return packageInfoViewModel;
    }

    @Override
    protected void bindViewModel(ViewDataBinding binding, BaseObservable mViewModel) {
        setTitleIcon(R.mipmap.app_back, getString(R.string.title_packageInfoActivity), "保存");
        // Registered here and unregistered in onDestroy, so events posted while the screen exists
        // reach onDescriptionChanged.
        EventBus.getDefault().register(this);

        binding.setVariable(BR.viewModel, packageInfoViewModel);

        //根据页面传递过来的数据来还原packageInfoList
        String assemblyJson = getIntent().getStringExtra("assembly");
        String description = getIntent().getStringExtra("description");
        // The local assemblyJson above shadows the field, so restoring from the intent does not
        // count as a save, and back still asks for confirmation.
        if (!TextUtils.isEmpty(assemblyJson)) {
            PackageInfoParameterBean parameterBean = JsonUtils.fromJson(assemblyJson, PackageInfoParameterBean.class);
            ArrayList<PackageInfoBean.PackageBean> packageList = new ArrayList<>();
            // For each combo, every combo_info row with the same combo_id becomes one of its
            // details; rows whose combo_id matches no combo are dropped. The work grows as combos
            // times rows.
            for (int i = 0; i < parameterBean.combo.size(); i++) {
                PackageInfoBean.PackageBean packageBean = new PackageInfoBean.PackageBean();
                packageBean.setPackage_id(parameterBean.combo.get(i).combo_id);
                packageBean.setClassName(parameterBean.combo.get(i).name);
                ArrayList<PackageInfoBean.PackageBean.PackageDetailBean> packageDetailList = new ArrayList<>();
                for (int j = 0; j < parameterBean.combo_info.size(); j++) {
                    if (parameterBean.combo_info.get(j).combo_id.equals(parameterBean.combo.get(i).combo_id)) {
                        PackageInfoBean.PackageBean.PackageDetailBean packageDetailBean = new PackageInfoBean.PackageBean.PackageDetailBean();
                        packageDetailBean.setDish_id(parameterBean.combo_info.get(j).combo_id);
                        packageDetailBean.setDishName(parameterBean.combo_info.get(j).name);
                        packageDetailBean.setNum(parameterBean.combo_info.get(j).num);
                        // The price is formatted with 2 decimal places for editing; saving
                        // multiplies the edited money by 100.
                        packageDetailBean.setMoney(FormatUtils.formatPrice(parameterBean.combo_info.get(j).price, 2));
                        packageDetailBean.setUnit(parameterBean.combo_info.get(j).unit);
                        packageDetailList.add(packageDetailBean);
                    }
                }
                packageBean.setPackageDetailList(packageDetailList);
                packageList.add(packageBean);
            }

            PackageInfoBean packageInfoBean = new PackageInfoBean();
            packageInfoBean.setPackageList(packageList);

            // An empty rebuilt list leaves the view model's list as it was.
            if (!CommonHelper.isCollectionEmpty(packageInfoBean.getPackageList())) packageInfoViewModel.setPackageList(packageInfoBean.getPackageList());
        }
        if(!TextUtils.isEmpty(description)) packageInfoViewModel.setDescription(description);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        // Any empty group name, empty detail list, or empty name, quantity, money or unit in any
        // row clears checked, and then nothing is saved.
        boolean checked = true;
        //依次检查所有组件及配件是否填写完整
        for (int i = 0; i < packageInfoViewModel.getPackageList().size(); i++) {
            if (TextUtils.isEmpty(packageInfoViewModel.getPackageList().get(i).getClassName()) || CommonHelper.isCollectionEmpty(packageInfoViewModel.getPackageList().get(i).getPackageDetailList())) {
                checked = false;
            }
            for (int j = 0; j < packageInfoViewModel.getPackageList().get(i).getPackageDetailList().size(); j++) {
                if (TextUtils.isEmpty(packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getDishName()) || TextUtils.isEmpty(packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getNum())
                        || TextUtils.isEmpty(packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getMoney()) || TextUtils.isEmpty(packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getUnit()) ) {
                    checked = false;
                }
            }
        }
        if (checked) {
            //生成参数bean并转换为json
            ArrayList<PackageInfoParameterBean.ComboBean> comboList = new ArrayList<>();
            ArrayList<PackageInfoParameterBean.ComboInfoBean> comboInfoList = new ArrayList<>();
            for (int i = 0; i < packageInfoViewModel.getPackageList().size(); i++) {
                PackageInfoParameterBean.ComboBean comboBean = new PackageInfoParameterBean.ComboBean();
                // combo_id is the group's position, so ids are renumbered 0, 1, 2 and so on at
                // every save, and each detail row carries its group's index.
                comboBean.combo_id = "" + i;
                comboBean.name = packageInfoViewModel.getPackageList().get(i).getClassName();
                comboList.add(comboBean);
                for (int j = 0; j < packageInfoViewModel.getPackageList().get(i).getPackageDetailList().size(); j++) {
                    PackageInfoParameterBean.ComboInfoBean comboInfoBean = new PackageInfoParameterBean.ComboInfoBean();
                    comboInfoBean.combo_id = "" + i;
                    comboInfoBean.name = packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getDishName();
                    comboInfoBean.num = packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getNum();
                    // Money is multiplied by 100 at scale 0, so "12.50" gives 1250.
                    comboInfoBean.price = BigDecimalUtils.multiplyStringScaled(packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getMoney(), "100", 0);
                    comboInfoBean.unit = packageInfoViewModel.getPackageList().get(i).getPackageDetailList().get(j).getUnit();

                    comboInfoList.add(comboInfoBean);
                }
            }
            PackageInfoParameterBean packageInfoParameterBean = new PackageInfoParameterBean();
            packageInfoParameterBean.combo = comboList;
            packageInfoParameterBean.combo_info = comboInfoList;

            // Once assemblyJson is set, shouldInterceptBack stops intercepting; the JSON is then
            // posted with event id 1 and the screen closes.
            assemblyJson = JsonUtils.toJson(packageInfoParameterBean);
            LogUtils.logError("assembly_json->" + assemblyJson);

            //发送套餐的json
            EventBus.getDefault().post(new DescriptionChangedEvent(1, assemblyJson));
            finish();
        } else showMessage("请确认每一项都填写完整");
    }

    @Override
    protected boolean shouldInterceptBack() {//未保存时弹窗确认退出
        // While nothing has been saved, back shows a confirm popup and returns true to consume the
        // press; after a save it returns false and back proceeds normally. The popup is built once
        // and reused.
        if (TextUtils.isEmpty(assemblyJson)) {
            if (exitPopup == null) {
                exitPopup = new CommonUnforcedInteractivePopup(getCurrentActivity());
                // The first button only dismisses the popup and the second finishes without
                // saving; their order pairs with the labels in R.array.popup_ExitLogin.
                BasePopup.OnClickListener[] listeners = new BasePopup.OnClickListener[]{
                        new BasePopup.OnClickListener() {
                            @Override
                            public void onClick() {
                                exitPopup.dismissWithAnimator();
                            }
                        },
                        new BasePopup.OnClickListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        }
                };
                exitPopup.setHasTitle(true)
                        .setContent(R.string.title_back_save)
                        .setButtons(0,
                                getResources().getStringArray(R.array.popup_ExitLogin),
                                listeners);
            }
            exitPopup.showWithAnimator();
            return true;
        } else return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDescriptionChanged(DescriptionChangedEvent event) {
        // Only id 3 updates the description, and only with non-empty text; other ids, including
        // the id 1 this screen posts, fall through.
        switch (event.getId()) {
            case 3: //描述信息改变
                if (!TextUtils.isEmpty(event.getDescription())) {
                    packageInfoViewModel.setDescription(event.getDescription());
                }
                break;
        }
    }
}
