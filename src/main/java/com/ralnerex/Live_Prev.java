/*
 * Inflates the preview layout and starts its ImageView's frame animation once the screen is
 * created.
 */
package com.ralnerex;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Previews the wallpaper's idle loop full screen; back returns to Live_Set.
 */
public class Live_Prev extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live__prev);

        // The cast needs the layout's drawable to be an AnimationDrawable; anything else throws
        // here.
        ImageView imageView = findViewById(R.id.preview);
        ((AnimationDrawable) imageView.getDrawable()).start();
    }
}
