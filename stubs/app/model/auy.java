/*
 * Stand-in for the logger of an outside logging library that this app was built with (its
 * obfuscated name kept): it hands each line on to android.util.Log.
 */
package app.model;

import android.util.Log;

public class auy {
    private final String tag;

    auy(String tag) {
        this.tag = tag;
    }

    /** Whether lines are written at all. */
    public boolean f() {
        return true;
    }

    public void f(String msg) {
        Log.d(tag, msg);
    }
}
