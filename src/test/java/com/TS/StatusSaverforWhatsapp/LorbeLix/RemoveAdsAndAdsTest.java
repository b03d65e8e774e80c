/*
 * Checks the main screen's ad views and its remove-ads purchase flow. Each test opens the main
 * screen, lets the main looper run, and then reads view visibilities, the latest toast or the
 * latest dialog. Purchase answers reach the screen from another thread, so awaitToast polls until
 * a toast appears. assertAdsOn is the shared check that the screen still behaves as unpaid.
 */
package com.TS.StatusSaverforWhatsapp.LorbeLix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TS.StatusSaverforWhatsapp.LorbeLix.ThemeStoreActivities.ThemesMainActivity;
import com.android.billingclient.api.b_2;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.media2.AppPrefs;

/**
 * The main screen's ads and its "remove ads" purchase, against the stand-ins of stubs/: the ad
 * SDK (a placeholder ad with a network, a failed load without) and the store that answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsAndAdsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs both before and after every test, so each test starts from the reset store state
     * whatever an earlier test added.
     */
    @Before
    @After
    public void storeAnswersUnpaid() {
        b_2.resetStoreForTest();
    }

    /** The main screen as the launcher page and the splash start it. */
    private ThemesMainActivity openMain() {
        ThemesMainActivity main = Robolectric.buildActivity(ThemesMainActivity.class,
                new Intent(app, ThemesMainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The billing client's queries run on its worker thread and answer on the main thread. */
    private static String awaitToast() throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about 5 s, idling the looper each round. If
        // no toast ever shows, it returns null and the caller's assertEquals fails.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertAdsOn(ThemesMainActivity main) {
        // Unpaid means the prefs report ads not removed, imgRemoveAd is visible, imgKing is gone,
        // and the adView container holds a banner whose first child reads "Ad".
        assertFalse(new AppPrefs(main).isAdsRemoved());
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgRemoveAd).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.imgKing).getVisibility());
        ViewGroup container = main.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, container.getVisibility());
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void removeAdsCardFindsNothingToSell() throws Exception {
        ThemesMainActivity main = openMain();
        main.findViewById(R.id.relInAppPurchase).performClick();
        // Clicking the card queries the store, and with nothing to sell the screen toasts this
        // message.
        assertEquals("Purchase Item not Found", awaitToast());
        assertAdsOn(main);
    }

    @Test
    public void storedPurchaseWithoutValidSignatureIsRefusedAndAdsStayOn() throws Exception {
        // The purchase is added before the screen opens, so the check made while the screen loads
        // sees it. Its signature does not verify, so the screen toasts "Invalid Purchase" and the
        // ads stay on.
        b_2.addStorePurchaseForTest("{\"orderId\":\"GPA.1234-5678\",\"packageName\":\"" + app.getPackageName()
                        + "\",\"productId\":\"tstatus.adremov_002\",\"purchaseTime\":1700000000000,"
                        + "\"purchaseState\":0,\"purchaseToken\":\"token-1\",\"acknowledged\":false}",
                Base64.encodeToString(new byte[256], Base64.NO_WRAP));
        ThemesMainActivity main = openMain();
        assertEquals("Error : Invalid Purchase", awaitToast());
        assertAdsOn(main);
    }

    @Test
    public void bannerPlaceholderWithNetworkAdViewsHiddenWithout() {
        ThemesMainActivity online = openMain();
        assertAdsOn(online);
        assertEquals(View.GONE, online.findViewById(R.id.ad_shrimmer).getVisibility());

        // Clearing the active network affects only screens built afterwards, so the second screen
        // sees no connection and hides both the ad container and the shimmer.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ThemesMainActivity offline = openMain();
        assertEquals(View.GONE, offline.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ad_shrimmer).getVisibility());
    }

    @Test
    public void backShowsExitSheetWithNativeAdAndItsButtonExits() {
        ThemesMainActivity main = openMain();
        // Back does not finish the screen. It shows a bottom sheet whose ad_frame holds a native
        // ad view.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomSheetDialog);
        assertTrue(sheet.isShowing());
        assertFalse(main.isFinishing());
        NativeAdView ad = (NativeAdView) ((ViewGroup) sheet.findViewById(R.id.ad_frame)).getChildAt(0);
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.ad_headline_txt)).getText().toString());

        // The sheet's exit button both dismisses the sheet and finishes the activity.
        sheet.findViewById(R.id.txt_exit).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(main.isFinishing());
    }
}
