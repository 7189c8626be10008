/*
 * Holds the callback interface that FabImpl's show and hide report to.
 */
package app.model;

public class FabBase {

    interface VisibilityCallback {
        void onShown();

        void onHidden();
    }
}
