/*
 * Tagged debug logger; instances come from LoggerFactory, since the constructor is
 * package-private.
 */
package app.model;

import android.util.Log;

/**
 * Debug lines under one tag, handed on to android.util.Log.
 */
public class Logger {
    private final String tag;

    Logger(String tag) {
        this.tag = tag;
    }

    /** Whether lines are written at all: they always are. */
    public boolean isEnabled() {
        return true;
    }

    public void d(String msg) {
        // Always the debug level, with the tag fixed per instance.
        Log.d(tag, msg);
    }
}
