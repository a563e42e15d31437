/*
 * Runs the card flow through real screens: scanning, storing, listing and looking up by UID.
 * Decoded results are passed straight to handleResult instead of coming from the camera. Camera
 * permission is granted before the home screen's buttons are pressed, so each click opens its
 * screen at once with no permission request in between.
 */
package scanner.aadhar.abcd.aadharscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    // An Aadhaar QR code's text without its street, and with attributes that are not stored.
    private static final String CARD = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PrintLetterBarcodeData"
            + " uid=\"123456789012\" name=\"Asha Rao\" gender=\"F\" yob=\"1990\" co=\"D/O Ravi Rao\""
            + " house=\"12\" lm=\"\" loc=\"Indiranagar\" vtc=\"Bengaluru\" po=\"Indiranagar\""
            + " dist=\"Bengaluru Urban\" subdist=\"\" state=\"Karnataka\" pc=\"560038\"/>";

    private static MainActivity homeWithCamera() {
        MainActivity home = Screens.home();
        // Granting the permission up front means MainActivity opens the next screen directly on a
        // click, as HomeTest's ads-off case shows, instead of waiting for a permission result.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return home;
    }

    private static SimpleScannerActivity scanner() {
        MainActivity home = homeWithCamera();
        home.findViewById(R.id.lin_scan).performClick();
        return (SimpleScannerActivity) Screens.next(home);
    }

    /**
     * Lists the fields in constructor order, so comparing two lists checks every field in its own
     * place; Aadhar has no equals of its own.
     */
    private static List<String> fields(Aadhar card) {
        return Arrays.asList(card.getUID(), card.getName(), card.getGender(), card.getYOB(), card.getHouse(),
                card.getStreet(), card.getLoc(), card.getVtc(), card.getDist(), card.getState(), card.getPc());
    }

    /**
     * Only the UID and name vary, which is enough to tell the stored cards apart.
     */
    private static Aadhar card(String uid, String name) {
        return new Aadhar(uid, name, "M", "1985", "4", "Park Street", "Esplanade", "Kolkata", "Kolkata",
                "West Bengal", "700016");
    }

    @Test
    public void scanningACardStoresItAndShowsTheSavedCards() {
        SimpleScannerActivity scanner = scanner();
        // Only the text of the Result is used, so the raw bytes and result points are left null.
        scanner.handleResult(new Result(CARD, null, null, BarcodeFormat.QR_CODE));

        List<Aadhar> cards = new DatabaseHandler(scanner).getAllContacts();
        assertEquals(1, cards.size());
        // The street is "" because the code has no street attribute.
        assertEquals(Arrays.asList("123456789012", "Asha Rao", "F", "1990", "12", "", "Indiranagar",
                "Bengaluru", "Bengaluru Urban", "Karnataka", "560038"), fields(cards.get(0)));
        assertEquals(ViewSavedCards.class, Screens.next(scanner).getClass());
        // The scanner finishes after storing, so Back from the list does not reopen it.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void textThatIsNotAnAadhaarCodeIsRefusedAndScanningGoesOn() {
        SimpleScannerActivity scanner = scanner();
        // The first text is not XML at all. The second is XML whose root element has the wrong
        // name.
        for (String text : new String[]{"https://example.com/", "<PrintLetter uid=\"123456789012\"/>"}) {
            // Both texts produce the same toast, so clearing the toasts first proves that each
            // scan showed one of its own.
            ShadowToast.reset();
            scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
            assertEquals("Not an Aadhaar QR code", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(new DatabaseHandler(scanner).getAllContacts().isEmpty());
        // A refused code neither stores anything nor closes the scanner.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void historyListsEverySavedCardWithItsFields() {
        MainActivity home = homeWithCamera();
        // These cards are stored directly, without scanning, and history is then opened from home.
        new DatabaseHandler(home).addAadhar(card("111122223333", "Ravi Kumar"));
        new DatabaseHandler(home).addAadhar(card("444455556666", "Meena Das"));
        home.findViewById(R.id.lin_history).performClick();

        ListView list = (ListView) Screens.next(home).findViewById(R.id.list_cards);
        assertEquals(2, list.getAdapter().getCount());
        // (?s) lets "." match across the row's newlines, so the pattern spans from the name to the
        // state and postcode on the last line. Index 0 being the first card added shows the rows
        // keep insertion order.
        assertTrue(list.getAdapter().getItem(0).toString().matches("(?s)Ravi Kumar\nUID: 111122223333\n.*West Bengal - 700016"));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("Meena Das\nUID: 444455556666\n"));
    }

    @Test
    public void getContactFindsTheCardWithThatUidOrNone() {
        // The launcher screen serves only as a Context for the store.
        DatabaseHandler store = new DatabaseHandler(Screens.launcher());
        store.addAadhar(card("111122223333", "Ravi Kumar"));
        store.addAadhar(card("444455556666", "Meena Das"));
        assertEquals(fields(card("444455556666", "Meena Das")), fields(store.getContact("444455556666")));
        // A UID that was never stored gives null.
        assertNull(store.getContact("999988887777"));
    }
}
