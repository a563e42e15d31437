/*
 * Home screen with scan and history buttons, plus AdMob native, banner and interstitial ads when
 * Latest_const.isActive_adMob is true. A tap stores its target in back and shows the interstitial
 * if one is loaded. The ad's close listener reads back, continues to that screen and loads the
 * next ad; with no loaded ad, the tap goes straight to the screen. launchActivity puts both
 * screens behind the camera permission and keeps the requested class in mClss, so
 * onRequestPermissionsResult can start it once permission is granted. Back press opens
 * AdViewInterstitialActivity marked "Home_Press".
 */
package scanner.aadhar.abcd.aadharscanner;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

public class MainActivity extends AppCompatActivity {


    private LinearLayout btnScan, btnHistory;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int ZBAR_CAMERA_PERMISSION = 1;
    /**
     * Remembers the target across the asynchronous permission prompt; only the most recent request
     * is kept.
     */
    private Class<?> mClss;
    private Toolbar toolbar;
    TextView txt_termsofuse;
    /**
     * 1 means scan and 2 means history. It stays 0 until the first tap, so closing an ad before
     * any tap opens nothing.
     */
    int back;

    private InterstitialAd interstitialAd;

    private AdView mAdView;
    private Button btnTapToStart, btnShowListAdhar;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * An AdMob interstitial can be shown only once per load, so this is called at setup and again
     * each time the ad closes.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // If ads are turned off, mInterstitialAd stays null and the buttons below open their screens
        // directly.
        if(Latest_const.isActive_adMob) {
            NativeExpressAdView adView = (NativeExpressAdView)this.findViewById(R.id.adNative);
            AdRequest request = new AdRequest.Builder().build();
            adView.loadAd(request);
            mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
            // Anything thrown while setting up the interstitial is caught, leaving it null or not
            // loaded, so the buttons open their screens directly.
            try {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad starts loading before navigating, so it may be ready by the next
                // tap.
                requestNewInterstitial();
                  // Continue to the screen the user picked before the ad was shown
                  if(back == 1)
                  {
                      launchActivity(SimpleScannerActivity.class);
                  }
                     else if(back == 2)
                        {
                            launchActivity(ViewSavedCards.class);
                        }
                }
            });
            requestNewInterstitial();
            }catch (Exception e)
            {

            }
        }
        //defining toolbar
        toolbar = (Toolbar) findViewById(R.id.anim_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the previous line, so it is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Aadhaar Scanner");



        this.btnScan = (LinearLayout) this.findViewById(R.id.lin_scan);
        this.btnScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back = 1;
                // The null check covers the ads-off case, where mInterstitialAd is never created.
                if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else{
                    launchActivity(SimpleScannerActivity.class);
                }
            }
        });

        this.btnHistory= (LinearLayout) this.findViewById(R.id.lin_history);
        this.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back = 2;
                if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else{
                    launchActivity(ViewSavedCards.class);
                }
            }
        });


        TextView textView=(TextView)findViewById(R.id.txt_termsofUse);
        SpannableString content = new SpannableString("TERMS OF USE");
        // The span runs from 0 to the text's full length, so the whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TermsofUseActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the home screen directly; it opens the ad
        // screen, whose own back returns here with CLEAR_TOP.
        startActivity(new Intent(this, AdViewInterstitialActivity.class).putExtra("Key_Press", "Home_Press"));
    }

    public void launchActivity(Class<?> clss) {
        // Every target goes through this check, so even the history screen asks for camera
        // permission first.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            mClss = clss;
            ActivityCompat.requestPermissions(this, new String[]{
                    android.Manifest.permission.CAMERA
            }, ZBAR_CAMERA_PERMISSION);
        } else {
            Intent intent = new Intent(this, clss);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ZBAR_CAMERA_PERMISSION:
                // grantResults can be empty when the permission dialog is dismissed or
                // interrupted, which is treated like a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // mClss is set before each request in launchActivity, so after a grant it
                    // names the screen that was last tapped.
                    if (mClss != null) {
                        Intent intent = new Intent(this, mClss);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, "Please grant camera permission to use the QR Scanner", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
