package app.model;

/**
 * The rotation the button's shadow is drawn at.
 */
public class ShadowConfig {

    float rotation;

    void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
