/*
 * Keeps the ad settings in public statics that any screen reads and that tests overwrite between
 * runs, and checks a banner width in dp against the display.
 */
package bradezo.library;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Which ad provider the screens use, and whether a banner of a given width fits the screen.
 */
public class AdProvider {
    public enum BannerProvider { ADMOB, ADHUB, MMEDIA, APPNEXUS }

    /** The provider whose banner the screens show. */
    public static BannerProvider AdBannerProv = BannerProvider.ADMOB;

    /**
     * Per-provider settings by row; row 2, column 0 is the interstitial shown on Back: 1 offers
     * one (it may be skipped), 3 and 4 always show one; any other value keeps the screen open.
     */
    public static int[][] AdProviderPerc = {{0}, {0}, {1}};

    /** True when the screen is at least widthDp density-independent pixels wide. */
    public static boolean canFit(int widthDp, Resources res) {
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Pixels over density gives dp: 1080 pixels at density 3.0 is 360 dp, so canFit(320, res)
        // is true and canFit(468, res) is false.
        return metrics.widthPixels / metrics.density >= widthDp;
    }
}
