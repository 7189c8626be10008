/*
 * Same shape as AdBase, load and destroy only, with adType fixed to the subclass's simple name and
 * config left for subclasses to fill.
 */
package app.model;

import android.content.Context;

import java.util.Map;

/**
 * An ad the app does not show itself (the native list: its items are shown where they are bound).
 */
public abstract class NoopAd {

    protected SettingsRecord config;
    protected final String adType = getClass().getSimpleName();

    public abstract void load(Context context, Map<String, Object> remote, AdListener<NoopAd> listener);

    public abstract void destroy();
}
