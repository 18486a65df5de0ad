/*
 * Shows the fifth bundled HTML page in the WebView of the shared answers layout when the activity
 * starts.
 */
package com.aldevan.verbal.html;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.aldevan.verbal.R;

public class HtmlAnswersActivity5 extends AppCompatActivity {

    /**
     * Runs on every creation, including recreation after rotation, and loadUrl is called each time
     * whatever savedInstanceState holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.htmlanswers);
        WebView webview = (WebView) findViewById(R.id.webView);
        if (webview != null) {
            webview.loadUrl("file:///android_asset/model5.htm");
        }
    }
}
