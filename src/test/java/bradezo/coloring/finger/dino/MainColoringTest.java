/*
 * Robolectric tests of the coloring screen. They reach into its fields (pixels, pixels_o, colors,
 * bcolors, bbcolors, ActiveColor, mLinePaint, _scratch, dialog) to check painting, the restoring
 * of black outline, slot selection, the palette dialog, saving to the sdcard and Back. The static
 * helpers start, touch, shown and decode are shared with ChooseBookTest. Statics in MainColoring
 * and AdProvider outlive a single test, so resetStatics sets AlreadyTouched to false, the provider
 * to ADMOB and the Back code to 1 before each test.
 */
package bradezo.coloring.finger.dino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import bradezo.library.AdProvider;

@RunWith(RobolectricTestRunner.class)
public class MainColoringTest {

    @Before
    public void resetStatics() {
        MainColoring.AlreadyTouched = false;
        AdProvider.AdBannerProv = AdProvider.BannerProvider.ADMOB;
        // AdProviderPerc is one shared array, so the values the Back test writes into it would
        // reach later tests without this line.
        AdProvider.AdProviderPerc[2][0] = 1;
    }

    static MainColoring start() {
        // setup takes the activity through to visible, so its views are measured and laid out
        // before any touch is sent.
        return Robolectric.buildActivity(MainColoring.class).setup().get();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; x and y are in the view's own pixels,
        // and the event is recycled after dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A horizontal drag across the whole picture, through the middle of its black ring. */
    static void dragAcross(MainColoring activity, int y) {
        View picture = activity.findViewById(R.id.ImageView01);
        touch(picture, MotionEvent.ACTION_DOWN, 10, y);
        // Two moves give two segments, 10 to 160 and 160 to the width minus 10; the row check in
        // the drag test needs both of them painted.
        touch(picture, MotionEvent.ACTION_MOVE, 160, y);
        touch(picture, MotionEvent.ACTION_MOVE, picture.getWidth() - 10, y);
        touch(picture, MotionEvent.ACTION_UP, picture.getWidth() - 10, y);
    }

    static Bitmap shown(View view) {
        // A view that is not an ImageView, or whose drawable is not a BitmapDrawable, throws
        // ClassCastException here, so a wrongly set image fails at once.
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    static Bitmap decode(int id) {
        // sameAs compares size, config and every pixel, so the screen must show a bitmap decoded
        // at the same density as this one.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), id);
    }

    @Test
    public void launcherStartsTheColoringScreenWithFirstPictureAndSwatches() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainColoring.class.getName(), launch.getComponent().getClassName());
        MainColoring activity = Robolectric.buildActivity(MainColoring.class, launch).setup().get();

        // Full screen is read from the window's flags, so the screen must set FLAG_FULLSCREEN on
        // its window.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(((LinearLayout) activity.findViewById(R.id.ad)).getChildAt(0) instanceof AdView);
        assertTrue(shown(activity.findViewById(R.id.ImageView01)).sameAs(decode(R.raw.dino1)));
        // Only the active button shows a cc swatch; the quick-colour test below shows cc1 giving
        // way to c1 when another slot is chosen.
        assertTrue(shown(activity.findViewById(R.id.Color1)).sameAs(decode(R.drawable.cc1)));
        assertTrue(shown(activity.findViewById(R.id.Color2)).sameAs(decode(R.drawable.c2)));
        assertTrue(shown(activity.findViewById(R.id.Color3)).sameAs(decode(R.drawable.c3)));
        assertTrue(shown(activity.findViewById(R.id.Color4)).sameAs(decode(R.drawable.c4)));
        assertTrue(shown(activity.findViewById(R.id.Color5)).sameAs(decode(R.drawable.newpic)));
        assertTrue(shown(activity.findViewById(R.id.Colors)).sameAs(decode(R.drawable.mc)));
        // Red is the starting colour, which the drag tests rely on.
        assertEquals(Color.RED, activity.ActiveColor);
    }

