/*
 * Base of an ad that is only loaded and destroyed; subclasses fill config and report load events
 * through the given listener.
 */
package app.model;

import android.content.Context;

import java.util.Map;

/**
 * An ad that is only loaded.
 */
public abstract class AdBase {

    protected SettingsRecord config;
    protected final String adType = getClass().getSimpleName();

    public abstract void load(Context context, Map<String, Object> remote, AdListener<AdBase> listener);

    public abstract void destroy();
}
