/*
 * Lets an activity build its own content inside setupWithBundle instead of through a layout id.
 * The usual view hooks are left empty, and initViews and onViewsReady are final.
 */
package com.zenrofen.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * BaseCreateViewActivity
 * Activity类的基类，由子类在创建流程回调中自行设置内容视图
 */
public abstract class BaseCreateViewActivity extends BaseActivity {

    /**
     * 在创建的流程回调中初始内容数据
     */
    protected abstract void setupWithBundle(@Nullable Bundle bundle);

    @Override
    protected boolean shouldSkipContentSetup(@Nullable Bundle savedInstanceState) {
        // The saved state, which is null on a fresh start, goes to the subclass, and the subclass
        // sets the content view here.
        setupWithBundle(savedInstanceState);
        // Returning true reports that content setup was done here.
        return true;
    }

    /**
     * 空缺
     */
    @Override
    protected int layoutResId() {
        // Zero means no layout resource. Subclasses that inflate a layout themselves override
        // this.
        return 0;
    }

    /**
     * 空缺
     */
    @Override
    protected final void initViews() {
    }

    /**
     * 空缺
     */
    @Override
    protected void initData() {
    }

    /**
     * 空缺
     */
    @Override
    protected final void onViewsReady() {
    }
}
