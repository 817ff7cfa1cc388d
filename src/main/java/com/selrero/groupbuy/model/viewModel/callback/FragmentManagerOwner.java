/*
 * Data-loading view that also supplies a FragmentManager to view models that need fragment
 * navigation.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import android.support.v4.app.FragmentManager;

import com.zenrofen.base.model.viewModel.view.DataLoadView;

public interface FragmentManagerOwner extends DataLoadView {
    FragmentManager getFragmentManager();
}
