/*
 * Callback base for ad events, typed by the ad they concern; subclasses override only the events
 * they need, and AdListenerGroup passes one event on to many.
 */
package app.model;

/**
 * Receives the events of an ad. Each event does nothing unless overridden.
 */
public abstract class AdListener<T> {

    /** What a rewarded ad grants. */
    public interface Reward {
    }

    public void onLoad(T ad) {
    }

    public void onLoaded(T ad) {
    }

    /**
     * code is a numeric error kind, such as 2 for the LoadTracker timeout; msg and err are passed
     * on unchanged.
     */
    public void onFailed(T ad, int code, String msg, Object err) {
    }

    public void onBind(T ad) {
    }

    public void onShown(T ad) {
    }

    public void onImpression(T ad) {
    }

    public void onClicked(T ad) {
    }

    public void onDismissed(T ad) {
    }

    public void onLeave(T ad) {
    }

    public void onRewarded(T ad, Reward reward) {
    }
}
