package com.selrero.groupbuy.model.viewModel.callback;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.zenrofen.base.model.viewModel.view.BaseView;
import com.zenrofen.base.ui.BaseActivity;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(k = 1, mv = {1, 1, 6}, bv = {1, 0, 1}, d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H&J\n\u0010\u0004\u001a\u0004\u0018\u00010\u0005H&J\b\u0010\u0006\u001a\u00020\u0007H&J\b\u0010\b\u001a\u00020\tH&\u00a8\u0006\n", d2 = {"Lcom/selrero/groupbuy/model/viewModel/interfaces/IAddBankView;", "Lcom/zenrofen/base/model/viewModel/interfaces/IBaseView;", "finish", "", "getContentView", "Landroid/view/View;", "getCurrentActivity", "Lcom/zenrofen/base/ui/BaseActivity;", "getSupportFragmentManager", "Landroid/support/v4/app/FragmentManager;", "GroupBuy_BE_guanwangRelease"})
public interface ActivityView extends BaseView {

    @Nullable
    View getContentView();

    @NotNull
    FragmentManager getSupportFragmentManager();

    @NotNull
    BaseActivity getCurrentActivity();

    void finish();
}
