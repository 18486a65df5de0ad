/*
 * Displays a packaged HTML page: creation inflates the shared answers layout and loads one asset
 * file into its WebView.
 */
package com.aldevan.verbal.html;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.aldevan.verbal.R;

public class HtmlAnswersActivity1 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate first, because findViewById finds the WebView only after this layout is set.
        setContentView(R.layout.htmlanswers);
        WebView webview = (WebView) findViewById(R.id.webView);
        if (webview != null) {
            webview.loadUrl("file:///android_asset/model1.htm");
        }
    }
}
