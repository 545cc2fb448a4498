/*
 * Robolectric tests of the banner on the two screens, MainColoring and choose_book. For each
 * provider they check which view class lands in which container, and its size at three screen
 * widths; they also check that both screens fall back to AdMob when no provider is set, and that
 * the AdMob view's pause, resume and destroy follow the activity. MainColoring.AlreadyTouched and
 * AdProvider.AdBannerProv are statics shared by every test in the process, so resetStatics
 * restores them before each test.
 */
package bradezo.coloring.finger.dino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.appnexus.opensdk.BannerAdView;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMAdView;
import com.sec.android.ad.AdHubView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bradezo.library.AdProvider;
import bradezo.library.AdProvider.BannerProvider;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    /**
     * Every test runs on both screens.
     */
    static final List<Class<? extends Activity>> SCREENS = List.of(MainColoring.class, choose_book.class);

    @Before
    public void resetStatics() {
        MainColoring.AlreadyTouched = false;
        AdProvider.AdBannerProv = BannerProvider.ADMOB;
    }

    /** The screen's banner container holds the banner, and the rest of the screen is there. */
    static View banner(Activity screen, int containerId, Class<? extends View> bannerClass) {
        // Each screen's main content is checked first, so a layout that a banner broke fails here
        // rather than as a missing banner.
        if (screen instanceof MainColoring)
            assertNotNull(((ImageView) screen.findViewById(R.id.ImageView01)).getDrawable());
        else
            assertEquals(16, ((GridView) screen.findViewById(R.id.gridview)).getAdapter().getCount());
        // Only the first child is looked at, so the banner must be added ahead of any other view
        // in its container.
        View banner = ((ViewGroup) screen.findViewById(containerId)).getChildAt(0);
        assertTrue(bannerClass.isInstance(banner));
        return banner;
    }

    @Test
    public void eachProviderShowsItsBannerSizedByTheScreenWidth() {
        // screen width and container height in dp, then the banner's width and height in dp for
        // ADMOB, ADHUB, MMEDIA and APPNEXUS: AdMob and AdHub have no 480x60 size
        int[][] bands = {
                {800, 90, 728, 90, 728, 90, 728, 90, 728, 90},
                {540, 60, 320, 50, 320, 50, 480, 60, 480, 60},
                {479, 50, 320, 50, 320, 50, 320, 50, 320, 50}};
        int[] containers = {R.id.ad, R.id.ad_layout, R.id.adBannerRelativeLayout, R.id.ad};
        List<Class<? extends View>> banners = List.of(AdView.class, AdHubView.class, MMAdView.class, BannerAdView.class);
        for (int[] band : bands) {
            // New qualifiers apply to activities built afterwards, which is why each screen is
            // built again inside the loop.
            RuntimeEnvironment.setQualifiers("w" + band[0] + "dp-h900dp-xhdpi");
            for (BannerProvider provider : BannerProvider.values()) {
                AdProvider.AdBannerProv = provider;
                // The ordinal indexes containers, banners and the band's columns, so all three
                // must follow the enum order ADMOB, ADHUB, MMEDIA, APPNEXUS.
                int p = provider.ordinal();
                for (Class<? extends Activity> screen : SCREENS) {
                    String where = screen.getSimpleName() + " " + provider + " " + band[0] + "dp";
                    // For MMEDIA at 540 dp, p is 2: the banner is sought as an MMAdView in
                    // R.id.adBannerRelativeLayout, and columns 6 and 7 give 480 by 60 dp, so 960
                    // by 120 pixels.
                    View banner = banner(Robolectric.buildActivity(screen).setup().get(), containers[p], banners.get(p));
                    // xhdpi: two pixels a dp
                    assertEquals(where, 2 * band[2 + 2 * p], banner.getWidth());
                    assertEquals(where, 2 * band[3 + 2 * p], banner.getHeight());
                    // The container must shrink with the screen to the band's second column: 90,
                    // 60 or 50 dp.
                    assertEquals(where, 2 * band[1], ((View) banner.getParent()).getHeight());
                }
            }
        }
    }

    @Test
    public void aProviderThatFailsFallsBackToAdMob() {
        // With no provider set at all, both screens must still put an AdMob AdView into R.id.ad.
        AdProvider.AdBannerProv = null;
        for (Class<? extends Activity> screen : SCREENS)
            banner(Robolectric.buildActivity(screen).setup().get(), R.id.ad, AdView.class);
    }

    @Test
    public void theAdMobBannerFollowsTheScreensLifecycle() throws Exception {
        for (Class<? extends Activity> screen : SCREENS) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            Activity activity = controller.get();
            List<String> calls = new ArrayList<>();
            // getField finds only public fields, so admob_adview must be public; the replacement
            // goes in after setup, so only later calls are recorded.
            activity.getClass().getField("admob_adview").set(activity, new AdView(activity) {
                @Override public void pause() { calls.add("pause"); }
                @Override public void resume() { calls.add("resume"); }
                @Override public void destroy() { calls.add("destroy"); }
            });
            // The expected list has no entry for stop, so nothing may be called on the banner when
            // the screen stops, and destroy must come exactly once.
            controller.pause().resume().pause().stop().destroy();
            assertEquals(screen.getSimpleName(), List.of("pause", "resume", "pause", "destroy"), calls);
        }
    }
}