    @Test
    public void dragPaintsTheActiveColourAndKeepsTheBlackOutline() {
        MainColoring activity = start();
        // The same y is used below as a bitmap row, and x runs to Width minus 10, so the test
        // expects one bitmap pixel per view pixel.
        int y = activity.findViewById(R.id.ImageView01).getHeight() / 2;
        dragAcross(activity, y);

        Bitmap drawing = shown(activity.findViewById(R.id.ImageView01));
        // This compares identity, not equality: the ImageView must show the _scratch bitmap
        // itself.
        assertTrue(drawing == activity._scratch);
        int black = 0, red = 0;
        for (int x = 10; x < activity.Width - 10; x++) {
            // A pixel that is black in pixels_o must stay black under the stroke; every other
            // pixel on the row must turn red.
            boolean outline = activity.pixels_o[activity.Width * y + x] == Color.BLACK;
            assertEquals("x=" + x, outline ? Color.BLACK : Color.RED, drawing.getPixel(x, y));
            if (outline) black++; else red++;
        }
        // The counts rule out a stroke that misses the ring or misses the picture: over 20 outline
        // pixels and over 200 painted ones on the row.
        assertTrue("the stroke crosses the ring", black > 20 && red > 200);
        // The stroke is LineWidth (5) wide, from y-2.5 to y+2.5: row y+1 is painted, y+3 is not.
        assertEquals(Color.RED, drawing.getPixel(30, y + 1));
        assertEquals(activity.pixels_o[activity.Width * (y + 3) + 30], drawing.getPixel(30, y + 3));
    }

    @Test
    public void returnBlackRestoresOnlyPureBlackInsideThePaddedClampedBox() {
        // Built with new, so no lifecycle method runs, and ReturnBlack sees only the fields set
        // below.
        MainColoring activity = new MainColoring();
        // A 40 by 30 picture in which pixels_o is all black; assertRestored fills pixels with
        // white before each case, so any black found there afterwards was put back.
        activity.Width = 40; activity.Height = 30; activity.pixels_len = 40 * 30;
        activity.pixels_o = new int[40 * 30];
        Arrays.fill(activity.pixels_o, Color.BLACK);
        // Not pure black, so this pixel must stay white even inside the box.
        activity.pixels_o[40 * 12 + 12] = 0xFF010101;
        activity.pixels = new int[40 * 30];

        // Drawn right to left and bottom to top: the segment's bounds padded by LineWidth.
        assertRestored(activity, 20, 18, 14, 11, 9, 25, 6, 23);
        // Past every edge of the picture: clamped to it, last row and column included.
        assertRestored(activity, 2, 1, 38, 28, 0, 39, 0, 29);
        // Wholly outside the picture: nothing.
        assertRestored(activity, 50, 5, 60, 5, 1, 0, 1, 0);
    }

    private static void assertRestored(MainColoring activity, int sx, int sy, int ex, int ey,
                                       int left, int right, int top, int bottom) {
        // A fresh white fill for each case keeps black left by an earlier case from passing a
        // later one.
        Arrays.fill(activity.pixels, Color.WHITE);
        activity.SX = sx; activity.SY = sy; activity.EX = ex; activity.EY = ey;
        activity.ReturnBlack();
        for (int y = 0; y < 30; y++)
            for (int x = 0; x < 40; x++) {
                // The box is inclusive on all four sides. First case: 14 and 20 widened by 5 give
                // columns 9 to 25, and 11 and 18 give rows 6 to 23. Second case: -3 to 43 and -4
                // to 33 are clamped to 0 to 39 and 0 to 29. Last case: left 1 is past right 0, so
                // no pixel may turn black.
                boolean restored = x >= left && x <= right && y >= top && y <= bottom && !(x == 12 && y == 12);
                assertEquals("x=" + x + " y=" + y, restored ? Color.BLACK : Color.WHITE, activity.pixels[40 * y + x]);
            }
    }

    @Test
    public void quickColourButtonMakesItsSlotActive() {
        MainColoring activity = start();
        // A touch down alone switches the slot; no up is sent.
        touch(activity.findViewById(R.id.Color2), MotionEvent.ACTION_DOWN, 5, 5);

        assertTrue(shown(activity.findViewById(R.id.Color1)).sameAs(decode(R.drawable.c1)));
        assertTrue(shown(activity.findViewById(R.id.Color2)).sameAs(decode(R.drawable.cc2)));
        dragAcross(activity, 40);
        // (30, 40) lies on the stroke that dragAcross draws along row 40, and slot two's colour is
        // yellow.
        assertEquals(Color.YELLOW, activity._scratch.getPixel(30, 40));
    }

    @Test
    public void paletteSwapsThePickedColourIntoTheActiveButton() {
        MainColoring activity = start();
        // A click on Colors opens the palette, which the screen keeps in its dialog field.
        activity.findViewById(R.id.Colors).performClick();
        ShadowDialog shown = shadowOf(ShadowDialog.getLatestDialog());
        assertTrue(activity.dialog.isShowing());
        assertEquals("Choose color", shown.getTitle().toString());

        activity.dialog.findViewById(R.id.Color12).performClick(); // slot 6
        assertFalse(activity.dialog.isShowing());
        // The picked colour must reach both ActiveColor and the line paint, so the next stroke
        // uses it.
        assertEquals(0xFFFFFF80, activity.ActiveColor);
        assertEquals(0xFFFFFF80, activity.mLinePaint.getColor());
        assertTrue(shown(activity.findViewById(R.id.Color1)).sameAs(decode(R.drawable.cc7)));

        // On reopening, Color12 must show c1: the active slot and slot 6 have swapped swatches as
        // well as colours.
        activity.findViewById(R.id.Colors).performClick();
        assertTrue(shown(activity.dialog.findViewById(R.id.Color12)).sameAs(decode(R.drawable.c1)));
    }

