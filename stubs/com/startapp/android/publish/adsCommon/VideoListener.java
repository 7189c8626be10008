/*
 * Stand-in for the StartApp ad SDK (it can't be had here): told when a video ad was watched to
 * the end.
 */
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
