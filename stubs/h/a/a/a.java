// Stand-in for the AdColony ad SDK (under its shrunk name), which can't be had here: a request
// answers the listener with a placeholder interstitial, and nothing is shown.
package h.a.a;

import android.app.Activity;

public class a {
    public static boolean a(Activity activity, String appId, String zoneId) {
        return true;
    }

    public static boolean a(String zoneId, l_2 listener) {
        listener.a(new k_2());
        return true;
    }
}
