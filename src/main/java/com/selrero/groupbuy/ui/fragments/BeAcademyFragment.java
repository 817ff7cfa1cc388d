/*
 * Shows a refreshable list of academy items under a title bar and, when destroyed, writes up to
 * eleven of the displayed items to the local database cache. The AcademyListViewModel comes from
 * an overridable factory, is bound to the layout, and its items feed the recycler view; the
 * refresh layout is kept so onActionRequested can reach it.
 */
package com.selrero.groupbuy.ui.fragments;

import android.databinding.ViewDataBinding;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.databinding.FragmentBeAcademyBinding;
import com.selrero.groupbuy.model.dbdao.gen.BEAcademyItemEntityDao;
import com.selrero.groupbuy.model.viewModel.AcademyListViewModel;
import com.selrero.groupbuy.model.viewModel.callback.ActionViewModel;
import com.zenrofen.base.binding.BindingAdapters;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel;
import com.zenrofen.base.model.viewModel.view.DataLoadView;
import com.zenrofen.base.ui.DataBindingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeAcademyFragment extends DataBindingFragment implements ActionViewModel, DataLoadView {
    private SmartRefreshLayout refreshLayout;

    @Override
    protected void bind(ViewDataBinding viewDataBinding, BaseViewModel viewModel) {
        // Relies on the layout producing a FragmentBeAcademyBinding and on createViewModel
        // returning an AcademyListViewModel; either cast fails otherwise.
        bindBeAcademyData((FragmentBeAcademyBinding) viewDataBinding, (AcademyListViewModel) viewModel);
    }

    @Override
    protected BaseViewModel createViewModel() {
        return createAcademyListViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_be_academy;
    }

    /**
     * Subclasses can override this to supply another AcademyListViewModel; this fragment is passed
     * as its view callback.
     */
    protected AcademyListViewModel createAcademyListViewModel() {
        return new AcademyListViewModel(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initViews() {
        title.setTitle("生意云", "");
        title.hideLeft();
    }

    protected void bindBeAcademyData(FragmentBeAcademyBinding viewDataBinding, final AcademyListViewModel viewModel) {
        viewDataBinding.setVariable(BR.viewModel, viewModel);
        // Each item is bound with item_be_academy_big under itemViewModel, and clicks go to the
        // view model's item click command.
        BindingAdapters.bindRecyclerAdapter(viewDataBinding.recyclerView, viewModel.getItems(), new NonNullItemBinder(BR.itemViewModel, R.layout.item_be_academy_big),
                viewModel.getItemClickCommand(), null, -1, -1, null, -1, -1, null);
        refreshLayout = viewDataBinding.refreshLayout;
        refreshLayout.q();
    }

    @Override
    public void onDestroy() {
        // 缓存列表：先删除非首屏数据，再写入最多 11 条
        if (!CommonHelper.isCollectionEmpty(((AcademyListViewModel) getViewModel()).getItems())) {
            // Only rows whose IsFirstData is false are deleted before the insert, so rows marked
            // as first data stay cached.
            DbCacheManager.getInstance().getDaoSession().getBEAcademyItemEntityDao().queryBuilder()
                    .where(BEAcademyItemEntityDao.Properties.IsFirstData.eq(Boolean.valueOf(false))).buildDelete().executeDeleteWithoutDetachingEntities();
            if (((AcademyListViewModel) getViewModel()).getItems().size() > 10) {
                // Removes from the end so lower indices do not shift; with 15 items, i runs 14,
                // 13, 12, 11 and leaves indices 0 to 10. This trims the live item list itself.
                for (int i = ((AcademyListViewModel) getViewModel()).getItems().size() - 1; i > 10; i += -1) {
                    ((AcademyListViewModel) getViewModel()).getItems().remove(i);
                }
            }
            DbCacheManager.getInstance().getDaoSession().getBEAcademyItemEntityDao().insertInTx(((AcademyListViewModel) getViewModel()).getItems());
        }
        super.onDestroy();
    }

    @Override
    public void onActionRequested() {
        // Does nothing until bind has stored the refresh layout.
        if (this.refreshLayout != null) {
            this.refreshLayout.m();
            this.refreshLayout.n();
        }
    }
}
