package app.model;

import app.model.auy;
import app.model.auz;

public class Logger2 {
    private static final auy logger =
            auz.a("fastChargePro");

    /**
     * The message string is built only when logger.f() returns true. Tag and message follow the
     * fixed prefix with six spaces between them.
     */
    public static void log(String tag, Object obj) {
        if (logger.f())
            logger.f("fastChargePro" + tag + "      " + obj);
    }

    public static void log(Object msg) {
        if (logger.f())
            logger.f("fastChargePro      " + msg);
    }

    public static void print(String tag, Object obj) {
        if (logger.f())
            logger.f("fastChargePro" + tag + "      " + obj);
    }

    public static void print(Object msg) {
        if (logger.f())
            logger.f("fastChargePro      " + msg);
    }
}
