/*
 * Stand-in for the StartApp ad SDK (it can't be had here): a full-screen ad. The load is answered
 * with a placeholder (no network); showAd displays it in a full-screen dialog, where a tap is a
 * click and closing it hides the ad (and, in VIDEO mode, completes the video).
 */
package com.startapp.android.publish.adsCommon;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    /**
     * Only two modes here; the StartApp SDK's AdMode has more, such as FULLPAGE and
     * REWARDED_VIDEO.
     */
    public enum AdMode {
        AUTOMATIC, VIDEO
    }

    private AdMode mode;
    private VideoListener videoListener;
    private boolean ready;

    public StartAppAd(Context context) {
        super(context);
    }

    public void loadAd(AdMode mode, final AdEventListener listener) {
        this.mode = mode;
        answerLater(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** Loaded and not shown yet. */
    public boolean isReady() {
        return ready;
    }

    public void showAd(final AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return;
        }
        ready = false;
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.adClicked(StartAppAd.this);
            }
        });
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.adDisplayed(StartAppAd.this);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Any close counts as a completed video here, whereas the StartApp SDK reports
                // completion only when the video has played to its end.
                if (mode == AdMode.VIDEO && videoListener != null) videoListener.onVideoCompleted();
                listener.adHidden(StartAppAd.this);
            }
        });
        dialog.show();
    }
}
