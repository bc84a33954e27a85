/*
 * Opens each screen under Robolectric, presses its buttons or back key and checks the
 * started-activity intents Robolectric records, popping them with next() in start order.
 * Connectivity, store-app resolution and main-looper time are set by hand so the online, offline,
 * fallback and delayed paths can each be reached.
 */
package com.ralnerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Live_Adds builds this from the store details prefix and the package name; rating falls back
     * to it and sharing includes it.
     */
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=com.ralnerex";

    /**
     * setup() runs create through resume, so views and listeners exist before any click.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Each call consumes one recorded intent, oldest first, or returns null when none is queued,
     * so checks must follow click order.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * With nothing queued, next() is null and this fails with a NullPointerException, not an
     * assertion message.
     */
    private static void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), next().getComponent().getClassName());
    }

    /**
     * A null active network makes AppStatus.isOnline return false; call it before opening the
     * screen.
     */
    private static void goOffline() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void splashStoresExitAndOpensAboutAfterThreeSeconds() throws Exception {
        Live_Splash splash = open(Live_Splash.class);
        // Back should do nothing on the splash: it neither finishes it nor starts a screen.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        assertNull(next());
        // nextScreen advances the main looper in 100 ms steps for up to 5 s, catching the delayed
        // jump to Live_About; the exit preference and finishing are checked only after it.
        assertEquals(Live_About.class.getName(), Launch.nextScreen().getComponent().getClassName());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("exit", 0));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aboutLeadsToStartPolicyAndExit() {
        Live_About about = open(Live_About.class);
        // Each click gets its own assertOpens, since a missed check would shift every later
        // intent.
        about.findViewById(R.id.nexta).performClick();
        assertOpens(Live_Start.class);
        about.findViewById(R.id.backa).performClick();
        assertOpens(Live_Privpol.class);
        about.findViewById(R.id.itsback).performClick();
        assertOpens(Live_Privpol.class);
        about.onBackPressed();
        assertOpens(Live_Exit.class);
    }

    @Test
    public void privacyPolicyLoadsWithJavaScriptAndBackOpensAbout() {
        Live_Privpol privpol = open(Live_Privpol.class);
        WebView web = privpol.findViewById(R.id.liveweb);
        assertEquals("https://sites.google.com/view/example-privacy-policy", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        privpol.onBackPressed();
        assertOpens(Live_About.class);
    }

    @Test
    public void startShowsAppWallOnlineRatesAndOpensMainScreen() {
        Live_Start start = open(Live_Start.class);
        // layout_recycle returns one empty strip, so one child means the wall was added; zero
        // offline means it was skipped.
        assertEquals(1, ((LinearLayout) start.findViewById(R.id.recyclerView_layout)).getChildCount());
        start.findViewById(R.id.mycreation).performClick();
        // Robolectric records the market link without a store app unless activities are checked,
        // so rateMe's first intent appears.
        assertEquals("market://details?id=com.ralnerex", next().getDataString());
        start.findViewById(R.id.start).performClick();
        assertOpens(Live_Set.class);
        start.onBackPressed();
        assertOpens(Live_About.class);
    }

    @Test
    public void startOfflineLeavesAppWallEmpty() {
        goOffline();
        Live_Start start = open(Live_Start.class);
        assertEquals(0, ((LinearLayout) start.findViewById(R.id.recyclerView_layout)).getChildCount());
    }

    @Test
    public void rateFallsBackToWebPageWithoutStoreApp() {
        Application app = RuntimeEnvironment.getApplication();
        // startActivity now throws ActivityNotFoundException for unresolved intents; only the web
        // page intent is registered, so rateMe falls back to it.
        shadowOf(app).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The ResolveInfo answers only an intent equal to the fallback: ACTION_VIEW with that
        // exact URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_PAGE)), browser);
        open(Live_Start.class).findViewById(R.id.mycreation).performClick();
        assertEquals(WEB_PAGE, next().getDataString());
    }

    @Test
    public void mainScreenTogglesSoundSetsWallpaperPreviewsAndShares() {
        ActivityController<Live_Set> controller = Robolectric.buildActivity(Live_Set.class).setup();
        Live_Set set = controller.get();
        assertTrue(((TextView) set.findViewById(R.id.result)).isSelected());

        View sound = set.findViewById(R.id.soond);
        // soundOn is static and read on the class; the first click expects it to go from 0 to 1,
        // the second back to 0.
        set.findViewById(R.id.playy).performClick();
        assertEquals(1, Live_Set.soundOn);
        assertEquals(R.drawable.ic_musicok, shadowOf(sound.getBackground()).getCreatedFromResId());
        set.findViewById(R.id.playy).performClick();
        assertEquals(0, Live_Set.soundOn);
        assertEquals(R.drawable.ic_musicnot, shadowOf(sound.getBackground()).getCreatedFromResId());

        View background = set.findViewById(R.id.backk);
        set.findViewById(R.id.set).performClick();
        // The chooser must target LiveWallRam; backk turns black on the click and pause then
        // resume restore 0xFF3F51B5.
        Intent chooser = next();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(set, LiveWallRam.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals(Color.BLACK, ((ColorDrawable) background.getBackground()).getColor());
        controller.pause().resume();
        assertEquals(0xFF3F51B5, ((ColorDrawable) background.getBackground()).getColor());

        set.findViewById(R.id.exit).performClick();
        assertOpens(Live_Prev.class);

        set.findViewById(R.id.share).performClick();
        // share() wraps ACTION_SEND in a chooser, so the text intent is the chooser's
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(WEB_PAGE));
    }

    @Test
    public void mainScreenBackShowsLoadedInterstitialElseOpensAbout() {
        // Only created, never idled: the InterstitialAd here sets loaded only when its posted load
        // runs on the main looper, so no ad is loaded yet.
        Live_Set before = Robolectric.buildActivity(Live_Set.class).create().get();
        before.onBackPressed();
        assertTrue(before.isFinishing());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next().getFlags());

        Live_Set loaded = open(Live_Set.class);
        // Idling runs any posted load so the ad counts as loaded, and the expected flags change to
        // SINGLE_TOP alone.
        shadowOf(Looper.getMainLooper()).idle();
        loaded.onBackPressed();
        assertTrue(loaded.isFinishing());
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP, next().getFlags());
    }

    @Test
    public void previewLoopsIdleFramesAndBackReturns() {
        Live_Prev prev = open(Live_Prev.class);
        ImageView image = prev.findViewById(R.id.preview);
        AnimationDrawable frames = (AnimationDrawable) image.getDrawable();
        assertEquals(3, frames.getNumberOfFrames());
        assertTrue(frames.isRunning());
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        prev.onBackPressed();
        assertTrue(prev.isFinishing());
    }

    @Test
    public void exitOnlineShowsAppWallThenButtons() {
        Live_Exit exit = open(Live_Exit.class);
        View buttons = exit.findViewById(R.id.live_buttons_layout);
        assertEquals(1, ((LinearLayout) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
        // Online, the buttons start hidden and appear after 2 s of main-looper time.
        assertEquals(View.INVISIBLE, buttons.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.VISIBLE, buttons.getVisibility());

        exit.findViewById(R.id.live_home).performClick();
        assertOpens(Live_Set.class);
        exit.findViewById(R.id.live_rate).performClick();
        assertEquals("market://details?id=com.ralnerex", next().getDataString());
        exit.findViewById(R.id.live_exit).performClick();
        assertOpens(Live_ExitSecond.class);

        // A fresh screen is needed because the first already shows its buttons; back should reveal
        // them early, not leave.
        Live_Exit again = open(Live_Exit.class);
        again.onBackPressed();
        assertEquals(View.VISIBLE, again.findViewById(R.id.live_buttons_layout).getVisibility());
        assertFalse(again.isFinishing());
    }

    @Test
    public void exitOfflineShowsButtonsAtOnceAndCloses() {
        goOffline();
        Live_Exit exit = open(Live_Exit.class);
        assertEquals(0, ((LinearLayout) exit.findViewById(R.id.recyclerView_layout)).getChildCount());
        // With no wall the buttons show at once, and live_exit closes without starting
        // Live_ExitSecond.
        assertEquals(View.VISIBLE, exit.findViewById(R.id.live_buttons_layout).getVisibility());
        exit.findViewById(R.id.live_exit).performClick();
        assertTrue(exit.isFinishing());
        assertNull(next());
    }

    @Test
    public void secondExitOpensLastScreenWhichOnlyItsButtonCloses() {
        Live_ExitSecond second = open(Live_ExitSecond.class);
        second.findViewById(R.id.live_next).performClick();
        assertOpens(Live_Last.class);
        assertTrue(second.isFinishing());

        Live_Last last = open(Live_Last.class);
        // Back should leave the last screen open; only closeee finishes it.
        last.onBackPressed();
        assertFalse(last.isFinishing());
        last.findViewById(R.id.closeee).performClick();
        assertTrue(last.isFinishing());
    }
}
