/*
 * Stand-in for the StartApp ad SDK (it can't be had here): the base of its ads. No network: a
 * load is answered with a plain placeholder ad on the main thread after LOAD_MILLIS, as a request
 * would be.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class Ad {
    static final long LOAD_MILLIS = 1000;

    protected final Context context;

    protected Ad(Context context) {
        this.context = context;
    }

    /**
     * The answer always arrives after LOAD_MILLIS and is never a failure, whereas the StartApp
     * SDK's loads go over the network and can fail.
     */
    protected void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, LOAD_MILLIS);
    }
}
