/*
 * Shows a closing screen with a native express ad and a close button that finishes it; back is
 * ignored.
 */
package com.ralnerex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

public class Live_Last extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__last);


        // The layout's adView must be a NativeExpressAdView for this assignment to hold.
        NativeExpressAdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        findViewById(R.id.closeee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * The empty body skips super, so the back key does nothing here and only the close button
     * leaves.
     */
    @Override
    public void onBackPressed() {

    }
}
