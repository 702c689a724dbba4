/*
 * Drives the billing manager and the ad code through real activities under Robolectric, and checks
 * what each leaves in the shared SettingsStore and in the ConfigHolder singleton. Screens are
 * started and then settled with AppStart.settle, so background loads have finished and posted
 * their results before anything is asserted. setUp clears ConfigHolder.instance before every test,
 * so each test sees only the banner and interstitial that its own screens made. Settings keys are
 * written before the first activity is built, because the activities read them as they start.
 */
package com.landelor.leanlanguagenew;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.view.Menu;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import ads.BannerView;
import ads.binder.AdapterCallbackProxy;
import ads.binder.MediationAdapterListenerStub;
import app.billing.BillingManager;
import app.lesson.UpgradeDialogFragment;
import billingcore.BillingResponseCode;
import core.ConfigHolder;
import core.SettingsStore;
import interstitial.BinderProxyBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Upgrade, restore and the purchase check through the inlined billing client (no Play billing service
 * here, so it answers unavailable), and the ads through the ad stand-in (no ad is ever served).
 */
@RunWith(RobolectricTestRunner.class)
public class BillingAdsTest {
    /**
     * Settings key of the premium flag: set before start to act as a paid user, and read
     * afterwards to see whether billing changed it.
     */
    private static final String PREMIUM = "com.landelor.learngerman:premium";

