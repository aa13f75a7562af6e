/*
 * Runs a timed news-reading task backed by three POST requests through a shared Volley queue.
 * loadLinks fetches a link list, stores one random URL through SessionManager and shows progress
 * as visits over links. visitbtn opens that URL and starts a 60-second timer; when it finishes,
 * the stored visit count goes up and the links are reloaded. Once the count reaches the link
 * count, the bonus layout gives way to the completion layout. clickbtn sends a zero claim, clears
 * the count and sends a 0.10 claim 30 seconds later. At startup, and after each accepted claim,
 * checkLastVisitTask reads last_visit_task and may block the screen with a wait dialog.
 */
package com.melderia.melderia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import androidx.appcompat.app.AppCompatActivity;

import app.core.data.VolleyQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import app.core.data.ApiConfig;
import app.common.util.CloseClickListener;
import app.core.data.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * userPrefs carries the credentials, location, chosen news URL and visit counter between these
 * methods; the two timer fields keep the running timers reachable so the lifecycle methods can
 * cancel them.
 */
public class Read_News extends AppCompatActivity {
    public SessionManager userPrefs;
    public Toolbar toolbar;
    public ApiConfig config;
    public LinearLayout visitLayout;
    public LinearLayout clickLayout;
    public LinearLayout bonusLayout;
    public LinearLayout bonusCompleteLayout;
    public ProgressDialog loadingDialog;
    public TextView visitTaskText;
    public TextView timerText;
    public CountDownTimer countDownTimer;
    public CountDownTimer rewardTimer;
    public StartAppAd startAppAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK is initialised before StartAppAd is constructed below, and the splash ad is
        // turned off for this screen.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        StartAppAd.disableSplash();


        setContentView(R.layout.activity_read__news);

