/*
 * Shows the privacy policy page in a WebView, and back returns to the about screen.
 */
package com.ralnerex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Live_Privpol extends AppCompatActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__privpol);


        webView = findViewById(R.id.liveweb);
        webView.loadUrl("https://sites.google.com/view/example-privacy-policy");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this activity, then CLEAR_TOP with SINGLE_TOP brings an
        // existing Live_About to the front instead of creating another.
        startActivity(new Intent(this, Live_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

    }
}
