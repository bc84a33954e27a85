/*
 * Runs a live wallpaper that redraws the whole surface about every 10 ms from bitmap resources. It
 * cycles three idle images and switches to a nine-frame sequence after a confirmed single tap. The
 * service owns a gesture detector and all animation state, and each engine from onCreateEngine
 * feeds touches into that detector and drives the draw loop through its own Handler.
 * onSingleTapConfirmed sets imgtouch, which livedraw reads on the next frame and clears when the
 * tap sequence ends. Touches also create a MediaPlayer for the raw sound, which starts only while
 * Live_Set.soundOn is 1.
 */
package com.ralnerex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class LiveWallRam extends WallpaperService implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Idle frame counter, advanced before drawing and wrapped to 0 at 3, so it cycles 1, 2, 0 and
     * the first idle frame shows img_2.
     */
    int imgcount = 0;
    /**
     * Tap sequence counter, advanced before drawing; on reaching 9 it resets to 0, so one tap
     * shows img_5 through img_12 and then img_4 on the ninth frame.
     */
    int tapimgcount = 0;
    /**
     * 0 selects the idle loop and 1 the tap sequence in livedraw; onSingleTapConfirmed sets it and
     * livedraw clears it.
     */
    int imgtouch;
    int imgplayer;
    /**
     * Held in a service field, so every engine this service creates shares the same canvas,
     * counters, bitmap and player fields.
     */
    Canvas canvas = null;
    MediaPlayer mediaPlayer;
    Bitmap imgBitmap;
    Rect drawRect;
    int imgHeight, imgWidth;
    private GestureDetectorCompat gestureDetectorCompat;

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is its own listener here, so the engine's onTouchEvent must forward events
        // for any tap to be detected.
        gestureDetectorCompat = new GestureDetectorCompat(this, this);
        gestureDetectorCompat.setOnDoubleTapListener(this);
    }

    @Override
    public WallpaperService.Engine onCreateEngine() {

        // Each engine returned here reads and writes the service-level fields above rather than
        // its own copies.
        return new WallpaperLive_Cls();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Only entry into the tap sequence; livedraw picks it up on its next frame, roughly 10 ms
        // later.
        imgtouch = 1;
        // Returning true marks the tap handled; the other gesture callbacks return false or do
        // nothing, so they change no state.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    class WallpaperLive_Cls extends Engine {

        /**
         * Created on the thread that builds the engine, so livedraw runs on that thread's looper.
         */
        private final Handler handler = new Handler();
        private final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                livedraw();
            }
        };
        /**
         * Starts true, and livedraw reschedules itself only while this stays true.
         */
        private boolean visible = true;

        public WallpaperLive_Cls() {
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        }

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Touch events reach onTouchEvent only once enabled.
            setTouchEventsEnabled(true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored before posting so livedraw, when it runs, sees the current value and either
            // keeps or ends the loop.
            this.visible = visible;
            if (visible) {
                // Posting runs one frame at once; livedraw then reschedules itself.
                handler.post(runnable);
            } else {
                // Removing pending callbacks stops the loop; a frame already running still
                // finishes but does not reschedule because visible is false.
                handler.removeCallbacks(runnable);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {

            super.onSurfaceDestroyed(holder);
            // Clearing visible and removing callbacks keeps livedraw from locking a canvas on a
            // destroyed surface.
            this.visible = false;
            handler.removeCallbacks(runnable);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {

            // Forwarding every event lets the detector confirm single taps, which set imgtouch.
            gestureDetectorCompat.onTouchEvent(event);
            // A MediaPlayer is created on every touch event the engine receives, after the previous
            // one is released. It only starts when Live_Set.soundOn is 1, which the sound toggle in
            // Live_Set sets.
            if (mediaPlayer != null)
                mediaPlayer.release();
            mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.ram);
            if (Live_Set.soundOn == 1) {
                imgplayer = 1;
                // imgplayer was just set to 1, so whenever soundOn is 1 this branch runs.
                if (imgplayer == 1) {
                    mediaPlayer.start();
                    imgplayer = 0;
                }
            }
        }

        // Draws one animation frame: idle loop of three images, or after a tap a nine-image sequence.
        public void livedraw() {
            final SurfaceHolder holder = getSurfaceHolder();
            try {
                // lockCanvas can return null when the surface is not ready; the frame is then
                // skipped, but the loop still reschedules below.
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    imgHeight = canvas.getHeight();
                    imgWidth = canvas.getWidth();
                    // The destination rect is rebuilt from the canvas size each frame, so every
                    // bitmap is scaled to fill the current surface.
                    drawRect = new Rect(0, 0, imgWidth, imgHeight);

                    if (imgtouch == 0) {
                        imgcount++;
                        if (imgcount >= 3)
                            imgcount = 0;
                        // After the wrap, imgcount is 0 to 2, so exactly one branch matches; for
                        // example, imgcount 2 draws img_3, then the next frame wraps 3 to 0 and
                        // draws img_1.
                        if ((imgcount >= 0) && (imgcount < 1)) {
                            // Each bitmap is decoded from resources every frame and recycled right
                            // after drawing, so no decoded image stays in memory between frames.
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_1);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((imgcount >= 1) && (imgcount < 2)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_2);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((imgcount >= 2) && (imgcount < 3)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_3);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        }
                    } else if (imgtouch == 1) {
                        tapimgcount++;
                        // The reset happens before the branch choice, so the ninth frame of a tap
                        // draws img_4 at tapimgcount 0, and the next frame returns to the idle
                        // loop.
                        if (tapimgcount >= 9) {
                            tapimgcount = 0;
                            imgtouch = 0;
                        }
                        // Here tapimgcount is 0 to 8; values 1 to 8 map in order to img_5 through
                        // img_12, so for example tapimgcount 3 draws img_7.
                        if ((tapimgcount >= 0) && (tapimgcount < 1)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_4);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 1) && (tapimgcount < 2)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_5);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 2) && (tapimgcount < 3)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_6);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 3) && (tapimgcount < 4)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_7);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 4) && (tapimgcount < 5)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_8);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 5) && (tapimgcount < 6)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_9);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 6) && (tapimgcount < 7)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_10);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 7) && (tapimgcount < 8)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_11);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        } else if ((tapimgcount >= 8) && (tapimgcount < 9)) {
                            imgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_12);
                            canvas.drawBitmap(imgBitmap, null, drawRect, null);
                            imgBitmap.recycle();
                        }
                    }
                }
            } finally {
                // Unlocking in finally posts the frame even if decoding or drawing throws, so the
                // surface is not left locked.
                if (canvas != null)
                    holder.unlockCanvasAndPost(canvas);
            }
            // Removing before posting keeps at most one pending frame, even when
            // onVisibilityChanged has also posted livedraw.
            handler.removeCallbacks(runnable);
            if (visible) {
                // The 10 ms delay sets the frame pacing; the real rate is also limited by the
                // decode and draw time of each frame.
                handler.postDelayed(runnable, 10);
            }
        }
    }

}