        userPrefs = new SessionManager(Read_News.this);
        config = new ApiConfig();



        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // One shared, non-cancelable loader: it is shown here and again before each reload, and
        // every response and error callback of the three requests dismisses it, so whichever
        // startup request answers first hides it.
        loadingDialog = new ProgressDialog(Read_News.this, R.style.Theme_MyDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading...");
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();



        // Kept in a field so the visit timer's onFinish and showInterstitialAd reuse this same ad
        // object.
        startAppAd = new StartAppAd(this);

        // request an ad
        startAppAd.loadAd();

        startAppAd.showAd(); // show the ad


        // Volley delivers the response on the main thread after onCreate returns, so the views
        // looked up below are assigned before the callback reads them.
        loadLinks();

        visitTaskText = findViewById(R.id.visittasttext);
        visitLayout = findViewById(R.id.visitbtn);
        bonusLayout = findViewById(R.id.bonuslayout);

        bonusCompleteLayout = findViewById(R.id.bonuslayout1);

        clickLayout = findViewById(R.id.clickbtn);

        timerText = findViewById(R.id.timer);

        // The notice appears for every stored location other than Bangladesh, compared without
        // regard to case, so "bangladesh" shows nothing.
        if(!userPrefs.getLocation().equalsIgnoreCase("Bangladesh")){

            showVpnWarning();

        }

        // Asks the server whether a wait period is running; if so, a blocking dialog covers the
        // task buttons.
        checkLastVisitTask();




    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.info:
                showInfoDialog();

                return true;
            // The visit timer is cancelled so its onFinish cannot count a visit or reload links
            // after the screen closes; rewardTimer is left for onDestroy.
            case android.R.id.home:
                finish();
                if(countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume()
    {

        super.onResume();
    }

    public void checkLastVisitTask(){
        // Posts the stored email and password to userInfoUrl; the listener runs on the main
        // thread, so it can build and show a dialog directly.
        Request<String> request = new StringRequest(Request.Method.POST, config.userInfoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean "error" key throws JSONException, which is only
                    // logged, and no dialog appears.
                    boolean error = jsonObject.getBoolean("error");
                    if (!error){
                        // The value is read and discarded; if "bdt" is absent, the throw skips the
                        // wait dialog.
                        jsonObject.getString("bdt");
                        // Any value other than exactly "Claim" (case-sensitive) is shown as
                        // remaining wait text, e.g. "02:30:00" becomes "02:30:00 Left".
                        if(!jsonObject.getString("last_visit_task").equals("Claim")) {
                            Dialog dialog = new Dialog(Read_News.this);
                            dialog.setContentView(R.layout.waiter_layout);
                            // Stretched to full screen so the task buttons underneath cannot be
                            // reached while it is open.
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            //initializing the animation style
                            dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
                            TextView timer = dialog.findViewById(R.id.timer);
                            timer.setText(jsonObject.getString("last_visit_task")+" Left");
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.findViewById(R.id.closid).setOnClickListener(new CloseClickListener(Read_News.this, dialog));
                            // Back presses and outside taps do not close it; the close view with
                            // its CloseClickListener is the exit wired here.
                            dialog.setCancelable(false);
                            dialog.show();                    }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }, error -> {
            // Network or HTTP failures hide the loader and show a toast; no further retry happens
            // beyond the policy below.
            loadingDialog.dismiss();
            Toast.makeText(Read_News.this, "Connection failed ! Please try again.", Toast.LENGTH_LONG).show();
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", userPrefs.getEmail());
                params.put("password", userPrefs.getPassword());
                return params;
            }
        };

        RequestQueue requestQueue = VolleyQueue.get(this);
        // Each attempt may take up to 50 s, with Volley's default retry count and backoff
        // multiplier; all three requests use this policy.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Dismissible notice with one OK button; it neither blocks the task nor changes any state.
     */
    public void showVpnWarning(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


        alertDialog.setIcon(R.drawable.mobile_ic);
        alertDialog.setMessage("Do not used any vpn for complete Read news task . ");


        alertDialog.setTitle(" Read News Notice : ");


        alertDialog.setCancelable(true);


        alertDialog.setPositiveButton("ok ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });


        // Showing Alert Message
        alertDialog.show();

    }


    public final void loadLinks() {

        // Posts link=ok to newsLinksUrl and expects an object whose "link" array holds entries
        // with a "url" string.
        final Request<String> stringRequest = new StringRequest(Request.Method.POST, config.newsLinksUrl, response -> {


            // Dismissed before parsing so the loader closes even when the JSON is malformed.
            loadingDialog.dismiss();

            try {

                JSONObject jsonObject = new JSONObject(response);
                Log.v("tag", "jsonObject" + jsonObject);

                JSONArray jsonArray = jsonObject.getJSONArray("link");
                Log.v("tag", "jsonArray" + jsonArray);

                // Random.nextInt needs a positive bound, so an empty array skips the pick and the
                // previously stored URL stays in place.
                if (jsonArray.length() > 0) {
                    Random r = new Random();

                    // Uniform pick from 0 to length-1, e.g. 15 links give an index from 0 to 14;
                    // the same link can come up again after a visit.
                    int linkIndex = r.nextInt(jsonArray.length());

                    Log.v("tag", "linkIndex" + linkIndex);
                    JSONObject link = jsonArray.getJSONObject(linkIndex);


                    // Storing the URL in userPrefs is how visitbtn and clickbtn learn which page
                    // to open; an entry without "url" throws and skips the layout and counter
                    // updates below.
                    userPrefs.setNewsUrl(link.getString("url"));

                    Log.v("tag", "link" + link);
                }

                int linkCount = jsonArray.length();

                Log.v("tag", "linkCount" + linkCount);

                Log.v("tag", "save url" + userPrefs.getNewsUrl());

                // Completion is reached once the stored visit count meets the link count, e.g. 15
                // visits with 15 links shows bonusCompleteLayout and 14 shows bonusLayout; with an
                // empty array, any count qualifies.
                if (userPrefs.getNewsVisits() >= linkCount) {

                    bonusLayout.setVisibility(View.GONE);
                    bonusCompleteLayout.setVisibility(View.VISIBLE);
                } else {
                    bonusLayout.setVisibility(View.VISIBLE);
                    bonusCompleteLayout.setVisibility(View.GONE);
                }
                int totalTask = jsonArray.length();


                String lTask = String.valueOf(userPrefs.getNewsVisits());
                String tTask = String.valueOf(totalTask);
                // Progress text such as "3/15": visits so far over links available.
                String trLink = lTask + "/" + tTask;

                visitTaskText.setText(trLink);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }, error -> {
            loadingDialog.dismiss();
            Toast.makeText(Read_News.this, "Connection failed ! Please try again.", Toast.LENGTH_LONG).show();
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("link", "ok");

                return params;
            }
        };

        RequestQueue requestQueue = VolleyQueue.get(this);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);


    }



    /**
     * Posts a claim to pointsUrl; point travels as text, e.g. "0.10", alongside way, which labels
     * the task, and the stored location and credentials.
     */
    public final void submitReward(String point, String way) {

        Request<String> request = new StringRequest(Request.Method.POST, config.pointsUrl, response -> {


            try {
                // Dismissed here too because clickbtn sends claims without showing the loader;
                // dismissing a dialog that is not showing has no effect.
                loadingDialog.dismiss();
                JSONObject jsonObject = new JSONObject(response);
                boolean error = jsonObject.getBoolean("error");
                if (!error){

                    // Only an accepted claim re-checks the wait state, which may now open the
                    // blocking dialog; a true "error" value is ignored without a message.
                    checkLastVisitTask();
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }, error -> {
            loadingDialog.dismiss();
            Toast.makeText(Read_News.this, "Connection failed ! Please try again.", Toast.LENGTH_LONG).show();
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", userPrefs.getEmail());
                params.put("points", point);
                params.put("way", way);
                params.put("locationa", userPrefs.getLocation());
                params.put("FCM_APP_ID", config.fcmAppId);
                params.put("password", userPrefs.getPassword());
                return params;
            }
        };

        RequestQueue requestQueue = VolleyQueue.get(this);
        request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * Static, dismissible explanation of the task opened from the info menu item; it changes no
     * state.
     */
    public void showInfoDialog(){

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);


        alertDialog.setIcon(R.drawable.bell_ic);
        alertDialog.setMessage(" Earn points through visit News . And earn after completing 15 News view. You can complete the Visit again after 1 minutes by completing one\n Visit each time. After completing 15 Visit you will get an offer. If you complete the offer, you will get $0.10. You will get an offer every 5 hours.");


        alertDialog.setTitle(" News Notice:  !");


        alertDialog.setCancelable(true);


        alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });


        // Showing Alert Message
        alertDialog.show();

    }



    /**
     * Opens the stored news URL in a browser and starts the read timer; the visit counts only if
     * the timer reaches onFinish before it is cancelled.
     */
    public void visitbtn(View view) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Uses the URL that loadLinks stored last; each finished visit reloads links and may store
        // a different one.
        intent.setData(Uri.parse(userPrefs.getNewsUrl()));
        startActivity(intent);

        // Blocks a second press from starting overlapping timers until onFinish re-enables it.
        visitLayout.setClickable(false);



        // Counts 60 s in 1 s ticks; the label shows whole seconds left, e.g. 42700 ms remaining
        // displays "42".
        countDownTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                timerText.setText("" + millisUntilFinished / 1000);
            }

            public void onFinish() {
                visitLayout.setClickable(true);
                timerText.setText("Read");
                // The loader shown here is dismissed by the loadLinks response, which also redraws
                // the count and the two layouts.
                loadingDialog.show();
                // Incremented before loadLinks so the reloaded progress text and completion check
                // include this visit.
                userPrefs.addNewsVisits(1);
                loadLinks();
                startAppAd.show();



            }
        }.start();

    }


    /**
     * Claims the bonus: opens the stored URL, posts a zero-point claim at once, clears the visit
     * count and posts the 0.10 claim 30 s later.
     */
    public void clickbtn(View view) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(userPrefs.getNewsUrl()));
        startActivity(intent);

