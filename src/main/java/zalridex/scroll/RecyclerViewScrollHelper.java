/*
 * Turns the scroll distance of a RecyclerView with a LinearLayoutManager into a progress from 0 to
 * 1 and passes it to registered listeners. The constructor registers this object as a scroll
 * listener. Each dx or dy along the layout's orientation is added to a running total, and progress
 * is that total divided by factor, clamped and posted to the view's queue. When the layout manager
 * is a SaveStateLinearLayoutManager, the total is saved and restored with the view's instance
 * state, so progress survives recreation.
 */
package zalridex.scroll;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class RecyclerViewScrollHelper extends RecyclerView.OnScrollListener {

    private boolean vertical;
    /**
     * Running sum of deltas along the main axis. It is built from callbacks, not read back from
     * the view.
     */
    private int scrollD;
    /**
     * Scroll distance in pixels at which progress reaches 1. A value of zero or less turns
     * dispatching off.
     */
    private int factor;
    private RecyclerView mRecyclerView;
    private Set<ScrollProgressChangeListener> mProgressListeners;

    public RecyclerViewScrollHelper(RecyclerView recyclerView) {
        this(recyclerView, 0);
    }

    public RecyclerViewScrollHelper(RecyclerView recyclerView, int factor) {
        mRecyclerView = recyclerView;
        if (mRecyclerView.getLayoutManager() == null) {
            throw new IllegalStateException("layout manager is null");
        }
        if (!(mRecyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("not support");
        }
        // Orientation is read only here, so a later change to the layout manager's orientation is
        // not picked up.
        vertical = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        mRecyclerView.addOnScrollListener(this);
        this.factor = factor;
        if (mRecyclerView.getLayoutManager() instanceof SaveStateLinearLayoutManager) {
            ((SaveStateLinearLayoutManager) mRecyclerView.getLayoutManager()).setOnInstanceStateListener(new SaveStateLinearLayoutManager.OnInstanceStateListener() {
                @Override
                public int onSaveInstanceState() {
                    return scrollD;
                }

                @Override
                public void onRestoreInstanceState(final int distance) {
                    scrollD = distance;
                    // Posting waits until layout has run. If the list then has no visible item, or
                    // sits exactly at its top, the restored distance is reset to 0 so that
                    // progress matches what is shown.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            int position = ((SaveStateLinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                            View topView = mRecyclerView.getLayoutManager().getChildAt(0);
                            int top = topView != null ? topView.getTop() : 0;
                            if (position < 0 || (position == 0 && top == 0)) {
                                scrollD = 0;
                            }
                        }
                    });
                }
            });
        } else {
            Log.w("ScrollHelper", "Layoutmanager are not SaveStateLinearLayoutManager");
        }
    }

    public void setFactor(int factor) {
        this.factor = factor;
        // Replays the current total with zero deltas, so listeners see progress under the new
        // factor at once.
        onScrolled(mRecyclerView, 0, 0);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        scrollD += vertical ? dy : dx;
        if (factor > 0) {
            // The Runnable reads scrollD when it runs, not when it is posted, so several quick
            // scrolls may each dispatch the same later total.
            mRecyclerView.post(new Runnable() {
                public void run() {
                    // Example: factor 200 and scrollD 50 give percent 0.25, percentInt 25 and
                    // alpha 63. A total of 300 clamps to 1, 100 and 255.
                    float percent = scrollD * 1.f / factor;
                    percent = Math.min(percent, 1f);
                    percent = Math.max(0.f, percent);
                    dispatch(percent, (int) (percent * 100), (int) (percent * 0xff));
                }
            });
        }
    }

    /**
     * 手动设置滑动进度
     *
     * @param percent    浮点型
     * @param percentInt 整型
     * @param alpha      0-255
     */
    public void dispatch(float percent,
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
        // The set is created on first use. Because it is a HashSet, adding the same listener twice
        // has no effect and call order is not fixed.
        if (mProgressListeners == null) {
            mProgressListeners = new HashSet<>();
        }
        mProgressListeners.add(listener);
    }

    public void remove() {
        // Only detaches the scroll listener. Registered progress listeners and the instance state
        // listener stay in place.
        mRecyclerView.removeOnScrollListener(this);
    }
}
