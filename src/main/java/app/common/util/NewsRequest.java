/*
 * Volley string request whose form parameters carry the email and password that SessionManager
 * holds for the signed-in user.
 */
package app.common.util;

import android.content.Context;

import app.core.data.SessionManager;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that posts the signed-in user's email and password.
 */
public class NewsRequest extends StringRequest {
    private final SessionManager session;

    public NewsRequest(Context context, int method, String url, Response.Listener<String> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // The session wrapper is made at construction, but the values are read only when Volley
        // asks for the params.
        session = new SessionManager(context);
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // An absent key gives an empty string from SessionManager, so the params never hold null.
        params.put("email", session.getEmail());
        params.put("password", session.getPassword());
        return params;
    }
}
