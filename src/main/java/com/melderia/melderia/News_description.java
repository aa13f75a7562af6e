/*
 * Shows stored HTML in a WebView, holding a progress dialog until the page finishes loading, and
 * queues a status request handled by NewsListener and NewsErrorListener. StartApp ads show on
 * opening and on back. startReadTimer runs a 30-second countdown on a circular bar, then awards 10
 * points and counts one read, resetting the read count after 20. Back and destroy cancel that
 * timer.
 */
package com.melderia.melderia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.core.data.VolleyQueue;

import app.core.data.ApiConfig;
import app.common.util.NewsErrorListener;
import app.common.util.NewsListener;
import app.common.util.NewsRequest;
import app.core.data.SessionManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class News_description extends AppCompatActivity {
	
	
	public SessionManager session;
	public TextView countdownview;
	public CountDownTimer timer;
	public CircularProgressBar circularProgressBar;
	public ProgressDialog pd;
	public StartAppAd startAPPAD;
	public ApiConfig config;
	
	/**
	 * A reply only dismisses the progress dialog; its JSON is parsed, and malformed JSON is merely
	 * logged.
	 */
	public final void postPoints(final String points, final String way) {
		StringRequest request = new StringRequest(Request.Method.POST, config.pointsUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					pd.dismiss();
					JSONObject object = new JSONObject(response);
					boolean error = object.getBoolean("error");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pd.dismiss();
				Toast.makeText(News_description.this, "Connection failed ! Please try again.", Toast.LENGTH_LONG).show();
			}
		}) {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("email", session.getEmail());
				params.put("points", points);
				params.put("way", way);
				params.put("locationa", session.getLocation());
				params.put("FCM_APP_ID", config.fcmAppId);
				params.put("password", session.getPassword());
				return params;
			}
		};
		
		RequestQueue requestQueue = VolleyQueue.get(this);
		request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		// Cancelling after super still stops the countdown, so onFinish will not post points once
		// the user has left.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		startAPPAD.showAd();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();
		setContentView(R.layout.activity_news_description);
		
		session = new SessionManager(this);
		config = new ApiConfig();
		
		pd = new ProgressDialog(News_description.this, R.style.Theme_MyDialog);
		// Non-cancelable and shown at once; the WebView progress callback, or postPoints' reply or
		// error, dismisses it.
		pd.setCancelable(false);
		pd.setMessage("Loading...");
		pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pd.show();
		
		circularProgressBar = findViewById(R.id.circularProgressBar);
		// Scaled to 30 here, but startReadTimer switches it to 100 before counting.
		circularProgressBar.setProgressMax(30f);
		countdownview = findViewById(R.id.circletextic);
		WebView myWebView = findViewById(R.id.webviewid);
		myWebView.requestFocus();
		myWebView.getSettings().setLightTouchEnabled(true);
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.getSettings().setGeolocationEnabled(true);
		myWebView.setSoundEffectsEnabled(true);
		
		// Loads the HTML stored under "save_html", or the built-in sample page when that key is
		// absent.
		myWebView.loadData(session.getPreferences().getString("save_html", "<!DOCTYPE html>\n" +
				"<html>\n" +
				"<head>\n" +
				"<title>Page Title</title>\n" +
				"</head>\n" +
				"<body>\n" +
				"\n" +
				"<h1>This is a Heading</h1>\n" +
				"<p>This is a paragraph.</p>\n" +
				"\n" +
				"</body>\n" +
				"</html>"), "text/html", "UTF-8");
		WebChromeClient webChromeClient = new WebChromeClient() {
			//这里实现网页加载进度条处理
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// Progress below 100 shows the dialog again, so it stays up through each reload
				// until a load reaches 100.
				if (newProgress < 100) {
					pd.show();
				}
				
				if (newProgress == 100) {
					//页面加载完成处理

					pd.dismiss();

				}
			}
		};
		myWebView.setWebChromeClient(webChromeClient);
		
		// The listener and error listener receive this activity, so they can act on its views and
		// methods.
		NewsRequest getNewsRequest = new NewsRequest(this, Request.Method.POST, config.statusUrl, new NewsListener(this), new NewsErrorListener(this));
		RequestQueue queue = VolleyQueue.get(this);
		getNewsRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(getNewsRequest);
		
		startAPPAD = new StartAppAd(this);
		
		startAPPAD.loadAd();
		startAPPAD.showAd();
		// The notice appears only when the stored location equals "Bangladesh" exactly.
		if (session.getLocation().equals("Bangladesh")) showNoticeDialog();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}
	
	
	public void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.notic_ic);
		builder.setMessage("এপ্সে কাজ করতে ভিপিএন কানেক্ট করে US,UK থেকে কাজ করুন । না হলে পেমেন্ট পাবেন না । ");
		builder.setTitle("  Notice !");
		builder.setCancelable(true);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	
	public void startReadTimer() {
		circularProgressBar.setProgressMax(100f);
		// Thirty seconds in 300 ms ticks; dividing the remaining time by 300 runs from 100 down to
		// 0, matching the bar's max of 100. For example, 15000 ms left gives 50, a half-full bar,
		// and the text shows the same 0 to 100 value rather than seconds.
		timer = new CountDownTimer(30000, 300) {
			
			public void onTick(long millisUntilFinished) {
				countdownview.setText("" + millisUntilFinished / 300);
				circularProgressBar.setProgress(millisUntilFinished / 300);
			}
			
			public void onFinish() {
				startAPPAD.loadAd();
				startAPPAD.showAd();
				
				countdownview.setText("00");
				//time over code
				postPoints("10", "News_view");
				// After counting this read, a stored "save_readnews" value above 19 is subtracted
				// back out and "00" is posted as "readnewscc"; e.g. 20 leads to addReadCount(-20).
				session.addReadCount(1);
				int savewinpoint = session.getPreferences().getInt("save_readnews", 0);
				if (savewinpoint > 19) {
					session.addReadCount(-savewinpoint);
					postPoints("00", "readnewscc");
				}
				
			}
			
		};
		timer.start();
	}
	
	
	/**
	 * Takes a View so a layout can bind it as a click handler; it performs no action.
	 */
	public void test(View view) {
	}
}
