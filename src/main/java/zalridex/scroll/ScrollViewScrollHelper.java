/*
 * Maps a ScrollView's vertical scroll offset to a progress from 0 to 1 and passes it to registered
 * listeners. It listens on the view tree observer, so any scroll change in that tree triggers it.
 * Each time, it posts a job that reads getScrollY directly, with no running total.
 */
package zalridex.scroll;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.util.HashSet;
import java.util.Set;

public class ScrollViewScrollHelper implements ViewTreeObserver.OnScrollChangedListener {

    private ScrollView mScrollView;
    private int factor;
    private Set<ScrollProgressChangeListener> mProgressListeners;

    public ScrollViewScrollHelper(ScrollView scrollView, int factor) {
        mScrollView = scrollView;
        mScrollView.getViewTreeObserver().addOnScrollChangedListener(this);
        this.factor = factor;
    }

    public void setFactor(int factor) {
        // Unlike setFactor in the RecyclerView helper, nothing is dispatched here until the next
        // scroll change.
        this.factor = factor;
    }

    @Override
    public void onScrollChanged() {
        if (factor > 0) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    int scrollY = mScrollView.getScrollY();
                    // Negative offsets count as 0. For example, scrollY 150 with factor 100 clamps
                    // to percent 1.
                    scrollY = Math.max(0, scrollY);
                    float percent = scrollY * 1.f / factor;
                    percent = Math.min(percent, 1f);
                    dispatch(percent, (int) (percent * 100), (int) (percent * 0xff));
                }
            });
        }
    }

    public void remove() {
        mScrollView.getViewTreeObserver().removeOnScrollChangedListener(this);
    }

    private void dispatch(float percent,
                         int percentInt,
                         int alpha) {
        if (mProgressListeners != null) {
            for (ScrollProgressChangeListener listener :
                    mProgressListeners) {
                listener.onScrollProgressChanged(percent, percentInt, alpha);
            }
        }
    }

    public void addListener(ScrollProgressChangeListener listener) {
        if (mProgressListeners == null) {
            mProgressListeners = new HashSet<>();
        }
        mProgressListeners.add(listener);
    }
}
