/*
 * Fills a new DisplayMetrics from the default display of the given window manager, giving callers
 * its pixel size and density in one call.
 */
package bradezo.library;

import android.util.DisplayMetrics;
import android.view.WindowManager;

public class GetScreenResolution {
    /** The metrics of the window manager's display. */
    public static DisplayMetrics GetDispMetrics(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
