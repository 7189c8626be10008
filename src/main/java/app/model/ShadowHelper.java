/*
 * Declares the callback through which a rotation angle is passed on.
 */
package app.model;

public class ShadowHelper {

    interface ShadowListener {
        void setRotation(float rotation);
    }
}
