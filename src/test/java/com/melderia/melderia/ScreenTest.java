/*
 * Base class for the screen tests. Before each test it starts the backend on a free port,
 * publishes the address in the "melderia.backend" property and writes sign-in credentials into the
 * SessionManager preferences. It also adds a Volley listener that counts requests queued but not
 * yet finished. settle() idles the main looper until that count is zero, and pass() moves the
 * looper's clock so delayed work runs. The other helpers read view text, click buttons, find
 * dialogs and query the backend directly over HTTP.
 */
package com.melderia.melderia;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.core.data.SessionManager;
import app.core.data.VolleyQueue;

import com.android.volley.RequestQueue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

/** Starts the stand-in backend on a free port and signs in its user Alice, as a sign-in would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Form body for user_info, with the at sign percent-encoded.
     */
    static final String ALICE = "email=alice%40example.com&password=alice123";
    /**
     * Toast text that the screens show when a request fails.
     */
    static final String OFFLINE = "Connection failed ! Please try again.";
    HttpServer backend;
    SessionManager session;
    /**
     * Goes up on REQUEST_QUEUED and down on REQUEST_FINISHED, so zero means no request is in
     * flight.
     */
    int requests;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress.
        backend = BackendServer.start(0);
        System.setProperty("melderia.backend", "http://localhost:" + backend.getAddress().getPort() + "/");
        session = new SessionManager(RuntimeEnvironment.getApplication());
        signIn("alice@example.com", "alice123", "USA");
        VolleyQueue.get(RuntimeEnvironment.getApplication()).addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) requests++;
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) requests--;
        });
    }

    @After
    public void stopBackend() {
        backend.stop(0);
    }

    void signIn(String email, String password, String location) {
        session.getEditor().putString("email", email).putString("password", password)
                .putString("location", location).commit();
    }

    /** Runs the main looper until the condition holds, while Volley's threads reach the backend. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop allows 500 rounds of a 20 ms sleep, about ten seconds, before failing.
        for (int i = 0; i < 500; i++) {
            // Idling first runs the replies already posted to the main looper before the condition
            // is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Waits until every request that the screens sent has been answered and handled. */
    void settle() throws InterruptedException {
        waitFor(() -> requests == 0);
    }

    static void pass(int seconds) {
        // idleFor moves the main looper's clock and runs messages that fall due within the span,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Clicks the button that shows this text, as a user would. */
    static void click(View view, String text) {
        // The whole view tree is searched, so every button with this exact text is clicked, not
        // only the first.
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            assertTrue(view.performClick());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                click(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** Presses the dialog's positive button; the dialog hands the click on through the looper. */
    static void confirm(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's click is handled only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog alert(String title) {
        // Returns the first showing AlertDialog whose title equals the text exactly, spaces
        // included, or null if there is none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /** Whether a screen's loading dialog still covers it. */
    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    /** Posts a form straight to the backend, as the screens do, and returns its JSON reply. */
    JSONObject post(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty("melderia.backend") + path).openConnection();
        // Writing to the output stream turns the request into a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws for an error status, so a failed request fails the test.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    String points() throws Exception {
        // The balance is returned as the string under "poin", for example "1500".
        return post("user_info", ALICE).getString("poin");
    }
}
