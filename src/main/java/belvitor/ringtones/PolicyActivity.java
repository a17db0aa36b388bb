/*
 * Shows the privacy policy in a WebView built in code, loading the address held in
 * Config.privacyPolicyURL each time the screen is created.
 */
package belvitor.ringtones;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import quotes.Config;

/** Shows the app's privacy policy page. */
public class PolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(Config.privacyPolicyURL);
    }
}
