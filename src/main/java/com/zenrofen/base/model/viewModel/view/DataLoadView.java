package com.zenrofen.base.model.viewModel.view;

import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 加载数据接口
 */

public interface DataLoadView extends BaseView {

    /**
     * 加载完成
     */
    void loadCompleted();

    /**
     * 加载错误
     */
    void loadError(StatusInfo... response);

    /**
     * 加载空数据
     */
    void loadEmpty(BaseResponseBean... response);

    /**
     * 加载空数据
     */
    void loadEmpty(int errorType, String result);


    /**
     * 网络错误
     */
    void networkError();
}
