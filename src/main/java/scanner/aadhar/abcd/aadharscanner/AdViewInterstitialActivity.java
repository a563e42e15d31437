/*
 * Shows a grid of promoted apps, three per row, and lets the user open any of them in the store.
 * The list comes from the cache on TapToStartActivity.AdData, and only when that cache is empty
 * does a background task fetch it from the ad server. That task appends each parsed entry and
 * writes the list back to the cache, then calls showAd on the UI thread. Tapping a tile starts a
 * background post that counts the click and opens the app's store page. Both the back link and the
 * back button read the "Key_Press" extra: with "Home_Press" they return to TapToStartActivity,
 * otherwise they finish.
 */
package scanner.aadhar.abcd.aadharscanner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdViewInterstitialActivity extends Activity implements View.OnClickListener{

    /**
     * Set in onCreate before setUpViews runs, because the listeners, the adapter's Picasso call
     * and both network methods use it.
     */
    private Context mContext;
    RecyclerView ad_inter_recycle_view;
    /**
     * Replaced by the cached list in setUpViews and showAd; getAdDataInterstitial appends to
     * whatever list this field refers to at that moment.
     */
    ArrayList<TapToStartActivity.AdData> arrAdDataInterstitial=new ArrayList<>();
    LinearLayout lin_ad_back;
    /**
     * Base for both server endpoints; each method adds its own script name to it.
     */
    public static final String HOST_URL = "http://ads-host.example/prank_adservice/";
    /**
     * Taken from the "success" field of the last fetch response; only the value 1 leads to entries
     * being parsed.
     */
    int success = 0;
    /**
     * Read once in onCreate and compared with "Home_Press" on every back action, so callers must
     * supply the "Key_Press" extra.
     */
    String press;
TextView txt_nav,txt_privacyPolicy;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is null when the intent carries no extras, so this activity must be started
        // with at least the "Key_Press" extra.
        press = this.getIntent().getExtras().getString(
                "Key_Press");
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.adview_layout_inter);
        // Assigned before setUpViews because everything set up there reads mContext.
        this.mContext = this;
        setUpViews();
    }



    private void setUpViews(){

        txt_nav = (TextView) findViewById(R.id.txt_nav);
        lin_ad_back = (LinearLayout) findViewById(R.id.lin_ad_back);
        lin_ad_back.setOnClickListener(this);
        txt_privacyPolicy = (TextView)findViewById(R.id.txt_inter_privacy);
        // Html.fromHtml turns the anchor markup into link-styled text; taps are handled by the
        // click listener below, which opens the in-app policy screen.
        Spanned Text = Html.fromHtml(Latest_const.PRIVACY_POLICY);
        txt_privacyPolicy.setTextColor(Color.WHITE);
        txt_privacyPolicy.setText(Text);
        txt_privacyPolicy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, Privacy_Policy_activity.class);
                // With CLEAR_TOP, an existing Privacy_Policy_activity in the task is brought
                // forward and the activities above it are removed, so no second copy is stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        // A non-empty cache is shown at once with no network call; an empty one starts the fetch,
        // whose onPostExecute calls showAd.
        arrAdDataInterstitial = TapToStartActivity.AdData
                .getArrAdDataInterstitial();

        if (arrAdDataInterstitial.size() > 0) {
            showAd();
        } else {
            new AdDataInterstitialFetch().execute();
        }

    }

    @Override
    public void onClick(View v) {
        // In this file only lin_ad_back registers this activity as its click listener.
        switch (v.getId()) {
            case R.id.lin_ad_back:
                // Opened from home: go back to the start screen, otherwise just close
                if (press.equals("Home_Press")) {
                    Intent i = new Intent(AdViewInterstitialActivity.this,
                            TapToStartActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Same behaviour as the back link. super is not called, so from home the back button
        // starts TapToStartActivity with CLEAR_TOP instead of popping this screen.
        if (press.equals("Home_Press")) {
            Intent i = new Intent(AdViewInterstitialActivity.this,
                    TapToStartActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {
            finish();
        }
    }

    private void callWhenAdNotVisible(){
    }

    private void showAd()  {


        boolean isAdVisible = false;

        // Read the cache again, since the fetch task writes its results there; after a failed
        // fetch or a success other than 1 it is still empty and nothing is bound.
        arrAdDataInterstitial = TapToStartActivity.AdData
                .getArrAdDataInterstitial();
        if (arrAdDataInterstitial.size() > 0) {
            isAdVisible = true;
        }

        if (isAdVisible) {
            ad_inter_recycle_view = (RecyclerView) findViewById(R.id.ad_inter_recycle_view);
            ad_inter_recycle_view.setHasFixedSize(true);
            ad_inter_recycle_view.setLayoutFrozen(true);
            // Three columns laid out vertically: for example, seven entries fill rows of 3, 3 and
            // 1.
            GridLayoutManager llm = new GridLayoutManager(this, 3);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            ad_inter_recycle_view.setLayoutManager(llm);
            AdViewAdapter adViewAdapter = new AdViewAdapter(mContext, arrAdDataInterstitial);
            ad_inter_recycle_view.setAdapter(adViewAdapter);
            // position indexes arrAdDataInterstitial, the same list handed to the adapter, so the
            // index matches the tapped tile.
            ItemClickSupport.addTo(ad_inter_recycle_view).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    gotoAppStore(arrAdDataInterstitial.get(position).getApp_name(), arrAdDataInterstitial.get(position).getPackage_name());
                }
            });

        } else {
            callWhenAdNotVisible();
        }


    }
    /**
     * Binds each AdData to one inflated tile. It keeps a reference to the list it is given and
     * does not copy it, so getItemCount follows that list's size.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<AdViewHolderView>{
        ArrayList<TapToStartActivity.AdData> data = new ArrayList<TapToStartActivity.AdData>();
        int layoutResourceId;
        Context context;

        /**
         * Leaves data as the empty list from its initializer, so getItemCount returns 0.
         */
        public AdViewAdapter() {
            super();
        }

        public AdViewAdapter(Context context, ArrayList<TapToStartActivity.AdData> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public AdViewHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself; passing
            // the parent still applies its layout params.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adview_listitem_inter, parent, false);
            return new AdViewHolderView(v);
        }

        @Override
        public void onBindViewHolder(AdViewHolderView holder, int position) {
            TapToStartActivity.AdData adData = data.get(position);
            // Picasso loads the icon from the app_icon address asynchronously and sets it on the
            // ImageView when it arrives. It uses the activity's mContext, not the adapter's
            // context field.
            Picasso.with(mContext).load(adData.getApp_icon()).into(holder.appicon);
            holder.appname.setText(adData.getApp_name());
            // setTextSize with a single argument uses scaled pixels, so 12 follows the user's font
            // scale.
            holder.appname.setTextSize(12);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }


    }

    /**
     * Blocking HTTP call, so it must run off the main thread, as UpdateCounter does. It posts this
     * app's package, the clicked package and an ad type as form fields, and only logs the reply.
     */
    private void updateCounter(String clickedpackagename) {
        String adurl = HOST_URL + "updatecount.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("frompackagename",
                    this.mContext.getPackageName()));

            nameValuePairs.add(new BasicNameValuePair("clickedpackagename",
                    clickedpackagename));

            nameValuePairs.add(new BasicNameValuePair("adtype", "3"));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();

            String result = EntityUtils.toString(entity);
            Log.i("Response : ", "" + result);

        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } finally {
            // In finally, so the client's connections are released whether the request succeeded
            // or threw.
            httpclient.getConnectionManager().shutdown();
        }
    }

    /**
     * Takes the clicked package name as its only argument. Its pre and post hooks just call super.
     */
    private class UpdateCounter extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... clickedpackagename) {
            // Only the first argument is used, so execute must be given at least one.
            updateCounter(clickedpackagename[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private void gotoAppStore(String appname, String packagename) {

        // The count is posted in parallel with opening the store, so the store opens whether or
        // not the post succeeds.
        new UpdateCounter().execute(packagename);
        try {
            // The market: scheme needs a store app. If none can handle it, startActivity throws
            // ActivityNotFoundException and the catch opens the web store page in a browser
            // instead.
            mContext.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+packagename)));
        } catch (ActivityNotFoundException anfe) {
            mContext.startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+packagename)));
        }
    }

    /**
     * Posts this app's package name, then expects a JSON object with "success" and a "data" array
     * of objects holding app_name, package_name and app_icon. A network or JSON error ends the
     * method quietly.
     */
    private void getAdDataInterstitial() {
        String adurl = HOST_URL + "getadinterstitial.php";
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(adurl);

        try {
            // 11 is only a capacity hint; a single pair is added.
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                    11);

            nameValuePairs.add(new BasicNameValuePair("packagename",
                    this.mContext.getPackageName()));

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();

            String result = EntityUtils.toString(entity);
            Log.i("Response : ", "" + result);
            JSONObject jsonObject = new JSONObject(result);
            // getInt throws JSONException if "success" is missing or not numeric, and that is
            // caught below with the list left unchanged.
            success = jsonObject.getInt("success");
            if (success == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Every element needs all three string fields; getString throws on a missing one
                // and ends the loop, so for three elements with the second broken, only the first
                // is kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                    String app_name = jsonObject2.getString("app_name");
                    String package_name = jsonObject2.getString("package_name");
                    String app_icon = jsonObject2.getString("app_icon");

                    TapToStartActivity.AdData adData = new TapToStartActivity.AdData();
                    adData.setApp_name(app_name);
                    adData.setPackage_name(package_name);
                    adData.setApp_icon(app_icon);

                    // Entries are appended to the list read in setUpViews, and the shared
                    // cache is re-set after each one. A partial parse therefore still leaves the
                    // earlier entries cached.
                    arrAdDataInterstitial.add(adData);
                    TapToStartActivity.AdData
                            .setArrAdDataInterstitial(arrAdDataInterstitial);

                }
            }
        } catch (ClientProtocolException e) {

        } catch (IOException e) {

        } catch (JSONException e) {

        }
    }

    /**
     * Runs the fetch on a worker thread. onPostExecute runs on the UI thread, where showAd can
     * safely touch views.
     */
    private class AdDataInterstitialFetch extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            getAdDataInterstitial();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            showAd();
        }
    }

}
