/*
 * Base of a native ad: load reports through the listener, then bind puts the content into a
 * TextView the app supplies.
 */
package app.model;

import android.content.Context;
import android.widget.TextView;

import java.util.Map;

/**
 * One native ad that the app shows in its own view.
 */
public abstract class NativeAdRenderer {

    public abstract void load(Context context, Map<String, Object> remote, AdListener<NativeAdRenderer> listener);

    /** Shows the ad in the view; reports bind, shown and impression, and a click on the view. */
    public abstract void bind(TextView view);
}