        // Disabled so repeat presses cannot queue more claims while this screen stays open.
        clickLayout.setClickable(false);
        submitReward("0.00", "Link_Visit1");

        // reset the visit counter to zero
        userPrefs.addNewsVisits(-userPrefs.getNewsVisits());


        // No per-tick work; only onFinish matters. Back and home leave it running, and only
        // onDestroy cancels it.
        rewardTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // The ad is shown first, then the 0.10 claim is posted under the same way label as
                // the zero claim.
                showInterstitialAd();
                submitReward("0.10", "Link_Visit1");
            }
        }.start();

    }

    /**
     * Calls showAd twice, once plain and once with a listener whose four callbacks are empty, so
     * no ad outcome changes state here.
     */
    public void showInterstitialAd() {

        startAppAd.showAd();

        // set a listener to get a callback on ad hidden
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(Ad ad) {
                // On Ad Hidden
            }

            @Override
            public void adDisplayed(Ad ad) {
                // On Ad Displayed
            }

            @Override
            public void adClicked(Ad ad) {
                // On Ad Clicked

            }

            @Override
            public void adNotDisplayed(Ad ad) {
                // on Ad Not Displayed

            }
        });

    }



    @Override
    public void onDestroy()
    {
        // Both timers are cancelled so no onFinish later touches the views, loader or ad of a
        // destroyed activity.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(rewardTimer != null) {
            rewardTimer.cancel();
            rewardTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        // Only the visit timer is stopped here; a running rewardTimer can still post its claim
        // until onDestroy cancels it.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onBackPressed();
    }
}