    @Test
    public void paletteSwapsKeepColoursAndSwatchesTogether() {
        MainColoring activity = start();
        touch(activity.findViewById(R.id.Color3), MotionEvent.ACTION_DOWN, 5, 5);
        activity.findViewById(R.id.Colors).performClick();
        activity.dialog.findViewById(R.id.Color73).performClick(); // slot 25
        touch(activity.findViewById(R.id.Color1), MotionEvent.ACTION_DOWN, 5, 5);
        activity.findViewById(R.id.Colors).performClick();
        activity.dialog.findViewById(R.id.Color73).performClick(); // slot 25, green by now
        activity.findViewById(R.id.Colors).performClick();
        activity.dialog.findViewById(R.id.Color11).performClick(); // slot 5

        // Traced as swaps: Color3 makes slot 2 active, and picking 25 swaps green into slot 25 and
        // white into slot 2. Color1 makes slot 0 active, and picking 25 swaps red and green
        // between slots 0 and 25. Picking 5 then swaps green into slot 5 and magenta into slot 0.
        assertEquals(Color.MAGENTA, activity.ActiveColor);
        assertEquals(Color.GREEN, activity.colors[5]);
        assertEquals(Color.WHITE, activity.colors[2]);
        assertEquals(Color.RED, activity.colors[25]);
        for (int k = 0; k <= 25; k++) {
            // Each swatch bitmap must move with its colour: the centre pixel of both the plain and
            // the active swatch carries the colour, and the active one has a black margin at (1,
            // 1).
            assertEquals("plain swatch " + k, activity.colors[k], activity.bcolors[k].getPixel(24, 24));
            assertEquals("active swatch " + k, activity.colors[k], activity.bbcolors[k].getPixel(24, 24));
            assertEquals("active margin " + k, Color.BLACK, activity.bbcolors[k].getPixel(1, 1));
        }
    }

    @Test
    public void storeByteImageWritesThePngOnlyAfterTheFirstTouch() {
        // The path is used exactly as written, so the finally block deletes the new files, and
        // deletes the folder and its parent only if they did not exist before.
        File folder = new File("/sdcard/ColoringImages");
        boolean hadSdcard = folder.getParentFile().exists(), hadFolder = folder.exists();
        // A nanoTime prefix keeps files from earlier runs out of the counts.
        String name = "storetest" + System.nanoTime() + "_";
        MainColoring activity = start();
        try {
            // Before any touch the call must still return true, yet write nothing and show no
            // toast.
            assertTrue(activity.StoreByteImage(name));
            assertTrue(saved(folder, name).length == 0);
            assertEquals(0, ShadowToast.shownToastCount());

            dragAcross(activity, 40);
            activity.StoreByteImage(name);
            File[] files = saved(folder, name);
            assertEquals(1, files.length);
            assertTrue(files[0].getName().endsWith(".png"));
            Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
            assertNotNull(png);
            // (30, 40) lies on the red stroke, so the PNG must hold the drawn picture.
            assertEquals(Color.RED, png.getPixel(30, 40));
            assertEquals("Image was saved", ShadowToast.getTextOfLatestToast());
            // ShadowMediaScannerConnection records each scanned path, so this checks that the file
            // was handed to the media scanner.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getAbsolutePath()));
        } finally {
            for (File file : saved(folder, name))
                file.delete();
            if (!hadFolder) folder.delete();
            if (!hadSdcard) folder.getParentFile().delete();
        }
    }

    private static File[] saved(File folder, String name) {
        // listFiles returns null when the folder is not there, as it is not before the first save.
        File[] files = folder.listFiles((dir, file) -> file.startsWith(name));
        return files == null ? new File[0] : files;
    }

    @Test
    public void backClosesTheScreenOnlyForProviderCodesOneThreeAndFour() {
        // Codes 0 to 5 cover both sides of the 1, 3 and 4 rule, and the static is set before each
        // screen is built.
        for (int code = 0; code <= 5; code++) {
            AdProvider.AdProviderPerc[2][0] = code;
            MainColoring activity = start();
            // Back must count as handled for every code, even when the screen stays open.
            assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertEquals("code " + code, code == 1 || code == 3 || code == 4, activity.isFinishing());
        }
    }
}
