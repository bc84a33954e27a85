/*
 * Shows the second exit screen and waits for its live_next button, which opens Live_Last and
 * closes this screen.
 */
package com.ralnerex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class Live_ExitSecond extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__exit_second);

        findViewById(R.id.live_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Live_ExitSecond.this, Live_Last.class));
                // Finishing here drops this screen from the back stack, so leaving Live_Last does
                // not return to it.
                finish();
            }
        });
    }
}
