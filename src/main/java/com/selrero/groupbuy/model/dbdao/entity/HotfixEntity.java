/*
 * Records one hot-fix patch: the app build it targets, the patch's own version, where the patch
 * file sits locally and whether it has been installed. It is a plain holder with no logic. The id
 * is a boxed Long and may be null, while isInstalled is false after the empty constructor.
 */
package com.selrero.groupbuy.model.dbdao.entity;

/**
 * 热修复补丁记录
 */

public class HotfixEntity {
    /**
     * 数据库主键
     */
    private Long id;
    /**
     * 打补丁的apk版本
     */
    private String verApk;
    /**
     * 补丁版本
     */
    private String verPatch;
    /**
     * 补丁本地路径
     */
    private String pathPatch;
    /**
     * 补丁是否已经安装完成
     */
    private boolean isInstalled;


    public HotfixEntity(Long id, String verApk, String verPatch, String pathPatch, boolean isInstalled) {
        this.id = id;
        this.verApk = verApk;
        this.verPatch = verPatch;
        this.pathPatch = pathPatch;
        this.isInstalled = isInstalled;
    }

    public HotfixEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVerApk() {
        return this.verApk;
    }

    public void setVerApk(String verApk) {
        this.verApk = verApk;
    }

    public String getVerPatch() {
        return this.verPatch;
    }

    public void setVerPatch(String verPatch) {
        this.verPatch = verPatch;
    }

    public String getPathPatch() {
        return this.pathPatch;
    }

    public void setPathPatch(String pathPatch) {
        this.pathPatch = pathPatch;
    }

    /**
     * Getter and setter use the getIs/setIs form for the isInstalled field rather than the usual
     * isX form for booleans.
     */
    public boolean getIsInstalled() {
        return this.isInstalled;
    }

    public void setIsInstalled(boolean isInstalled) {
        this.isInstalled = isInstalled;
    }
}
