/*
 * Abstract show and hide base for a floating button: subclasses run the animation and keep
 * animState current, and isHidden and isShown read it together with visibility, so an animation
 * still running counts as its end state.
 */
package app.model;

import android.support.design.widget.VisibilityAwareImageButton;
import android.view.View;

/**
 * Base of the button's show and hide. animState is 1 while hiding, 2 while showing and 0 when
 * idle.
 */
public abstract class FabImpl {

    final VisibilityAwareImageButton button;
    final ShadowConfig shadowConfig;
    final ShadowHelper.ShadowListener shadowListener;
    int animState = 0;

    FabImpl(VisibilityAwareImageButton button, ShadowConfig shadowConfig,
            ShadowHelper.ShadowListener shadowListener) {
        this.button = button;
        this.shadowConfig = shadowConfig;
        this.shadowListener = shadowListener;
    }

    abstract boolean supportsRotation();

    abstract void onRotationChanged();

    abstract void hide(FabBase.VisibilityCallback callback, boolean fromUser);

    abstract void show(FabBase.VisibilityCallback callback, boolean fromUser);

    // A visible button counts as hidden while it hides; an invisible one unless it is showing.
    boolean isHidden() {
        if (button.getVisibility() == View.VISIBLE) {
            return animState == 1;
        }
        return animState != 2;
    }

    /**
     * The mirror of isHidden: an invisible button counts as shown only while showing, and a
     * visible one unless it is hiding.
     */
    boolean isShown() {
        if (button.getVisibility() != View.VISIBLE) {
            return animState == 2;
        }
        return animState != 1;
    }
}
