/*
 * Reads a color resource by id through Resources.getColor, with no theme applied.
 */
package app.model;

import android.content.Context;

public class ColorHelper {

    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }
}
