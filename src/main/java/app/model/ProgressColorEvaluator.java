/*
 * Maps a fraction to a colour between two fixed endpoints chosen by minLevel, using
 * ArgbEvaluator's per-channel linear interpolation.
 */
package app.model;

import android.animation.ArgbEvaluator;
import android.graphics.Color;

public class ProgressColorEvaluator {

    private static final ArgbEvaluator evaluator = new ArgbEvaluator();

    /**
     * fraction 0 gives the first colour and 1 the second; 0.5 is halfway in each channel. Any
     * minLevel other than 1 or 2, including 0 or a negative value, uses the last pair.
     */
    public static int getLevelColor(float fraction, int minLevel){
        if (minLevel == 1){
            return (int)evaluator.evaluate(fraction
                    , Color.parseColor("#f6433c")
                    , Color.parseColor("#f66d3c")
                   );
        }else if(minLevel == 2){
            return (int)evaluator.evaluate(fraction
                    , Color.parseColor("#ff7f00")
                    , Color.parseColor("#f6f431")
            );
        }else{
            return (int)evaluator.evaluate(fraction
                    , Color.parseColor("#6df467")
                    , Color.parseColor("#60d090")
            );
        }
    }
}
