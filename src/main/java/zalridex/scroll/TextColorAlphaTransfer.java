/*
 * Fades a TextView's text by changing only the alpha of its color, keeping the color read at
 * construction.
 */
package zalridex.scroll;

import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

public class TextColorAlphaTransfer implements ScrollProgressChangeListener {

    private TextView mTextView;
    private boolean reverse;
    @ColorInt
    private int color;

    public TextColorAlphaTransfer(TextView textView, boolean reverse) {
        mTextView = textView;
        this.reverse = reverse;
        // The color is read only once, so a text color set elsewhere later is replaced on the next
        // progress. The call below applies progress 0 at once, which hides the text unless reverse
        // is set.
        this.color = mTextView.getCurrentTextColor();
        onScrollProgressChanged(0f, 0, 0);
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        mTextView.setTextColor(ColorUtils.setAlphaComponent(color, reverse ? 0xff - alpha : alpha));
    }
}
