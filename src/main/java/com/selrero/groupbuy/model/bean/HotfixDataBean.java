package com.selrero.groupbuy.model.bean;

/**
 * 补丁信息
 */
public class HotfixDataBean {
    /**
     * 补丁版本
     */
    public String patchVer;
    /**
     * 补丁下载路径（相对服务器地址）
     */
    public String dUrl;
}