    private Application app;
    private SettingsStore store;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        store = SettingsStore.getInstance(app);
        // The ad manager is a process-wide singleton; each test starts with a fresh one.
        ConfigHolder.instance = null;
    }

    /**
     * Builds MainActivity through its whole setup, then lets settle run the main looper until the
     * background loads are done, so the drawer and its menu are filled in; any activity that
     * settle reports is dropped.
     */
    private MainActivity startMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.settle(app);
        return main;
    }

    /**
     * Runs only the tasks already queued on the main looper, without waiting on background threads
     * as settle does; a menu click that commits a dialog fragment needs just this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void billingStartUpFindsNoServiceAndLeavesThePremiumFlagAlone() throws Exception {
        // Premium is set before the screen starts, so the test can see that a billing setup that
        // fails leaves the flag as it was.
        store.putBoolean(PREMIUM, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.settle(app);
        BillingManager manager = controller.get().billingManager;

        // Once settled, the setup has ended: connectionState holds the code of the failed
        // connection, and connected stays false.
        assertEquals(3, manager.connectionState); // BILLING_UNAVAILABLE
        assertFalse(manager.connected);
        assertTrue(store.getBoolean(PREMIUM));
        controller.destroy();
    }

    @Test
    public void upgradeDialogQueriesTheProductAndClosesOnUpgradeOnlineAndOffline() throws Exception {
        MainActivity main = startMain();
        Menu drawer = ((NavigationView) main.findViewById(R.id.navigationView)).getMenu();

        // The upgrade item commits UpgradeDialogFragment under the tag "dialog"; idle runs that
        // commit so the fragment and its view exist.
        drawer.performIdentifierAction(R.id.upgrade_item, 0);
        idle();
        UpgradeDialogFragment dialog = (UpgradeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        View view = dialog.requireView();
        assertNotNull(view.findViewById(R.id.dialog_view));
        assertNotNull(view.findViewById(R.id.close));
        // The "premium" product query waits for a setup that never succeeds: the spinner stays.
        assertEquals(View.VISIBLE, view.findViewById(R.id.progressBar1).getVisibility());
        // With a network, Upgrade closes the dialog; no purchase can follow without a billing
        // service, so premium stays false.
        view.findViewById(R.id.upgrade_text).performClick();
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertFalse(store.getBoolean(PREMIUM));

        drawer.performIdentifierAction(R.id.upgrade_item, 0);
        idle();
        // The network goes only after the dialog is open, so the offline branch is taken by the
        // click and not by opening.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Fragment offline = main.getSupportFragmentManager().findFragmentByTag("dialog");
        offline.requireView().findViewById(R.id.upgrade_text).performClick();
        idle();
        // Offline, the click shows the network_error toast and still dismisses the dialog.
        assertEquals(main.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertFalse(store.getBoolean(PREMIUM));
    }

    @Test
    public void restoreIsOfferedWhenEauIsOneAndLeavesTheAppUnpaid() throws Exception {
        // eau set to 1 before start is what makes the drawer show the restore item.
        store.putInt("com.landelor.learngerman:eau", 1);
        MainActivity main = startMain();
        Menu drawer = ((NavigationView) main.findViewById(R.id.navigationView)).getMenu();
        assertTrue(drawer.findItem(R.id.restore_item).isVisible());
        // Setting connectionState to -1 first means that reading 3 afterwards proves restore ran
        // the billing setup again, and did not just keep the start-up value.
        main.billingManager.connectionState = -1;

        drawer.performIdentifierAction(R.id.restore_item, 0);
        idle();
        assertEquals(3, main.billingManager.connectionState);
        assertFalse(store.getBoolean(PREMIUM));
    }

    @Test
    public void purchaseCheckRejectsUnverifiedPurchasesAndAnEmptyListClearsPremium() throws Exception {
        MainActivity main = startMain();
        BillingManager manager = main.billingManager;
        // A purchased and acknowledged premium product; the two purchases below differ only in
        // their signature.
        String json = "{\"productId\":\"premium\",\"purchaseState\":0,\"acknowledged\":true}";

        // The licence key stays empty: neither a made-up signature nor a missing one verifies.
        manager.onPurchasesUpdated2(BillingResponseCode.OK,
                new ArrayList(Arrays.asList(new Purchase(json, "c2lnbmF0dXJl"), new Purchase(json, ""))));
        // Neither purchase verifies, so none is kept and premium is not granted.
        assertTrue(manager.verifiedPurchases.isEmpty());
        assertFalse(store.getBoolean(PREMIUM));

        // An OK answer with an empty list counts as owning nothing, so a premium flag set
        // beforehand is cleared.
        store.putBoolean(PREMIUM, true);
        manager.onPurchasesUpdated2(BillingResponseCode.OK, new ArrayList());
        assertFalse(store.getBoolean(PREMIUM));
    }

    @Test
    public void adsFailToLoadAndEveryScreenCarriesOn() throws Exception {
        // With f_launch false the splash hands over to MainActivity, and settle returns that as
        // the next started activity.
        store.putBoolean("com.landelor.learngerman:f_launch", false);
        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        Intent next = AppStart.settle(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // DetailActivity puts the shared banner into its bannerContainer; the failed load then
        // leaves the container GONE, and no interstitial is kept.
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, detailIntent()).setup();
        Activity detail = controller.get();
        AppStart.settle(app);
        ConfigHolder ads = ConfigHolder.getInstance();
        View container = detail.findViewById(R.id.bannerContainer);
        assertSame(container, ((View) ads.bannerView).getParent());
        assertEquals(View.GONE, container.getVisibility());
        assertNull(ads.interstitialAd);

        // The shared banner keeps nothing of the screen once it is finished.
        BannerView banner = (BannerView) ads.bannerView;
        // The banner lives in the process-wide ConfigHolder, so any parent, listener or context
        // left behind after this teardown would keep the finished activity reachable.
        controller.pause().stop().destroy();
        assertNotSame(detail, banner.getContext());
        assertNull(banner.getParent());
        assertNull(banner.getAdListener());
    }

    @Test
    public void aRewardWithoutItsItemIsAcknowledgedAndNotForwarded() throws Exception {
        // forwarded counts every transaction that reaches the adapter callback; anything the
        // listener passes on ends in onTransact.
        int[] forwarded = {0};
        Binder adapterCallback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                forwarded[0]++;
                return true;
            }
        };
        // The listener wraps the callback in AdapterCallbackProxy, so any call it forwards arrives
        // at the Binder above.
        MediationAdapterListenerStub listener = new MediationAdapterListenerStub(null, new AdapterCallbackProxy(adapterCallback));
        Parcel data = Parcel.obtain();
        // The parcel holds a null binder where the item would be; rewinding to position 0 lets the
        // stub read it from the start.
        data.writeStrongBinder(null);
        data.setDataPosition(0);
        Parcel reply = Parcel.obtain();
        // transact returns true when the stub handled code 16; together with an error-free reply
        // and a zero count, this shows the call was acknowledged but not forwarded.
        assertTrue(listener.transact(16, data, reply, 0));
        reply.setDataPosition(0);
        // readException throws if the stub wrote an exception into the reply, so getting past it
        // means no error was reported.
        reply.readException();
        assertEquals(0, forwarded[0]);
    }

    @Test
    public void premiumUsersGetNoAdCallAtAll() throws Exception {
        store.putBoolean(PREMIUM, true);
        store.putBoolean("com.landelor.learngerman:f_launch", false);
        // The recording ad goes into the singleton before any screen starts, so any show() on a
        // premium path would be counted.
        RecordingAd ad = new RecordingAd();
        ConfigHolder.getInstance().interstitialAd = ad;

        Robolectric.buildActivity(SplashActivity.class).setup().windowFocusChanged(true);
        assertEquals(MainActivity.class.getName(), AppStart.settle(app).getComponent().getClassName());
        startMain();
        Robolectric.buildActivity(DetailActivity.class, detailIntent()).setup();
        AppStart.settle(app);

        assertEquals(0, ad.shown);
        // The very same ad object is still in place, so the premium screens neither showed,
        // replaced nor cleared it, and no banner was made.
        assertSame(ad, ConfigHolder.getInstance().interstitialAd);
        assertNull(ConfigHolder.getInstance().bannerView);
    }

    /**
     * A word-list intent shaped like a grid card's: index 1, cateId 1 and wordId -1.
     */
    private Intent detailIntent() {
        return new Intent(app, DetailActivity.class).putExtra("index", 1).putExtra("cateId", 1)
                .putExtra("wordId", -1).putExtra("title", "Greetings");
    }

    /** Counts show() calls, to see that a premium user's screens never reach an interstitial. */
    private static final class RecordingAd extends BinderProxyBase {
        int shown;

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }
}
