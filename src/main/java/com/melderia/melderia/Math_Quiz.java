/*
 * Runs a repeated addition quiz. newQuestion draws two numbers, and the submit handler checks the
 * typed sum against them. A right answer opens a win dialog, whose button starts a 30-second
 * countdown that then posts the win points and refreshes the counter. The quiz count kept in
 * SessionManager steers the flow: once it passes 14, the bonus button replaces submit, and the
 * bonus dialog zeroes the count and posts twice, at once and after 40 seconds. Every successful
 * postPoints reply calls fetchQuizStatus, which asks the server whether a quiz can be claimed and
 * may block the screen with a waiting dialog.
 */
package com.melderia.melderia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import app.core.data.VolleyQueue;

import app.core.data.ApiConfig;
import app.common.util.CloseClickListener;
import app.core.data.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class Math_Quiz extends AppCompatActivity {
	/**
	 * Holds whichever timer the win or bonus dialog started last; every cleanup path cancels it
	 * and sets it to null so the next check can test for null.
	 */
	public CountDownTimer countdown;
	public Button allsubmitid;
	public SessionManager session;
	public StartAppAd startAPPAD;
	public AppLovinAd applovin;
	public ProgressDialog pd;
	public ApiConfig config;
	public Toolbar toolbar;
	public TextView quizno;
	public TextView math1;
	public TextView math2;
	/**
	 * Operands of the current question, each 0 to 19 from newQuestion; submit accepts only their
	 * sum, e.g. 7 and 12 need 19.
	 */
	public int number1;
	public int number2;
	public Button bonusbutton;
	/**
	 * Starts true and turns false on the first submit or bonus tap; fetchQuizStatus shows its
	 * waiting dialog only while this is still true, so a status reply arriving after the user has
	 * started answering shows nothing.
	 */
	public boolean isActive = true;
	public EditText textinput;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// StartApp is initialised before the StartAppAd below is built, and its splash ad is
		// turned off.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();
		setContentView(R.layout.activity_math__quiz);
		
		session = new SessionManager(this);
		config = new ApiConfig();
		
		toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		// Not shown here; the bonus button shows it, and the status reply or either network error
		// listener dismisses it.
		pd = new ProgressDialog(Math_Quiz.this, R.style.Theme_MyDialog);
		pd.setCancelable(true);
		pd.setMessage("Loading...");
		pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		startAPPAD = new StartAppAd(this);
		
		startAPPAD.loadAd();
		startAPPAD.showAd();
		
		// Preloads an AppLovin interstitial into applovin; on failure the field simply stays null.
		AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
			@Override
			public void adReceived(final AppLovinAd ad) {
				applovin = ad;
			}
			
			@Override
			public void failedToReceiveAd(final int errorCode) {
			}
		});
		// The status reply comes back on a later main-thread callback, after the views below have
		// been looked up, so its listener can use bonusbutton.
		fetchQuizStatus();
		quizno = findViewById(R.id.quizno);
		quizno.setText("" + session.getQuizCount() + "/15");
		
		allsubmitid = findViewById(R.id.submitid);
		bonusbutton = findViewById(R.id.bonusid);
		textinput = findViewById(R.id.textinput);
		math1 = findViewById(R.id.math1);
		math2 = findViewById(R.id.math2);
		// Disabling the button after opening the dialog keeps a second tap from opening another
		// bonus dialog.
		bonusbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				showBonusDialog();
				bonusbutton.setClickable(false);
				isActive = false;
			}
		});
		allsubmitid.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Cleared even when the input is empty, so any submit attempt stops later status
				// replies from showing the waiting dialog.
				isActive = false;
				String answerText = (textinput.getText().toString().trim());
				if (answerText.isEmpty()) {
					textinput.setError(" Entry your Result ");
					textinput.requestFocus();
				} else {
					// Integer.parseInt accepts only an optional sign and digits within int range;
					// any other text makes it throw NumberFormatException.
					int answer = Integer.parseInt(answerText);
					if (answer == (number1 + number2)) {
						//win code
						showAd();
						// A count above 14 means 15 quizzes are done. The answer is then not saved
						// and no new question is drawn; submit is hidden and the bonus button is
						// shown instead.
						if (session.getQuizCount() > 14) {
							bonusbutton.setVisibility(View.VISIBLE);
							allsubmitid.setVisibility(View.GONE);
						} else {
							// The count itself only rises when the win dialog's button is pressed,
							// so the label newQuestion writes here still shows the old count.
							session.saveAnswer("" + answer);
							textinput.setText("");
							newQuestion();
							showWinDialog();
						}
					} else {
						showToast("Please try again !");
					}
					
				}
			}
		});
		// Drawn last because newQuestion writes to math1, math2 and quizno, which must already be
		// found.
		newQuestion();
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.info, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Cancelling the countdown on up-navigation keeps its onFinish from posting points after
		// the screen closes.
		switch (item.getItemId()) {
			case android.R.id.home:
				this.finish();
				if (countdown != null) {
					countdown.cancel();
					countdown = null;
				}
				
				return true;
			case R.id.info:
				showNotice();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// The timer is cancelled before leaving so a pending countdown cannot post points or touch
		// views afterwards.
		if (countdown != null) {
			countdown.cancel();
			countdown = null;
		}
		super.onBackPressed();
		
	}
	
	@Override
	public void onDestroy() {
		if (countdown != null) {
			countdown.cancel();
			countdown = null;
		}
		super.onDestroy();
	}
	
	public void showNotice() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.bell_ic);
		builder.setMessage(" Earn points through Play math quiz . And earn after completing 15 Quiz. \nYou can complete the Quiz again after 1 minutes by completing one Quiz each time. \nYou will see an ad to double the bonus you get by clicking the bonus button.\nIf you do not want to double the bonus, you can take the bonus by clicking the Collect button.\n After completing 15 Quiz you will get an offer. If you complete the offer, you will get $0.10.You will get an offer every 1 hours. ");
		builder.setTitle(" Math Quiz Notice: !");
		builder.setCancelable(true);
		
		builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	
	/**
	 * Full-screen, non-cancelable bonus dialog. Its button posts "0.00" at once; that reply calls
	 * fetchQuizStatus, which dismisses pd. It then zeroes the quiz count and starts a 40-second
	 * timer that posts "0.03" and zeroes the count again.
	 */
	public void showBonusDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.bonus1);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView locatext = dialog.findViewById(R.id.location);
		locatext.setText("Location :" + session.getLocation());
		dialog.findViewById(R.id.getbonus).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				pd.show();
				showAd();
				postPoints("0.00", "quiz_play_bonus");
				allsubmitid.setClickable(false);
				// Passing the negated current count brings it to zero when addQuizCount adds its
				// argument, e.g. 15 + (-15).
				session.addQuizCount(-session.getQuizCount());
				
				// Forty seconds in one-second ticks, with nothing done per tick; only onFinish has
				// an effect.
				countdown = new CountDownTimer(40000, 1000) {
					
					public void onTick(long millisUntilFinished) {
					
					}
					
					public void onFinish() {
						
						postPoints("0.03", "quiz_play_bonus");
						session.addQuizCount(-session.getQuizCount());
					}
					
				};
				countdown.start();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Shows the win dialog with the session's win points. Its button adds one to the quiz count,
	 * locks submit and counts 30 seconds on the submit label. It then restores the button, posts
	 * the win points as "math_quiz" and updates the x/15 label.
	 */
	public void showWinDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.win_layout);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		TextView wincoin = dialog.findViewById(R.id.wincointext);
		wincoin.setText(" Congratulation \n you win " + session.getWinPoints() + " Point");
		dialog.findViewById(R.id.doubleid).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				showAd();
				session.addQuizCount(1);
				allsubmitid.setClickable(false);
				
				countdown = new CountDownTimer(30000, 1000) {
					
					public void onTick(long millisUntilFinished) {
						// Whole seconds left, e.g. 29500 ms shows "29".
						allsubmitid.setText("" + millisUntilFinished / 1000);
					}
					
					public void onFinish() {
						allsubmitid.setText(" Submit ");
						allsubmitid.setClickable(true);
						postPoints(session.getWinPoints(), "math_quiz");
						showToast("You Got +" + session.getWinPoints() + " Poin");
						quizno.setText("" + session.getQuizCount() + "/15");
					}
					
				};
				countdown.start();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Posts email and password to statusUrl and reads a JSON object with a boolean "error". When
	 * error is false, "l_math_quiz" equal to "Claim" means a quiz may be played; any other value
	 * is shown as "<value> Left" in the waiting dialog. When error is true, the server "message"
	 * is toasted, and malformed JSON is only logged.
	 */
	public final void fetchQuizStatus() {
		StringRequest request = new StringRequest(Request.Method.POST, config.statusUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					pd.dismiss();
					JSONObject responseObject = new JSONObject(response);
					if (!responseObject.getBoolean("error")) {
						String quiz = responseObject.getString("l_math_quiz");
						if (!quiz.equals("Claim")) {
							bonusbutton.setClickable(false);
							if (isActive) {
								final Dialog dialog = new Dialog(Math_Quiz.this);
								dialog.setContentView(R.layout.waiter_layout);
								dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
								dialog.getWindow().getAttributes().windowAnimations = R.style.Don_to_up;
								TextView textView = dialog.findViewById(R.id.timer);
								textView.setText(quiz + " Left");
								dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
								dialog.findViewById(R.id.closid).setOnClickListener(new CloseClickListener(Math_Quiz.this, dialog));
								dialog.setCancelable(false);
								dialog.show();
							}
							
						}
					} else {
						Toast.makeText(Math_Quiz.this, "" + responseObject.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pd.dismiss();
				showToast("Connection failed ! Please try again.");
			}
		}) {
			@Override
			public Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("email", session.getEmail());
				params.put("password", session.getPassword());
				return params;
			}
		};
		
		RequestQueue requestQueue = VolleyQueue.get(this);
		// Each attempt waits up to 50 seconds, with Volley's default retry count and backoff.
		request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}
	
	public void newQuestion() {
		Random random = new Random();
		// nextInt(20) returns 0 to 19 inclusive, so sums range from 0 to 38.
		number1 = random.nextInt(20);
		math1.setText("" + number1);
		Random random2 = new Random();
		number2 = random2.nextInt(20);
		math2.setText("" + number2);
		quizno.setText("" + session.getQuizCount() + "/15");
	}
	
	
	public void showToast(String s) {
		Toast.makeText(this, "" + s, Toast.LENGTH_LONG).show();
		
	}
	
	/**
	 * Asks StartApp to show its loaded ad; the second call adds a listener whose callbacks do
	 * nothing, so display results are ignored.
	 */
	public void showAd() {
		startAPPAD.showAd();
		startAPPAD.showAd(new AdDisplayListener() {
			@Override
			public void adHidden(Ad ad) {
			}
			
			@Override
			public void adDisplayed(Ad ad) {
			}
			
			@Override
			public void adClicked(Ad ad) {
			}
			
			@Override
			public void adNotDisplayed(Ad ad) {
			}
		});
	}
	
	/**
	 * Posts points and way together with the session email, location, password and FCM app id. A
	 * reply whose "error" is false triggers fetchQuizStatus, so claim state is re-checked after
	 * each award; an error reply or malformed JSON changes nothing.
	 */
	public final void postPoints(final String points, final String way) {
		StringRequest request = new StringRequest(Request.Method.POST, config.pointsUrl, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONObject object = new JSONObject(response);
					boolean error = object.getBoolean("error");
					if (error == false) {
						fetchQuizStatus();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pd.dismiss();
				showToast("Connection failed ! Please try again.");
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
		
		RequestQueue requestQueue = VolleyQueue.get(Math_Quiz.this);
		request.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		requestQueue.add(request);
	}
	
}
