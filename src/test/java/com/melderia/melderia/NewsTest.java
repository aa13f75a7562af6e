/*
 * Tests the news screens against the local backend that ScreenTest starts. News_description gets a
 * read countdown and a point reward, and Read_News and Read_News2 get a loop of link visits
 * followed by a timed reward. Each test builds a screen with Robolectric, calls settle() so Volley
 * replies are handled, and calls pass() to move the main looper's clock so the screens' timers
 * fire. Results are read from the session preferences and from the backend's user_info reply. The
 * empty-link case restarts the backend on an edited copy of its data file.
 */
package com.melderia.melderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

public class NewsTest extends ScreenTest {

    @Test
    public void readingAPageEarnsTenPointsAndCountsTheRead() throws Exception {
        // The screen loads the HTML stored under "save_html" into its WebView, and the shadow's
        // last loaded data shows it arrives unchanged.
        session.getEditor().putString("save_html", "<p>Today</p>").commit();
        News_description news = Robolectric.buildActivity(News_description.class).setup().get();
        assertEquals("<p>Today</p>", shadowOf((WebView) news.findViewById(R.id.webviewid)).getLastLoadData().data);
        settle();
        // The loading dialog pd must be closed once the replies have been handled.
        assertTrue(!news.pd.isShowing());
        // Thirty seconds of looper time run the reading countdown to its end, after which the
        // counter text reads "00".
        pass(30);
        assertEquals("00", text(news, R.id.circletextic));
        settle();
        // The reward is posted only after the countdown ends, so a second settle waits for it. The
        // balance starts at 1500 (the value the timer test sees untouched), so "1510" is ten
        // points for one read.
        assertEquals("1510", points());
        // The read counter in "save_readnews" goes from 0 to 1.
        assertEquals(1, session.getPreferences().getInt("save_readnews", 0));
    }

    @Test
    public void theTwentiethReadPostsTheBonusAndResetsTheCount() throws Exception {
        // Nineteen earlier reads make this one the twentieth.
        session.addReadCount(19);
        News_description news = Robolectric.buildActivity(News_description.class).setup().get();
        settle();
        pass(30);
        settle();
        // The counter is reset to 0 instead of reaching 20, while the balance shows the same ten
        // points as a single read.
        assertEquals(0, session.getPreferences().getInt("save_readnews", 0));
        assertEquals("1510", points());
    }

    @Test
    public void aRefusedStatusShowsTheMessageAndStartsNoTimer() throws Exception {
        // A wrong password makes the backend refuse the status request, and the screen shows the
        // refusal text as a toast.
        signIn("alice@example.com", "wrong", "USA");
        News_description news = Robolectric.buildActivity(News_description.class).setup().get();
        settle();
        assertEquals("Wrong email or password", ShadowToast.getTextOfLatestToast());
        // A null timer shows that no countdown was created after the refusal.
        assertEquals(null, news.timer);
    }

    @Test
    public void readNewsVisitsTheLinksThenTakesTheReward() throws Exception {
        readNewsJob(Read_News.class, "news_visits", 3, "last_visit_task");
    }

    @Test
    public void readNews2VisitsTheLinksThenTakesTheReward() throws Exception {
        readNewsJob(Read_News2.class, "news2_visits", 2, "last_visit_task2");
    }

