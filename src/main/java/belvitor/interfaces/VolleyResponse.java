package belvitor.interfaces;

import com.android.volley.VolleyError;

/** The answer to a SharepeepApi request: the body, or the error. */
public interface VolleyResponse {

    void onResponse(String response);

    void onErrorResponse(VolleyError error);
}
