/*
 * Keeps a process-wide static list of strings with add, remove and a membership test. Duplicates
 * are kept because add never checks for them, and remove drops only the first equal entry.
 */
package app.model;

import java.util.ArrayList;
import java.util.Iterator;

public class StringSet {
    private static ArrayList<String> entries = new ArrayList<>();

    public static void add(String str) {
        entries.add(str);
    }

    public static void remove(String str) {
        try {
            entries.remove(str);
        } catch (Throwable e) {
        }
    }

    /**
     * A null argument gives false, either because the list is empty or because the exception it
     * causes is caught.
     */
    public static boolean contains(String str) {
        try {
            Iterator<String> it = entries.iterator();
            while (it.hasNext()) {
                if (str.equals(it.next())) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }
}
