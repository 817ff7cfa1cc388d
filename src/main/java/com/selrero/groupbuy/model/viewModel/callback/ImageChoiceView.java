/*
 * Image-picking view that receives activity callbacks, owns a view model, and handles image
 * choice, back-stack and finish events.
 */
package com.selrero.groupbuy.model.viewModel.callback;

import android.view.View;

import com.zenrofen.base.model.viewModel.view.BaseView;

public interface ImageChoiceView extends ActivityCallback, ViewModelOwner, BaseView {
    void onChoiceImage(View view);

    void onBackStack();

    void onFinish();
}
