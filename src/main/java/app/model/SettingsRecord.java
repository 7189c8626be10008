/*
 * Holds one remote ad slot setting, the per-load ad limit, fixed when the record is built.
 */
package app.model;

/**
 * An ad slot's settings from the remote config.
 */
public class SettingsRecord {
    private final int limit;

    public SettingsRecord(int limit) {
        this.limit = limit;
    }

    /** How many ads one load asks for. */
    public int getLimit() {
        return limit;
    }
}
