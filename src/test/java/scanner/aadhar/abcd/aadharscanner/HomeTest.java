/*
 * Tests the home screen: its title and terms text, the camera permission request made before the
 * scanner or the history opens, the toast shown on denial, the terms link, and scanning with AdMob
 * turned off. Permission results are delivered by calling onRequestPermissionsResult by hand with
 * request code 1.
 */
package scanner.aadhar.abcd.aadharscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void scanAsksForTheCameraAndOpensTheScannerOnceGranted() {
        MainActivity home = Screens.home();
        assertEquals("Aadhaar Scanner", home.getSupportActionBar().getTitle());
        assertEquals("TERMS OF USE", ((TextView) home.findViewById(R.id.txt_termsofUse)).getText().toString());

        home.findViewById(R.id.lin_scan).performClick();
        assertEquals(CAMERA[0], shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Delivering a granted result completes the scan that the click started and opens the
        // scanner.
        home.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(SimpleScannerActivity.class, Screens.next(home).getClass());
    }

    @Test
    public void historyWithTheCameraDeniedSaysSo() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.lin_history).performClick();
        // After a denial, the toast asks for the permission. A later granted result still opens
        // the history, so the requested action is kept across results.
        home.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please grant camera permission to use the QR Scanner", ShadowToast.getTextOfLatestToast());

        home.onRequestPermissionsResult(1, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ViewSavedCards.class, Screens.next(home).getClass());
    }

    @Test
    public void termsOfUseOpensTheTerms() {
        MainActivity home = Screens.home();
        home.findViewById(R.id.txt_termsofUse).performClick();
        assertEquals(TermsofUseActivity.class, Screens.next(home).getClass());
    }

    @Test
    public void withAdsOffScanStillOpensTheScanner() {
        // isActive_adMob is static, so the finally block restores it and later tests still run
        // with ads on.
        Latest_const.isActive_adMob = false;
        try {
            MainActivity home = Screens.home();
            shadowOf(home.getApplication()).grantPermissions(CAMERA);
            home.findViewById(R.id.lin_scan).performClick();
            assertEquals(SimpleScannerActivity.class, Screens.next(home).getClass());
        } finally {
            Latest_const.isActive_adMob = true;
        }
    }
}
