/*
 * Opens Globals.privacyPolicy in a full-screen WebView. The plain WebViewClient keeps link taps
 * inside this view instead of handing them to a browser.
 */
package tools.soft.hdvideoprojector.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import tools.soft.hdvideoprojector.global.Globals;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Globals.privacyPolicy);
    }
}
