/*
 * Tests the ad screen, AdViewInterstitialActivity, under Robolectric. Before each test the static
 * AdData cache is reset to two apps, Notes and Maps. Tests that need the network call serve, which
 * starts the local AdService once on a temporary list file and then only rewrites that file.
 * finishBackgroundWork must run after any action that fetches apps or reports a click, and before
 * checking its effects.
 */
package scanner.aadhar.abcd.aadharscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import adservice.AdService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {
    /**
     * Null until the first serve call. After that the same file and server are reused, since port
     * 80 can be bound only once.
     */
    private static Path apps;

    /** Has the ad service stand-in answer these apps (name, package, icon, tab-separated). */
    private static void serve(String... lines) throws Exception {
        if (apps == null) {
            apps = Files.createTempFile("apps", ".tsv");
            AdService.start(apps);
        }
        // Replaces the whole file. serve() with no lines leaves it empty, so the service answers
        // {"success":0}.
        Files.write(apps, Arrays.asList(lines));
    }

    /**
     * Opens the ad screen directly, passing the press value the screen reads from the "Key_Press"
     * extra.
     */
    private static Activity screen(String press) {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), AdViewInterstitialActivity.class)
                .putExtra("Key_Press", press));
    }

    private static RecyclerView grid(Activity screen) {
        return (RecyclerView) screen.findViewById(R.id.ad_inter_recycle_view);
    }

    /**
     * The child index equals the adapter position here only because both apps fit on screen and
     * are all laid out.
     */
    private static String name(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.appname)).getText().toString();
    }

    /** Waits for the screen's background fetches and reports, then runs what they posted back. */
    private static void finishBackgroundWork() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in submission order. This countdown therefore
        // runs only after every AsyncTask queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 20-second limit turns a hanging request into a test failure instead of a stuck
        // build.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Runs what the finished tasks posted to the main thread, such as filling the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void cacheTwoApps() {
        ArrayList<TapToStartActivity.AdData> cache = new ArrayList<>();
        for (String name : new String[]{"Notes", "Maps"}) {
            TapToStartActivity.AdData app = new TapToStartActivity.AdData();
            app.setApp_name(name);
            app.setPackage_name("com.example." + name.toLowerCase());
            app.setApp_icon("http://ads-host.example/" + name + ".png");
            cache.add(app);
        }
        // Replaces the static cache so that apps fetched in an earlier test cannot leak into this
        // one.
        TapToStartActivity.AdData.setArrAdDataInterstitial(cache);
    }

    @Test
    public void backFromHomeShowsTheAppsAndATapOpensTheStoreAndCountsTheClick() throws Exception {
        // No apps are served. The service is only needed to receive the click report.
        serve();
        MainActivity home = Screens.home();
        // Back on the home screen opens the ad screen, marked as coming from home.
        home.onBackPressed();
        Activity screen = Screens.next(home);
        assertEquals("Home_Press", screen.getIntent().getStringExtra("Key_Press"));

        RecyclerView grid = grid(screen);
        // Both cached apps fit in the first row of three columns.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getChildCount());
        assertEquals("Maps", name(grid, 1));
        grid.getChildAt(1).performClick();
        // With a store app present, a tap opens the market URI built from the app's package name,
        // here com.example.maps.
        assertEquals(Uri.parse("market://details?id=com.example.maps"), shadowOf(screen).getNextStartedActivity().getData());
        // The click is reported in the background, so the test waits before reading
        // AdService.clicks, which holds the URL-decoded request body.
        finishBackgroundWork();
        assertTrue(AdService.clicks.contains(
                "frompackagename=scanner.aadhar.abcd.aadharscanner&clickedpackagename=com.example.maps&adtype=3"));
    }

    @Test
    public void withoutAStoreAppATapOpensTheStoreWebPage() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.notes"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that no activity resolves throws. Only the
        // web address has a handler, so the screen has to fall back from the market URI to it.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        Activity screen = screen("Home_Press");
        // Child 0 is Notes, so the expected page carries id=com.example.notes.
        grid(screen).getChildAt(0).performClick();
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void anEmptyCacheIsFilledFromTheAdService() throws Exception {
        TapToStartActivity.AdData.setArrAdDataInterstitial(new ArrayList<TapToStartActivity.AdData>());
        // An empty cache makes the screen fetch the apps. An empty answer leaves the grid without
        // any adapter.
        serve();
        Activity screen = screen("Home_Press");
        finishBackgroundWork();
        assertNull(grid(screen).getAdapter());

        serve("Camera\tcom.example.camera\thttp://ads-host.example/camera.png",
                "Clock\tcom.example.clock\thttp://ads-host.example/clock.png");
        // Reopening the screen fetches again, this time with two apps. The cache then holds them
        // in the served order, so index 1 is Clock.
        screen = screen("Home_Press");
        finishBackgroundWork();
        assertEquals(2, grid(screen).getChildCount());
        assertEquals("Clock", name(grid(screen), 1));
        assertEquals("com.example.clock", TapToStartActivity.AdData.getArrAdDataInterstitial().get(1).getPackage_name());
    }

    @Test
    public void backReturnsToTheStartScreenFromHomeAndClosesOtherwise() {
        // Covers both the on-screen back button and the Back key, each with the home press and
        // with another press: four cases in all.
        for (boolean backKey : new boolean[]{false, true}) {
            for (String press : new String[]{"Home_Press", "Share_Press"}) {
                Activity screen = screen(press);
                if (backKey) {
                    screen.onBackPressed();
                } else {
                    screen.findViewById(R.id.lin_ad_back).performClick();
                }
                Intent start = shadowOf(screen).getNextStartedActivity();
                if (press.equals("Home_Press")) {
                    assertEquals(TapToStartActivity.class.getName(), start.getComponent().getClassName());
                    // Masking checks that CLEAR_TOP is set, whatever other flags the intent
                    // carries.
                    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    assertNull(start);
                    assertTrue(screen.isFinishing());
                }
            }
        }
    }

    @Test
    public void thePrivacyTextOpensThePrivacyPolicy() {
        Activity screen = screen("Home_Press");
        screen.findViewById(R.id.txt_inter_privacy).performClick();
        ViewGroup content = (ViewGroup) Screens.next(screen).findViewById(android.R.id.content);
        // Privacy_Policy_activity's WebView is the only child of the content frame, so child 0 is
        // that WebView.
        assertEquals(Latest_const.PRIVACY_POLICY2, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
