/*
 * Runs the main screen: it toggles the wallpaper sound, opens the system live wallpaper picker for
 * LiveWallRam, opens Live_Prev, shares, and shows banner and interstitial ads. The sound state
 * lives in static fields that the wallpaper engine reads on each touch. Launching the picker sets
 * a flag that onResume consumes to restore the background color. Back shows the interstitial if it
 * has loaded, and moves to the about screen either when the ad closes or at once.
 */
package com.ralnerex;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Live_Set extends AppCompatActivity{
    TextView result, textView;
    SharedPreferences pref;
    boolean isfirest=true;
    int wallpaperChosen;
    /**
     * Static, so it survives activity recreation within the process. Each click adds 1, and even
     * means sound on: the first click makes it 2 and sets soundOn to 1.
     */
    static int soundClicks=1;
    ImageView imgval1, imgval2;
    RelativeLayout relativeLayout, playrel;
    Button button, getButton;
    Button share;
    InterstitialAd mInterstitialAd2;
    /**
     * Read by LiveWallRam on every touch, where 1 plays the sound and any other value stays
     * silent; as a static int it is 0 until the toggle is first clicked.
     */
    static int soundOn;
    Dialog dialog;
    Live_Adds livead=new Live_Adds();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        result = findViewById(R.id.result);
        result.setLines(1);
        result.setHorizontallyScrolling(true);
        // A repeat limit of -1 together with setSelected(true) keeps the single-line text
        // scrolling as a marquee without end.
        result.setMarqueeRepeatLimit(-1);
        result.setSelected(true);


        MobileAds.initialize(Live_Set.this, getString(R.string.AdMob_appID));

        mInterstitialAd2 = new InterstitialAd(this);
        mInterstitialAd2.setAdUnitId(getResources().getString(R.string.adMobFull2));
        // The interstitial is requested once here, and back shows it only if it has loaded by
        // then.
        mInterstitialAd2.loadAd(new AdRequest.Builder().build());
        mInterstitialAd2.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Closing the interstitial is what moves on to Live_About, because onBackPressed
                // does not navigate when it shows the ad.
                startActivity(new Intent(getApplicationContext(),Live_About.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            }
        });


        button = findViewById(R.id.set);
        getButton = findViewById(R.id.exit);
        relativeLayout = findViewById(R.id.backk);
        share = findViewById(R.id.share);
        playrel = findViewById(R.id.playy);
        textView = findViewById(R.id.soond);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        playrel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundClicks++;
                // The parity of the click count decides the state (2 on, 3 off, 4 on, and so on),
                // and the icon and soundOn are set together.
                if (soundClicks % 2 == 0) {
                    textView.setBackgroundResource(R.drawable.ic_musicok);
                    soundOn=1;
                } else {
                    textView.setBackgroundResource(R.drawable.ic_musicnot);
                    soundOn=0;
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                // The extra names LiveWallRam so the picker opens its preview directly.
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(getApplicationContext(), LiveWallRam.class));
                // The background turns black while the picker is open; onResume restores the color
                // when wallpaperChosen is 1.
                relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
                wallpaperChosen = 1;
                startActivity(intent);
            }
        });

        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Live_Set.this, Live_Prev.class));
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                livead.share(Live_Set.this);
            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from the picker launch does this work; the flag is cleared first so other
        // resumes leave the screen unchanged.
        if (wallpaperChosen == 1) {
            wallpaperChosen = 0;
            pref = PreferenceManager.getDefaultSharedPreferences(this);
            // The "RATEME" preference defaults to true when it is absent.
            isfirest = pref.getBoolean("RATEME", true);

            relativeLayout.setBackgroundColor(Color.parseColor("#3F51B5"));
        }
    }

    @Override
    public void onBackPressed() {

        // When the ad shows, this activity stays open and navigation waits for onAdClosed.
        if (mInterstitialAd2.isLoaded()) {
            mInterstitialAd2.show();
        } else {
            super.onBackPressed();
            startActivity(new Intent(getApplicationContext(),Live_About.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }}
}
