/*
 * Composite listener: an ad reports to one group, which calls each member for every event, so
 * tracking, timeout and caller listeners can all watch the same load.
 */
package app.model;

/**
 * Hands each event to all its listeners, in the order given.
 */
public class AdListenerGroup<T> extends AdListener<T> {

    private final AdListener<T>[] listeners;

    @SafeVarargs
    public AdListenerGroup(AdListener<T>... listeners) {
        // The varargs array is kept as passed, not copied, so changing it later changes who is
        // called; a null element throws NullPointerException when any event arrives.
        this.listeners = listeners;
    }

    @Override
    public void onLoad(T ad) {
        // Members run in array order; an exception from one ends the loop, and the members after
        // it miss that event.
        for (AdListener<T> l : listeners) l.onLoad(ad);
    }

    @Override
    public void onLoaded(T ad) {
        for (AdListener<T> l : listeners) l.onLoaded(ad);
    }

    @Override
    public void onFailed(T ad, int code, String msg, Object err) {
        for (AdListener<T> l : listeners) l.onFailed(ad, code, msg, err);
    }

    @Override
    public void onBind(T ad) {
        for (AdListener<T> l : listeners) l.onBind(ad);
    }

    @Override
    public void onShown(T ad) {
        for (AdListener<T> l : listeners) l.onShown(ad);
    }

    @Override
    public void onImpression(T ad) {
        for (AdListener<T> l : listeners) l.onImpression(ad);
    }

    @Override
    public void onClicked(T ad) {
        for (AdListener<T> l : listeners) l.onClicked(ad);
    }

    @Override
    public void onDismissed(T ad) {
        for (AdListener<T> l : listeners) l.onDismissed(ad);
    }

    @Override
    public void onLeave(T ad) {
        for (AdListener<T> l : listeners) l.onLeave(ad);
    }

    @Override
    public void onRewarded(T ad, Reward reward) {
        for (AdListener<T> l : listeners) l.onRewarded(ad, reward);
    }
}
