/*
 * Volley success callback for News_description's status request: the reply is parsed as JSON and
 * branches on its boolean error key. When error is false, the pd dialog is dismissed before
 * startReadTimer is called; otherwise the reply's message is toasted.
 */
package app.common.util;

import android.widget.Toast;

import com.android.volley.Response;
import com.melderia.melderia.News_description;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads News_description's status reply: starts the read timer, or shows the backend's message.
 */
public class NewsListener implements Response.Listener<String> {
    private final News_description activity;

    public NewsListener(News_description activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (!jsonObject.getBoolean("error")) {
                activity.pd.dismiss();
                activity.startReadTimer();
            } else {
                Toast.makeText(activity, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
