/*
 * Animates one line of text between an expanded and a collapsed rectangle, blending position,
 * size, color and shadow by an expansion fraction and drawing the result on a host view's canvas.
 * Setters store style and bounds, then call recalculate, which works only once the view has a
 * non-zero size. It first fixes the draw origin of each end state in calculateBaseOffsets, then
 * derives the in-between values for the current fraction in calculateOffsets. The paint is only
 * ever set to the collapsed or the expanded size; sizes in between come from a canvas scale, and
 * below API 18 from a cached bitmap of the expanded text. The host must call draw, which paints
 * nothing until text is set and both rectangles have positive area.
 */
package app.model;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.TintTypedArray;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;

import com.fastcharger.powerbattery.R;

public final class CollapsingTextHelper {
    // Before API 18 scaled text is drawn from a bitmap texture.
    private static final boolean isBelowApi18;
    private static final Paint debugPaint;
    private final View view;
    /**
     * True only while both rectangles have positive width and height; draw checks it, so
     * zero-sized bounds hide the text instead of producing a broken layout.
     */
    private boolean isTextBoundsValid;
    /**
     * One paint is used to measure both end states and to draw. calculateBaseOffsets switches its
     * size and typeface while measuring and restores the current size at the end.
     */
    private final TextPaint textPaint;
    private final Rect collapsedBounds;
    private final Rect expandedBounds;
    private final RectF currentBounds;
    /**
     * 0 means fully expanded and 1 fully collapsed, because every blend runs from the expanded
     * value to the collapsed value.
     */
    private float expandedFraction;
    private CharSequence text;
    /**
     * The ellipsized copy of text that is actually measured and drawn. Setting it to null forces
     * the next calculateUsingTextSize to rebuild it.
     */
    private CharSequence displayedText;
    /**
     * Direction of displayedText, used to resolve relative (start/end) gravity into left or right.
     */
    private boolean isTextRtl;
    private int expandedTextGravity = Gravity.CENTER_VERTICAL;
    private int collapsedTextGravity = Gravity.CENTER_VERTICAL;
    /**
     * Pixel sizes, with 15 as the value until a setter or text appearance replaces them.
     */
    private float expandedTextSize = 15;
    private float collapsedTextSize = 15;
    /**
     * Left edge and baseline for the text at each end state. They are computed once per
     * recalculate and only blended afterwards.
     */
    private float collapsedDrawX;
    private float collapsedDrawY;
    private float expandedDrawX;
    private float expandedDrawY;
    private float currentDrawX;
    private float currentDrawY;
    private ColorStateList collapsedTextColor;
    private ColorStateList expandedTextColor;
    /**
     * Factor by which the canvas is scaled in draw. It is 1 at either end size and the requested
     * size divided by the expanded size in between.
     */
    private float scale;
    /**
     * Size the paint is actually set to; once set it is always either the collapsed or the
     * expanded size, never a value in between.
     */
    private float currentTextSize;
    /**
     * Drawable state used to pick colors; null means each ColorStateList's default color.
     */
    private int[] state;
    /**
     * Set by the bounds setters so the next layout pass re-ellipsizes even when the text size is
     * unchanged. It is cleared once a positive width has been used.
     */
    private boolean boundsChanged;
    private Typeface collapsedTypeface;
    private Typeface expandedTypeface;
    private Typeface currentTypeface;
    private boolean drawAsBitmap;
    private float collapsedShadowRadius;
    private float collapsedShadowDx;
    private float collapsedShadowDy;
    private int collapsedShadowColor;
    private float expandedShadowRadius;
    private float expandedShadowDx;
    private float expandedShadowDy;
    private int expandedShadowColor;
    /**
     * Expanded-size rendering used for scaled frames below API 18. It is built lazily and recycled
     * by clearTexture whenever the layout changes.
     */
    private Bitmap textBitmap;
    private Paint bitmapPaint;
    /**
     * Metrics captured when the bitmap is made, because the paint's size and metrics change
     * afterwards.
     */
    private float bitmapAscent;
    private float bitmapDescent;
    /**
     * A null interpolator means a linear blend.
     */
    private Interpolator textSizeInterpolator;
    private Interpolator positionInterpolator;
    
