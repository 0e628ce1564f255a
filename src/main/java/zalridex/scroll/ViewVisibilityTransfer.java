/*
 * Switches a view between VISIBLE and GONE at full progress, only when an extra Condition also
 * holds.
 */
package zalridex.scroll;

import android.view.View;

public class ViewVisibilityTransfer implements ScrollProgressChangeListener {

    private View mView;
    private boolean show;
    private Condition mCondition;

    public ViewVisibilityTransfer(View view, boolean show, Condition condition) {
        mView = view;
        mCondition = condition;
        this.show = show;
        onScrollProgressChanged(0f, 0, 0);
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        // Below full progress the condition is not called. With show true, the view stays GONE
        // until both checks pass. The constructor applies the start state at once.
        if (percent == 1f && mCondition.complete()) {
            mView.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            mView.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }
}
