/*
 * Stand-in for the StartApp ad SDK (it can't be had here): one placeholder native ad.
 */
package com.startapp.android.publish.ads.nativead;

public class NativeAdDetails {
    private final String title;

    NativeAdDetails(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
