/*
 * Blends a TextView's text color between two colors by scroll progress.
 */
package zalridex.scroll;

import android.widget.TextView;

public class TextColorTransfer extends ColorTransfer {

    private TextView mTextView;

    public TextColorTransfer(TextView textView, int fromColor, int toColor) {
        super(fromColor, toColor);
        mTextView = textView;
        // Shows fromColor immediately instead of waiting for the first scroll.
        colorChanged(fromColor);
    }

    @Override
    protected void colorChanged(int color) {
        mTextView.setTextColor(color);
    }

}
