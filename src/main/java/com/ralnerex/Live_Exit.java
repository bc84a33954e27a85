/*
 * Shows the exit screen. Online, it embeds an app-wall strip and reveals the action buttons after
 * a two-second delay with a slide-up animation; offline, it shows the buttons at once. onCreate,
 * the delayed runnable and onResume share the buttonsRevealed flag to decide visibility, and back
 * only reveals the buttons instead of leaving. The buttons go to Live_Set, leave (through
 * Live_ExitSecond when online) or open rating.
 */
package com.ralnerex;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Live_Exit extends AppCompatActivity {
    Dialog closeBox;
    LinearLayout layout_ad;
    LinearLayout strip_ad;
    RelativeLayout live_appwall;
    LinearLayout live_buttons_layout;
    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();
    Live_Adds utils = new Live_Adds();
    // Set by the delayed reveal, so a later onResume leaves the buttons shown.
    boolean buttonsRevealed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__exit);

        layout_ad = findViewById(R.id.recyclerView_layout);
        live_buttons_layout = findViewById(R.id.live_buttons_layout);

        if (AppStatus.getInstance(this).isOnline()) {
            // Configures the app wall with this app's package name and the "OCC" argument before
            // layout_recycle builds the strip that is added to the ad container.
            mobmatrixAppWall.MobMatrixAppWall(Live_Exit.this,utils.MyPackageName(Live_Exit.this),"OCC");
            strip_ad = mobmatrixAppWall.layout_recycle(Live_Exit.this);
            layout_ad.addView(strip_ad);
        } else {
            live_buttons_layout.setVisibility(View.VISIBLE);
        }

        // The Handler is created on the main thread in onCreate, so the reveal runs there 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // translationY goes from 150 to 1 pixels over 1000 ms, so the buttons slide up
                // from below as they become visible.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(live_buttons_layout, "translationY", 150, 1);
                objectAnimator.setDuration(1000);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();

                live_buttons_layout.setVisibility(View.VISIBLE);
                buttonsRevealed = true;
            }
        }, 2000);

        live_appwall = findViewById(R.id.live_appwall);

        findViewById(R.id.live_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Live_Exit.this, Live_Set.class));
                finish();
            }
        });
        findViewById(R.id.live_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online status is checked at click time, so the second exit screen opens only
                // when a connection exists at that moment.
                if (AppStatus.getInstance(Live_Exit.this).isOnline()) {
                    startActivity(new Intent(Live_Exit.this, Live_ExitSecond.class));
                    finish();
                } else {
                    finish();
                }

            }
        });

        findViewById(R.id.live_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.rateMe(Live_Exit.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate, so online the buttons stay hidden until the delayed reveal. Once it
        // has run, a later return shows them at once.
        if (AppStatus.getInstance(this).isOnline() && !buttonsRevealed) {
            live_buttons_layout.setVisibility(View.INVISIBLE);
        } else {
            live_buttons_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is consumed without calling super, so it never closes this screen; if the buttons
        // are hidden, it reveals them with a faster 500 ms slide.
        if (live_buttons_layout.getVisibility() != View.VISIBLE) {

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(live_buttons_layout, "translationY", 150, 1);
            objectAnimator.setDuration(500);
            objectAnimator.setInterpolator(new LinearInterpolator());
            objectAnimator.start();
            // This path does not set buttonsRevealed, so a later onResume while online hides the
            // buttons again.
            live_buttons_layout.setVisibility(View.VISIBLE);
        }
    }

}
