/*
 * Shows the category grid, a navigation drawer and a toolbar, and opens DetailActivity with an
 * index that selects its screen. onCreate may show or request an interstitial, lets the window
 * draw under the system bars and pads views to match, then starts a BackgroundTask whose result
 * comes back through onItemsLoaded; onResume repeats the load when the update_main flag is set.
 * selectedPosition carries the chosen category from openDetailActivity to the next onItemsLoaded,
 * which refreshes that one grid item. onDestroy releases billing and clears the banner and
 * interstitial held in ConfigHolder, so DetailActivity builds a fresh banner next time.
 */
package com.landelor.leanlanguagenew;

import app.ui.CategoryAdapter;

import core.ConfigHolder;
import core.SettingsStore;

import app.billing.BillingManager;
import app.billing.PurchaseListener;
import app.billing.ConnectionTask;

import app.lesson.UpgradeDialogFragment;

import app.util.AppUtils;
import app.util.DataListener;
import app.util.BackgroundTask;

import androidx.appcompat.app.AlertDialog;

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

import androidx.appcompat.app.ActionBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;

import interstitial.BinderProxyBase;

import ads.BannerView;

import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import callbacks.DialogClickListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,
        PurchaseListener,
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
    /**
     * Category id of the last opened word list; set to -1 once a reload has used it.
     */
    public int selectedPosition = DEFAULT_POSITION;

    /**
     * intentData[0] is the DetailActivity index. When more values are given there must be at least
     * three, [1] the category id and [2] the word id, or the read of [2] throws; calls with only
     * an index send no cateId or wordId extras.
     */
    public final void openDetailActivity(String title, Integer... intentData) {
        Intent intent = new Intent(MainActivity.this, DetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("index", intentData[0]);
        intent.putExtra("title", title);
        if(intentData.length > 1) {
            selectedPosition = intentData[1];
            intent.putExtra("cateId", intentData[1]);
            intent.putExtra("wordId", intentData[2]);
        }
        startActivity(intent);
    }

    /**
     * Hides the upgrade and restore drawer items for premium users; any failure, such as a missing
     * item, is printed and ignored.
     */
    public final void hidePremiumItems() {
        try {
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

    /**
     * Exit prompt for non-premium users: app name, launcher icon, exit and review text, and OK and
     * Cancel buttons whose DialogClickListener is built with codes 0 and 1.
     */
    public final void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertTheme);
        String title = getString(R.string.app_name);
        builder.setTitle(title);
        Resources resources = getResources();
        builder.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_launcher, null));
        builder.setMessage(getString(R.string.exit_message) + ". " + getString(R.string.review_app));
        builder.setPositiveButton("Ok", new DialogClickListener(this, 0));
        String cancelText = getString(R.string.cancel);
        DialogClickListener cancelListener = new DialogClickListener(this, 1);
        builder.setNegativeButton(cancelText, cancelListener);
        Dialog m = builder.create();
        if(!m.isShowing())
            m.show();
    }

    @Override
    public final void onItemsLoaded(ArrayList categories, String mode) {
        // First result: builds the adapter with this activity as listener and the saved native
        // language name as its query, then clears the first-launch flag that LearnApplication and
        // SplashActivity read.
        if(adapter==null) {
            adapter = new CategoryAdapter(categories);
            adapter.listener = this;
            String value = preferences.getString("language_native");
            adapter.query = value;
            recyclerView.setAdapter(adapter);
            preferences.putBoolean("com.landelor.learngerman:f_launch", false);
        } else {
            // Later results swap in the data and refresh only the item at selectedPosition - 1;
            // category 4 opened earlier refreshes item 3, and selectedPosition is then reset to
            // -1.
            adapter.mItem = categories;
            adapter.notifyItemChanged(selectedPosition - 1);
            selectedPosition = -1;
        }
        // The progress bar is hidden after every result, first or later.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        try {
            // An open drawer takes the first back press; otherwise premium users leave at once and
            // others get the exit dialog. Failures are printed and the press is dropped.
            boolean startDrawerOpen = drawerLayout.isDrawerOpen(8388611);
            if (startDrawerOpen) {
                drawerLayout.closeDrawer(8388611);
            } else {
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
        // As on the other screens, premium users and offline devices get no interstitial.
        if(!SettingsStore.getInstance(this).getBoolean("com.landelor.learngerman:premium") && AppUtils.isNetworkConnected(this)){
            ConfigHolder configHolder = ConfigHolder.getInstance();
            System.out.println("canShowInterstitialAd " + (BinderProxyBase) configHolder.interstitialAd);
            BinderProxyBase interstitialAd = (BinderProxyBase) configHolder.interstitialAd;
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                configHolder.requestInterstitialAd(this, null);
            }
        }
        // The window may draw under the system bars, which is why the app bar and the list are
        // padded by those bars' heights below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_main);
        // After recreation the FragmentManager brings back the upgrade dialog; the field is
        // pointed at it by the "dialog" tag that onNavigationItemSelected uses.
        if (savedInstanceState != null) {
            dialog = (UpgradeDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag("dialog");
        }

        // Set before any read below; onResume, onBackPressed and onItemsLoaded rely on it too.
        preferences = SettingsStore.getInstance(this);

        // Pad the app bar by the status bar height
        final AppBarLayout appBarLayout = findViewById(R.id.appbar);
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the
        // padding at 0.
        int statusBarResourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(statusBarResourceId);
        }
        appBarLayout.setPadding(0, statusBarHeight, 0, 0);

        /* Toolbar */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        TextView textTitle = toolbar.findViewById(R.id.toolbar_title);
        textTitle.setText(getString(R.string.app_name));

        drawerLayout = findViewById(R.id.drawerLayout);
        ActionBarDrawerToggle mActionBarDrawerToggle =
                new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(mActionBarDrawerToggle);
        // Sync the toggle indicator with the current drawer state
        mActionBarDrawerToggle.syncState();

        // NavigationView Setup
        navigationView = findViewById(R.id.navigationView);
        navigationView.setNavigationItemSelectedListener(this);
        // Created here and released in onDestroy; the restore item starts its setup.
        billingManager = new BillingManager(this);

        if (navigationView != null) {
            try {
                NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
                if (navigationMenuView != null)
                    navigationMenuView.setVerticalScrollBarEnabled(false);
                    final Menu navigationMenu = navigationView.getMenu();
                    // The app language must occur in this list for the pronunciation item to show;
                    // contains is a substring test on the whole string.
                    String supportedLanguages = "afrikaans,arabic,bulgarian,czech,danish,dutch,english,french,german,greek,hebrew,hungarian,indonesian,italian,japanese,korean,norwegian,polish,portuguese,russian,spanish,swedish,thailand,turkish,vietnamese";
                    boolean isSupportedLang = supportedLanguages.contains(getString(R.string.app_language));
                    navigationMenu.findItem(R.id.pronunciation_item).setVisible(isSupportedLang);
                    // Restore shows only when the stored eau value is 1; hidePremiumItems then
                    // hides it and upgrade again for premium users.
                    navigationMenu.findItem(R.id.restore_item).setVisible(preferences.getInt("com.landelor.learngerman:eau") == 1);
                    hidePremiumItems();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);

        Display mDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system decorations while getMetrics gives the usable area, so a
        // larger real size means they take room; for example 2400 real against 2274 usable px pads
        // the list and drawer by the navigation bar height.
        mDisplay.getRealMetrics(metrics);

        int realHeight = metrics.heightPixels;
        int realWidth = metrics.widthPixels;
        DisplayMetrics metrics2 = new DisplayMetrics();
        mDisplay.getMetrics(metrics2);

        int displayHeight = metrics2.heightPixels;
        int displayWidth = metrics2.widthPixels;
        if(realWidth - displayWidth > 0 || realHeight - displayHeight > 0) {
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int result = 0 ;
            if (resourceId > 0) {
                result = getResources().getDimensionPixelSize(resourceId);
            }
            recyclerView.setPadding(0,8, 0, result);
            navigationView.setPadding(0,0,0,result);
        }

        // The task runs with contentKey 1 and reports to onItemsLoaded through its listener;
        // shutdown lets the queued task finish and then ends the single-use thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        BackgroundTask task = new BackgroundTask(this);
        task.contentKey = 1;
        task.listener = this;
        executor.execute(task);
        executor.shutdown();
    }

    @Override
    public final void onDestroy() {
        BillingManager manager = billingManager;
        if (manager != null) {
            manager.destroy();
        }
        // Clears the shared ads so DetailActivity.onResume builds a new banner, its holder field
        // now being null; the old banner is destroyed only when it is still attached to a
        // container.
        ConfigHolder configHolder = ConfigHolder.getInstance();
        BannerView view = (BannerView) configHolder.bannerView;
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
        // The flag is cleared before the reload, so each time it is set it causes one reload.
        if (preferences.getBoolean("com.landelor.learngerman:update_main")) {
            preferences.putBoolean("com.landelor.learngerman:update_main", false);
            ExecutorService executor = Executors.newSingleThreadExecutor();
            BackgroundTask task = new BackgroundTask(this);
            task.contentKey = 1;
            task.listener = this;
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
            // Opens the search screen, index 3, and still passes the item on to super.
            openDetailActivity(getString(R.string.search_tab_words), 3);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Shows the dialog under the "dialog" tag that onCreate restores, then starts the upgrade
        // flow through it.
        if (id == R.id.upgrade_item) {
            dialog = new UpgradeDialogFragment();
            dialog.show(getSupportFragmentManager(), "dialog");
            dialog.launchUpgrade(this);
        } else if (id == R.id.restore_item) {
            // Restore begins a billing connection with ConnectionTask code 1.
            billingManager.startSetup(new ConnectionTask(billingManager, 1));
        } else if (id == R.id.pronunciation_item) {
            // Drawer items map to DetailActivity indices 2 alphabet, 4 practice, 5 stats and 6
            // settings, titled with the item text.
            openDetailActivity(item.getTitle().toString(), 2);
        } else if (id == R.id.favorites_item) {
            openDetailActivity(item.getTitle().toString(), 4);
        } else if (id == R.id.statistics_item) {
            openDetailActivity(item.getTitle().toString(), 5);
        } else if (id == R.id.settings_item) {
            openDetailActivity(item.getTitle().toString(), 6);
        }
        // The drawer closes after any item, even one matched by no branch, and the selection
        // counts as handled.
        drawerLayout.closeDrawer(8388611);
        return true;
    }
}
