/*
 * Home screen for a signed-in user: it shows the profile and point balance in a navigation drawer
 * layout, opens the earning and info screens, and sends point-conversion requests. onCreate builds
 * the views and a blocking progress dialog, then loadProfile posts the stored email and password
 * and fills the name, email, earnings and points fields from the JSON reply, which also dismisses
 * the dialog. The points field set by that reply is what convert checks before it calls
 * submitWithdrawal through requestWithdraw. A successful conversion calls loadProfile again, so
 * the shown balance is refreshed from the server rather than computed locally.
 */
package com.melderia.melderia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.navigation.NavigationView;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import app.core.data.VolleyQueue;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.core.data.ApiConfig;
import app.core.data.SessionManager;

import io.bravovia.Bravovia;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

public class Home_Menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public Toolbar toolbar;
    /**
     * Header* views sit in the drawer header and the others in the main layout; loadProfile writes
     * the same name and email into both.
     */
    public TextView nameTextView,emailTextView,referralEarningTextView,totalEarningTextView,pointTextView;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;

    public StartAppAd startAppAd ;
    //session mnanager
    public SessionManager session;
    /**
     * One shared dialog for every network call here: onCreate and convert show it, and every
     * response and error listener in loadProfile and submitWithdrawal dismisses it.
     */
    public ProgressDialog progressDialog;
    public TextView headerNameTextView,headerEmailTextView;

    public ApiConfig config;

    /**
     * Point balance from the last successful profile reply; it stays 0 until one arrives, so
     * convert refuses until then.
     */
    public int points=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID", true );
        StartAppAd.disableSplash();

        setContentView(R.layout.activity_home__menu);

        session=new SessionManager(this);
        config=new ApiConfig();

        toolbar= findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout= findViewById(R.id.drawer_layout);
        NavigationView navigationView= findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle links the toolbar's navigation icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        drawerToggle=new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        setTitle(" ");

        //Dialog
        progressDialog=new ProgressDialog(this,R.style.Theme_MyDialog);
        // Not cancelable, so the user cannot leave the loading state by tapping outside or
        // pressing back; only a listener in loadProfile can close it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Because onResume runs right after onCreate and also calls loadProfile, a first launch
        // queues two profile requests; whichever answer comes first dismisses this dialog.
        progressDialog.show();

        View headerView = navigationView.getHeaderView(0);
        headerNameTextView = headerView.findViewById(R.id.nametextid);
        headerEmailTextView = headerView.findViewById(R.id.emailtextid);

        nameTextView= findViewById(R.id.nameid);
        emailTextView= findViewById(R.id.emailid);

        referralEarningTextView= findViewById(R.id.r_earningid);
        totalEarningTextView = findViewById(R.id.t_earningid);

        pointTextView=findViewById(R.id.t_point);

        // A missing "task1" key defaults to true, so the recharge dialog appears until something
        // stores false under that key.
        if (session.getPreferences().getBoolean("task1",true)){
            showRechargeDialog();
        }

        // The location string comes from the session; only the exact value "Bangladesh" shows the
        // extra notice.
        if (session.getLocation().equals("Bangladesh")){
            showBanglaNotice();
        }

        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        loadProfile();

        // If the Unity ad is not ready right after initialize, initialize is called again and no
        // ad is shown on this pass.
        UnityAds.initialize(this, config.unityGameId);// Unity
        if(UnityAds.isReady())
            UnityAds.show(this);
        else
            UnityAds.initialize(this, config.unityGameId);

        Bravovia.initialize(this, config.bravoviaAssetKey, true);
        Bravovia.initialize(this, config.bravoviaAssetKey, true, () -> Unit.INSTANCE);
        Bravovia.waitForInitialization(() -> Unit.INSTANCE);
        Bravovia.start(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info item is checked first; any other item goes to the drawer toggle, which consumes
        // the navigation icon tap and opens or closes the drawer.
        if (item.getItemId() == R.id.info) {
            showAdminNotice();
            return true;
        }
        if (drawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish after super makes sure the activity is closed even if the back press is not
        // forwarded to it.
        finish();
    }

    public void showBlockedNotice(){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.worning3);
        builder.setMessage(" Sorry ! Your Account Has been Blocked ?");
        builder.setTitle(" Block !");
        // With no cancel option, the only way out is the ok button, which closes this screen, so a
        // blocked user cannot stay on it.
        builder.setCancelable(false);
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.show();

    }

    @Override
    public void onResume() {
        loadProfile();
        super.onResume();
    }

    /**
     * Posts the stored email and password as form fields to the user-info URL. When the reply's
     * "error" is false it fills the views, copies "poin" into points, saves the name and checks
     * the account status. When "error" is true it shows the server's message as a toast. A
     * JSONException at any step stops the remaining steps; the dialog has already been dismissed
     * by then.
     */
    public final void loadProfile() {
        Request<String> stringRequest=new StringRequest(Request.Method.POST, config.userInfoUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject=new JSONObject(response);
                    if (!jsonObject.getBoolean("error")){
                        headerNameTextView.setText(jsonObject.getString("name"));
                        nameTextView.setText(jsonObject.getString("name"));

                        headerEmailTextView.setText(jsonObject.getString("email"));
                        emailTextView.setText(jsonObject.getString("email"));

                        referralEarningTextView.setText(" $ "+jsonObject.getString("t_referral_income"));

                        totalEarningTextView.setText(" $ "+jsonObject.getString("bdt"));

                        // "poin" is shown as text here, then parsed as an int for points; a
                        // non-numeric value throws at getInt, so the name is not saved and the
                        // status check is skipped.
                        pointTextView.setText(" "+jsonObject.getString("poin"));

                        points = jsonObject.getInt("poin");

                        // commit writes the name to preferences synchronously on this thread, so
                        // it is stored before the status check below.
                        session.getEditor().putString("savename",jsonObject.getString("name")).commit();
                        // Any status other than the string "1", for example "0", counts as blocked
                        // and shows the blocking dialog.
                        if (!jsonObject.getString("User_Stat").equals("1")){
                            showBlockedNotice();
                        }
                    }else {
                        Toast.makeText(Home_Menu.this, ""+jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                showToast("Connection failed ! Please try again.");
            }
        }){
            @Override
            public Map<String, String> getParams( ) {
                Map<String,String> map=new HashMap<>();
                map.put("email",session.getEmail());
                map.put("password",session.getPassword());
                return map;
            }
        };
        // 50000 ms timeout per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(stringRequest);

    }

    //method & Function
    public void watchads(View view) {
        startActivity(new Intent(this, Watch_activity.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }


    public void rateus(View view) {
        showRateDialog();
    }

    /**
     * Fills the public fields of the library's builder and builds the dialog from them. threshold
     * 3.0f is the rating that separates the store path from the feedback form. The color fields
     * receive resource ids, not resolved color values. The store URL is built from this app's own
     * package name.
     */
    public void showRateDialog(){
        RatingDialog.Builder builder=new RatingDialog.Builder(this);
        builder.drawable=getDrawable(R.drawable.review_ic);
        builder.threshold=3.0f;
        builder.title=getString(R.string.rate_dialog_title);
        builder.titleTextColor=R.color.black;
        builder.positiveText=getString(R.string.rate_dialog_cancel);
        builder.negativeText=getString(R.string.rate_dialog_no);
        builder.positiveTextColor=R.color.colorPrimaryDark;
        builder.negativeTextColor=R.color.grey_500;
        builder.formTitle=getString(R.string.rate_dialog_suggest);
        builder.feedbackFormHint=getString(R.string.rate_dialog_suggestion);
        builder.submitText=getString(R.string.rate_dialog_submit);
        builder.cancelText=getString(R.string.rate_form_cancel);
        builder.playstoreUrl="http://play.google.com/store/apps/details?id=" + this.getPackageName();
        builder.ratingDialogFormListener=new RatingDialog.Builder.RatingDialogFormListener() {
            @Override
            public void onFormSubmitted(String feedback) {

            }
        };
        RatingDialog rateus=new RatingDialog(builder.context,builder);
        rateus.show();
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every case falls through to closing the drawer below, even exit, which has already
        // called finish.
        switch (menuItem.getItemId()){

            case R.id.paymentid:
                openWithdraw();
                break;

            case R.id.contrid:

                AlertDialog.Builder builder = new AlertDialog.Builder(Home_Menu.this);
                builder.setTitle("Report a Bug");
                builder.setMessage("To report a bug or a problem in this application, please contact us via Email\n\n Thank You!");
                builder.setPositiveButton("Send Email", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {


                        // Used only as the selector: the ACTION_SENDTO intent with a bare mailto:
                        // URI limits the chooser to email apps, while the ACTION_SEND intent
                        // carries the recipient.
                        Intent selectorIntent = new Intent(Intent.ACTION_SENDTO);
                        selectorIntent.setData(Uri.parse("mailto:"));

                        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mail.example"});
                        emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        emailIntent.setSelector(selectorIntent);

                        // If no app can handle the intent, nothing is started and the tap does
                        // nothing, instead of throwing ActivityNotFoundException.
                        if (emailIntent.resolveActivity(getPackageManager()) != null){
                            startActivity(emailIntent);
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.show();
                break;

            case R.id.aboutid:
                startActivity(new Intent(this, About.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                break;

            case R.id.newsid:
                startActivity(new Intent(Home_Menu.this, Read_News.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                break;

            case R.id.newsid2:
                startActivity(new Intent(Home_Menu.this, Read_News2.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                break;

            case R.id.newsid3:
                startActivity(new Intent(Home_Menu.this, Read_News3.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                break;
            case R.id.exit:
                finish();
                break;
            case R.id.refderid:
                startActivity(new Intent(this, Invite_Activity.class));
                overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
                break;

            case R.id.nav_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, "Download this APP From : http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(intent, "Share Now"));

                break;
            case R.id.howtowork:
                //call website
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_VIEW);
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                // The video link is read from preferences under "youutube", with a fixed fallback
                // when that key is absent.
                intent2.setData(Uri.parse(session.getPreferences().getString("youutube","http://youtube.com/")));
                startActivity(intent2);
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);


        // Returning true marks the tapped item as the selected drawer entry.
        return true;
    }

    public void showRechargeDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(Home_Menu.this);
        builder.setIcon(R.drawable.mobile_ic);
        builder.setMessage(" Get Mobile Recharge by visiting website news ! For got bonus just visit this link . ");
        builder.setTitle("  Get Mobile Recharge ! !");
        builder.setCancelable(true);
        builder.setPositiveButton("visit now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //call website
                Intent intent2 = new Intent();
                intent2.setAction(Intent.ACTION_VIEW);
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                // The target page comes from the "save_site_link" preference, with a fallback URL
                // when it is absent.
                intent2.setData(Uri.parse(session.getPreferences().getString("save_site_link","http://google.com/")));
                startActivity(intent2);
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    public void showBanglaNotice(){
        AlertDialog.Builder builder=new AlertDialog.Builder(Home_Menu.this);
        builder.setIcon(R.drawable.notic_ic);
        builder.setMessage("এপ্সে কাজ করতে ভিপিএন কানেক্ট করে US,UK থেকে কাজ করুন । না হলে পেমেন্ট পাবেন না । ");
        builder.setTitle("  Notice !");
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    public void openWithdraw(){
        startActivity(new Intent(this, Withdrow.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }

    /**
     * Static entry point taking the activity explicitly; it only forwards to submitWithdrawal on
     * that instance.
     */
    public static void requestWithdraw(Home_Menu activity, String points,String way){
        activity.submitWithdrawal(points,way);
    }
    /**
     * Posts the withdrawal or conversion request with the session's email, password and location
     * plus the given points and way. On success it calls loadProfile so the balance shown comes
     * from the server. On a server error it shows the message as a toast. The shared progress
     * dialog is dismissed in each listener, so callers are expected to show it.
     */
    public final void submitWithdrawal(String points,String way) {
        Request<String> stringRequest=new StringRequest(Request.Method.POST, config.withdrawUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonObject=new JSONObject(response);
                    if (!jsonObject.getBoolean("error")){
                        loadProfile();
                    }else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                showToast("Connection failed ! Please try again.");
            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String,String> map=new HashMap<>();
                map.put("email",session.getEmail());
                map.put("points",points);
                map.put("way",way);
                // The server expects the location under the key "locationa"; the key name must
                // match that exactly.
                map.put("locationa",session.getLocation());
                map.put("FCM_APP_ID",config.fcmAppId);
                map.put("password",session.getPassword());
                return map;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyQueue.get(this).add(stringRequest);
    }

    public void showToast(String message){
        // Prefixing "" turns a null message into the text "null" instead of passing null to Toast.
        Toast.makeText(this, ""+message, Toast.LENGTH_LONG).show();
    }

    public void showAdminNotice() {
        AlertDialog.Builder builder=new AlertDialog.Builder(Home_Menu.this);
        builder.setIcon(R.drawable.worning3);
        // The notice text comes from the "save_notice" preference, with a fixed fallback when it
        // is absent.
        builder.setMessage(session.getPreferences().getString("save_notice","this message from admin"));
        builder.setTitle(" Notice !");
        builder.setCancelable(true);

        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    public void convert(View view) {
        // Uses the balance from the last profile reply: 999 points gives the toast, 1000 or more
        // opens the dialog.
        if (points>=1000) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Home_Menu.this);
            builder.setIcon(R.drawable.bell_ic);
            // The dialog text comes from the "convert_notice" preference; "00" is shown when the
            // key is absent.
            builder.setMessage(" " + session.getPreferences().getString("convert_notice", "00"));
            builder.setTitle(" Point Convert Notice : ");
            builder.setCancelable(true);
            builder.setPositiveButton(" Convert  ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // request for convert
                    requestWithdraw(Home_Menu.this, "0", "coinconvert");
                    // Showing the dialog after queueing the request is fine, because Volley
                    // delivers the reply on the main thread only after this click handler returns,
                    // and the listener then dismisses the dialog.
                    progressDialog.show();
                }
            });
            builder.setNegativeButton(" Not Now !", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        }else {
            showToast("You Need At last 1000 Point For Convert");
        }
    }
    public void refer(View view) {
        startActivity(new Intent(this, Invite_Activity.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }

    public void luckyspin(View view) {
        startActivity(new Intent(this, Spin_play.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }

    public void mathquiz(View view) {
        startActivity(new Intent(this, Math_Quiz.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }

    public void dailybonuscl(View view) {
        startActivity(new Intent(this, Daily_bonus.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }

    public void aboutus(View view) {
        startActivity(new Intent(this,About.class));
        overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
    }
}
