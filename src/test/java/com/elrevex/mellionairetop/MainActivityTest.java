/*
 * Robolectric tests of the launcher menu. Each test opens MainActivity through the package's
 * launch intent, then drives its buttons and checks the views, started intents, the intro
 * MediaPlayer and the shared preferences that the menu reads and writes. The static build, launch
 * and assertViews helpers are reused by PlayActivityTest to reach the game the way a user does.
 * setUp gives every media source a fixed duration so the intro can play and end on the shadow
 * clock. The rate-prompt tests seed the user id first, then set the rate time relative to now()
 * before launching, because the prompt appears right after a launch.
 */
package com.elrevex.mellionairetop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Two days in seconds (2 × 86400), the same unit as now() and the rate times that MyHelper
     * stores.
     */
    private static final long TWO_DAYS = 172800;

    /**
     * Robolectric gives each test a fresh application with empty preferences and databases, so
     * every test begins as a first launch.
     */
    private Application app;

    @Before
    public void setUp() {
        // Every data source reports a 60000 ms duration with no preparation delay, so the intro
        // can start; a later test idles 61 s to pass its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        app = RuntimeEnvironment.getApplication();
    }

    /** Builds the activity that the launcher's intent names, not yet created. */
    static ActivityController<MainActivity> build(Context context) {
        // If the manifest has no launcher entry, getLaunchIntentForPackage returns null and this
        // fails; the assertion also fails if the launcher points at another activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // No lifecycle step has run yet, so callers can inspect the activity between create and
        // start.
        return Robolectric.buildActivity(MainActivity.class, launch);
    }

    /** Opens the app as the launcher does. */
    static ActivityController<MainActivity> launch(Context context) {
        // setup runs create, start, postCreate, resume and visible in order, idling the main
        // looper as it goes.
        return build(context).setup();
    }

    private SharedPreferences prefs() {
        // Opens the same preference file the app uses, so assertions read the stored flags
        // directly.
        return app.getSharedPreferences(MyHelper.MY_SHARED_INFO, Context.MODE_PRIVATE);
    }

    private static long now() {
        // Epoch seconds, not milliseconds, to match the times MyHelper stores.
        return System.currentTimeMillis() / 1000;
    }

    /** The activity's next started intent views the link of the given string resource. */
    static void assertViews(Activity activity, int link) {
        // Each call removes one recorded intent; if none was started this returns null and the
        // next line throws.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(activity.getString(link), view.getDataString());
    }

    private static MediaPlayer player(Activity activity) throws Exception {
        // Reads the private intro player by field name, so renaming that field breaks these tests
        // with NoSuchFieldException.
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("myMediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(activity);
    }

    @Test
    public void launcherOpensTheMenuWithAnimationsBannerAndIntro() throws Exception {
        // Only create runs here, so the animations are still attached when checked; start and
        // resume would idle them to their end.
        ActivityController<MainActivity> controller = build(app).create();
        MainActivity menu = controller.get();
        // Checked before the first frame: Robolectric runs an animation to its end within the first idle.
        assertNotNull(menu.findViewById(R.id.logo).getAnimation());
        for (int id : new int[]{R.id.startPlayBtn, R.id.shareAppBtn, R.id.rateBtn, R.id.moreAppsBtn}) {
            assertNotNull(menu.findViewById(id).getAnimation());
        }
        // isShown requires VISIBLE up the whole parent chain, so this proves the entry animations
        // leave the buttons visible.
        controller.start().resume().visible();
        for (int id : new int[]{R.id.startPlayBtn, R.id.shareAppBtn, R.id.rateBtn, R.id.moreAppsBtn}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        FrameLayout banner = menu.findViewById(R.id.mainBannerFrame);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The adaptive banner is as wide as the screen.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, banner.getChildAt(0).getMeasuredWidth());
        // With no stored sound flag the intro plays and the mute cross stays hidden.
        assertTrue(player(menu).isPlaying());
        assertEquals(View.GONE, menu.findViewById(R.id.volumeCross).getVisibility());
        // A first launch does not ask for a rating.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void soundButtonMutesAndUnmutesAndTheChoiceSurvivesARestart() throws Exception {
        MainActivity menu = launch(app).get();
        MediaPlayer intro = player(menu);
        View cross = menu.findViewById(R.id.volumeCross);

        // Muting shows the cross, stops the intro and stores the flag as long 0; the default -1
        // tells a missing key apart from a stored 0.
        menu.findViewById(R.id.soundBtn).performClick();
        assertEquals(View.VISIBLE, cross.getVisibility());
        assertFalse(intro.isPlaying());
        assertEquals(0, prefs().getLong(MyHelper.APP_SOUND, -1));

        // A new launch reads the stored 0: the cross shows and no intro player is created, so the
        // field stays null.
        MainActivity muted = launch(app).get();
        assertEquals(View.VISIBLE, muted.findViewById(R.id.volumeCross).getVisibility());
        assertNull(player(muted));

        // Unmuting stores 1 and hides the cross; a third launch then starts unmuted.
        muted.findViewById(R.id.soundBtn).performClick();
        assertEquals(View.GONE, muted.findViewById(R.id.volumeCross).getVisibility());
        assertEquals(1, prefs().getLong(MyHelper.APP_SOUND, -1));
        assertEquals(View.GONE, launch(app).get().findViewById(R.id.volumeCross).getVisibility());
    }

    @Test
    public void theIntroIsReleasedOnceItHasEndedOrTheMenuCloses() throws Exception {
        MainActivity menu = launch(app).get();
        MediaPlayer intro = player(menu);
        // 61 s passes the 60 s duration from setUp, so the intro completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(intro.isPlaying());
        // Leaving for the game after the intro ended must release the player, which puts the
        // shadow in END.
        menu.findViewById(R.id.startPlayBtn).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(intro).getState());

        ActivityController<MainActivity> closed = launch(app);
        intro = player(closed.get());
        // Destroying the menu while the intro plays must also release it.
        closed.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(intro).getState());
    }

    @Test
    public void shareButtonOffersTheAppNameAndLinkAsText() {
        MainActivity menu = launch(app).get();
        menu.findViewById(R.id.shareAppBtn).performClick();

        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(app.getString(R.string.app_name)));
        // The link must come last in the shared text, after the app name.
        assertTrue(text.endsWith(app.getString(R.string.app_link)));
    }

    @Test
    public void rateButtonViewsTheAppLink() {
        MainActivity menu = launch(app).get();
        menu.findViewById(R.id.rateBtn).performClick();
        assertViews(menu, R.string.app_link);
    }

    @Test
    public void moreAppsButtonViewsTheDeveloperLink() {
        MainActivity menu = launch(app).get();
        menu.findViewById(R.id.moreAppsBtn).performClick();
        assertViews(menu, R.string.dev_link);
    }

    @Test
    public void ratePromptComesTwoDaysOnAndOkEndsIt() {
        // Calling getUserId first makes its one-time seeding of the rate time happen now, so it
        // cannot overwrite the value set next.
        MyHelper.getUserId(app);
        // 60 s short of two days: elapsed 172740 < 172800, so no prompt yet.
        MyHelper.updateRateTime(app, now() - TWO_DAYS + 60);
        launch(app);
        assertNull(ShadowDialog.getLatestDialog());

        // Exactly two days old shows the prompt, so the limit is inclusive.
        MyHelper.updateRateTime(app, now() - TWO_DAYS);
        MainActivity menu = launch(app).get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posts, including the view intent checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertViews(menu, R.string.app_link);
        // OK stores 1; the next launch shows no prompt although epoch second 1 is far more than
        // two days ago, so a stored 1 ends prompting.
        assertEquals(1, MyHelper.getRateTime(app));
        // Clears the recorded dialog so the null check below sees only dialogs from the next
        // launch.
        ShadowDialog.reset();
        launch(app);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterPutsTheRatePromptOffTwoDays() {
        MyHelper.getUserId(app);
        MyHelper.updateRateTime(app, now() - TWO_DAYS);
        launch(app);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // Later stores the current time as the rate time, so the prompt waits another two days.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        long later = MyHelper.getRateTime(app);
        // One second of slack covers the clock crossing a second boundary.
        assertTrue(Math.abs(now() - later) <= 1);
        ShadowDialog.reset();
        launch(app);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
