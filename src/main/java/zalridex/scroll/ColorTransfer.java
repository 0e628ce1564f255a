/*
 * Base for listeners that blend between two colors according to scroll progress and hand each
 * blended color to a subclass, which applies it to its own target.
 */
package zalridex.scroll;

import androidx.annotation.ColorInt;
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator;

public abstract class ColorTransfer implements ScrollProgressChangeListener {
    private int fromColor;
    private int toColor;

    public ColorTransfer(int fromColor, int toColor) {
        this.fromColor = fromColor;
        this.toColor = toColor;
    }

    @Override
    public final void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        // ArgbEvaluator gives fromColor at percent 0 and toColor at 1, with blends in between;
        // percentInt and alpha are not used.
        colorChanged((Integer) ArgbEvaluator.getInstance().evaluate(percent, fromColor, toColor));
    }

    protected abstract void colorChanged(@ColorInt int color);
}
