/*
 * Payment history screen: once in onCreate it posts the stored email, turns each entry of the
 * reply's "result" array into a PaymentItem with display-ready strings, and shows the list through
 * a vertical RecyclerView. No loading dialog is shown; the list stays empty until the reply is
 * parsed, and a failed request shows a toast.
 */
package com.melderia.melderia;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.data.VolleyQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import app.core.data.ApiConfig;
import app.core.data.PaymentAdapter;
import app.core.data.PaymentItem;
import app.core.data.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LastPayment_Activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public PaymentAdapter adapter;
    /**
     * Created once in onCreate and only appended to; loadPayments runs once, so entries are not
     * duplicated.
     */
    public List<PaymentItem> paymentList;
    public ApiConfig config;
    public SessionManager session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_payment);

        config=new ApiConfig();
        session = new SessionManager(this);

        recyclerView = findViewById(R.id.recyclerviewid);
        // Tells the RecyclerView its size does not depend on the adapter contents, so changes to
        // the items do not trigger a new layout pass for the view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));

        paymentList = new ArrayList<>();

        loadPayments();
    }


    /**
     * The request uses Volley's default retry policy, unlike the 50 s timeout used on the other
     * screens. The adapter is attached only after the whole loop, so one entry missing a key
     * throws JSONException and no entries are shown, even ones already parsed. An empty "result"
     * array attaches an adapter with zero items.
     */
    public void loadPayments() {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, config.paymentHistoryUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    JSONArray jsonArray=jsonObject.getJSONArray("result");
                    Log.v("tag","jr"+jsonArray);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        // Each field is formatted for display here: an "Amount_B" of 500 becomes
                        // "500 Coin", and the method and date get label prefixes; the status is
                        // passed unchanged.
                        PaymentItem newsItem=new PaymentItem(object.getString("Amount_B")+" Coin",
                                "Payment Method :"+object.getString("method"),
                                object.getString("statuse"),
                                "Date : "+object.getString("dat"));
                        paymentList.add(newsItem);
                    }
                    adapter=new PaymentAdapter(paymentList,getApplicationContext());
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(LastPayment_Activity.this, "Connection failed ! Please try again.", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String,String> map=new HashMap<>();
                // Only the email is sent for this request, unlike the profile calls, which also
                // send the password.
                map.put("email",session.getEmail());
                return  map;
            }
        };
        VolleyQueue.get(LastPayment_Activity.this).add(stringRequest);
    }

    public void backbutton(View view) {
        finish();
    }
}
