/*
 * Lazily created singleton whose selection lives in SpUtils, so it outlives the process; unselect
 * stores false rather than removing the key.
 */
package app.model;

/**
 * The apps picked in the filter grid, one preference key per package.
 */
public class AppSelectionStore {
    private static AppSelectionStore appSelectionStore = null;

    private AppSelectionStore() {
    }

    public static AppSelectionStore getInstance() {
        if (appSelectionStore == null) {
            appSelectionStore = new AppSelectionStore();
        }
        return appSelectionStore;
    }

    public void select(String packageName) {
        // The key is the prefix plus the package name, one boolean per app.
        SpUtils.put("selectedApp_" + packageName, true);
    }

    public void unselect(String packageName) {
        SpUtils.put("selectedApp_" + packageName, false);
    }

    public boolean isSelected(String packageName) {
        // A package never chosen reads as false.
        return SpUtils.get("selectedApp_" + packageName, false);
    }
}
