package app.core.data;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley RequestQueue, made for the application on first use.
 */
public final class VolleyQueue {
    private static RequestQueue queue;
    private static Context application;

    public static synchronized RequestQueue get(Context context) {
        if (queue == null || application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            queue = Volley.newRequestQueue(application);
        }
        return queue;
    }
}
