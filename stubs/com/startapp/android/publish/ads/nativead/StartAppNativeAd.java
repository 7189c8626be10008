/*
 * Stand-in for the StartApp ad SDK (it can't be had here): a native ad request. The load is
 * answered with the asked number of placeholder ads (no network).
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class StartAppNativeAd extends Ad {
    private List<NativeAdDetails> nativeAds;

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public void loadAd(final NativeAdPreferences prefs, final AdEventListener listener) {
        answerLater(new Runnable() {
            @Override
            public void run() {
                List<NativeAdDetails> ads = new ArrayList<>();
                for (int i = 1; i <= prefs.adsNumber; i++) ads.add(new NativeAdDetails("Ad " + i));
                nativeAds = ads;
                listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public List<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
