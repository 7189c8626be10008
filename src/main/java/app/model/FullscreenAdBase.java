/*
 * Base of a full-screen ad: load reports through the listener, show displays it afterwards, and
 * destroy releases it; adType is the subclass's simple name.
 */
package app.model;

import android.content.Context;

import java.util.Map;

/**
 * A full-screen ad: loaded first, shown later.
 */
public abstract class FullscreenAdBase {

    protected SettingsRecord config;
    protected final String adType = getClass().getSimpleName();

    public abstract void load(Context context, Map<String, Object> remote, AdListener<FullscreenAdBase> listener);

    public abstract void show();

    public abstract void destroy();
}
