/*
 * Drives app start-up and the main screen under Robolectric. Each test builds an activity, runs
 * the main looper so posted work happens, and then pops the next started intent from the shadow to
 * see where control went. The launcher tests share the "myPrefs" preferences, where the
 * "app_launcher" flag decides whether a launch stops at the how-to page or passes through the
 * splash. The menu test relies on the static AppPrefs.isEnabled flag being cleared before each
 * outside screen opens. The app-open ad test feeds process lifecycle events to the manager by hand
 * and counts its "Will show ad." log lines.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesApplication;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesSplashActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.utils.LauncherHowToUse;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreModels.AppOpenManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import app.media2.AppPrefs;

/** App start (launcher page, splash, language) and the main screen's cards, menu and app-open ad. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Package prefix joined to simple class names, so expected screens can be compared as strings
     * with an intent's component class name.
     */
    private static final String SCREENS = "com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. The first test reads the launcher flag the page writes here, and the
     * later-start test seeds the flag and language here first.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("myPrefs", 0);
    /**
     * Resolved from the manifest's launcher entry, and the first test checks that it points at
     * LauncherHowToUse.
     */
    private final Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());

    /**
     * Runs only the tasks already due on the paused main looper, so delayed messages such as the
     * splash timer stay queued until idleFor advances the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call consumes the oldest started intent. A null result therefore means nothing else was
     * started, which the tests assert.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * setup() runs create, start, postCreate and resume. The idle afterwards lets work posted
     * during those steps run before any assertion.
     */
    private ThemesMainActivity openMain() {
        ThemesMainActivity main = Robolectric.buildActivity(ThemesMainActivity.class,
                new Intent(app, ThemesMainActivity.class)).setup().get();
        idle();
        return main;
    }

    @Test
    public void firstStartShowsHowToPageAndNextOpensMainScreen() {
        assertEquals(LauncherHowToUse.class.getName(), launcher.getComponent().getClassName());
        LauncherHowToUse page = Robolectric.buildActivity(LauncherHowToUse.class, launcher).setup().get();
        assertFalse(page.isFinishing());
        // the launcher page is the storage permission step (RatePromptActivity)
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertTrue(java.util.Arrays.asList(ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(android.Manifest.permission.READ_EXTERNAL_STORAGE));
        // The permission request was consumed just above, so null here shows the page opens no
        // screen before its button is pressed.
        assertNull(next(page));

        page.findViewById(R.id.relNext).performClick();
        assertTrue(prefs.getBoolean("app_launcher", false));
        assertEquals(ThemesMainActivity.class.getName(), next(page));
        assertTrue(page.isFinishing());
    }

    @Test
    public void laterStartGoesThroughSplashWithSavedLanguageToMainScreen() {
        // commit() writes synchronously, so the flag and language are in place before the page's
        // onCreate reads them.
        prefs.edit().putBoolean("app_launcher", true).putString("Locale.Helper.Selected.Language", "de").commit();
        // Only create() is run, because with the flag set the page finishes and starts the splash
        // during onCreate.
        LauncherHowToUse page = Robolectric.buildActivity(LauncherHowToUse.class, launcher).create().get();
        assertTrue(page.isFinishing());
        Intent toSplash = shadowOf(page).getNextStartedActivity();
        assertEquals(ThemesSplashActivity.class.getName(), toSplash.getComponent().getClassName());

        ThemesSplashActivity splash = Robolectric.buildActivity(ThemesSplashActivity.class, toSplash).setup().get();
        assertEquals("de", splash.getResources().getConfiguration().locale.getLanguage());
        // After 3400 ms nothing has started, while 100 ms more starts the main screen, so the
        // splash delay lies between 3400 and 3500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(next(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ThemesMainActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachCardOpensItsScreen() {
        ThemesMainActivity main = openMain();
        // Each click is followed by one next(main), which pops exactly the intent that click
        // started, so a card opening the wrong screen fails on its own row.
        Object[][] cards = {
                {R.id.relWappCard, SCREENS + "WappActivity"},
                {R.id.relBSCard, SCREENS + "BSActivity"},
                {R.id.relGBCard, SCREENS + "GBWappActivity"},
                {R.id.relWappDirectChat, SCREENS + "WappDirectChat"},
                {R.id.relWhatsappWeb, SCREENS + "ThemesWappWebActivity"},
                {R.id.relInstaStories, SCREENS + "InstaStories.MyTutorialActivity"},
                {R.id.relSettings, SCREENS + "AppSettings"}};
        for (Object[] card : cards) {
            main.findViewById((Integer) card[0]).performClick();
            assertEquals(card[1], next(main));
        }
    }

    @Test
    public void menuItemsStartTheirIntents() {
        ThemesMainActivity main = openMain();
        main.findViewById(R.id.relAppToolbarTop).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Five items: the four link items below plus shareApp.
        assertEquals(5, menu.getMenu().size());
        int[] viewItems = {R.id.apppromo, R.id.moreApps, R.id.privacyPolicy, R.id.rateUs};
        for (int item : viewItems) {
            // Set again before every item, so the assertFalse below proves that this item's
            // handler cleared the flag, not an earlier one.
            AppPrefs.isEnabled = true;
            menu.getMenu().performIdentifierAction(item, 0);
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertTrue(intent.getDataString().startsWith("https://"));
            // the app-open ad is held back for the return from the outside screen
            assertFalse(AppPrefs.isEnabled);
        }
        menu.getMenu().performIdentifierAction(R.id.shareApp, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, and its text must contain
        // the app's package name.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
    }

    /** Process foreground events reach the manager through its generated lifecycle adapter. */
    @Test
    public void appOpenAdShowsOnReturnToForegroundExceptRightAfterSharingToWhatsApp() {
        // The ad path only runs with this flag set.
        AppPrefs.isEnabled = true;
        AppOpenManager manager = new AppOpenManager((ThemesApplication) app);
        openMain();
        // The registry is only given this owner to hold, and the test never asks it for a
        // lifecycle.
        LifecycleOwner owner = new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                throw new UnsupportedOperationException();
            }
        };
        // createUnsafe builds a registry without main-thread checks, so events can be sent
        // directly from the test.
        LifecycleRegistry process = LifecycleRegistry.createUnsafe(owner);
        process.addObserver(manager);
        // shows() counts matching log lines cumulatively, so clearing here limits the count to
        // this test.
        ShadowLog.clear();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);   // app start: the ad is loaded
        idle();
        // The first start only loads the ad, so the count stays at 0.
        assertEquals(0, shows());

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);   // back to the foreground
        idle();
        assertEquals(1, shows());
        assertFalse(AppOpenManager.isShowingAd);

        // With this flag false, the next return skips the ad and the count stays at 1. The return
        // after that shows again, giving 2, so the skip covers a single return.
        AppPrefs.isAdAfterShareAllowed = false;                     // a status was handed to WhatsApp
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        assertEquals(1, shows());
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle();
        assertEquals(2, shows());
        java.lang.ref.Reference.reachabilityFence(owner);   // the registry holds its owner weakly
    }

    /**
     * Counts log entries tagged "OpenManager" whose message is exactly "Will show ad.".
     */
    private static long shows() {
        return ShadowLog.getLogsForTag("OpenManager").stream().filter(l -> l.msg.equals("Will show ad.")).count();
    }
}
