/*
 * Scales a view's elevation by scroll progress, from 0 up to the elevation it had at construction,
 * or back down when reverse is set.
 */
package zalridex.scroll;

import android.os.Build;
import android.view.View;

/**
 * 设置 View 的 elevation 值
 */
public class ViewElevationTransfer implements ScrollProgressChangeListener {

    private View mView;
    /**
     * 是否逆转，不逆转则由 0 开始增加 elevation，逆转则由原 elevation 减少，变为 0
     */
    private boolean reverse;
    /**
     * View 的原 elevation
     */
    private float elevation;

    public ViewElevationTransfer(View view, boolean reverse) {
        mView = view;
        this.reverse = reverse;
        // Elevation is only available from API 21, so below that level both methods do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            elevation = mView.getElevation();
        }
    }

    @Override
    public void onScrollProgressChanged(float percent, int percentInt, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Example: original elevation 8 and percent 0.25 give 2, or 6 when reversed.
            mView.setElevation((reverse ? 1 - percent :percent) * elevation);
        }
    }
}
