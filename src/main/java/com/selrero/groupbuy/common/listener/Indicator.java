package com.selrero.groupbuy.common.listener;

/**
 * This interface puts no bounds on the position value.
 */
public interface Indicator {
    /**
     * 得到当前位置
     * @return 当前位置
     */
    int getCurrentPosition();
    
    /**
     * 设置当前位置
     * @param currentPosition 当前位置
     */
    void setCurrentPosition(int currentPosition);
    
    void setVisibility(int visibility);
}
