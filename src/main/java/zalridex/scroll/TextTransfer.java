/*
 * Shows factorText only when progress is exactly 1, and initialText otherwise.
 */
package zalridex.scroll;

import android.widget.TextView;

public class TextTransfer implements ScrollProgressChangeListener{

    private String initialText;
    private String factorText;
    private TextView mTextView;


    public TextTransfer(TextView textView, String initialText, String factorText) {
        this.initialText = initialText;
        this.factorText = factorText;
        mTextView = textView;
        onScrollProgressChanged(0f, 0, 0);
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        // The exact comparison holds because both helpers clamp percent to 1f. The constructor's
        // call applies initialText at once.
        if (percent == 1f) {
            mTextView.setText(factorText);
        } else {
            mTextView.setText(initialText);
        }
    }
}
