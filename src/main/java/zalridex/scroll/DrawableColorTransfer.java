/*
 * Tints a drawable with a color blended from scroll progress. The color is applied as a color
 * filter whose Porter-Duff mode defaults to SRC_IN.
 */
package zalridex.scroll;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public class DrawableColorTransfer extends ColorTransfer {

    private Drawable mDrawable;
    private PorterDuff.Mode mMode;

    public DrawableColorTransfer(Drawable drawable, @ColorInt int fromColor, @ColorInt int toColor) {
        this(drawable, fromColor, toColor, PorterDuff.Mode.SRC_IN);
    }

    public DrawableColorTransfer(Drawable drawable, @ColorInt int fromColor, @ColorInt int toColor, PorterDuff.Mode mode) {
        super(fromColor, toColor);
        mDrawable = drawable;
        mMode = mode;
        // Mutating first keeps the filter off other drawables that share this one's state. The
        // start tint is set at once, so fromColor shows before any scroll.
        mDrawable.mutate();
        mDrawable.setColorFilter(fromColor, mMode);
    }

    @Override
    protected void colorChanged(@ColorInt int color) {
        mDrawable.setColorFilter(color, mMode);
    }

}
