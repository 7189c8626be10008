/*
 * Clears LockState's lockView without changing showing, so refresh does nothing afterwards.
 */
package app.model;

public class LockStateHelper {

    /**
     * Lets go of the lock view, so receivers no longer refresh it.
     */
    public static void reset() {
        LockState.getInstance().lockView = null;
    }
}