    public CollapsingTextHelper(final View view) {
        this.view = view;
        // Flags 129 combine ANTI_ALIAS_FLAG (1) and SUBPIXEL_TEXT_FLAG (128).
        this.textPaint = new TextPaint(129);
        this.collapsedBounds = new Rect();
        this.expandedBounds = new Rect();
        this.currentBounds = new RectF();
    }
    
    public void setTextSizeInterpolator(final Interpolator textSizeInterpolator) {
        this.textSizeInterpolator = textSizeInterpolator;
        this.recalculate();
    }
    
    public void setPositionInterpolator(final Interpolator positionInterpolator) {
        this.positionInterpolator = positionInterpolator;
        this.recalculate();
    }
    
    public void setExpandedTextSize(final float expandedTextSize) {
        if (this.expandedTextSize != expandedTextSize) {
            this.expandedTextSize = expandedTextSize;
            this.recalculate();
        }
    }
    
    public void setCollapsedTextColor(final ColorStateList collapsedTextColor) {
        if (this.collapsedTextColor != collapsedTextColor) {
            this.collapsedTextColor = collapsedTextColor;
            this.recalculate();
        }
    }
    
    public void setExpandedTextColor(final ColorStateList expandedTextColor) {
        if (this.expandedTextColor != expandedTextColor) {
            this.expandedTextColor = expandedTextColor;
            this.recalculate();
        }
    }
    
    /**
     * Unlike the style setters, the bounds setters do not recalculate, so the caller must call
     * recalculate after changing bounds.
     */
    public void setExpandedBounds(final int left, final int top, final int right, final int bottom) {
        if (!rectEquals(this.expandedBounds, left, top, right, bottom)) {
            this.expandedBounds.set(left, top, right, bottom);
            this.boundsChanged = true;
            this.updateTextBoundsValid();
        }
    }
    
    public void setCollapsedBounds(final int left, final int top, final int right, final int bottom) {
        if (!rectEquals(this.collapsedBounds, left, top, right, bottom)) {
            this.collapsedBounds.set(left, top, right, bottom);
            this.boundsChanged = true;
            this.updateTextBoundsValid();
        }
    }
    
    void updateTextBoundsValid() {
        this.isTextBoundsValid = (this.collapsedBounds.width() > 0 && this.collapsedBounds.height() > 0 && this.expandedBounds.width() > 0 && this.expandedBounds.height() > 0);
    }
    
    public void setExpandedTextGravity(final int expandedTextGravity) {
        if (this.expandedTextGravity != expandedTextGravity) {
            this.expandedTextGravity = expandedTextGravity;
            this.recalculate();
        }
    }
    
    public int getExpandedTextGravity() {
        return this.expandedTextGravity;
    }
    
    public void setCollapsedTextGravity(final int collapsedTextGravity) {
        if (this.collapsedTextGravity != collapsedTextGravity) {
            this.collapsedTextGravity = collapsedTextGravity;
            this.recalculate();
        }
    }
    
    public int getCollapsedTextGravity() {
        return this.collapsedTextGravity;
    }
    
