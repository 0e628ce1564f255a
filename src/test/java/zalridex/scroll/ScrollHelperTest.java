/*
 * Drives the scroll helpers and their layout managers under Robolectric with a real activity,
 * scrolling lists and a ScrollView and checking what each helper hands its listeners. Every test
 * scrolls, then idles the main looper so posted layout and scroll callbacks run before the
 * recorder's values are read. Progress arrives as a fraction clamped to 1, a whole percent, and an
 * alpha of 255 times the fraction cut down to an integer, so half a factor gives 0.5, 50 and 127.
 * Save-state tests push hierarchy state through a Parcel into a fresh list to check the scrolled
 * distance survives.
 */
package zalridex.scroll;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScrollHelperTest {

    Activity activity;
    /** The last progress a listener was handed, as {percent, percentInt, alpha}, and how often. */
    float[] last;
    int calls;
    /**
     * Stores a fresh array on each call so a test can compare the whole triple at once; last stays
     * null until the first dispatch, which factorZeroDispatchesNothingUntilSet relies on.
     */
    final ScrollProgressChangeListener recorder = (percent, percentInt, alpha) -> {
        last = new float[]{percent, percentInt, alpha};
        calls++;
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs everything queued on the paused main looper; without it the layouts and scroll
     * listeners posted by scrollBy or setContentView have not run when a test asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A list of 50 items of 100 by 100 pixels, not yet in a window. */
    static RecyclerView list(Activity activity, RecyclerView.LayoutManager layoutManager) {
        RecyclerView recyclerView = new RecyclerView(activity);
        // saveHierarchyState stores state only for views that have an id, so without this the
        // save-state test would restore nothing.
        recyclerView.setId(1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                // Fixed 100-pixel items keep offsets predictable: scrolling 150 pixels leaves item
                // 1 first with its top at -50.
                item.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        return recyclerView;
    }

    RecyclerView shown(RecyclerView recyclerView) {
        // Attaching and idling lets the list lay out its children; scrollBy on a list with no
        // children moves nothing.
        activity.setContentView(recyclerView);
        idle();
        return recyclerView;
    }

    @Test
    public void recyclerViewHelperHandsOnClampedProgress() {
        RecyclerView recyclerView = shown(list(activity, new LinearLayoutManager(activity)));
        RecyclerViewScrollHelper helper = new RecyclerViewScrollHelper(recyclerView, 300);
        helper.addListener(recorder);
        // 150 of a 300-pixel factor is 0.5, and the alpha is 127 because 127.5 is cut down.
        recyclerView.scrollBy(0, 150);
        idle();
        assertArrayEquals(new float[]{0.5f, 50, 127}, last, 0);
        // The distance is now 450, past the factor, so the progress clamps at 1, 100 and 255.
        recyclerView.scrollBy(0, 300);
        idle();
        assertArrayEquals(new float[]{1, 100, 255}, last, 0);
        // Changing the factor redispatches from the kept distance with no further scroll: 450 over
        // 900 gives half again.
        helper.setFactor(900);
        idle();
        assertArrayEquals(new float[]{0.5f, 50, 127}, last, 0);
        // dispatch passes its arguments on to listeners as given, without recomputing them from
        // the distance.
        helper.dispatch(0.2f, 20, 51);
        assertArrayEquals(new float[]{0.2f, 20, 51}, last, 0);
        // After remove, further scrolling must not reach the recorder, so the call count stays
        // put.
        helper.remove();
        int before = calls;
        recyclerView.scrollBy(0, 100);
        idle();
        assertEquals(before, calls);
    }

    @Test
    public void horizontalListCountsDx() {
        RecyclerView recyclerView = shown(list(activity, new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)));
        new RecyclerViewScrollHelper(recyclerView, 200).addListener(recorder);
        recyclerView.scrollBy(50, 0);
        idle();
        // 50 of 200 is a quarter; 63.75 is cut down to 63 for the alpha.
        assertArrayEquals(new float[]{0.25f, 25, 63}, last, 0);
    }

    @Test
    public void helperRefusesMissingOrNonLinearLayoutManager() {
        RecyclerView recyclerView = new RecyclerView(activity);
        try {
            // With no layout manager the helper throws IllegalStateException, while a layout
            // manager that is not linear gets IllegalArgumentException instead.
            new RecyclerViewScrollHelper(recyclerView);
            throw new AssertionError("no layout manager accepted");
        } catch (IllegalStateException expected) {
        }
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        try {
            new RecyclerViewScrollHelper(recyclerView);
            throw new AssertionError("staggered grid accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void factorZeroDispatchesNothingUntilSet() {
        RecyclerView recyclerView = shown(list(activity, new LinearLayoutManager(activity)));
        RecyclerViewScrollHelper helper = new RecyclerViewScrollHelper(recyclerView);
        helper.addListener(recorder);
        // With factor 0 the scroll is still counted but nothing is dispatched; the later setFactor
        // then reports 150 of 600 as 0.25.
        recyclerView.scrollBy(0, 150);
        idle();
        assertNull(last);
        helper.setFactor(600);
        idle();
        assertArrayEquals(new float[]{0.25f, 25, 63}, last, 0);
    }

    @Test
    public void saveStateLayoutManagerKeepsDistanceAcrossRestore() {
        RecyclerView recyclerView = shown(list(activity, new SaveStateLinearLayoutManager(activity)));
        new RecyclerViewScrollHelper(recyclerView, 300);
        recyclerView.scrollBy(0, 150);
        idle();
        SparseArray<Parcelable> states = new SparseArray<>();
        // The saved state carries the scrolled distance of 150 alongside the usual linear layout
        // state.
        recyclerView.saveHierarchyState(states);
        Parcel parcel = Parcel.obtain();
        parcel.writeSparseArray(states);
        parcel.setDataPosition(0);
        SparseArray<Parcelable> restored = parcel.readSparseArray(getClass().getClassLoader());
        parcel.recycle();

        RecyclerView again = list(activity, new SaveStateLinearLayoutManager(activity));
        new RecyclerViewScrollHelper(again, 300).addListener(recorder);
        // Restoring before the list is shown lets its first layout hand the restored distance to
        // the new helper: 150 of 300 is half.
        again.restoreHierarchyState(restored);
        shown(again);
        assertArrayEquals(new float[]{0.5f, 50, 127}, last, 0);
        // Scrolling continues from the restored 150, so 180 over 300 gives 0.6.
        again.scrollBy(0, 30);
        idle();
        assertEquals(0.6f, last[0], 1e-6);
    }

    @Test
    public void restoreAtTheListsStartClearsTheDistance() {
        // The state's anchor is item 0 at offset 0: the restored list stands at its start.
        SaveStateLinearLayoutManager layoutManager = new SaveStateLinearLayoutManager(activity);
        RecyclerView recyclerView = list(activity, layoutManager);
        new RecyclerViewScrollHelper(recyclerView, 300).addListener(recorder);
        // Although 150 pixels are stored, the restored distance is cleared, so 30 more pixels give
        // 30 over 300, 0.1, rather than 0.6.
        layoutManager.onRestoreInstanceState(new SaveStateLinearLayoutManager.ScrollerSavedState(
                new LinearLayoutManager.SavedState(), 150));
        shown(recyclerView);
        recyclerView.scrollBy(0, 30);
        idle();
        assertEquals(0.1f, last[0], 1e-6);
    }

    static void dispatchScrollChanged(View view) throws Exception {
        // Calls the hidden ViewTreeObserver method by reflection so scroll-change listeners fire
        // without a draw pass, then idles so anything they post also runs.
        java.lang.reflect.Method dispatch = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        dispatch.setAccessible(true);
        dispatch.invoke(view.getViewTreeObserver());
        idle();
    }

    @Test
    public void scrollViewHelperReadsScrollY() throws Exception {
        ScrollView scrollView = new ScrollView(activity);
        View content = new View(activity);
        // Content far taller than the screen, so scrollTo 900 is not cut short by the ScrollView
        // itself.
        content.setMinimumHeight(5000);
        scrollView.addView(content);
        activity.setContentView(scrollView);
        idle();
        ScrollViewScrollHelper helper = new ScrollViewScrollHelper(scrollView, 200);
        helper.addListener(recorder);
        scrollView.scrollTo(0, 100);
        dispatchScrollChanged(scrollView);
        assertArrayEquals(new float[]{0.5f, 50, 127}, last, 0);
        // 900 of 200 clamps to full progress.
        scrollView.scrollTo(0, 900);
        dispatchScrollChanged(scrollView);
        assertArrayEquals(new float[]{1, 100, 255}, last, 0);
        helper.remove();
        // The helper has been removed, so scrolling back to the top leaves the last value at 1.
        scrollView.scrollTo(0, 0);
        dispatchScrollChanged(scrollView);
        assertEquals(1, last[0], 0);
    }

    @Test
    public void enabledScrollLayoutManagerSwitchesAxes() {
        EnabledScrollLinearLayoutManager layoutManager = new EnabledScrollLinearLayoutManager(activity);
        RecyclerView recyclerView = shown(list(activity, layoutManager));
        layoutManager.setScrollVerticallyEnabled(false);
        // With vertical scrolling turned off the scroll is ignored: item 0 stays first at top 0.
        recyclerView.scrollBy(0, 150);
        assertEquals(0, layoutManager.findFirstVisibleItemPosition());
        assertEquals(0, recyclerView.getChildAt(0).getTop());
        layoutManager.setScrollVerticallyEnabled(true);
        // Once enabled, 150 pixels past 100-pixel items leave item 1 first, 50 pixels above the
        // top.
        recyclerView.scrollBy(0, 150);
        assertEquals(1, layoutManager.findFirstVisibleItemPosition());
        assertEquals(-50, recyclerView.getChildAt(0).getTop());
        // The flag is on, but a vertical list never scrolls across.
        assertTrue(layoutManager.isScrollHorizontallEnabled);
        assertFalse(layoutManager.canScrollHorizontally());
    }

    @Test
    public void recyclerViewSaveStateGoesThroughParcel() {
        RecyclerViewSaveState state = new RecyclerViewSaveState();
        // Written, then rewound to position 0 so CREATOR reads from the start of the data.
        state.setScrollD(420);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(420, RecyclerViewSaveState.CREATOR.createFromParcel(parcel).getScrollD());
        parcel.recycle();
    }
}
