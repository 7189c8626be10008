/*
 * Compares the drawables built by GradientUtils and WallpaperUtils with the resource colours and
 * orientations they are expected to use, and checks ProgressColorEvaluator.getLevelColor for each
 * colour index and level. Because the tests run at mdpi, corner radii compare as plain pixel
 * numbers.
 */
package app.model;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;

import com.fastcharger.powerbattery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Gradients and level colours (mdpi: 1dp = 1px). */
@RunWith(RobolectricTestRunner.class)
public class GradientUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Checks the orientation and the exact colour order from start to end.
     */
    private void assertGradient(GradientDrawable d, Orientation orientation, int... colors) {
        assertEquals(orientation, d.getOrientation());
        assertArrayEquals(colors, d.getColors());
    }

    private int color(int id) {
        return app.getResources().getColor(id);
    }

    @Test
    public void gradientsAndColoursFromTheirSources() {
        assertGradient(GradientUtils.createLeftRightGradient(), Orientation.LEFT_RIGHT, color(R.color.c7), color(R.color.c6));
        assertGradient(GradientUtils.createTopBottomGradient(), Orientation.TOP_BOTTOM, color(R.color.c_), color(R.color.c9));
        GradientDrawable corner = GradientUtils.createCornerGradient(50);
        assertGradient(corner, Orientation.LEFT_RIGHT, color(R.color.bj), color(R.color.bi));
        // GradientDrawable radii come as x,y pairs for top-left, top-right, bottom-right and
        // bottom-left. At level 50 the left corners are rounded by 8 and the right corners are
        // square.
        assertArrayEquals(new float[]{8, 8, 0, 0, 0, 0, 8, 8}, corner.getCornerRadii(), 0);
        GradientDrawable rightLeft = GradientUtils.createRightLeftGradient();
        assertGradient(rightLeft, Orientation.RIGHT_LEFT, color(R.color.br), color(R.color.bq));
        // The right-to-left gradient rounds its left corners by 10.
        assertArrayEquals(new float[]{10, 10, 0, 0, 0, 0, 10, 10}, rightLeft.getCornerRadii(), 0);
        assertGradient(WallpaperUtils.getWallpaperGradient(), Orientation.LEFT_RIGHT, 0x99ffffff, 0x00ffffff);

        // The first argument picks which colour of the pair is returned, and the second picks the
        // level's pair.
        assertEquals(0xfff6433c, ProgressColorEvaluator.getLevelColor(0, 1));
        assertEquals(0xfff66d3c, ProgressColorEvaluator.getLevelColor(1, 1));
        assertEquals(0xffff7f00, ProgressColorEvaluator.getLevelColor(0, 2));
        assertEquals(0xfff6f431, ProgressColorEvaluator.getLevelColor(1, 2));
        assertEquals(0xff6df467, ProgressColorEvaluator.getLevelColor(0, 3));
        assertEquals(0xff60d090, ProgressColorEvaluator.getLevelColor(1, 3));
    }

    @Test
    public void cornersAllRoundFrom96AndOtherLevelsUseTheLastPair() {
        // From level 96 the per-corner array is null and a single radius of 8 rounds all four
        // corners; at 95 the per-corner radii still apply.
        GradientDrawable full = GradientUtils.createCornerGradient(96);
        assertNull(full.getCornerRadii());
        assertEquals(8, full.getCornerRadius(), 0);
        assertNotNull(GradientUtils.createCornerGradient(95).getCornerRadii());
        // Levels 0 and 7 both get the same pair as level 3.
        assertEquals(0xff6df467, ProgressColorEvaluator.getLevelColor(0, 0));
        assertEquals(0xff60d090, ProgressColorEvaluator.getLevelColor(1, 7));
    }
}
