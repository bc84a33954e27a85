/*
 * Checks the wallpaper engine's frames and sound under Robolectric by advancing the main looper,
 * driving touches, sound, visibility and surface loss, and watching the service's imgBitmap and
 * mediaPlayer.
 */
package com.ralnerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * JUnit builds a new instance per test, so each test starts with its own service and engine.
     */
    private final LiveWallRam service = Robolectric.setupService(LiveWallRam.class);
    private final WallpaperService.Engine engine = Launch.visibleEngine(service);

    private static final List<String> IDLE = Arrays.asList("img_1", "img_2", "img_3");

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, 100, 100, 0));
    }

    /**
     * Same bitmap object after 100 ms of looper time means no frame was drawn.
     */
    private void assertNoMoreFrames() {
        Bitmap last = service.imgBitmap;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertSame(last, service.imgBitmap);
    }

    @Test
    public void idleLoopThenTapSequenceThenIdleAgain() {
        List<String> idle = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            idle.add(Launch.nextFrame(service));
        }
        // Compared as sets because the loop may start on any idle frame.
        assertEquals(new HashSet<>(IDLE), new HashSet<>(idle));

        int windowFlags = ReflectionHelpers.getField(engine, "mWindowFlags");
        // The engine's window must not carry FLAG_NOT_TOUCHABLE, or the system would not send it
        // touches.
        assertEquals(0, windowFlags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        touch(MotionEvent.ACTION_DOWN);
        touch(MotionEvent.ACTION_UP);
        List<String> frames = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            frames.add(Launch.nextFrame(service));
        }
        // Skips idle frames drawn before the tap sequence begins; the next nine of the 60
        // ten-millisecond frames should be img_4 to img_12, the rest idle again.
        int first = 0;
        while (IDLE.contains(frames.get(first))) {
            first++;
        }
        assertEquals(new HashSet<>(Arrays.asList("img_4", "img_5", "img_6", "img_7", "img_8", "img_9", "img_10", "img_11", "img_12")),
                new HashSet<>(frames.subList(first, first + 9)));
        assertEquals(new HashSet<>(IDLE), new HashSet<>(frames.subList(first + 9, 60)));
    }

    @Test
    public void touchPlaysRamOnlyWhileSoundIsOn() {
        // Registers 300 ms of media with no preparing delay for the ram resource, so a MediaPlayer
        // built from it can prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ralnerex/" + R.raw.ram),
                new ShadowMediaPlayer.MediaInfo(300, 0));
        Live_Set set = Robolectric.buildActivity(Live_Set.class).setup().get();
        set.findViewById(R.id.playy).performClick();
        touch(MotionEvent.ACTION_DOWN);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(service.mediaPlayer).getState());

        MediaPlayer played = service.mediaPlayer;
        set.findViewById(R.id.playy).performClick();
        touch(MotionEvent.ACTION_DOWN);
        // With sound off, a touch is expected to leave a new player merely prepared and to have
        // released the earlier one (END).
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(service.mediaPlayer).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
    }

    @Test
    public void drawingStopsWhenHiddenOrDestroyed() {
        engine.onVisibilityChanged(false);
        assertNoMoreFrames();

        // Visible again, drawing should resume with a new bitmap within 10 ms; losing the surface
        // stops it.
        engine.onVisibilityChanged(true);
        Bitmap hidden = service.imgBitmap;
        Launch.nextFrame(service);
        assertNotSame(hidden, service.imgBitmap);
        engine.onSurfaceDestroyed(engine.getSurfaceHolder());
        assertNoMoreFrames();
    }
}
