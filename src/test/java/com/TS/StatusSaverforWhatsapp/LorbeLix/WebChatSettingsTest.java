/*
 * Robolectric tests that start each feature from ThemesMainActivity, click its card, and rebuild
 * the activity that the click started from the recorded intent. The tests check what the feature
 * leaves behind: started activities and services, toasts, files, and values in the "myPrefs"
 * store. open() checks that the intent names the expected screen, builds that screen through
 * resume, and drains the main looper. Because of that drain, work the screens post has already run
 * before any assertion.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.AppSettings;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesSplashActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesWappWebActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.UserGuidanceActivity;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.WappDirectChat;
import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreServices.ReceivedNotificationsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** WhatsApp Web, direct chat and settings, each opened from its card on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class WebChatSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. The tests read the language and notification keys that the screens
     * write from this store.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("myPrefs", 0);

    /**
     * Runs every message that is due on the main looper, so work the activities posted, such as a
     * dialog's click handler, has finished before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Robolectric records started activities instead of launching them. Each call removes one
     * recorded intent and returns it, or null when none is left, so assertNull means that nothing
     * was started.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Building cls from any intent would still succeed, so this check is what catches a click
        // that went to the wrong screen.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * A fresh main screen is built for each call. The clicked card's intent must target cls, or
     * open() fails.
     */
    private <T extends Activity> T openCard(int card, Class<T> cls) {
        ThemesMainActivity main = open(ThemesMainActivity.class, new Intent(app, ThemesMainActivity.class));
        main.findViewById(card).performClick();
        return open(cls, next(main));
    }

    @Test
    public void webCardLoadsWhatsAppWebAndSendsOtherHostsOutAndLeavingKeepsTheAppsData() throws Exception {
        ThemesMainActivity main = open(ThemesMainActivity.class, new Intent(app, ThemesMainActivity.class));
        main.findViewById(R.id.relWhatsappWeb).performClick();
        ActivityController<ThemesWappWebActivity> screen = Robolectric.buildActivity(ThemesWappWebActivity.class, next(main)).setup();
        ThemesWappWebActivity web = screen.get();
        // The web screen's first load is WhatsApp Web itself.
        assertEquals("https://web.whatsapp.com", shadowOf(web.webView).getLastLoadedUrl());
        WebViewClient client = shadowOf(web.webView).getWebViewClient();
        // Returning false keeps a web.whatsapp.com page inside the WebView and starts nothing.
        // Returning true for example.org hands the page to an ACTION_VIEW intent for that host.
        // about:blank has no host, so it stays.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, "https://web.whatsapp.com/send?phone=1"));
        assertNull(next(web));
        assertTrue(client.shouldOverrideUrlLoading(web.webView, "https://example.org/page"));
        Intent out = next(web);
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("example.org", out.getData().getHost());
        assertFalse("a page without a host stays", client.shouldOverrideUrlLoading(web.webView, "about:blank"));

        // A preference, a file in filesDir and a file in cacheDir are written before teardown, so
        // that destroying the screen can be shown to clear only the cache. commit() writes
        // myPrefs.xml synchronously.
        prefs.edit().putString("Locale.Helper.Selected.Language", "fr").commit();
        File file = new File(app.getFilesDir(), "kept");
        assertTrue(file.createNewFile());
        File cached = new File(app.getCacheDir(), "page");
        assertTrue(cached.createNewFile());
        // Drives the web screen through onPause, onStop and onDestroy, where the cache is expected
        // to be cleared.
        screen.pause().stop().destroy();
        assertTrue(file.exists());
        assertTrue(new File(app.getDataDir(), "shared_prefs/myPrefs.xml").exists());
        assertFalse("the web screen's cache goes", cached.exists());
    }

    @Test
    public void directChatOpensWhatsAppChatWithNumberAndMessageAndRefusesAnEmptyNumber() {
        WappDirectChat chat = openCard(R.id.relWappDirectChat, WappDirectChat.class);
        // Sending with an empty number shows txt_number_empty and starts no intent.
        chat.findViewById(R.id.btnSend).performClick();
        assertEquals(app.getString(R.string.txt_number_empty), ShadowToast.getTextOfLatestToast());
        assertNull(next(chat));

        ((EditText) chat.findViewById(R.id.edtNumber)).setText("+49 151 2345678");
        ((EditText) chat.findViewById(R.id.edtMessage)).setText("Hi & bye?");
        chat.findViewById(R.id.btnSend).performClick();
        Intent intent = next(chat);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        Uri uri = intent.getData();
        assertEquals("wa.me", uri.getHost());
        // "+49 151 2345678" becomes the path "/491512345678": the plus sign and the spaces are
        // dropped.
        assertEquals("/491512345678", uri.getPath());
        // The decoded value comes back whole, so "&" and "?" were encoded. A raw "&" would have
        // cut the text parameter at "Hi ".
        assertEquals("Hi & bye?", uri.getQueryParameter("text"));
    }

    @Test
    public void settingsChangesLanguageAndRestartsAndTheSplashAppliesIt() {
        AppSettings settings = openCard(R.id.relSettings, AppSettings.class);
        settings.findViewById(R.id.relLanguage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The list item at position 3, with id 3, is chosen; the inline note says this is German.
        // The choice only takes effect after the positive button is clicked.
        dialog.getListView().performItemClick(null, 3, 3);   // German
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The choice is stored as "de", the settings screen restarts the main screen, and settings
        // finishes itself.
        assertEquals("de", prefs.getString("Locale.Helper.Selected.Language", null));
        assertEquals(ThemesMainActivity.class.getName(), next(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        ThemesSplashActivity splash = open(ThemesSplashActivity.class, new Intent(app, ThemesSplashActivity.class));
        // A splash screen opened afterwards applies the stored language to its own resources.
        assertEquals("de", splash.getResources().getConfiguration().locale.getLanguage());
        ThemesMainActivity main = open(ThemesMainActivity.class, new Intent(app, ThemesMainActivity.class));
        // The first child of the settings card shows the German label, so the main screen's text
        // also follows the stored language.
        assertEquals("Einstellungen", ((TextView) ((ViewGroup) main.findViewById(R.id.relSettings)).getChildAt(0)).getText().toString());
    }

    @Test
    public void settingsSwitchStopsAndStartsTheNotificationService() {
        AppSettings settings = openCard(R.id.relSettings, AppSettings.class);
        // Drops the service start that the main screen made when it opened, so the next recorded
        // start comes from the switch.
        shadowOf(app).clearStartedServices();   // the main screen's own start of the service
        SwitchCompat toggle = settings.findViewById(R.id.switchNotification);
        // The switch starts checked, because notifications are on by default.
        assertTrue(toggle.isChecked());

        // Turning the switch off sends an intent with action "ORIO" to the service. Run with that
        // intent, the service stops itself, and "isNotification" becomes false.
        toggle.performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals("ORIO", stop.getAction());
        ServiceController<ReceivedNotificationsService> service =
                Robolectric.buildService(ReceivedNotificationsService.class, stop).create().startCommand(0, 1);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(prefs.getBoolean("isNotification", true));
        // With the preference off, opening the main screen again starts no service.
        open(ThemesMainActivity.class, new Intent(app, ThemesMainActivity.class));
        assertNull("the main screen leaves it off", shadowOf(app).getNextStartedService());

        // Turning the switch back on stores true and starts the service with a plain intent that
        // has no action.
        toggle.performClick();
        assertTrue(prefs.getBoolean("isNotification", false));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ReceivedNotificationsService.class.getName(), start.getComponent().getClassName());
        assertNull(start.getAction());
    }

    @Test
    public void settingsOpensTheUsageGuide() {
        AppSettings settings = openCard(R.id.relSettings, AppSettings.class);
        settings.findViewById(R.id.relHowToUse).performClick();
        UserGuidanceActivity guide = open(UserGuidanceActivity.class, next(settings));
        // The guide's back control finishes the guide.
        guide.findViewById(R.id.relGoBack).performClick();
        assertTrue(guide.isFinishing());
    }
}
