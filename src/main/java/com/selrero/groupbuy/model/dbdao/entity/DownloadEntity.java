/*
 * Record of one download: source url, local save path, size, a thread count and a completion flag,
 * all passed in or set one by one; no method here checks or changes them.
 */
package com.selrero.groupbuy.model.dbdao.entity;

/**
 * 下载记录（tb_download）
 */
public class DownloadEntity {

    /**
     * Boxed id that stays null until set, while the primitive fields start at 0 or false under the
     * no-argument constructor.
     */
    private Long id;
    private String downloadUrl;
    private String savePath;
    /**
     * A long, so sizes above the int range fit; nothing in this class ties it to the bytes
     * actually written.
     */
    private long downloadSize;
    private int curThread;
    private boolean isCompleted;

    public DownloadEntity(Long id, String downloadUrl, String savePath, long downloadSize, int curThread, boolean isCompleted) {
        this.id = id;
        this.downloadUrl = downloadUrl;
        this.savePath = savePath;
        this.downloadSize = downloadSize;
        this.curThread = curThread;
        this.isCompleted = isCompleted;
    }

    public DownloadEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getDownloadSize() {
        return this.downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getCurThread() {
        return this.curThread;
    }

    public void setCurThread(int curThread) {
        this.curThread = curThread;
    }

    public boolean getIsCompleted() {
        return this.isCompleted;
    }

    public void setIsCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }
}
