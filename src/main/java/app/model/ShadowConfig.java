/*
 * Plain holder for one rotation value that code in this package sets.
 */
package app.model;

/**
 * Keeps the rotation that the button hands on for its shadow, the negative of its own angle.
 */
public class ShadowConfig {

    float rotation;

    void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
