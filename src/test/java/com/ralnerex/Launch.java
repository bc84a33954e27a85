package com.ralnerex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's start (mvn -B -ntp test -Dtest=Launch): Robolectric plays Android, the host that starts
 * the launcher activity, each activity that the app then asks for, and the live wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void app() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            intent = nextScreen();
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = "target/" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Waiting for the user, drawn to " + file);
    }

    @Test
    public void wallpaper() {
        LiveWallRam service = Robolectric.setupService(LiveWallRam.class);
        visibleEngine(service);
        StringBuilder frames = new StringBuilder("Wallpaper frames:");
        for (int i = 0; i < 100; i++) {
            frames.append(' ').append(nextFrame(service));
        }
        System.out.println(frames);
    }

    /** Gives the screen 5 s to ask for another one, as the splash does after 3 s; null if it asks for none. */
    static Intent nextScreen() throws InterruptedException {
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** Creates the service's engine and shows it on a surface that lets it draw, as the system does. */
    static WallpaperService.Engine visibleEngine(LiveWallRam service) {
        WallpaperService.Engine engine = service.onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onVisibilityChanged(true);
        return engine;
    }

    /** Lets 10 ms pass on the main looper and names the image of the last frame drawn. */
    static String nextFrame(LiveWallRam service) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        return service.getResources().getResourceEntryName(shadowOf(service.imgBitmap).getCreatedFromResId());
    }
}
