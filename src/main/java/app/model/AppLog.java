/*
 * Debug logging under one fixed tag; log and print are identical pairs, each checking isEnabled
 * first, so the string concatenation is skipped when logging is off.
 */
package app.model;

public class AppLog {
    private static final Logger logger =
            LoggerFactory.getLogger("fastChargePro");

    /**
     * The message string is built only when logger.isEnabled() returns true. Tag and message follow
     * the fixed prefix with six spaces between them.
     */
    public static void log(String tag, Object obj) {
        if (logger.isEnabled())
            logger.d("fastChargePro" + tag + "      " + obj);
    }

    public static void log(Object msg) {
        if (logger.isEnabled())
            logger.d("fastChargePro      " + msg);
    }

    /**
     * Same output as log(String, Object).
     */
    public static void print(String tag, Object obj) {
        if (logger.isEnabled())
            logger.d("fastChargePro" + tag + "      " + obj);
    }

    public static void print(Object msg) {
        if (logger.isEnabled())
            logger.d("fastChargePro      " + msg);
    }
}
