/*
 * Linear layout manager whose scrolling on each axis can be switched off at run time. Each flag
 * only narrows what the base class allows, so it cannot enable scrolling across the layout's
 * orientation.
 */
package zalridex.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class EnabledScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * The public fields and the setters write the same flags. Both default to true, so the manager
     * behaves like its base until one is cleared.
     */
    public boolean isScrollHorizontallEnabled = true;
    public boolean isScrollVerticallyEnabled = true;

    public EnabledScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public EnabledScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public EnabledScrollLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Both checks must pass. Clearing the flag blocks horizontal scrolls, and setting it still
        // defers to the base class's orientation check.
        return isScrollHorizontallEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollVerticallyEnabled && super.canScrollVertically();
    }

    public void setScrollHorizontallEnabled(boolean scrollHorizontallEnabled) {
        isScrollHorizontallEnabled = scrollHorizontallEnabled;
    }

    public void setScrollVerticallyEnabled(boolean scrollVerticallyEnabled) {
        isScrollVerticallyEnabled = scrollVerticallyEnabled;
    }
}
