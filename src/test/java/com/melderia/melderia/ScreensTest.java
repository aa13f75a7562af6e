/*
 * Tests Daily_bonus, Invite_Activity and LastPayment_Activity, and checks that screens opened
 * offline or closed with Back or Up behave, all signed in through ScreenTest. Each test builds a
 * screen with Robolectric, settles its requests, then reads its fields, views, dialogs and the
 * session preferences.
 */
package com.melderia.melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends ScreenTest {

    @Test
    public void dailyBonusShowsTheBonusesLeftAndTakesOne() throws Exception {
        Daily_bonus bonus = Robolectric.buildActivity(Daily_bonus.class).setup().get();
        settle();
        // For the default account, bonuses 1 and 3 are still open and bonus 2 is already taken, so
        // the no-offer image stays hidden.
        assertEquals(View.VISIBLE, bonus.bonusButton1.getVisibility());
        assertEquals(View.GONE, bonus.bonusButton2.getVisibility());
        assertEquals(View.VISIBLE, bonus.bonusButton3.getVisibility());
        assertEquals(View.GONE, bonus.noOfferImage.getVisibility());

        // Taking bonus 3 hides its button and stores "30" under "spinwine".
        bonus.findViewById(R.id.bonus3).performClick();
        assertEquals(View.GONE, bonus.bonusButton3.getVisibility());
        assertEquals("30", session.getPreferences().getString("spinwine", ""));
        shadowOf(bonus).clickMenuItem(R.id.info);
        assertNotNull(alert(" Daily Bonus Notice: !"));
    }

    @Test
    public void dailyBonusShowsNoOfferWhenAllAreTaken() throws Exception {
        // The second account has taken all three bonuses, so the count is 3 and only the no-offer
        // image shows.
        signIn("bob@example.com", "bob456", "USA");
        Daily_bonus bonus = Robolectric.buildActivity(Daily_bonus.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, bonus.noOfferImage.getVisibility());
        assertEquals(View.GONE, bonus.bonusButton1.getVisibility());
        assertEquals(3, bonus.collectedBonusCount);
    }

    @Test
    public void inviteShowsTheReferCodeAndSharesTheStoreLink() throws Exception {
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        settle();
        assertEquals("Your Refer Code : ALICE01", text(invite, R.id.refercodetextid));
        click(invite, "Share");
        // Share starts a chooser whose wrapped EXTRA_INTENT carries the store link as its
        // EXTRA_TEXT.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.melderia.melderia",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(invite).clickMenuItem(R.id.info);
        assertNotNull(alert(" Refer notice: !"));
    }

    @Test
    public void aScreenOpenedOfflineIsToldAndNotLeftLoading() throws Exception {
        // The backend stops before any screen opens, so each screen's first request fails.
        backend.stop(0);
        for (Class<? extends Activity> screen : List.of(Home_Menu.class, Invite_Activity.class)) {
            ShadowToast.reset();
            Robolectric.buildActivity(screen).setup();
            settle();
            assertFalse(loading());
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void lastPaymentListsThePaymentRequests() throws Exception {
        Home_Menu home = Robolectric.buildActivity(Home_Menu.class).setup().get();
        // A 500 withdrawal takes the balance from 1500 to 1000, which the screen shows with a
        // leading space.
        Home_Menu.requestWithdraw(home, "500", "bKash");
        settle();
        assertEquals(" 1000", text(home, R.id.t_point));

        LastPayment_Activity payments = Robolectric.buildActivity(LastPayment_Activity.class).setup().get();
        RecyclerView list = payments.findViewById(R.id.recyclerviewid);
        settle();
        // settle can return before the RecyclerView lays out its row, so waitFor keeps idling
        // until one child exists.
        waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("500 Coin", text(row, R.id.amountid));
        assertEquals("Payment Method :bKash", text(row, R.id.methodid));
        assertEquals("Pending", text(row, R.id.statusid));
        // Only the prefix is checked because the date itself varies.
        assertTrue(text(row, R.id.dateid).startsWith("Date : 20"));
        click(payments, "Back");
        assertTrue(payments.isFinishing());
    }


    @Test
    public void everyScreenOpensAndBackOrUpClosesIt() {
        // These screens must finish on Back.
        List<Class<? extends Activity>> plain = List.of(Math_home.class, Watch_activity.class, About.class, Read_News3.class, Spin_play.class,
                Withdrow.class, Home_Menu.class, LastPayment_Activity.class, News_description.class);
        for (Class<? extends Activity> screen : plain) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(screen.getName(), activity.isFinishing());
        }
        // These screens must also finish on the action bar's Up item, and each case gets a fresh
        // instance because the first one is already finishing.
        List<Class<? extends Activity>> withUp = List.of(Daily_bonus.class, Invite_Activity.class, Math_Quiz.class, Read_News.class,
                Read_News2.class);
        for (Class<? extends Activity> screen : withUp) {
            Activity back = Robolectric.buildActivity(screen).setup().get();
            back.onBackPressed();
            assertTrue(screen.getName(), back.isFinishing());
            Activity up = Robolectric.buildActivity(screen).setup().get();
            shadowOf(up).clickMenuItem(android.R.id.home);
            assertTrue(screen.getName(), up.isFinishing());
        }
    }
}
