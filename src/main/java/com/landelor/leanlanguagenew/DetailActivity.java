/*
 * Hosts one of several lesson screens, chosen by the integer "index" extra, under a white toolbar
 * titled from the "title" extra, and shows ads to non-premium users who are online. onCreate shows
 * a held interstitial or requests one, picks and installs the fragment, then configures the
 * toolbar; onResume then attaches the banner. The banner and the interstitial live in the
 * ConfigHolder singleton, so one banner view is built once, sized to the screen, and moved into
 * each screen's container in turn. The index field links the steps: onResume leaves the banner out
 * when it is 6, and onDestroy unhooks the banner from this screen.
 */
package com.landelor.leanlanguagenew;

import core.ConfigHolder;
import core.SettingsStore;


import app.lesson.KoreanAlphabetFragment;
import app.lesson.SettingsFragment;
import app.lesson.StatsFragment;
import app.lesson.PracticeFragment2;
import app.lesson.WordListFragment;
import app.lesson.WordSearchFragment;

import app.util.AppUtils;
import util.BannerAdListener;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import ads.AdLoadRequest;
import ads.AdRequestBuilder;
import ads.BannerSize;
import ads.BannerView;
import ads.BannerViewBase;

import androidx.appcompat.app.ActionBar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.appcompat.app.AppCompatActivity;

import adinternal.AdService;
import adinternal.AdViewController;

import logging.AppLogger;

import interstitial.BinderProxyBase;


public class DetailActivity extends AppCompatActivity {

    /**
     * Screen selector taken from the intent; it stays 0 when there are no extras, and onResume
     * reads it after onCreate has set it.
     */
    public int index;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Entry animation slides this screen in from the right while the previous one holds;
        // onBackPressed plays the reverse pair.
        overridePendingTransition(R.anim.slide_right_in, R.anim.hold);

