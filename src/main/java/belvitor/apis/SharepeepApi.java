/*
 * Sends every server call as a GET through one shared Volley queue, and passes the raw body or the
 * error to the caller's VolleyResponse. The five public methods differ only by name, and all of
 * them go through get(). Volley delivers both callbacks on the main thread, so callers can update
 * views in them. Callers keep their own stored copies of answers, such as StartActivity's
 * "all_apis_response".
 */
package belvitor.apis;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import belvitor.interfaces.VolleyResponse;

/** The app's server calls: each one GETs the given address and hands the body or the error on. */
public class SharepeepApi {

    /**
     * Created on first use from the application context, so the queue does not keep the calling
     * Activity alive.
     */
    private static RequestQueue requestQueue;

    public static void getAllApisLinks(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getVideoCategories(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getLiveChannelsApi(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getRingtoneCategories(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    public static void getChannelsListsIds(Context context, String url, VolleyResponse volleyResponse) {
        get(context, url, volleyResponse);
    }

    /**
     * Synchronized so that two threads calling at once cannot each build a queue.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    private static void get(Context context, String url, final VolleyResponse volleyResponse) {
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                volleyResponse.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                volleyResponse.onErrorResponse(error);
            }
        });
        // Turns off Volley's response cache for this request, so each call fetches a fresh body
        // from the server.
        request.setShouldCache(false);
        queue(context).add(request);
    }
}
