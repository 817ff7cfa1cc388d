package com.selrero.groupbuy.model.viewModel.callback;

/**
 * The group-buy editor's host: besides the activity members, it hides the keyboard and opens the
 * image choosers.
 */
public interface GroupBuyEventListener extends ActivityView {

    void hideSoftKeyboard();

    /**
     * 选择主题图片
     */
    void onChooseMainPhoto();

    /**
     * 选择详情图片，最多 maxCount 张
     */
    void onChoiceImage(int maxCount);
}
