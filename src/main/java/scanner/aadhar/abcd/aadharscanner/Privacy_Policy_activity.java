/*
 * Uses a WebView built in code as the whole content view and loads Latest_const.PRIVACY_POLICY2
 * into it.
 */
package scanner.aadhar.abcd.aadharscanner;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page.
 */
public class Privacy_Policy_activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(Latest_const.PRIVACY_POLICY2);
    }
}
