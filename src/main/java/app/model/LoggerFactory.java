/*
 * Builds a new Logger on every call; nothing is cached, so two calls give distinct instances.
 */
package app.model;

public class LoggerFactory {

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
