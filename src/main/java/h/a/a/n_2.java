package h.a.a;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley RequestQueue, made for the application on first use.
 */
public final class n_2 {
    private static RequestQueue queue;
    private static Context application;

    public static synchronized RequestQueue e(Context context) {
        if (queue == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            queue = Volley.newRequestQueue(application);
        }
        return queue;
    }
}
