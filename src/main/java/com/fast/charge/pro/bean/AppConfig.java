/*
 * Holds three app settings: an update interval, whether the launcher icon is hidden and whether a
 * home-screen shortcut is created. The fields are public and also reached through getters and
 * setters named after the snake_case fields.
 */
package com.fast.charge.pro.bean;

public class AppConfig {
    public long	update_interval;//更新时间间隔
    public boolean hide_icon;//是否隐藏桌面图标,true:隐藏   false:显示
    public boolean create_shortcut;//是否创建桌面快捷图标，true:是，false:否


    /**
     * The no-argument constructor leaves the interval at 0 and both flags false.
     */
    public AppConfig() {
    }

    public AppConfig(long update_interval, boolean hide_icon, boolean create_shortcut) {
        this.update_interval = update_interval;
        this.hide_icon = hide_icon;
        this.create_shortcut = create_shortcut;
    }

    public long getUpdate_interval() {
        return update_interval;
    }

    public void setUpdate_interval(long update_interval) {
        this.update_interval = update_interval;
    }

    public boolean isHide_icon() {
        return hide_icon;
    }

    public void setHide_icon(boolean hide_icon) {
        this.hide_icon = hide_icon;
    }

    public boolean isCreate_shortcut() {
        return create_shortcut;
    }

    public void setCreate_shortcut(boolean create_shortcut) {
        this.create_shortcut = create_shortcut;
    }
}
