/*
 * Thin static wrapper, so callers get the running app processes without naming the library class.
 */
package app.model;

import com.jaredrummler.android.processes.AndroidProcesses;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.util.List;

/**
 * The running app processes (API 21 and up), from android-processes.
 */
public class ProcessLister {

    public static List<AndroidAppProcess> getRunningProcesses() {
        return AndroidProcesses.getRunningAppProcesses();
    }
}
