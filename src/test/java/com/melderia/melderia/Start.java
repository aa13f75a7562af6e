/*
 * Resolves the screen class from the "screen" property within this package, falling back to
 * Home_Menu. It then prints every visible non-empty TextView with its resource name, followed by
 * each showing dialog. print walks the view tree depth-first, and the backend is stopped by the
 * base class's @After.
 */
package com.melderia.melderia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.ConsentServer;

/**
 * The start command (not a test): with the stand-in backend and consent server running, opens a
 * screen under Robolectric as the backend's user Alice, waits for its replies and prints what it
 * shows. mvn -q test -Dtest=Start [-Dscreen=Daily_bonus]
 */
public class Start extends ScreenTest {

    @Test
    public void show() throws Exception {
        HttpServer consent = ConsentServer.start(0);
        // The consent server's address goes into "bravovia.url", which the screen's consent calls
        // read.
        System.setProperty("bravovia.url", "http://localhost:" + consent.getAddress().getPort() + "/");
        // asSubclass throws if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(getClass().getPackage().getName() + "."
                + System.getProperty("screen", "Home_Menu")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        settle();
        System.out.println("== " + screen.getSimpleName());
        print(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Alert dialogs are printed as title and message, while any other showing dialog has
            // its view tree printed.
            if (dialog.isShowing() && dialog instanceof AlertDialog) {
                System.out.println("== dialog: " + shadowOf((AlertDialog) dialog).getTitle() + "\n"
                        + shadowOf((AlertDialog) dialog).getMessage());
            } else if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView());
            }
        }
        consent.stop(0);
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only views with a positive id get the "name: " prefix, so views without an id print
            // just their text.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
            System.out.println(id + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
