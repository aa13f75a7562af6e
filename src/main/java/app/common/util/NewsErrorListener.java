/*
 * Volley error callback for News_description's status request: on any failure it only dismisses
 * the activity's pd dialog, leaving the screen open and showing no message.
 */
package app.common.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melderia.melderia.News_description;

/**
 * Dismisses News_description's loading dialog when its status request fails.
 */
public class NewsErrorListener implements Response.ErrorListener {
    private final News_description activity;

    public NewsErrorListener(News_description activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.pd.dismiss();
    }
}
