package scanner.aadhar.abcd.aadharscanner;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the terms of use in a scrollable text.
 */
public class TermsofUseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The terms text lives in the layout, and this screen has no other logic.
        setContentView(R.layout.activity_termsofuse);
    }
}
