/*
 * Shows a daily-bonus screen with up to three bonus buttons whose visibility comes from the
 * server. On create and on every resume, loadBonusStatus posts the session's email and password to
 * the bonus URL through Volley. The d_bonus1 to d_bonus3 fields of the reply decide which buttons
 * show, and the no-offer image appears once none of them reads "Claim". Tapping a button hides it
 * and commits a fixed value under one preference key. The screen also starts several ad SDKs and
 * keeps the loaded AppLovin and AdColony interstitials in fields, and the info menu item opens a
 * notice dialog.
 */
package com.melderia.melderia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.core.data.ApiConfig;
import app.core.data.SessionManager;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import androidx.appcompat.app.AppCompatActivity;

import app.core.data.VolleyQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Daily_bonus extends AppCompatActivity {
    public ImageView noOfferImage;
    public Toolbar toolbar;
    public ProgressDialog loadingDialog;
    public SessionManager preferences;
    public ApiConfig config;
    public Button bonusButton1, bonusButton2, bonusButton3;
    /**
     * Filled by the AdColony request callback. onResume checks it to decide whether a new
     * interstitial must be requested.
     */
    public AdColonyInterstitial loadedAd;
    public AdColonyInterstitialListener adLoadCallback;
    /**
     * Only ever cancelled and cleared here, on back press or on the home button, so no tick runs
     * after the screen is left.
     */
    public CountDownTimer bonusTimer;
    public StartAppAd startAppAd;
    /**
     * Counts the bonuses whose status is not "Claim". It is reset at the start of every successful
     * reply, so repeated refreshes do not add up.
     */
    public int collectedBonusCount = 0;
    /**
     * Set when AppLovin delivers an interstitial. It stays null if loading fails.
     */
    public AppLovinAd appLovinAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is set up before the layout is inflated, and its splash ad is turned off for
        // this screen.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();
        setContentView(R.layout.activity_daily_bonus);
        preferences = new SessionManager(this);
        config = new ApiConfig();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Shown until the first bonus reply or network error dismisses it. It is cancelable, so
        // the user can close it while the request is still pending.
        loadingDialog = new ProgressDialog(Daily_bonus.this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(true);
        loadingDialog.setMessage("Loading...");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        // The request runs asynchronously and Volley delivers its reply on the main thread after
        // onCreate has returned, so the buttons found below are assigned before the response
        // handler touches them.
        loadBonusStatus();

        startAppAd = new StartAppAd(Daily_bonus.this);
        // The ad is shown right after loading is started, in the same step.
        startAppAd.loadAd();
        startAppAd.showAd();

        //Applovin interstitial code starts here
        AppLovinSdk.getInstance( this ).getAdService().loadNextAd( AppLovinAdSize.INTERSTITIAL,new AppLovinAdLoadListener() {

            @Override
            public void adReceived( AppLovinAd ad )
            {
                appLovinAd = ad;
            }

            @Override
            public void failedToReceiveAd( int errorCode )
            {
            }
        });
        // AdColony must be configured here because onResume, which always runs after onCreate,
        // requests an interstitial from this zone.
        AdColony.configure(this, config.adColonyAppId, config.adColonyZoneId);
        // creating and setting the callback
        adLoadCallback = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial interstitialAd) {
                // received an ad
                loadedAd = interstitialAd;
            }
        };

        /**
         * Unity ads
         * */
        UnityAds.initialize(this,config.unityGameId);
        bonusButton1 = findViewById(R.id.bonus1);
        bonusButton2 = findViewById(R.id.bonus2);
        bonusButton3 = findViewById(R.id.bonus3);

        noOfferImage = findViewById(R.id.noffer);
    }
    @Override
    public void onBackPressed() {
        if (bonusTimer != null) {
            bonusTimer.cancel();
            bonusTimer = null;
        }
        super.onBackPressed();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }
    /**
     * Hides the button and synchronously commits "10" under the shared key. bonus2 and bonus3
     * write "20" and "30" to the same key, so the last tapped button's value is the one kept.
     */
    public void bonus1(View view){
        bonusButton1.setVisibility(View.GONE);
        preferences.getEditor().putString("spinwine", "10").commit();

    }
    public void bonus2(View view){
        bonusButton2.setVisibility(View.GONE);
        preferences.getEditor().putString("spinwine", "20").commit();

    }
    public void bonus3(View view){
        bonusButton3.setVisibility(View.GONE);
        preferences.getEditor().putString("spinwine", "30").commit();

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                // The activity finishes first and the timer is cancelled afterwards. Both steps
                // run before the callback returns true to consume the event.
                finish();

                if (bonusTimer != null) {
                    bonusTimer.cancel();
                    bonusTimer = null;
                }
                return true;

            case R.id.info:
                showBonusNotice();
                return true;


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new AdColony interstitial is requested only when none is held or the held one has
        // expired, which avoids replacing an ad that is still usable.
        if (loadedAd == null || loadedAd.isExpired()) {
            AdColony.requestInterstitial(config.adColonyZoneId, adLoadCallback);
        }
        // Refreshes the button states each time the screen comes back, such as after an ad or
        // after leaving the app.
        loadBonusStatus();
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Posts the stored credentials and updates the three buttons and the no-offer image from the
     * JSON reply. On a network error it only shows a toast.
     */
    public void loadBonusStatus(){
        Request<String> stringRequest = new StringRequest(Request.Method.POST, config.bonusUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                     try{
                         // Dismissing before parsing means the dialog closes even if the reply is
                         // not valid JSON.
                         loadingDialog.dismiss();
                         JSONObject jsonObj = new JSONObject(response);
                         boolean err = jsonObj.getBoolean("error");
                         // When "error" is true the buttons and the counter keep their earlier
                         // state.
                         if (!err) {
                             collectedBonusCount = 0;
                             String s1 = jsonObj.getString("d_bonus1");
                             // Only the exact, case-sensitive value "Claim" shows the button. Any
                             // other value hides it and counts it as collected.
                             if (s1.equals("Claim")){
                                 bonusButton1.setVisibility(View.VISIBLE);
                             }else {
                                 bonusButton1.setVisibility(View.GONE);
                                 collectedBonusCount ++;
                             }
                             String s2 = jsonObj.getString("d_bonus2");
                             if (s2.equals("Claim")){
                                 bonusButton2.setVisibility(View.VISIBLE);
                             }else{
                                 bonusButton2.setVisibility(View.GONE);
                                 collectedBonusCount ++;
                             }
                             String s3 = jsonObj.getString("d_bonus3");
                             if (s3.equals("Claim")){
                                 bonusButton3.setVisibility(View.VISIBLE);
                             }else {
                                 bonusButton3.setVisibility(View.GONE);
                                 collectedBonusCount ++;
                             }
                          // For example, with statuses "Claim", "Done" and "Done" the count is 2,
                          // so the image is left as it was. All three non-Claim give 3 and the
                          // image becomes visible.
                          if (collectedBonusCount >= 3)
                          {
                              noOfferImage.setVisibility(View.VISIBLE);
                          }
                         }
                     }catch (JSONException e){
                         // A missing d_bonus key throws here after the earlier buttons were
                         // already updated, so a reply can be applied only in part.
                         e.printStackTrace();
                     }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Toast.makeText(Daily_bonus.this, "Connection failed ! Please try again.", Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            public Map<String, String> getParams() {
                // Posting parameters
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls this when it builds the POST body, so the values read from the
                // session are the ones current at send time.
                params.put("email", preferences.getEmail());
                params.put("password", preferences.getPassword());
                return params;
            }
        };
        RequestQueue requestQueue = VolleyQueue.get(this);
        // Each attempt may take up to 50000 ms before timing out. Retries and backoff use Volley's
        // default counts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        /** Adding request to request queue */
        requestQueue.add(stringRequest);
    }
    /**
     * Builds an info dialog with a single "ok" button that only closes it. It is reached from the
     * info menu item.
     */
    public void showBonusNotice(){
        AlertDialog.Builder builder = new AlertDialog.Builder(Daily_bonus.this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage("Take the daily bonus. Bee Cash is giving you some bonus points every day that you can easily collect. You can collect 3 bonuses every day. \n" +
                "You will see an ad to double the bonus you get by clicking the bonus button.If you do not want to double the bonus, you can take the bonus by clicking the\n Collect button.  ");
        builder.setTitle(" Daily Bonus Notice: !");
        builder.setCancelable(true);
        builder.setPositiveButton(
                "ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();

    }
}
