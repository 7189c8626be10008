/*
 * Timeout guard for one ad load: setUp stores the ad, timeout, downstream listener and logger,
 * start posts the timeout on the main looper, and a loaded or failed event reaching this tracker
 * cancels it. setUp must come before start, since the timeout task reads listener and log.
 */
package app.model;

import android.os.Handler;
import android.os.Looper;

/**
 * Fails a load with code 2 when neither loaded nor failed has come within the timeout after
 * start(). It learns the result by being one of the listeners of the load.
 */
public class LoadTracker extends AdListener<Object> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object ad;
    private long timeout;
    private AdListener<Object> listener;
    private Logger log;
    /**
     * Once set, start posts nothing, so a load that finished before start never times out.
     */
    private boolean done;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            log.d("onFailed timeout:" + timeout);
            // Reports to the stored listener, not to this tracker, so done is only set if that
            // listener passes the event back here.
            listener.onFailed(ad, 2, "timeout", "timeout");
        }
    };

    public void setUp(Object ad, long timeout, AdListener<Object> listener, Logger log) {
        this.ad = ad;
        this.timeout = timeout;
        this.listener = listener;
        this.log = log;
    }

    public void start() {
        if (!done) handler.postDelayed(timeoutTask, timeout);
    }

    @Override
    public void onLoaded(Object ad) {
        finish();
    }

    @Override
    public void onFailed(Object ad, int code, String msg, Object err) {
        finish();
    }

    private void finish() {
        done = true;
        // Removing the callback after the task has already run has no effect.
        handler.removeCallbacks(timeoutTask);
    }
}
