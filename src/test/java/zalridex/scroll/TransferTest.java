/*
 * Checks each transfer listener against a shared RecyclerViewScrollHelper, scrolling a vertical
 * list to set distances and reading back what the transfer wrote to its view, text or drawable.
 * scrollTo turns absolute distances into the relative steps scrollBy needs. Most transfers take a
 * reversed flag; the tests pair a forward and a reversed target so that at a quarter one reads a
 * quarter and the other three quarters, and at half an alpha of 127 pairs with 128. Several
 * asserts before any scroll show the starting state is already in place once the listener is
 * added.
 */
package zalridex.scroll;

import static org.junit.Assert.assertEquals;
import static zalridex.scroll.ScrollHelperTest.idle;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each transfer listens to a helper whose factor is 200 pixels: 50 is a quarter, 100 half. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest {

    Activity activity;
    RecyclerView recyclerView;
    RecyclerViewScrollHelper helper;
    /**
     * The distance scrolled so far; scrollBy is relative, so scrollTo needs it to step from the
     * current position.
     */
    int distance;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = ScrollHelperTest.list(activity, new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        idle();
        // Made after the list is shown and laid out, so its listener sees every later scroll.
        helper = new RecyclerViewScrollHelper(recyclerView, 200);
    }

    void scrollTo(int to) {
        recyclerView.scrollBy(0, to - distance);
        distance = to;
        idle();
    }

    static PorterDuffColorFilter tint(int color) {
        // SRC_IN paints the drawable's own shape in the given colour.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    // Only alpha differs between the colours, so half progress gives half alpha, rounded.
    @Test
    public void drawableColorTransferTints() {
        GradientDrawable drawable = new GradientDrawable();
        helper.addListener(new DrawableColorTransfer(drawable, 0x00FF0000, 0xFFFF0000));
        assertEquals(tint(0x00FF0000), drawable.getColorFilter());
        scrollTo(100);
        // Half of 0xFF is 127.5, which rounds up to 0x80 here.
        assertEquals(tint(0x80FF0000), drawable.getColorFilter());
        scrollTo(200);
        assertEquals(tint(0xFFFF0000), drawable.getColorFilter());
    }

    @Test
    public void textColorTransferColoursText() {
        TextView textView = new TextView(activity);
        helper.addListener(new TextColorTransfer(textView, 0xFF0000FF, 0x000000FF));
        // The start colour is set before any scroll.
        assertEquals(0xFF0000FF, textView.getCurrentTextColor());
        scrollTo(100);
        // Alpha falls from 0xFF to 0x00 while the blue stays, so half way is 0x80.
        assertEquals(0x800000FF, textView.getCurrentTextColor());
        scrollTo(200);
        assertEquals(0x000000FF, textView.getCurrentTextColor());
    }

    @Test
    public void drawableAlphaTransferFadesEitherWay() {
        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable reversed = new GradientDrawable();
        helper.addListener(new DrawableAlphaTransfer(drawable, false));
        helper.addListener(new DrawableAlphaTransfer(reversed, true));
        scrollTo(100);
        assertEquals(127, drawable.getAlpha());
        // The reversed drawable gets 255 minus 127, so the pair always sums to 255.
        assertEquals(128, reversed.getAlpha());
        scrollTo(200);
        assertEquals(255, drawable.getAlpha());
        assertEquals(0, reversed.getAlpha());
    }

    @Test
    public void drawableLevelTransferSetsLevelEitherWay() {
        GradientDrawable drawable = new GradientDrawable();
        GradientDrawable reversed = new GradientDrawable();
        helper.addListener(new DrawableLevelTransfer(drawable, false));
        helper.addListener(new DrawableLevelTransfer(reversed, true));
        scrollTo(50);
        // Level runs over the drawable range of 0 to 10000: a quarter gives 2500, reversed 7500.
        assertEquals(2500, drawable.getLevel());
        assertEquals(7500, reversed.getLevel());
        scrollTo(200);
        assertEquals(10000, drawable.getLevel());
        assertEquals(0, reversed.getLevel());
    }

    @Test
    public void textColorAlphaTransferKeepsTheTextsColour() {
        TextView textView = new TextView(activity);
        TextView reversed = new TextView(activity);
        textView.setTextColor(0xFF112233);
        reversed.setTextColor(0xFF112233);
        helper.addListener(new TextColorAlphaTransfer(textView, false));
        helper.addListener(new TextColorAlphaTransfer(reversed, true));
        // Only the alpha byte of the text's existing colour changes; 0x112233 is kept.
        assertEquals(0x00112233, textView.getCurrentTextColor());
        assertEquals(0xFF112233, reversed.getCurrentTextColor());
        scrollTo(100);
        // Forward 0x7F is 127 and reversed 0x80 is 128, as with the drawable alpha.
        assertEquals(0x7F112233, textView.getCurrentTextColor());
        assertEquals(0x80112233, reversed.getCurrentTextColor());
    }

    @Test
    public void textTransferSwitchesAtFullProgressOnly() {
        TextView textView = new TextView(activity);
        helper.addListener(new TextTransfer(textView, "title", "scrolled"));
        assertEquals("title", textView.getText().toString());
        // 199 of 200 is just short of 1, so the text does not change; past 200 the progress clamps
        // at 1 and it switches, and any lower progress switches it back.
        scrollTo(199);
        assertEquals("title", textView.getText().toString());
        scrollTo(300);
        assertEquals("scrolled", textView.getText().toString());
        scrollTo(100);
        assertEquals("title", textView.getText().toString());
    }

    @Test
    public void viewAlphaTransferFadesEitherWay() {
        View view = new View(activity);
        View reversed = new View(activity);
        helper.addListener(new ViewAlphaTransfer(view, false));
        helper.addListener(new ViewAlphaTransfer(reversed, true));
        scrollTo(50);
        // View alpha takes the fraction itself: 0.25, or 0.75 reversed.
        assertEquals(0.25f, view.getAlpha(), 0);
        assertEquals(0.75f, reversed.getAlpha(), 0);
    }

    @Test
    public void viewBackgroundAlphaTransferFadesTheBackground() {
        View view = new View(activity);
        View reversed = new View(activity);
        View sharing = new View(activity);
        view.setBackgroundResource(android.R.drawable.ic_menu_add);
        reversed.setBackgroundResource(android.R.drawable.ic_menu_add);
        sharing.setBackgroundResource(android.R.drawable.ic_menu_add);
        // Read before any transfer runs, to check later that fading one background leaves another
        // view loaded from the same resource alone.
        int sharedAlpha = sharing.getBackground().getAlpha();
        helper.addListener(new ViewBackgroundAlphaTransfer(view, false));
        helper.addListener(new ViewBackgroundAlphaTransfer(reversed, true));
        assertEquals(0, view.getBackground().getAlpha());
        assertEquals(255, reversed.getBackground().getAlpha());
        scrollTo(100);
        assertEquals(127, view.getBackground().getAlpha());
        assertEquals(128, reversed.getBackground().getAlpha());
        assertEquals(sharedAlpha, sharing.getBackground().getAlpha());
    }

    @Test
    public void viewElevationTransferScalesTheViewsOwnElevation() {
        View view = new View(activity);
        View reversed = new View(activity);
        view.setElevation(8);
        reversed.setElevation(8);
        helper.addListener(new ViewElevationTransfer(view, false));
        helper.addListener(new ViewElevationTransfer(reversed, true));
        scrollTo(50);
        // The elevation set before the transfer is the full value: a quarter of 8 is 2, reversed
        // 6.
        assertEquals(2, view.getElevation(), 1e-6);
        assertEquals(6, reversed.getElevation(), 1e-6);
    }

    @Test
    public void viewTranslationTransferMovesAlongOneAxis() {
        View view = new View(activity);
        View reversed = new View(activity);
        helper.addListener(new ViewTranslationTransfer(view, 200, true, false));
        helper.addListener(new ViewTranslationTransfer(reversed, 200, false, true));
        scrollTo(50);
        // With these flags the first view moves only in Y, by a quarter of 200, and the reversed
        // one only in X, by three quarters, 150.
        assertEquals(0, view.getTranslationX(), 0);
        assertEquals(50, view.getTranslationY(), 0);
        assertEquals(150, reversed.getTranslationX(), 0);
        assertEquals(0, reversed.getTranslationY(), 0);
    }

    @Test
    public void viewVisibilityTransferNeedsFullProgressAndCondition() {
        View shown = new View(activity);
        View hidden = new View(activity);
        View blocked = new View(activity);
        helper.addListener(new ViewVisibilityTransfer(shown, true, () -> true));
        helper.addListener(new ViewVisibilityTransfer(hidden, false, () -> true));
        helper.addListener(new ViewVisibilityTransfer(blocked, true, () -> false));
        // Before scrolling, the view meant to appear is gone and the one meant to hide is visible.
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(View.VISIBLE, hidden.getVisibility());
        scrollTo(100);
        // Half progress changes nothing; only full progress flips visibility.
        assertEquals(View.GONE, shown.getVisibility());
        scrollTo(200);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.GONE, hidden.getVisibility());
        // Its supplier returns false, so the view stays gone even at full progress.
        assertEquals(View.GONE, blocked.getVisibility());
    }
}
