package com.landelor.leanlanguagenew;

import app.ui.CategoryAdapter;
import ui.CategoryClickListener;

import core.ConfigHolder;
import core.SettingsStore;

import app.billing.BillingManager;
import billing.BillingCallback;

import app.lesson.UpgradeDialogFragment;

import app.util.AppUtils;
import app.util.DataListener;
import util.DataLoadTask;

import alerts.AlertDialogBuilder;

import billingcore.BillingConnection;
import billingcore.BillingReceiver;
import billingcore.BillingResults;
import billingcore.BillingServiceConnection;
import billingcore.ReceiverManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.B_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import compat.CompatActivity;
import compat.platform.AlertParams;
import compat.DrawerToggle;

import nav.ParcelUtil;

import interstitial.BinderProxyBase;

import ads.BannerView;

import res.ResourceCache;
import res.ResourceDrawables;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.DialogClickListener;
import callbacks.MainViewHolder;

import support.ActivityHolder;

public class MainActivity extends CompatActivity implements ParcelUtil,
        BillingCallback,
        CategoryClickListener,
        DataListener {
    public static final int DEFAULT_POSITION = 0;
    public RecyclerView recyclerView;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public BillingManager billingManager;
    public SettingsStore preferences;
    public ProgressBar progressBar;

    /**
     * {@link UpgradeDialogFragment} object
     */
    public UpgradeDialogFragment dialog;
    public CategoryAdapter adapter;
    public int selectedPosition = DEFAULT_POSITION;

    /**
     * intentData[0] is the screen index; when more values are passed, [1] is cateId and [2] is
     * wordId, so exactly two values would throw ArrayIndexOutOfBoundsException.
     */
    public final void openDetailActivity(String title, Integer... intentData) {
        Intent intent = new Intent(MainActivity.this, DetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", intentData[0]);
        intent.putExtra("title", title);
        if(intentData.length > 1) {
            // Remembered so that the reload after returning refreshes only that category's row.
            selectedPosition = intentData[1];
            intent.putExtra("cateId", intentData[1]);
            intent.putExtra("wordId", intentData[2]);
        }
        startActivity(intent);
    }

    public final void hidePremiumItems() {
        try {
            // Upgrade and restore are hidden only once premium is stored; any menu lookup failure
            // is logged and swallowed.
            if (preferences.getBoolean("com.landelor.learngerman:premium")) {
                Menu menu = navigationView.getMenu();
                menu.findItem(R.id.upgrade_item).setVisible(false);
                menu.findItem(R.id.restore_item).setVisible(false);
            }
        } catch (Exception e) {
            System.out.println("hideItem err");
            e.printStackTrace();
        }
    }

    public final void showAlertDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this, R.style.AlertTheme);
        String title = getString(R.string.app_name);
        AlertParams params = (AlertParams) builder.params;
        params.title = title;
        Hashtable cache = AppUtils.cache;
        Resources resources = getResources();
        ThreadLocal values = ResourceCache.values;
        params.icon = ResourceDrawables.getDrawable(resources, 2131230950, null);
        params.message = getString(R.string.exit_message) + ". " + getString(R.string.review_app);
        builder.setPositiveButton("Ok", new DialogClickListener(this, 0));
        String cancelText = getString(R.string.cancel);
        DialogClickListener cancelListener = new DialogClickListener(this, 1);
        params.negativeButtonText = cancelText;
        params.negativeButtonListener = cancelListener;
        Dialog m = builder.create();
        // Ok and Cancel are routed through DialogClickListener with codes 0 and 1.
        if(!m.isShowing())
            m.show();
    }

    @Override
    public final void onItemsLoaded(ArrayList categories, String mode) {
        // First load builds the adapter and clears the first-launch flag; later loads swap the
        // data and refresh one row.
        if(adapter==null) {
            adapter = new CategoryAdapter(categories);
            adapter.listener = this;
            String value = preferences.getString("language_native");
            adapter.userLanguage = value;
            recyclerView.setAdapter(adapter);
            preferences.putBoolean("com.landelor.learngerman:f_launch", false);
        } else {
            adapter.categories = categories;
            // The row is taken as the remembered cateId minus one; it is then reset to -1 until
            // the next detail screen opens.
            adapter.notifyItemChanged(selectedPosition - 1);
            selectedPosition = -1;
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        try {
            // 8388611 is Gravity.START; an open start drawer is closed before anything else
            // happens.
            View startDrawer = drawerLayout.f(8388611);
            if (startDrawer != null ? DrawerLayout.o(startDrawer) : false) {
                drawerLayout.d();
            } else {
                // Premium users leave directly; others see the exit dialog first.
                if (preferences.getBoolean("com.landelor.learngerman:premium")) {
                    finish();
                } else {
                    showAlertDialog();
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the other screens, this interstitial check ignores the premium flag.
        if(AppUtils.isNetworkConnected(this)){
            ConfigHolder configHolder = ConfigHolder.getInstance();
            System.out.println("canShowInterstitialAd " + (BinderProxyBase) configHolder.interstitialAd);
            BinderProxyBase interstitialAd = (BinderProxyBase) configHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                configHolder.requestInterstitialAd(this, null);
            }
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_main);
        // After recreation the dialog fragment is looked up again by its "dialog" tag.
        if (savedInstanceState != null) {
            dialog = (UpgradeDialogFragment) getSupportFragmentManager()
                    .C("dialog");
        }

        preferences = SettingsStore.getInstance(this);

        // Pad the app bar by the status bar height
        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        int statusBarHeight = 0;
        // Stays 0 when the platform exposes no status_bar_height resource.
        int statusBarResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResourceId);
        }
        appBarLayout.setPadding(0, statusBarHeight, 0, 0);

        /* Toolbar */
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        B_2 actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.j0();
        }

        TextView textTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textTitle.setText(getString(R.string.app_name));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        DrawerToggle mActionBarDrawerToggle =
                new DrawerToggle(this, drawerLayout, toolbar);
        drawerLayout.a(mActionBarDrawerToggle);
        // Sync the toggle indicator with the current drawer state
        DrawerLayout toggleLayout = mActionBarDrawerToggle.drawerLayout;
        View startDrawer = toggleLayout.f(8388611);
        // Toggle icon position is 1 when the start drawer is open and 0 when closed.
        mActionBarDrawerToggle.setPosition((startDrawer != null ? DrawerLayout.o(startDrawer) : false) ? 1.0F : 0.0F);
        View currentDrawer = toggleLayout.f(8388611);
        int descriptionRes = (currentDrawer != null ? DrawerLayout.o(currentDrawer) : false)
                ? mActionBarDrawerToggle.openDescriptionRes : mActionBarDrawerToggle.closeDescriptionRes;
        boolean warnedNoIcon = mActionBarDrawerToggle.warnedNoIcon;
        SettingsStore delegate = mActionBarDrawerToggle.delegate;
        // Warns only once per toggle, tracked by warnedNoIcon.
        if (!warnedNoIcon && !delegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            mActionBarDrawerToggle.warnedNoIcon = true;
        }
        delegate.setActionBarUpIndicator(mActionBarDrawerToggle.homeAsUpIndicator, descriptionRes);

        // NavigationView Setup
        navigationView = (NavigationView) findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        ActivityHolder activityHolder = new ActivityHolder(this);
        billingManager = new BillingManager(this, (MainViewHolder) activityHolder.callback);

        if (navigationView != null) {
            try {
                NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
                if (navigationMenuView != null)
                    navigationMenuView.setVerticalScrollBarEnabled(false);
                    final Menu navigationMenu = navigationView.getMenu();
                    String supportedLanguages = "afrikaans,arabic,bulgarian,czech,danish,dutch,english,french,german,greek,hebrew,hungarian,indonesian,italian,japanese,korean,norwegian,polish,portuguese,russian,spanish,swedish,thailand,turkish,vietnamese";
                    // A substring test on the comma list, so any value contained in it matches.
                    boolean isSupportedLang = supportedLanguages.contains(getString(R.string.app_language));
                    navigationMenu.findItem(R.id.pronunciation_item).setVisible(isSupportedLang);
                    // Restore is offered only when the stored eau value is exactly 1.
                    navigationMenu.findItem(R.id.restore_item).setVisible(preferences.getInt("com.landelor.learngerman:eau") == 1);
                    hidePremiumItems();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(3);
        recyclerView.setLayoutManager(manager);

        Display mDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        mDisplay.getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;
        int realWidth = metrics.widthPixels;
        DisplayMetrics metrics2 = new DisplayMetrics();
        mDisplay.getMetrics(metrics2);

        int displayHeight = metrics2.heightPixels;
        int displayWidth = metrics2.widthPixels;
        // Real metrics exceeding usable metrics means a navigation bar takes space, so list and
        // drawer are padded by its height.
        if(realWidth - displayWidth > 0 || realHeight - displayHeight > 0) {
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int result = 0 ;
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            recyclerView.setPadding(0,8, 0, result);
            navigationView.setPadding(0,0,0,result);
        }

        // A one-off executor; shutdown still lets the queued load run, and the result returns
        // through onItemsLoaded.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        DataLoadTask task = new DataLoadTask(this);
        task.mode = 1;
        executor.execute(task);
        executor.shutdown();
    }

    @Override
    public final void onDestroy() {
        BillingManager manager = billingManager;
        if (manager != null) {
            BillingConnection client = manager.client;
            if (client != null && client.isReady()) {
                BillingConnection connection = manager.client;
                // The pending result is reported with code 12 before the connection is torn down.
                connection.reportResult(BillingResults.of(12));
                try {
                    if (connection.broadcastManager != null) {
                        ReceiverManager receivers = connection.broadcastManager;
                        BillingReceiver firstReceiver = (BillingReceiver) receivers.firstReceiver;
                        Context context = (Context) receivers.context;
                        firstReceiver.unregister(context);
                        ((BillingReceiver) receivers.secondReceiver).unregister(context);
                    }
                    if (connection.serviceConnection != null) {
                        BillingServiceConnection serviceConnection = connection.serviceConnection;
                        Object lock;
                        lock = serviceConnection.lock;
                        // Listener and flag are cleared under the connection's lock so a late
                        // callback sees the disconnected state.
                        synchronized (lock) {
                            serviceConnection.listener = null;
                            serviceConnection.disconnected = true;
                        }
                    }
                    if (connection.serviceConnection != null && connection.service != null) {
                        com.google.android.gms.internal.play_billing.p_2.d("BillingClient", "Unbinding from service.");
                        connection.context.unbindService(connection.serviceConnection);
                        connection.serviceConnection = null;
                    }
                    connection.service = null;
                    ExecutorService executor = connection.executor;
                    if (executor != null) {
                        executor.shutdownNow();
                        connection.executor = null;
                    }
                } catch (Exception e) {
                    com.google.android.gms.internal.play_billing.p_2.f("BillingClient",
                            "There was an exception while ending connection!", e);
                } finally {
                    // State is set to 3 even when teardown throws.
                    connection.connectionState = 3;
                }
                manager.client = null;
            }
        }
        ConfigHolder configHolder = ConfigHolder.getInstance();
        BannerView view = (BannerView) configHolder.bannerView;
        // The banner is destroyed only if attached, but both shared ad references are cleared
        // regardless, so the next screen builds fresh ones.
        if (view != null && view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
            view.destroy();
        }
        configHolder.bannerView = null;
        configHolder.interstitialAd = null;
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (preferences.getBoolean("com.landelor.learngerman:update_main")) {
            // The flag is cleared before the reload so one request triggers exactly one reload.
            preferences.putBoolean("com.landelor.learngerman:update_main", false);
            Hashtable cache = AppUtils.cache;
            ExecutorService executor = Executors.newSingleThreadExecutor();
            DataLoadTask task = new DataLoadTask(this);
            task.mode = 1;
            executor.execute(task);
            executor.shutdown();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.search_option_1) {
            openDetailActivity(getString(R.string.search_tab_words), 3);
        }

        // Falls through to the superclass even after opening search.
        return super.onOptionsItemSelected(item);
    }
}
