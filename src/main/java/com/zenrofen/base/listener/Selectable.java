package com.zenrofen.base.listener;

import android.databinding.b_2;
import android.databinding.t;

/**
 * 用作可选择的实体的标准
 *
 */
public interface Selectable extends t {
    void setChecked(boolean checked);

    @b_2
    boolean isChecked();

    void setEnabled(boolean enabled);

    @b_2
    boolean isEnabled();

    /**
     * filter and execute both take a plain Object argument.
     */
    boolean filter(Object obj);

    void execute(Object obj);
}
