/*
 * Row of the 我的 page menu holding a title and an icon resource name.
 */
package com.selrero.groupbuy.model.viewModel;

/**
 * 我的页面菜单项；无标题的为分隔条
 */
public class MeMenuItem {
    private String title;
    /**
     * 图标资源名，如 @mipmap/xxx
     */
    private String icon;

    /**
     * 分隔条
     */
    public MeMenuItem() {
    }

    public MeMenuItem(String title, String icon) {
        this.title = title;
        this.icon = icon;
    }

    /**
     * True whenever title is null, so new MeMenuItem(null, icon) also counts as a divider whatever
     * its icon.
     */
    public boolean isDivider() {
        return title == null;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
