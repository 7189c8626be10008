/*
 * Analytics stand-in: the analytics service this app reports to can't be had here, so each
 * event is written to the log under the tag "EventLogger".
 */
package app.model;

import android.util.Log;

import java.util.Map;

public class EventLogger {
    private static final EventLogger instance = new EventLogger();

    public static EventLogger getInstance() {
        return instance;
    }

    public static void log(String event, String key, Long value, Map<String, Object> params) {
        Log.i("EventLogger", event + " " + key + "=" + value + (params == null ? "" : " " + params));
    }

    public void logEvent(String event, String key, Long value) {
        log(event, key, value, null);
    }
}
