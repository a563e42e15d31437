package scanner.aadhar.abcd.aadharscanner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;

/**
 * Start screen: one button that opens the home screen. It also holds AdData, the promoted apps
 * that the ad screen shows.
 */
public class TapToStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);
        findViewById(R.id.btnTapToStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TapToStartActivity.this, MainActivity.class));
            }
        });
    }

    /**
     * One promoted app. The list of them is cached here once fetched, for every later visit.
     */
    public static class AdData {
        /**
         * Static, so it is shared by every screen for the life of the process. It starts empty,
         * and AdScreenTest shows that an empty list makes the ad screen fetch from the ad service.
         */
        private static ArrayList<AdData> arrAdDataInterstitial = new ArrayList<>();
        private String app_name, package_name, app_icon;

        /**
         * Returns the live list, not a copy, so changes made through it are seen everywhere.
         */
        public static ArrayList<AdData> getArrAdDataInterstitial() {
            return arrAdDataInterstitial;
        }

        /**
         * Replaces the list object itself. A caller still holding the old list keeps seeing the
         * old one.
         */
        public static void setArrAdDataInterstitial(ArrayList<AdData> arrAdDataInterstitial) {
            AdData.arrAdDataInterstitial = arrAdDataInterstitial;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getApp_icon() {
            return app_icon;
        }

        public void setApp_icon(String app_icon) {
            this.app_icon = app_icon;
        }
    }
}
