/*
 * Mutable bean for one installed app, filled through its setters; AppUtils returns lists of these.
 * All fields stay null until their setters run.
 */
package com.solid.lock.bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app: its icon, label and package.
 */
public class AppEntity {
    private Drawable appIcon;
    private String appName;
    private String packageName;

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
