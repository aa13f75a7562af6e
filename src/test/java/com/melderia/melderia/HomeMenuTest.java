/*
 * Robolectric tests of Home_Menu, driven through ScreenTest's helpers and backend. Each test opens
 * the screen with open, which builds and sets up the activity and then calls settle. The tests
 * cover the profile fields and start-up notices, toasts from backend replies, a blocked account,
 * the drawer and button targets, point conversion with and without a reachable backend, and the
 * rating dialog's two outcomes.
 */
package com.melderia.melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HomeMenuTest extends ScreenTest {

    /**
     * settle runs after setup, so every test starts its assertions from the same point.
     */
    Home_Menu open() throws InterruptedException {
        Home_Menu home = Robolectric.buildActivity(Home_Menu.class).setup().get();
        settle();
        return home;
    }

    @Test
    public void showsTheProfileAndTheStartNotices() throws Exception {
        Home_Menu home = open();
        // Expected values belong to alice, the user these tests run as unless signIn picks
        // another; the screen puts a leading space before amounts and points.
        assertEquals("Alice Rahman", text(home, R.id.nameid));
        assertEquals("alice@example.com", text(home, R.id.emailtextid));
        assertEquals(" $ 0.75", text(home, R.id.r_earningid));
        assertEquals(" $ 2.5", text(home, R.id.t_earningid));
        assertEquals(" 1500", text(home, R.id.t_point));
        // The screen also stores the name under savename in the app's preferences.
        assertEquals("Alice Rahman", session.getPreferences().getString("savename", ""));
        // Dialog titles are matched with their exact spacing: the two-space notice must be absent
        // at start, while the info item opens a one-space notice carrying the admin message.
        assertNotNull(alert("  Get Mobile Recharge ! !"));
        assertNull(alert("  Notice !"));

        shadowOf(home).clickMenuItem(R.id.info);
        assertEquals("this message from admin", shadowOf(alert(" Notice !")).getMessage().toString());
    }

    @Test
    public void wrongPasswordToastsTheBackendsMessage() throws Exception {
        // With a wrong password the backend's error message is toasted, and the two-space notice
        // does appear.
        signIn("alice@example.com", "wrong", "Bangladesh");
        open();
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        assertNotNull(alert("  Notice !"));
    }

    @Test
    public void blockedAccountIsToldAndTheScreenCloses() throws Exception {
        // bob's account is blocked: confirming the Block dialog must finish the activity.
        signIn("bob@example.com", "bob456", "USA");
        Home_Menu home = open();
        confirm(alert(" Block !"));
        assertTrue(home.isFinishing());

        // The Convert button still works on the finishing screen, and bob's total falls short of
        // the 1000-point minimum, so only the toast appears.
        click(home, "Convert");
        assertEquals("You Need At last 1000 Point For Convert", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerItemsAndButtonsStartTheirScreens() throws Exception {
        Home_Menu home = open();
        NavigationView nav = home.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: the i-th drawer item must start the i-th
        // activity.
        int[] items = {R.id.paymentid, R.id.aboutid, R.id.newsid, R.id.newsid2, R.id.newsid3, R.id.refderid};
        Class<?>[] screens = {Withdrow.class, About.class, Read_News.class, Read_News2.class, Read_News3.class,
                Invite_Activity.class};
        for (int i = 0; i < items.length; i++) {
            // The listener is called directly rather than through a drawer click;
            // getNextStartedActivity takes each intent off the queue, so every check sees only the
            // next start.
            home.onNavigationItemSelected(nav.getMenu().findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The shared text must end with the store details path for this package.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("details?id=com.melderia.melderia"));
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.howtowork));
        assertEquals("http://youtube.com/", shadowOf(home).getNextStartedActivity().getDataString());

        // Registers an activity for ACTION_SEND with the package manager, so the bug-report email
        // intent has somewhere to resolve.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "Mail";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND), mail);
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.contrid));
        // The Report a Bug dialog must be confirmed before the email intent is started.
        confirm(alert("Report a Bug"));
        Intent email = shadowOf(home).getNextStartedActivity();
        assertEquals("contact@mail.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Parallel arrays again: the i-th labelled button must start the i-th activity.
        String[] buttons = {"Watch Ads", "Refer", "Lucky Spin", "Math Quiz", "Daily Bonus", "About Us"};
        Class<?>[] started = {Watch_activity.class, Invite_Activity.class, Spin_play.class, Math_Quiz.class,
                Daily_bonus.class, About.class};
        for (int i = 0; i < buttons.length; i++) {
            click(home, buttons[i]);
            assertEquals(started[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        home.onNavigationItemSelected(nav.getMenu().findItem(R.id.exit));
        assertTrue(home.isFinishing());
    }

    @Test
    public void convertTurnsThePointsIntoBalance() throws Exception {
        Home_Menu home = open();
        click(home, "Convert");
        // Conversion waits for confirmation, then settle lets the backend reply: alice's 1500
        // points become $1.5, added to the $2.5 total, giving $4 and 0 points.
        confirm(alert(" Point Convert Notice : "));
        settle();
        assertEquals(" 0", text(home, R.id.t_point));
        assertEquals(" $ 4", text(home, R.id.t_earningid));
    }

    @Test
    public void aConvertThatCantReachTheBackendIsToldAndNotLeftLoading() throws Exception {
        Home_Menu home = open();
        // With the backend stopped, the convert request fails; the progress dialog must be closed
        // and the offline toast shown.
        backend.stop(0);
        click(home, "Convert");
        confirm(alert(" Point Convert Notice : "));
        settle();
        assertFalse(home.progressDialog.isShowing());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateUsOpensTheStoreOnAHighRatingAndTakesFeedbackOnALowOne() throws Exception {
        Home_Menu home = open();
        click(home, "Rate Us");
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        // A 4-star rating is enough to open the store page, and the dialog closes itself.
        dialog.ratingBar.setRating(4);
        assertEquals("http://play.google.com/store/apps/details?id=com.melderia.melderia",
                shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(!dialog.isShowing());

        click(home, "Rate Us");
        RatingDialog low = (RatingDialog) ShadowDialog.getLatestDialog();
        // A 2-star rating shows the feedback form and starts nothing; after feedback is typed,
        // clicking the form's third child must close the dialog.
        low.ratingBar.setRating(2);
        assertEquals(View.VISIBLE, low.form.getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());
        low.feedback.setText("More quizzes");
        low.form.getChildAt(2).performClick();
        assertTrue(!low.isShowing());
    }
}
