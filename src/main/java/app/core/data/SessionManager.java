/*
 * Wraps the private SharedPreferences file named PREFS. Getters read keys with defaults: empty
 * string, 0, or "0" for win points. The add helpers read a count and write back the sum, and every
 * write is committed synchronously. Each instance built on any context of the app opens the same
 * file, so NewsRequest and the screens see the same values.
 */
package app.core.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's session and the screens' counters, kept in the app's SharedPreferences.
 */
public class SessionManager {
    public static final String PREFS = "melderia";
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public String getLocation() {
        return preferences.getString("location", "");
    }

    public int getQuizCount() {
        return preferences.getInt("quiz_count", 0);
    }

    public void addQuizCount(int count) {
        add("quiz_count", count);
    }

    public void saveAnswer(String points) {
        // commit blocks until the write is stored, unlike apply.
        getEditor().putString("win_points", points).commit();
    }

    public String getWinPoints() {
        // Points are kept as a string, defaulting to "0" rather than to empty.
        return preferences.getString("win_points", "0");
    }

    public void addReadCount(int count) {
        add("save_readnews", count);
    }

    public void setNewsUrl(String url) {
        getEditor().putString("news_url", url).commit();
    }

    public String getNewsUrl() {
        return preferences.getString("news_url", "");
    }

    public int getNewsVisits() {
        return preferences.getInt("news_visits", 0);
    }

    public void addNewsVisits(int count) {
        add("news_visits", count);
    }

    public int getNews2Visits() {
        return preferences.getInt("news2_visits", 0);
    }

    public void addNews2Visits(int count) {
        add("news2_visits", count);
    }

    /**
     * Starts from 0 when the key is absent, and a negative count subtracts: quiz_count 14 with
     * count 1 becomes 15, and 15 with count -15 becomes 0.
     */
    private void add(String key, int count) {
        getEditor().putInt(key, preferences.getInt(key, 0) + count).commit();
    }
}
