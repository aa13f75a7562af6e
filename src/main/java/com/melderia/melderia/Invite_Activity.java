/*
 * Referral screen: it loads the user's refer code from the same user-info endpoint the home screen
 * uses, shows it, lets the user share the store link, and explains the referral rules in a dialog
 * from the info menu item. A non-cancelable progress dialog is shown in onCreate and closed by
 * whichever listener of loadReferCode runs. An interstitial ad is loaded and shown as the screen
 * opens.
 */
package com.melderia.melderia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import androidx.appcompat.app.AppCompatActivity;

import app.core.data.VolleyQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.core.data.ApiConfig;
import app.core.data.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Invite_Activity extends AppCompatActivity {

    public Toolbar toolbar;
    public ProgressDialog progressDialog;
    public SessionManager session;
    public ApiConfig config;
    public StartAppAd startAppAd;


    public TextView referCodeTextView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true );
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_invite);

        config=new ApiConfig();
        session = new SessionManager(this);


        referCodeTextView=findViewById(R.id.refercodetextid);

        progressDialog=new ProgressDialog(this,R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Closed only by loadReferCode's listeners; the dialog is not cancelable, so the user
        // waits for the reply or the timeout.
        progressDialog.show();

        loadReferCode();
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        // showAd runs right after loadAd; StartApp handles an ad that has not finished loading.
        startAppAd.showAd();

        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull fails fast if the theme supplies no action bar; the second call relies on
        // that check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


        UnityAds.initialize(this, config.unityGameId);// Unity
        if(UnityAds.isReady())
            UnityAds.show(this);
        else
            UnityAds.initialize(this, config.unityGameId);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // android.R.id.home is the up arrow enabled above; it just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            case R.id.info:
                showReferNotice();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // StartApp is given the back press first so it can show its ad before the activity handles
        // back normally.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    /**
     * Posts the stored email and password to the user-info URL and uses only the "refer_code"
     * field. When "error" is true the text view keeps its layout default and no message is shown.
     * A malformed reply is only logged, after the dialog has been dismissed.
     */
    public void loadReferCode() {

        Request<String> stringRequest = new StringRequest(Request.Method.POST, config.userInfoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject=new JSONObject(response);
                    if (!jsonObject.getBoolean("error")){
                        referCodeTextView.setText("Your Refer Code : "+jsonObject.getString("refer_code"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(Invite_Activity.this, "Connection failed ! Please try again.", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("email", session.getEmail());
                map.put("password", session.getPassword());
                return map;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(stringRequest);
    }

    public void share(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // Unlike the home screen's share action, the store link uses a fixed package id and not
        // getPackageName.
        String body = "https://play.google.com/store/apps/details?id=com.melderia.melderia";
        String sub = " Cat Blast";

        intent.putExtra(Intent.EXTRA_SUBJECT,sub);
        intent.putExtra(Intent.EXTRA_TEXT,body);
        startActivity(Intent.createChooser(intent," Cat Blast"));
    }

    public void showReferNotice() {
        AlertDialog.Builder builder=new AlertDialog.Builder(Invite_Activity.this);
        builder.setIcon(R.drawable.ic_info);
        builder.setMessage("You can easily make money by sharing our app with your friends. You will get $5.00 per referral. When someone opens an account using your referral code,\n" +
                " you get $5.00 free. When your referrer makes a payment request for the first time, the referral bonus you receive through your friend will be \n" +
                "transferred from the referral balance to the main balance.Moreover you will get 20% referral commission. You will always get 20% of your referral income. ");
        builder.setTitle(" Refer notice: !");
        builder.setCancelable(true);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }
}