    /**
     * The parameters are the screen class, the preference key that counts visits, the number of
     * links that must be visited and the user_info key that holds the reward wait.
     */
    void readNewsJob(Class<? extends AppCompatActivity> screen, String visits, int links, String wait)
            throws Exception {
        AppCompatActivity news = Robolectric.buildActivity(screen).setup().get();
        settle();
        // The notice alert is shown as soon as the screen opens.
        assertNotNull(alert(" Read News Notice : "));
        for (int visit = 0; visit < links; visit++) {
            // The counter reads "visits/links", for example "0/3", "1/3" and then "2/3" for
            // Read_News.
            assertEquals(visit + "/" + links, text(news, R.id.visittasttext));
            news.findViewById(R.id.visitbtn).performClick();
            // Clicking starts an activity whose data is the link to read, which must equal the
            // session's news URL.
            String link = shadowOf(news).getNextStartedActivity().getDataString();
            assertEquals(session.getNewsUrl(), link);
            assertTrue(link.startsWith("https://example."));
            // Sixty seconds of looper time complete one visit timer, so the visit is counted
            // before the next round.
            pass(60);
            settle();
        }
        assertEquals(links, session.getPreferences().getInt(visits, 0));
        // Once every link is visited, the visit layout hides and the reward layout shows.
        assertEquals(View.GONE, news.findViewById(R.id.bonuslayout).getVisibility());
        assertEquals(View.VISIBLE, news.findViewById(R.id.bonuslayout1).getVisibility());

        // Claiming opens the link once more and resets the visit count to 0.
        news.findViewById(R.id.clickbtn).performClick();
        assertEquals(session.getNewsUrl(), shadowOf(news).getNextStartedActivity().getDataString());
        assertEquals(0, session.getPreferences().getInt(visits, 0));
        settle();
        // The backend records the wait as H:MM:SS with 4 or 5 hours.
        assertTrue(post("user_info", ALICE).getString(wait).matches("[45]:\\d\\d:\\d\\d"));
        Dialog waiter = ShadowDialog.getLatestDialog();
        // The wait dialog counts down from 5:00:00, and a second may pass before it is read, so
        // 4:59:xx is also accepted.
        assertTrue(text(waiter, R.id.timer).matches("(4:59:\\d\\d|5:00:00) Left"));
        pass(30);
        settle();
        // After thirty more seconds the reward is posted, which takes the balance from 1500 to
        // 1500.1.
        assertEquals("1500.1", points());
        waiter.findViewById(R.id.closid).performClick();
        assertTrue(news.isFinishing());
    }

    @Test
    public void theVisitAndRewardTimersStopWithTheScreen() throws Exception {
        // Both screens go through the same checks inside one test.
        for (Class<? extends AppCompatActivity> screen : List.of(Read_News.class, Read_News2.class)) {
            ActivityController<? extends AppCompatActivity> news = Robolectric.buildActivity(screen).setup();
            settle();
            news.get().findViewById(R.id.visitbtn).performClick();
            news.get().findViewById(R.id.clickbtn).performClick();
            settle();
            // The screen is torn down before any timer expires, so the sixty seconds that follow
            // must count no visit and add no points.
            news.pause().stop().destroy();
            pass(60);
            settle();
            assertEquals(0, session.getNewsVisits() + session.getNews2Visits());
            assertEquals("1500", points());
        }
    }

    @Test
    public void aLostConnectionIsToldAndLeavesNoScreenLoading() throws Exception {
        // Both screens are built and settled while the backend is up, so only the button clicks
        // meet the stopped server.
        List<AppCompatActivity> screens = List.of(Robolectric.buildActivity(Read_News.class).setup().get(),
                Robolectric.buildActivity(Read_News2.class).setup().get());
        settle();
        backend.stop(0);
        for (AppCompatActivity news : screens) {
            // Resetting the toasts makes the assertion see only this click's toast.
            ShadowToast.reset();
            news.findViewById(R.id.visitbtn).performClick();
            pass(60);
            settle();
            // After the failed visit, no loading dialog may be left showing.
            assertFalse(loading());
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());

            ShadowToast.reset();
            news.findViewById(R.id.clickbtn).performClick();
            settle();
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anEmptyLinkListLeavesNoLinkToVisit() throws Exception {
        // The backend's data file is copied with both link arrays emptied, and a new server is
        // started on that copy.
        JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/standin/backend.json")));
        Path file = Files.createTempFile("backend", ".json");
        Files.writeString(file, data.put("news_links", new JSONArray()).put("news2_links", new JSONArray()).toString());
        // The "standin.data" property is set only around start(0), so it points at the edited copy
        // just for this server.
        System.setProperty("standin.data", file.toString());
        backend.stop(0);
        backend = BackendServer.start(0);
        System.clearProperty("standin.data");
        // Port 0 gives the new server a new free port, so the backend URL must be published again.
        System.setProperty("melderia.backend", "http://localhost:" + backend.getAddress().getPort() + "/");
        for (Class<? extends AppCompatActivity> screen : List.of(Read_News.class, Read_News2.class)) {
            AppCompatActivity news = Robolectric.buildActivity(screen).setup().get();
            settle();
            // With no links, the counter reads "0/0" and the session's news URL stays empty.
            assertEquals("0/0", text(news, R.id.visittasttext));
            assertEquals("", session.getNewsUrl());
        }
    }
}
