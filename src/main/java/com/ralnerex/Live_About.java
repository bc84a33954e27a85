/*
 * Shows the about screen with a banner ad and routes its buttons: two open the privacy policy
 * screen and one opens Live_Start, each closing this activity. Back leads to the exit screen
 * rather than simply leaving.
 */
package com.ralnerex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Live_About extends AppCompatActivity {
    Button button;
    AdView mAdView;
    InterstitialAd mInterstitialAd1;
    TextView result;


    Live_Adds ad=new Live_Adds();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__about);

        // Initialized with the app ID from resources before the banner request below is loaded.
        MobileAds.initialize(Live_About.this, getString(R.string.AdMob_appID));


        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        findViewById(R.id.backa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Live_About.this, Live_Privpol.class));
                // finish follows startActivity so this screen is not left under the next one.
                finish();
            }
        });

        button = findViewById(R.id.nexta);
        findViewById(R.id.nexta).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(Live_About.this, Live_Start.class));
                finish();
            }
        });
        findViewById(R.id.itsback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Live_About.this, Live_Privpol.class));
                finish();
            }
        });
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP reuses a Live_Exit already on the task stack and removes
        // activities above it, rather than stacking a new copy.
        startActivity(new Intent(this, Live_Exit.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
