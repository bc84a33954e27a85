/*
 * Shows a splash layout for three seconds on a background thread, passes "exit" and 1 to
 * Live_Adds.sharedPreferenceAcepting, then opens the about screen and closes itself.
 */
package com.ralnerex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Live_Splash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__splash);

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sleeping on a separate thread keeps the main thread free to draw the splash
                    // during the wait; any exception here is caught with no action.
                    Thread.sleep(3000);
                    Live_Adds utils = new Live_Adds();
                    utils.sharedPreferenceAcepting(Live_Splash.this, "exit", 1);
                    startActivity(new Intent(getApplicationContext(), Live_About.class));
                    finish();
                } catch (Exception e) {
                }
            }
        });
        th.start();
    }
    /**
     * The empty body skips super, so back cannot leave the splash before the timer ends.
     */
    @Override
    public void onBackPressed() {

    }

}
