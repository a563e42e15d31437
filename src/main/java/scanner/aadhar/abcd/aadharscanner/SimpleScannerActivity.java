/*
 * The camera runs only while the activity is resumed. Each code it decodes arrives in
 * handleResult, which asks readAadhar for a card. A card is added through a new DatabaseHandler,
 * then ViewSavedCards is opened and this screen finishes. When no card is found, a toast is shown
 * and the preview is resumed so that the next code can be read.
 */
package scanner.aadhar.abcd.aadharscanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.widget.Toast;

import com.google.zxing.Result;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The camera scanner. An Aadhaar QR code holds one XML element, PrintLetterBarcodeData, whose
 * attributes are the card's fields; such a card is stored and the saved cards are shown. Any other
 * code is refused and scanning goes on.
 */
public class SimpleScannerActivity extends Activity implements ZXingScannerView.ResultHandler {
    private ZXingScannerView mScannerView;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);
        setContentView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is registered again on every resume, before the camera starts, so
        // that decoded codes reach handleResult.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the camera here releases it whenever the screen is not in front. onResume
        // starts it again.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        Aadhar aadhar = readAadhar(rawResult.getText());
        if (aadhar == null) {
            Toast.makeText(this, "Not an Aadhaar QR code", Toast.LENGTH_SHORT).show();
            // After delivering a result, ZXingScannerView stops decoding until resumeCameraPreview
            // is called. Without this call, scanning would halt after a refused code.
            mScannerView.resumeCameraPreview(this);
            return;
        }
        new DatabaseHandler(this).addAadhar(aadhar);
        startActivity(new Intent(this, ViewSavedCards.class));
        // Finishing removes the scanner from the back stack, so Back from the saved cards does not
        // return to it.
        finish();
    }

    /**
     * Returns the card in the QR code's text, or null when the text holds no PrintLetterBarcodeData.
     */
    private static Aadhar readAadhar(String text) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(text));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // The element name is compared exactly and case-sensitively. So "<PrintLetter
                // uid=...>" gives null, as CardsTest checks.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("PrintLetterBarcodeData")) {
                    // Only these eleven attributes are read. Others in the code, such as co, lm,
                    // po or subdist, are ignored.
                    return new Aadhar(attribute(parser, "uid"), attribute(parser, "name"),
                            attribute(parser, "gender"), attribute(parser, "yob"),
                            attribute(parser, "house"), attribute(parser, "street"),
                            attribute(parser, "loc"), attribute(parser, "vtc"),
                            attribute(parser, "dist"), attribute(parser, "state"),
                            attribute(parser, "pc"));
                }
            }
        } catch (XmlPullParserException | IOException e) {
        }
        // Parse and read errors are swallowed above, so malformed XML gives null just like a code
        // that is not an Aadhaar card.
        return null;
    }

    private static String attribute(XmlPullParser parser, String name) {
        // Looks the attribute up in no namespace. A missing one becomes "", which is why
        // CardsTest's card without a street is stored with an empty street.
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }
}
