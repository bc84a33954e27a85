/*
 * Start screen that shows an app-wall strip when the device is online and offers two buttons: one
 * calls utils.rateMe and the other opens Live_Set and closes this screen, while pressing back
 * opens Live_About.
 */
package com.ralnerex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mobmatrix.mobmatrixappwall.AppWall.MobMatrixAppWall;
import com.mobmatrix.mobmatrixappwall.rest.AppStatus;

public class Live_Start extends AppCompatActivity {

    LinearLayout strip_ad, layout_ad;
    Button my_creation,start,privacy_policy;
    MobMatrixAppWall mobmatrixAppWall = new MobMatrixAppWall();
    Live_Adds utils = new Live_Adds();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__start);

        layout_ad = findViewById(R.id.recyclerView_layout);
        // The strip is built and added only when AppStatus reports a connection; offline, the
        // container stays empty and strip_ad stays null.
        if (AppStatus.getInstance(Live_Start.this).isOnline()) {
            // The same instance is configured here with this app's package name, then asked below
            // for the layout to insert.
            mobmatrixAppWall.MobMatrixAppWall(Live_Start.this,utils.MyPackageName(Live_Start.this),"PEE");
            strip_ad = mobmatrixAppWall.layout_recycle(Live_Start.this);
            layout_ad.addView(strip_ad);
        }

        my_creation = findViewById(R.id.mycreation);
        start = findViewById(R.id.start);

        my_creation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                utils.rateMe(Live_Start.this);
            }
        });
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Live_Start.this, Live_Set.class));
                // Finishing here keeps back presses in Live_Set from returning to this screen.
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Live_About.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing Live_About forward and removes the
        // activities above it instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
        finish();
    }

}