    /**
     * Color and size are replaced only when the appearance defines them, but the shadow fields
     * always are, so an appearance without a shadow clears any earlier collapsed shadow.
     */
    public void setCollapsedTextAppearance(final int resId) {
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(this.view.getContext(), resId, R.styleable.TextAppearance);
        if (a.hasValue(R.styleable.TextAppearance_android_textColor)) {
            this.collapsedTextColor = a.getColorStateList(R.styleable.TextAppearance_android_textColor);
        }
        if (a.hasValue(R.styleable.TextAppearance_android_textSize)) {
            // The current size is cut to an int only to serve as the fallback value.
            this.collapsedTextSize = (float)a.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, (int)this.collapsedTextSize);
        }
        this.collapsedShadowColor = a.getInt(R.styleable.TextAppearance_android_shadowColor, 0);
        this.collapsedShadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.collapsedShadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.collapsedShadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        a.recycle();
        // fontFamily is read only on API 16 and later; on older versions the collapsed typeface is
        // left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.collapsedTypeface = this.readFontFamily(resId);
        }
        this.recalculate();
    }
    
    /**
     * Mirrors setCollapsedTextAppearance for the expanded state, with the same rule that the
     * shadow is always reset.
     */
    public void setExpandedTextAppearance(final int resId) {
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(this.view.getContext(), resId, R.styleable.TextAppearance);
        if (a.hasValue(R.styleable.TextAppearance_android_textColor)) {
            this.expandedTextColor = a.getColorStateList(R.styleable.TextAppearance_android_textColor);
        }
        if (a.hasValue(R.styleable.TextAppearance_android_textSize)) {
            this.expandedTextSize = (float)a.getDimensionPixelSize(R.styleable.TextAppearance_android_textSize, (int)this.expandedTextSize);
        }
        this.expandedShadowColor = a.getInt(R.styleable.TextAppearance_android_shadowColor, 0);
        this.expandedShadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0.0f);
        this.expandedShadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0.0f);
        this.expandedShadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0.0f);
        a.recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.expandedTypeface = this.readFontFamily(resId);
        }
        this.recalculate();
    }
    
    /**
     * Returns null when the style has no fontFamily, and the getters then report Typeface.DEFAULT.
     * Style 0 is Typeface.NORMAL. The finally block recycles the array on every return path.
     */
    private Typeface readFontFamily(final int id) {
        final TypedArray a = this.view.getContext().obtainStyledAttributes(id, new int[] { android.R.attr.fontFamily });
        try {
            final String fontFamily = a.getString(0);
            if (fontFamily != null) {
                return Typeface.create(fontFamily, 0);
            }
            return null;
        }
        finally {
            a.recycle();
        }
    }
    
    public void setCollapsedTypeface(final Typeface collapsedTypeface) {
        if (this.collapsedTypeface != collapsedTypeface) {
            this.collapsedTypeface = collapsedTypeface;
            this.recalculate();
        }
    }
    
    public void setExpandedTypeface(final Typeface expandedTypeface) {
        if (this.expandedTypeface != expandedTypeface) {
            this.expandedTypeface = expandedTypeface;
            this.recalculate();
        }
    }
    
    /**
     * Sets both typefaces and always recalculates, with no equality check, unlike the single
     * setters.
     */
    public void setTypefaces(final Typeface typeface) {
        this.collapsedTypeface = typeface;
        this.expandedTypeface = typeface;
        this.recalculate();
    }
    
    public Typeface getCollapsedTypeface() {
        return (this.collapsedTypeface != null) ? this.collapsedTypeface : Typeface.DEFAULT;
    }
    
    public Typeface getExpandedTypeface() {
        return (this.expandedTypeface != null) ? this.expandedTypeface : Typeface.DEFAULT;
    }
    
    /**
     * Only the per-frame offsets are recomputed, not the base offsets, so animation frames stay
     * cheap. For example, 1.3 is limited to 1.0, and if the stored fraction is already 1.0 nothing
     * is recalculated.
     */
    public void setExpansionFraction(final float fraction) {
        final float clampedFraction = AppUtils.constrain(fraction, 0.0f, 1.0f);
        if (clampedFraction != this.expandedFraction) {
            this.expandedFraction = clampedFraction;
            this.recalculateForFraction();
        }
    }
    
    /**
     * The state is stored whatever happens, but it triggers a recalculation only when a color list
     * depends on state. The return value tells the caller whether anything changed.
     */
    public final boolean setState(final int[] state) {
        this.state = state;
        if (this.isStateful()) {
            this.recalculate();
            return true;
        }
        return false;
    }
    
    final boolean isStateful() {
        return (this.collapsedTextColor != null && this.collapsedTextColor.isStateful()) || (this.expandedTextColor != null && this.expandedTextColor.isStateful());
    }
    
    public float getExpansionFraction() {
        return this.expandedFraction;
    }
    
    public float getCollapsedTextSize() {
        return this.collapsedTextSize;
    }
    
    private void recalculateForFraction() {
        this.calculateOffsets(this.expandedFraction);
    }
    
    /**
     * Order matters: bounds and position first, then setInterpolatedTextSize, which sets the paint
     * size and scale, and only then color and shadow on that paint.
     */
    private void calculateOffsets(final float fraction) {
        this.interpolateBounds(fraction);
        this.currentDrawX = lerpWithInterpolator(this.expandedDrawX, this.collapsedDrawX, fraction, this.positionInterpolator);
        this.currentDrawY = lerpWithInterpolator(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
        this.setInterpolatedTextSize(lerpWithInterpolator(this.expandedTextSize, this.collapsedTextSize, fraction, this.textSizeInterpolator));
        // This compares references, so when both states share one ColorStateList instance no
        // blending happens and the collapsed color is used.
        if (this.collapsedTextColor != this.expandedTextColor) {
            this.textPaint.setColor(blendColors(this.getExpandedColorForState(), this.getCollapsedColorForState(), fraction));
        }
        else {
            this.textPaint.setColor(this.getCollapsedColorForState());
        }
        // Shadow values pass a null interpolator, so they change linearly even when a position
        // interpolator is set.
        this.textPaint.setShadowLayer(lerpWithInterpolator(this.expandedShadowRadius, this.collapsedShadowRadius, fraction, null), lerpWithInterpolator(this.expandedShadowDx, this.collapsedShadowDx, fraction, null), lerpWithInterpolator(this.expandedShadowDy, this.collapsedShadowDy, fraction, null), blendColors(this.expandedShadowColor, this.collapsedShadowColor, fraction));
        ViewCompat.postInvalidateOnAnimation(this.view);
    }
    
    private int getExpandedColorForState() {
        // A state with no matching entry falls back to 0, which is fully transparent.
        return (this.state != null) ? this.expandedTextColor.getColorForState(this.state, 0) : this.expandedTextColor.getDefaultColor();
    }
    
    private int getCollapsedColorForState() {
        return (this.state != null) ? this.collapsedTextColor.getColorForState(this.state, 0) : this.collapsedTextColor.getDefaultColor();
    }
    
    /**
     * Measures the text at each end size to find its draw origin. It saves currentTextSize first
     * because measuring changes the paint, and restores it at the end.
     */
    private void calculateBaseOffsets() {
        final float currentTextSize = this.currentTextSize;
        this.calculateUsingTextSize(this.collapsedTextSize);
        float collapsedTextWidth;
        if (this.displayedText != null) {
            collapsedTextWidth = this.textPaint.measureText(this.displayedText, 0, this.displayedText.length());
        }
        else {
            collapsedTextWidth = 0.0f;
        }
        // Mask 0x70 keeps the vertical gravity bits; 48 is TOP and 80 is BOTTOM, and anything else
        // is treated as centered.
        switch (GravityCompat.getAbsoluteGravity(this.collapsedTextGravity, this.isTextRtl ? 1 : 0) & 0x70) {
            case 48: {
                // ascent is negative, so the baseline sits one ascent below the top. For example,
                // top 10 and ascent -12 give a baseline at 22.
                this.collapsedDrawY = this.collapsedBounds.top - this.textPaint.ascent();
                break;
            }
            case 80: {
                // The baseline sits on the bottom edge, so descenders extend below the bounds.
                this.collapsedDrawY = this.collapsedBounds.bottom;
                break;
            }
            default: {
                // This centers the ascent-to-descent box on centerY. For example, ascent -12 and
                // descent 4 give (16 / 2) - 4 = 4, so the baseline is 4 px below centerY and the
                // glyphs span centerY - 8 to centerY + 8.
                this.collapsedDrawY = (this.textPaint.descent() - this.textPaint.ascent()) / 2.0f - this.textPaint.descent() + this.collapsedBounds.centerY();
                break;
            }
        }
        // After getAbsoluteGravity resolves start/end using isTextRtl, 1 is CENTER_HORIZONTAL and
        // 5 is RIGHT; left and unspecified gravity fall to the left edge. For example, centerX 100
        // and text width 40 give x = 80.
        switch (GravityCompat.getAbsoluteGravity(this.collapsedTextGravity, this.isTextRtl ? 1 : 0) & 0x800007) {
            case 1: {
                this.collapsedDrawX = this.collapsedBounds.centerX() - collapsedTextWidth / 2.0f;
                break;
            }
            case 5: {
                this.collapsedDrawX = this.collapsedBounds.right - collapsedTextWidth;
                break;
            }
            default: {
                this.collapsedDrawX = (float)this.collapsedBounds.left;
                break;
            }
        }
        // The same placement is repeated at the expanded size against expandedBounds.
        this.calculateUsingTextSize(this.expandedTextSize);
        float expandedTextWidth;
        if (this.displayedText != null) {
            expandedTextWidth = this.textPaint.measureText(this.displayedText, 0, this.displayedText.length());
        }
        else {
            expandedTextWidth = 0.0f;
        }
        switch (GravityCompat.getAbsoluteGravity(this.expandedTextGravity, this.isTextRtl ? 1 : 0) & 0x70) {
            case 48: {
                this.expandedDrawY = this.expandedBounds.top - this.textPaint.ascent();
                break;
            }
            case 80: {
                this.expandedDrawY = this.expandedBounds.bottom;
                break;
            }
            default: {
                this.expandedDrawY = (this.textPaint.descent() - this.textPaint.ascent()) / 2.0f - this.textPaint.descent() + this.expandedBounds.centerY();
                break;
            }
        }
        switch (GravityCompat.getAbsoluteGravity(this.expandedTextGravity, this.isTextRtl ? 1 : 0) & 0x800007) {
            case 1: {
                this.expandedDrawX = this.expandedBounds.centerX() - expandedTextWidth / 2.0f;
                break;
            }
            case 5: {
                this.expandedDrawX = this.expandedBounds.right - expandedTextWidth;
                break;
            }
            default: {
                this.expandedDrawX = (float)this.expandedBounds.left;
                break;
            }
        }
        // Positions and measurements have just changed, so any cached bitmap is stale.
        this.clearTexture();
        // Puts the paint back to the size in use before measuring, which also recomputes scale and
        // the bitmap flag.
        this.setInterpolatedTextSize(currentTextSize);
    }
    
    private void interpolateBounds(final float fraction) {
        this.currentBounds.left = lerpWithInterpolator(this.expandedBounds.left, this.collapsedBounds.left, fraction, this.positionInterpolator);
        this.currentBounds.top = lerpWithInterpolator(this.expandedDrawY, this.collapsedDrawY, fraction, this.positionInterpolator);
        this.currentBounds.right = lerpWithInterpolator(this.expandedBounds.right, this.collapsedBounds.right, fraction, this.positionInterpolator);
        this.currentBounds.bottom = lerpWithInterpolator(this.expandedBounds.bottom, this.collapsedBounds.bottom, fraction, this.positionInterpolator);
    }
    
    /**
     * The canvas is saved and restored so the scale applied here does not leak into the host's
     * later drawing.
     */
    public void draw(final Canvas canvas) {
        final int save = canvas.save();
        if (this.displayedText != null && this.isTextBoundsValid) {
            final float currentDrawX = this.currentDrawX;
            float currentDrawY = this.currentDrawY;
            final boolean drawTexture = this.drawAsBitmap && this.textBitmap != null;
            float ascent;
            float descent;
            if (drawTexture) {
                ascent = this.bitmapAscent * this.scale;
                descent = this.bitmapDescent * this.scale;
            }
            else {
                ascent = this.textPaint.ascent() * this.scale;
                descent = this.textPaint.descent() * this.scale;
            }
            if (drawTexture) {
                // drawBitmap positions by the bitmap's top-left corner while drawText uses the
                // baseline. Adding the negative scaled ascent moves the origin up from the
                // baseline to the top of the text.
                currentDrawY += ascent;
            }
            if (this.scale != 1.0f) {
                // The pivot is the draw origin, so that point stays fixed while the glyphs shrink
                // or grow. For example, expanded size 20 drawn at 15 gives a scale of 0.75.
                canvas.scale(this.scale, this.scale, currentDrawX, currentDrawY);
            }
            if (drawTexture) {
                canvas.drawBitmap(this.textBitmap, currentDrawX, currentDrawY, this.bitmapPaint);
            }
            else {
                canvas.drawText(this.displayedText, 0, this.displayedText.length(), currentDrawX, currentDrawY, this.textPaint);
            }
        }
        canvas.restoreToCount(save);
    }
    
    /**
     * The first strong directional character decides the direction. The view's layout direction (1
     * is RTL) is only the fallback when the text has no strong character.
     */
    private boolean isRtlText(final CharSequence text) {
        return ((ViewCompat.getLayoutDirection(this.view) == 1) ? TextDirectionHeuristics.FIRSTSTRONG_RTL : TextDirectionHeuristics.FIRSTSTRONG_LTR).isRtl(text, 0, text.length());
    }
    
    private void setInterpolatedTextSize(final float textSize) {
        this.calculateUsingTextSize(textSize);
        // Bitmap drawing is used only below API 18 and only while the text is being scaled; at
        // either end size the text is drawn directly.
        this.drawAsBitmap = (CollapsingTextHelper.isBelowApi18 && this.scale != 1.0f);
        if (this.drawAsBitmap) {
            this.ensureExpandedTexture();
        }
        ViewCompat.postInvalidateOnAnimation(this.view);
    }
    
    /**
     * Sets the paint to the collapsed size when textSize matches it, and otherwise to the expanded
     * size with scale covering the difference. When something relevant changed, it re-ellipsizes
     * the text to the width that applies.
     */
    private void calculateUsingTextSize(final float textSize) {
        // With no text, nothing is measured, so displayedText keeps its current value.
        if (this.text == null) {
            return;
        }
        float availableWidth = this.collapsedBounds.width();
        final float expandedWidth = this.expandedBounds.width();
        float currentTextSize;
        boolean updateDrawText;
        if (isNearlyEqual(textSize, this.collapsedTextSize)) {
            currentTextSize = this.collapsedTextSize;
            this.scale = 1.0f;
            updateDrawText = (this.currentTypeface != this.collapsedTypeface);
            this.currentTypeface = this.collapsedTypeface;
        }
        else {
            currentTextSize = this.expandedTextSize;
            updateDrawText = (this.currentTypeface != this.expandedTypeface);
            this.currentTypeface = this.expandedTypeface;
            if (isNearlyEqual(textSize, this.expandedTextSize)) {
                this.scale = 1.0f;
            }
            else {
                this.scale = textSize / this.expandedTextSize;
            }
            // When the text is scaled down to collapsed size it must still fit the collapsed
            // bounds. For example, collapsed 14 and expanded 28 give a ratio of 0.5; with expanded
            // width 600 and collapsed width 200, 600 × 0.5 = 300 exceeds 200, so the width becomes
            // min(200 / 0.5, 600) = 400.
            final float textSizeRatio = this.collapsedTextSize / this.expandedTextSize;
            if (expandedWidth * textSizeRatio > availableWidth) {
                availableWidth = Math.min(availableWidth / textSizeRatio, expandedWidth);
            }
            else {
                availableWidth = expandedWidth;
            }
        }
        // The size is committed and boundsChanged cleared only when there is a positive width;
        // otherwise the previous size stays in place and boundsChanged remains set.
        if (availableWidth > 0.0f) {
            updateDrawText = ((this.currentTextSize != currentTextSize) || this.boundsChanged || updateDrawText);
            this.currentTextSize = currentTextSize;
            this.boundsChanged = false;
        }
        // Ellipsizing is redone only when there is no displayed text yet or when the size, bounds
        // or typeface changed.
        if (this.displayedText == null || updateDrawText) {
            this.textPaint.setTextSize(this.currentTextSize);
            this.textPaint.setTypeface(this.currentTypeface);
            // LINEAR_TEXT_FLAG is turned on only while the text will be drawn scaled.
            this.textPaint.setLinearText(this.scale != 1.0f);
            final CharSequence ellipsize = TextUtils.ellipsize(this.text, this.textPaint, availableWidth, TextUtils.TruncateAt.END);
            // The direction is re-detected only when the ellipsized result actually differs from
            // what is displayed.
            if (!TextUtils.equals(ellipsize, this.displayedText)) {
                this.displayedText = ellipsize;
                this.isTextRtl = this.isRtlText(this.displayedText);
            }
        }
    }
    
    /**
     * Builds the bitmap once per layout. It returns early when a bitmap already exists, when the
     * expanded bounds are empty or when there is no text to draw.
     */
    private void ensureExpandedTexture() {
        if (this.textBitmap != null || this.expandedBounds.isEmpty() || TextUtils.isEmpty(this.displayedText)) {
            return;
        }
        // Fraction 0 puts the paint at the expanded size, color and shadow. At that size scale is
        // 1 and drawAsBitmap becomes false, so this call does not come back here.
        this.calculateOffsets(0.0f);
        this.bitmapAscent = this.textPaint.ascent();
        this.bitmapDescent = this.textPaint.descent();
        final int width = Math.round(this.textPaint.measureText(this.displayedText, 0, this.displayedText.length()));
        final int height = Math.round(this.bitmapDescent - this.bitmapAscent);
        if (width > 0 && height > 0) {
            this.textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Placing the baseline at height - descent fills the bitmap from the top of the ascent
            // down to the bottom of the descent.
            new Canvas(this.textBitmap).drawText(this.displayedText, 0, this.displayedText.length(), 0.0f, height - this.textPaint.descent(), this.textPaint);
            if (this.bitmapPaint == null) {
                // Flags 3 combine ANTI_ALIAS_FLAG (1) and FILTER_BITMAP_FLAG (2), which smooth the
                // scaled bitmap.
                this.bitmapPaint = new Paint(3);
            }
        }
    }
    
    /**
     * Does nothing until the view has been laid out with a positive width and height, so calls
     * made earlier must be repeated after layout.
     */
    public void recalculate() {
        if (this.view.getHeight() > 0 && this.view.getWidth() > 0) {
            this.calculateBaseOffsets();
            this.recalculateForFraction();
        }
    }
    
    public void setText(final CharSequence text) {
        // A null argument always passes this check, so setText(null) always clears the displayed
        // text and the cached bitmap.
        if (text == null || !text.equals(this.text)) {
            this.text = text;
            this.displayedText = null;
            this.clearTexture();
            this.recalculate();
        }
    }
    
    public CharSequence getText() {
        return this.text;
    }
    
    private void clearTexture() {
        if (this.textBitmap != null) {
            this.textBitmap.recycle();
            this.textBitmap = null;
        }
    }
    
    private static boolean isNearlyEqual(final float value, final float target) {
        // Tolerance 0.001 absorbs float error from interpolation, so a size such as 14.0004 is
        // treated as exactly 14.
        return Math.abs(value - target) < 0.0010f;
    }
    
    public ColorStateList getCollapsedTextColor() {
        return this.collapsedTextColor;
    }
    
    /**
     * Blends each ARGB channel linearly and truncates the result. For example, channel values 0
     * and 255 at ratio 0.5 give (int) 127.5 = 127.
     */
    private static int blendColors(final int color1, final int color2, final float ratio) {
        final float inverseRatio = 1.0f - ratio;
        return Color.argb((int)(Color.alpha(color1) * inverseRatio + Color.alpha(color2) * ratio), (int)(Color.red(color1) * inverseRatio + Color.red(color2) * ratio), (int)(Color.green(color1) * inverseRatio + Color.green(color2) * ratio), (int)(Color.blue(color1) * inverseRatio + Color.blue(color2) * ratio));
    }
    
    /**
     * The fraction goes through the interpolator, when one is given, before Interpolators.lerp
     * blends the two values.
     */
    private static float lerpWithInterpolator(final float startValue, final float endValue, final float fraction, final Interpolator interpolator) {
        float interpolation = fraction;
        if (interpolator != null) {
            interpolation = interpolator.getInterpolation(fraction);
        }
        return Interpolators.lerp(startValue, endValue, interpolation);
    }
    
    private static boolean rectEquals(final Rect rect, final int left, final int top, final int right, final int bottom) {
        return rect.left == left && rect.top == top && rect.right == right && rect.bottom == bottom;
    }
    
    static {
        // Decides once, at class load, whether scaled frames use the bitmap path.
        isBelowApi18 = (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2);
        debugPaint = null;
        if (CollapsingTextHelper.debugPaint != null) {
            CollapsingTextHelper.debugPaint.setAntiAlias(true);
            CollapsingTextHelper.debugPaint.setColor(-65281);
        }
    }
}
