/*
 * Asks ViewCompat whether the view has been laid out since it was last attached.
 */
package app.model;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewStateUtils {

    public static boolean isLaidOut(View view) {
        return ViewCompat.isLaidOut(view);
    }
}
