/*
 * Process-wide holder of the application Context; init must run before getContext, or its callers
 * such as DeviceUtils get null.
 */
package app.model;

import android.content.Context;

public class AppContext {
    private static Context appContext;
    private AppContext(){}
    public static final void init(Context context){
        // Keeps the application context so no Activity is held. A null argument leaves the old
        // value.
        if(context!=null){appContext=context.getApplicationContext();}
    }
    public static final Context getContext(){
        // The assert is skipped unless assertions are enabled, so before init this returns null.
        assert appContext!=null;
        return appContext;
    }
    public static EventLogger getEventTracker(){
        // Hands back the EventLogger singleton, so callers reach it through the context holder.
        return EventLogger.getInstance();
    }
}
