/*
 * Adds the system status bar height to a view's top padding.
 */
package app.model;

import android.content.res.Resources;
import android.view.View;

public class ViewUtils {

    /**
     * Pads the top of a full-screen window's view by the status bar height, so its content is
     * not under the status bar.
     */
    public static void adaptView(View view) {
        Resources res = view.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the dimension was not found and the padding is left alone; the height
        // is added to the current top, so 8 px of padding and a 24 px bar give 32, and a second
        // call adds it again.
        if (id > 0) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + res.getDimensionPixelSize(id),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