        final SettingsStore preferences = SettingsStore.getInstance(this);
        final boolean isPremiumUser = preferences.getBoolean("com.landelor.learngerman:premium");
        // No interstitial for premium users or when offline; a held ad is shown at once, otherwise
        // the holder is asked to request one with no callback.
        if(!isPremiumUser && AppUtils.isNetworkConnected(this)){
            ConfigHolder configHolder = ConfigHolder.getInstance();
            System.out.println("canShowInterstitialAd " + (BinderProxyBase) configHolder.interstitialAd);
            BinderProxyBase interstitialAd = (BinderProxyBase) configHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                configHolder.requestInterstitialAd(this, null);
            }
        }
        setContentView(R.layout.fragment_detail);

        Bundle extras = getIntent().getExtras();
        // Without extras the layout is shown, but no fragment is installed and the toolbar is left
        // unset.
        if(extras == null) {
            return;
        }
        index = extras.getInt("index");
        int cateId  = extras.getInt("cateId");
        int wordId = extras.getInt("wordId");
        String title = extras.getString("title");

        Integer[] intentData = new Integer[3];
        intentData[0] = index;
        intentData[1] = cateId;
        intentData[2] = wordId;

        Fragment fragment = null;
        // Index to fragment: 1 word list with category, word and title; 2 alphabet; 3 search; 4
        // practice with the word id; 5 stats; 6 settings with no arguments. Bundle.getInt yields 0
        // for a missing cateId or wordId, as when the caller sent only an index.
        switch(intentData[0]) {
            case 1:
                    fragment = new WordListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("cateId", cateId);
                    bundle.putInt("wordId", wordId);
                    bundle.putString("title", title);
                    fragment.setArguments(bundle);
                break;
            case 2:
                Bundle hiraganaBundle = new Bundle();
                fragment = new KoreanAlphabetFragment();
                fragment.setArguments(hiraganaBundle);
                break;
            case 3:
                fragment = new WordSearchFragment();
                fragment.setArguments(new Bundle());
                break;
            case 4:
                fragment = new PracticeFragment2();
                Bundle detailBundle = new Bundle();
                detailBundle.putInt("wordId", wordId);
                fragment.setArguments(detailBundle);
                break;
            case 5:
                fragment = new StatsFragment();
                fragment.setArguments(new Bundle());
                break;
            case 6:
                fragment = new SettingsFragment();
                break;
        }

        // Installed before the toolbar lookup, so the fragment still appears if toolbar setup
        // fails below.
        AppUtils.replaceFragment(this, fragment, false, false);
        // Any missing view or failure during toolbar setup is only printed; the screen stays open
        // without it.
        try {
            AppBarLayout appBarLayout = findViewById(R.id.appbar);
            appBarLayout.setBackgroundColor(AppUtils.getColorCompat(this, R.color.white));

            /* Toolbar */
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setBackgroundColor(AppUtils.getColorCompat(this, R.color.white));
            setSupportActionBar(toolbar);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The up arrow is shown and its tap arrives as android.R.id.home in
                // onOptionsItemSelected; the framework title is hidden because the toolbar_title
                // view carries it.
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setElevation(0.0F);
                actionBar.setDisplayShowTitleEnabled(false);
            }

            TextView textTitle = toolbar.findViewById(R.id.toolbar_title);
            textTitle.setText(title);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }



    @Override
    public final void onResume() {
        super.onResume();

        final SettingsStore preferences = SettingsStore.getInstance(this);
        final boolean isPremiumUser = preferences.getBoolean("com.landelor.learngerman:premium");
        // Premium users and offline devices get no banner, and the container keeps its layout
        // visibility.
        if(isPremiumUser) return;
        if(!AppUtils.isNetworkConnected(this))
            return;
        LinearLayout adView = findViewById(R.id.bannerContainer);
        ConfigHolder configHolder = ConfigHolder.getInstance();
        LinearLayout viewHolder = adView;
        // The banner is built and loaded only when the holder has none, so later screens reuse the
        // same view; MainActivity.onDestroy resets the field to null, which leads to a new build
        // here.
        if (configHolder.bannerView == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0F);
            // Built on the application context, so the shared view holds no reference to the
            // screen that creates it and which it outlives.
            View bannerView = new BannerView(getApplicationContext());
            configHolder.bannerView = bannerView;
            bannerView.setLayoutParams(params);
            BannerViewBase bannerBase = (BannerView) configHolder.bannerView;
            DisplayMetrics metrics = AppUtils.getDisplayMetrics(this);
            // Width in dp, truncated: 1080 px at density 2.75 gives 392.
            int adWidth = (int) (metrics.widthPixels / metrics.density);
            Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
            DisplayMetrics displayMetrics;
            int screenHeight;
            // screenHeight is the height in dp, or -1 when resources, metrics or configuration are
            // unavailable; -1 selects BannerSize.invalidSize below.
            if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                    && resources.getConfiguration() != null) {
                screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            } else {
                screenHeight = -1;
            }
            // Banner height scaled to the width, capped at 15% of the screen height
            BannerSize adSize;
            if (screenHeight == -1) {
                adSize = BannerSize.invalidSize;
            } else {
                int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                int height;
                // Width tiers: above 655 scale from 728x90, 633 to 655 fixed 81, 527 to 632 scale
                // from 468x60, 433 to 526 fixed 68, else scale from 320x50. Example: width 392 and
                // height 851 dp give maxHeight min(90, 128) = 90 and height round(392 / 320 * 50)
                // = 61, so 392x61; width 800 gives 99, cut to 90.
                if (adWidth > 655) {
                    height = Math.round((adWidth / 728.0F) * 90.0F);
                } else if (adWidth > 632) {
                    height = 81;
                } else if (adWidth > 526) {
                    height = Math.round((adWidth / 468.0F) * 60.0F);
                } else if (adWidth > 432) {
                    height = 68;
                } else {
                    height = Math.round((adWidth / 320.0F) * 50.0F);
                }
                // The floor of 50 wins over the cap: on a 300 dp tall screen maxHeight is 45, yet
                // the height comes out as 50.
                int adHeight = Math.max(Math.min(height, maxHeight), 50);
                adSize = new BannerSize(adWidth, adHeight);
            }
            // Marked adaptive in both branches, including the invalid size.
            adSize.adaptive = true;
            bannerBase.setAdSize(adSize);
            ((BannerView) configHolder.bannerView).setAdUnitId(getString(R.string.banner_ad_unit_id));
            AdRequestBuilder requestBuilder = new AdRequestBuilder(5);
            Bundle networkExtras = new Bundle();
            networkExtras.putString("npa", "1");
            requestBuilder.addNetworkExtrasBundle(networkExtras);
            // The listener gets this screen's container, which onDestroy compares against before
            // dropping the listener.
            AdLoadRequest request = new AdLoadRequest(requestBuilder);
            ((BannerView) configHolder.bannerView).setAdListener(new BannerAdListener(viewHolder));
            ((BannerView) configHolder.bannerView).loadAd(request);
        }

        // Index 6, the SettingsFragment screen, gets no banner. Otherwise the banner is first
        // taken out of whatever container holds it, because a view can have only one parent and
        // addView would throw.
        if(index != 6) {
            BannerView view = (BannerView) ConfigHolder.getInstance().bannerView;
            ViewParent parent = view.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(view);
            }

            adView.addView(view);
            AdViewController controller = view.controller;
            // The container is hidden while the ad service reports a load in progress; a missing
            // service or a RemoteException counts as not loading, so the container is shown.
            boolean loading;
            try {
                AdService service = controller.service;
                if (service != null) {
                    loading = service.isLoading();
                } else {
                    loading = false;
                }
            } catch (RemoteException e) {
                AppLogger.warn(e);
                loading = false;
            }
            if (loading) {
                adView.setVisibility(View.GONE);
            } else {
                adView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The shared banner outlives this screen: it leaves this screen's container, and a
        // listener that shows or hides that container is dropped.
        BannerView view = (BannerView) ConfigHolder.getInstance().bannerView;
        LinearLayout adView = findViewById(R.id.bannerContainer);
        // Removed only while still in this container; if a newer screen has already taken the
        // banner, it stays there.
        if (view != null && view.getParent() == adView) {
            adView.removeView(view);
        }
        if (view != null && view.getAdListener() instanceof BannerAdListener
                && ((BannerAdListener) view.getAdListener()).container == adView) {
            view.setAdListener(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit pair, holding the screen below and sliding this one out
        // to the left, replaces the default transition.
        overridePendingTransition(R.anim.hold_1, R.anim.slide_left_out);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like back and so gets the same exit animation; other items are left
        // unhandled.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }
}
