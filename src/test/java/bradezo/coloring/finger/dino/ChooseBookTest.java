/*
 * Robolectric test of the round trip between the coloring screen and the book chooser. One press
 * on Color5 must start choose_book exactly once; Back must close the chooser with no pick; picking
 * a grid item must close it and load that picture into the MainColoring that is still running. The
 * helpers start, touch, shown and decode come from MainColoringTest, and the same statics are
 * reset before the test.
 */
package bradezo.coloring.finger.dino;

import static bradezo.coloring.finger.dino.MainColoringTest.decode;
import static bradezo.coloring.finger.dino.MainColoringTest.shown;
import static bradezo.coloring.finger.dino.MainColoringTest.start;
import static bradezo.coloring.finger.dino.MainColoringTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bradezo.library.AdProvider;

@RunWith(RobolectricTestRunner.class)
public class ChooseBookTest {
    @Before
    public void resetStatics() {
        MainColoring.AlreadyTouched = false;
        AdProvider.AdBannerProv = AdProvider.BannerProvider.ADMOB;
    }

    /** One press of Color5 (down, move, up), which opens the chooser once. */
    static Intent pressColor5(MainColoring coloring) {
        View color5 = coloring.findViewById(R.id.Color5);
        touch(color5, MotionEvent.ACTION_DOWN, 5, 5);
        touch(color5, MotionEvent.ACTION_MOVE, 6, 5);
        touch(color5, MotionEvent.ACTION_UP, 6, 5);
        // getNextStartedActivity removes what it returns, so a null from the second call shows
        // that down, move and up together started one chooser, not one for each event.
        Intent opened = shadowOf(coloring).getNextStartedActivity();
        assertEquals(choose_book.class.getName(), opened.getComponent().getClassName());
        assertNull("one chooser a press", shadowOf(coloring).getNextStartedActivity());
        return opened;
    }

    @Test
    public void color5OpensTheChooserAndAPickShowsThatPictureOnTheColoringScreen() {
        MainColoring coloring = start();
        View picture = coloring.findViewById(R.id.ImageView01);
        touch(picture, MotionEvent.ACTION_DOWN, 5, 5);
        // This keeps the array itself, not a copy, so the later comparison of element 0 can fail
        // only if pixels_o has been replaced by a different array.
        int[] firstSnapshot = coloring.pixels_o;

        // Left with Back, the chooser opens again on the next press.
        ActivityController<choose_book> chooser = Robolectric.buildActivity(choose_book.class, pressColor5(coloring)).setup();
        chooser.get().onBackPressed();
        assertTrue(chooser.get().isFinishing());
        // The first chooser goes through pause, stop and destroy before the second one is built.
        chooser.pause().stop().destroy();

        chooser = Robolectric.buildActivity(choose_book.class, pressColor5(coloring)).setup();
        GridView grid = chooser.get().findViewById(R.id.gridview);
        assertEquals(16, grid.getAdapter().getCount());
        assertEquals(4, grid.getNumColumns());
        // With four columns, items 0 and 3 share the first row and item 4 begins a lower row.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(3).getTop());
        assertTrue(grid.getChildAt(4).getTop() > grid.getChildAt(3).getTop());
        // Position 5 must bring up R.raw.dino6, one past its zero-based index.
        grid.performItemClick(grid.getChildAt(5), 5, 5);

        assertTrue(chooser.get().isFinishing());
        assertTrue(shown(picture).sameAs(decode(R.raw.dino6)));
        touch(picture, MotionEvent.ACTION_DOWN, 5, 5);
        assertNotEquals(firstSnapshot[0], coloring.pixels_o[0]);
        // A further press must again open exactly one chooser, so the pick leaves Color5 working.
        pressColor5(coloring);
    }
}
